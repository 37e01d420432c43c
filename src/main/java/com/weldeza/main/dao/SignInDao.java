/*
 * Converts SignIn objects to and from rows of SIGN_IN for greenDAO. The bindValues pair writes the
 * six fields into statement positions 1 to 6, readEntity rebuilds them from cursor columns i to i
 * + 5, and the key methods read and set the Long id. A null field stays unbound and a NULL column
 * becomes a null field, so nulls round-trip. Properties, bindValues and readEntity share one
 * column order and must change together.
 */
package com.weldeza.main.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps SignIn to table SIGN_IN. Each Properties number equals the cursor offset in readEntity and
 * is one less than the bind position in bindValues.
 */
public class SignInDao extends AbstractDao<SignIn, Long> {
    public static final String TABLENAME = "SIGN_IN";

    /**
     * Each Property gives ordinal, Java type, field name, whether it is the primary key and column
     * name; only Id, at ordinal 0, is the key.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Frequency = new Property(1, Integer.class, "frequency", false, "FREQUENCY");
        /**
         * CREATE_TIME and LOCAL_TIME are Long and go through bindLong and getLong, while the
         * Integer columns are read back with getInt.
         */
        public static final Property CreateTime = new Property(2, Long.class, "createTime", false, "CREATE_TIME");
        public static final Property LocalTime = new Property(3, Long.class, "localTime", false, "LOCAL_TIME");
        public static final Property Status = new Property(4, Integer.class, "status", false, "STATUS");
        public static final Property Levels = new Property(5, Integer.class, "levels", false, "LEVELS");
    }

    public SignInDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    // Binds the entity's columns to a SQLite statement
    @Override
    public void bindValues(SQLiteStatement statement, SignIn entity) {
        SignIn signIn = (SignIn) entity;
        // Clearing first matters because a statement may be reused for several rows: a field
        // skipped as null is then bound as NULL instead of keeping the previous row's value.
        statement.clearBindings();
        Long id = signIn.id;
        if (id != null) {
            // Positions 1 to 6 follow ID, FREQUENCY, CREATE_TIME, LOCAL_TIME, STATUS, LEVELS.
            // Properties and readEntity must keep this order.
            statement.bindLong(1, id.longValue());
        }
        Integer frequency = signIn.frequency;
        if (frequency != null) {
            // The int widens to long on binding, and readEntity reads it back with getInt, so an
            // int value returns unchanged.
            statement.bindLong(2, frequency.intValue());
        }
        Long createTime = signIn.createTime;
        if (createTime != null) {
            statement.bindLong(3, createTime.longValue());
        }
        Long localTime = signIn.localTime;
        if (localTime != null) {
            statement.bindLong(4, localTime.longValue());
        }
        Integer status = signIn.status;
        if (status != null) {
            statement.bindLong(5, status.intValue());
        }
        Integer levels = signIn.levels;
        if (levels != null) {
            statement.bindLong(6, levels.intValue());
        }
    }

    // Binds the entity's columns to a database statement
    @Override
    public void bindValues(DatabaseStatement databaseStatement, SignIn entity) {
        // Uses the same positions and null-skipping rule as the SQLiteStatement bindValues.
        SignIn signIn = (SignIn) entity;
        databaseStatement.clearBindings();
        Long id = signIn.id;
        if (id != null) {
            databaseStatement.bindLong(1, id.longValue());
        }
        Integer frequency = signIn.frequency;
        if (frequency != null) {
            databaseStatement.bindLong(2, (long) frequency.intValue());
        }
        Long createTime = signIn.createTime;
        if (createTime != null) {
            databaseStatement.bindLong(3, createTime.longValue());
        }
        Long localTime = signIn.localTime;
        if (localTime != null) {
            databaseStatement.bindLong(4, localTime.longValue());
        }
        Integer status = signIn.status;
        if (status != null) {
            databaseStatement.bindLong(5, (long) status.intValue());
        }
        Integer levels = signIn.levels;
        if (levels != null) {
            databaseStatement.bindLong(6, (long) levels.intValue());
        }
    }

    // Returns the entity's key
    @Override
    public Long getKey(SignIn entity) {
        // A null entity gives a null key rather than a NullPointerException.
        SignIn signIn = (SignIn) entity;
        if (signIn != null) {
            return signIn.id;
        }
        return null;
    }

    // Reads the key from the cursor
    @Override
    public Long readKey(Cursor cursor, int i) {
        int idIndex = i + 0;
        // Offset i points at this entity's ID column in the cursor row, and a NULL there yields
        // null.
        return !cursor.isNull(idIndex) ? Long.valueOf(cursor.getLong(idIndex)) : null;
    }

    // Stores the row id after an insert
    @Override
    public Long updateKeyAfterInsert(SignIn entity, long rowId) {
        ((SignIn) entity).id = Long.valueOf(rowId);
        // The row id is stored in the entity and also returned, so the entity and the caller hold
        // the same key.
        return Long.valueOf(rowId);
    }

    // Reads an entity from the cursor
    @Override
    public SignIn readEntity(Cursor cursor, int i) {
        // For i = 2, ID is read from column 2, FREQUENCY from 3 and so on up to LEVELS from column
        // 7.
        int idIndex = i + 0;
        Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
        int frequencyIndex = i + 1;
        // levels starts null and is set only when column i + 5 is not NULL; the other fields make
        // the same check inline.
        Integer levels = null;
        Integer frequency = cursor.isNull(frequencyIndex) ? null : Integer.valueOf(cursor.getInt(frequencyIndex));
        int createTimeIndex = i + 2;
        Long createTime = cursor.isNull(createTimeIndex) ? null : Long.valueOf(cursor.getLong(createTimeIndex));
        int localTimeIndex = i + 3;
        Long localTime = cursor.isNull(localTimeIndex) ? null : Long.valueOf(cursor.getLong(localTimeIndex));
        int statusIndex = i + 4;
        Integer status = cursor.isNull(statusIndex) ? null : Integer.valueOf(cursor.getInt(statusIndex));
        int levelsIndex = i + 5;
        if (!cursor.isNull(levelsIndex)) {
            levels = Integer.valueOf(cursor.getInt(levelsIndex));
        }
        // Argument order matches the six-argument SignIn constructor: id, frequency, createTime,
        // localTime, status, levels.
        return new SignIn(id, frequency, createTime, localTime, status, levels);
    }

    // Fills an existing entity from the cursor
    @Override
    public void readEntity(Cursor cursor, SignIn entity, int i) {
        // Reads into a new SignIn and copies each field across, so every field of entity is
        // overwritten, with null where the column is NULL.
        SignIn read = readEntity(cursor, i);
        entity.id = read.id;
        entity.frequency = read.frequency;
        entity.createTime = read.createTime;
        entity.localTime = read.localTime;
        entity.status = read.status;
        entity.levels = read.levels;
    }

    @Override
    public boolean hasKey(SignIn entity) {
        // Only a non-null id counts as a key; a SignIn from the four-argument constructor has none
        // until an insert stores the row id.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
