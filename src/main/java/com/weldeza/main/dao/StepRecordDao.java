package com.weldeza.main.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps StepRecord to table STEP_RECORD. Each Properties number equals the cursor offset in
 * readEntity and is one less than the bind position in bindValues.
 */
public class StepRecordDao extends AbstractDao<StepRecord, Long> {
    public static final String TABLENAME = "STEP_RECORD";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Type = new Property(1, Long.class, "type", false, "TYPE");
        public static final Property ToDayStep = new Property(2, Long.class, "toDayStep", false, "TO_DAY_STEP");
        public static final Property Time = new Property(3, Long.class, "time", false, "TIME");
    }

    public StepRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    // Binds the entity's columns to a SQLite statement
    @Override
    public void bindValues(SQLiteStatement statement, StepRecord entity) {
        StepRecord stepRecord = (StepRecord) entity;
        // Cleared first so that a null field binds as NULL instead of the previous record's value.
        statement.clearBindings();
        Long id = stepRecord.id;
        if (id != null) {
            // Positions 1 to 4 follow ID, TYPE, TO_DAY_STEP, TIME. Properties and readEntity must
            // use the same order.
            statement.bindLong(1, id.longValue());
        }
        Long type = stepRecord.type;
        if (type != null) {
            // Every column is Long and bound without narrowing.
            statement.bindLong(2, type.longValue());
        }
        Long toDayStep = stepRecord.toDayStep;
        if (toDayStep != null) {
            statement.bindLong(3, toDayStep.longValue());
        }
        Long time = stepRecord.time;
        if (time != null) {
            statement.bindLong(4, time.longValue());
        }
    }

    // Binds the entity's columns to a database statement
    @Override
    public void bindValues(DatabaseStatement databaseStatement, StepRecord entity) {
        // Uses the same positions and null rule as the SQLiteStatement bindValues.
        StepRecord stepRecord = (StepRecord) entity;
        databaseStatement.clearBindings();
        Long id = stepRecord.id;
        if (id != null) {
            databaseStatement.bindLong(1, id.longValue());
        }
        Long type = stepRecord.type;
        if (type != null) {
            databaseStatement.bindLong(2, type.longValue());
        }
        Long toDayStep = stepRecord.toDayStep;
        if (toDayStep != null) {
            databaseStatement.bindLong(3, toDayStep.longValue());
        }
        Long time = stepRecord.time;
        if (time != null) {
            databaseStatement.bindLong(4, time.longValue());
        }
    }

    // Returns the entity's key
    @Override
    public Long getKey(StepRecord entity) {
        StepRecord stepRecord = (StepRecord) entity;
        // A null entity yields a null key instead of throwing.
        if (stepRecord != null) {
            return stepRecord.id;
        }
        return null;
    }

    // Reads the key from the cursor
    @Override
    public Long readKey(Cursor cursor, int i) {
        // i is this entity's first column in the row. With i=1, ID is at 1 and TIME at 4.
        int idIndex = i + 0;
        return !cursor.isNull(idIndex) ? Long.valueOf(cursor.getLong(idIndex)) : null;
    }

    // Stores the row id after an insert
    @Override
    public Long updateKeyAfterInsert(StepRecord entity, long rowId) {
        ((StepRecord) entity).id = Long.valueOf(rowId);
        // The row id is set as the entity's key and also returned.
        return Long.valueOf(rowId);
    }

    // Reads an entity from the cursor
    @Override
    public StepRecord readEntity(Cursor cursor, int i) {
        int idIndex = i + 0;
        Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
        int typeIndex = i + 1;
        Long type = cursor.isNull(typeIndex) ? null : Long.valueOf(cursor.getLong(typeIndex));
        int toDayStepIndex = i + 2;
        Long toDayStep = cursor.isNull(toDayStepIndex) ? null : Long.valueOf(cursor.getLong(toDayStepIndex));
        int timeIndex = i + 3;
        // A NULL column becomes null, never 0. Argument order is id, type, toDayStep, time.
        return new StepRecord(id, type, toDayStep, cursor.isNull(timeIndex) ? null : Long.valueOf(cursor.getLong(timeIndex)));
    }

    // Fills an existing entity from the cursor
    @Override
    public void readEntity(Cursor cursor, StepRecord entity, int i) {
        StepRecord read = readEntity(cursor, i);
        entity.id = read.id;
        entity.type = read.type;
        entity.toDayStep = read.toDayStep;
        entity.time = read.time;
    }

    @Override
    public boolean hasKey(StepRecord entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
