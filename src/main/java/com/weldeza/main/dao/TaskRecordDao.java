/*
 * Maps TaskRecord objects to and from rows of the TASK_RECORD table for greenDAO's AbstractDao.
 * AbstractDao calls bindValues to fill insert and update statements, and readEntity or readKey to
 * turn cursor rows back into objects. Every method follows the same column order: id, frequency,
 * type, operate, levels. Bind index n and cursor column offset+n-1 therefore hold the same field.
 * The Long id is the key, and every field, the key included, may be null.
 */
package com.weldeza.main.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TaskRecordDao extends AbstractDao<TaskRecord, Long> {

    public static final String TABLENAME = "TASK_RECORD";

    /**
     * Ordinals 0 to 4 must match the cursor offsets in both readEntity methods and sit one below
     * the bind indexes; reordering one without the others shifts every column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Frequency = new Property(1, Integer.class, "frequency", false, "FREQUENCY");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property Operate = new Property(3, Long.class, "operate", false, "OPERATE");
        public final static Property Levels = new Property(4, Integer.class, "levels", false, "LEVELS");
    }

    public TaskRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, TaskRecord entity) {
        // Clears the values left by the previous entity bound to the same statement. Without it, a
        // field that is null here would keep the earlier entity's value instead of staying
        // unbound, which SQLite treats as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer frequency = entity.getFrequency();
        if (frequency != null) {
            stmt.bindLong(2, frequency);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        Long operate = entity.getOperate();
        if (operate != null) {
            stmt.bindLong(4, operate);
        }
 
        Integer levels = entity.getLevels();
        if (levels != null) {
            stmt.bindLong(5, levels);
        }
    }

    @Override
    public void bindValues(DatabaseStatement stmt, TaskRecord entity) {
        // Does the same binding as the SQLiteStatement overload, for greenDAO's database
        // abstraction; a change to one must be made to both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer frequency = entity.getFrequency();
        if (frequency != null) {
            stmt.bindLong(2, frequency);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        Long operate = entity.getOperate();
        if (operate != null) {
            stmt.bindLong(4, operate);
        }
 
        Integer levels = entity.getLevels();
        if (levels != null) {
            stmt.bindLong(5, levels);
        }
    }

    @Override
    public Long getKey(TaskRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public TaskRecord readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; with offset 0, id is
        // column 0 and levels is column 4.
        TaskRecord entity = new TaskRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // frequency
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // operate
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // levels
        );
        return entity;
    }
    
    @Override
    public Long updateKeyAfterInsert(TaskRecord entity, long rowId) {
        // Copies the row id returned for the insert into the entity, so getKey and hasKey see it
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public void readEntity(Cursor cursor, TaskRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFrequency(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setOperate(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLevels(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    @Override
    public boolean hasKey(TaskRecord entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
