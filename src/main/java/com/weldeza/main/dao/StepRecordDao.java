package com.weldeza.main.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.DaoSession;

import m.a.a.a;
import m.a.a.f_2;

/**
 * Maps StepRecord to table STEP_RECORD. Each Properties number equals the cursor offset in m and
 * is one less than the bind position in c and d.
 */
public class StepRecordDao extends a {
    public static final String TABLENAME = "STEP_RECORD";

    public static class Properties {
        public static final f_2 Id = new f_2(0, Long.class, "id", true, "ID");
        public static final f_2 Type = new f_2(1, Long.class, "type", false, "TYPE");
        public static final f_2 ToDayStep = new f_2(2, Long.class, "toDayStep", false, "TO_DAY_STEP");
        public static final f_2 Time = new f_2(3, Long.class, "time", false, "TIME");
    }

    public StepRecordDao(m.a.a.i.a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    // Binds the entity's columns to a SQLite statement
    @Override
    public void c(SQLiteStatement statement, Object entity) {
        StepRecord stepRecord = (StepRecord) entity;
        // Cleared first so that a null field binds as NULL instead of the previous record's value.
        statement.clearBindings();
        Long id = stepRecord.id;
        if (id != null) {
            // Positions 1 to 4 follow ID, TYPE, TO_DAY_STEP, TIME. Properties and m must use the
            // same order.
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
    public void d(m.a.a.g.c databaseStatement, Object entity) {
        // Uses the same positions and null rule as c.
        StepRecord stepRecord = (StepRecord) entity;
        databaseStatement.c();
        Long id = stepRecord.id;
        if (id != null) {
            databaseStatement.b(1, id.longValue());
        }
        Long type = stepRecord.type;
        if (type != null) {
            databaseStatement.b(2, type.longValue());
        }
        Long toDayStep = stepRecord.toDayStep;
        if (toDayStep != null) {
            databaseStatement.b(3, toDayStep.longValue());
        }
        Long time = stepRecord.time;
        if (time != null) {
            databaseStatement.b(4, time.longValue());
        }
    }

    // Returns the entity's key
    @Override
    public Object f(Object entity) {
        StepRecord stepRecord = (StepRecord) entity;
        // A null entity yields a null key instead of throwing.
        if (stepRecord != null) {
            return stepRecord.id;
        }
        return null;
    }

    // Reads the key from the cursor
    @Override
    public Object n(Cursor cursor, int i) {
        // i is this entity's first column in the row. With i=1, ID is at 1 and TIME at 4.
        int idIndex = i + 0;
        return !cursor.isNull(idIndex) ? Long.valueOf(cursor.getLong(idIndex)) : null;
    }

    // Stores the row id after an insert
    @Override
    public Object r(Object entity, long rowId) {
        ((StepRecord) entity).id = Long.valueOf(rowId);
        // The row id is set as the entity's key and also returned.
        return Long.valueOf(rowId);
    }

    // Reads an entity from the cursor
    @Override
    public Object m(Cursor cursor, int i) {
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
}
