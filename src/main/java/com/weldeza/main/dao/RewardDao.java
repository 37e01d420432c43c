package com.weldeza.main.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.DaoSession;

import m.a.a.a;
import m.a.a.f_2;

/**
 * Maps Reward to table REWARD. Each Properties number equals the cursor offset used in m and is
 * one less than the bind position used in c and d.
 */
public class RewardDao extends a {
    public static final String TABLENAME = "REWARD";

    public static class Properties {
        public static final f_2 Id = new f_2(0, Long.class, "id", true, "ID");
        public static final f_2 Reward = new f_2(1, Integer.class, "reward", false, "REWARD");
        public static final f_2 Status = new f_2(2, Integer.class, "status", false, "STATUS");
        public static final f_2 Levels = new f_2(3, Integer.class, "levels", false, "LEVELS");
    }

    public RewardDao(m.a.a.i.a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    // Binds the entity's columns to a SQLite statement
    @Override
    public void c(SQLiteStatement statement, Object entity) {
        Reward reward = (Reward) entity;
        // Cleared first so that a null field leaves its slot NULL instead of keeping the previous
        // entity's value.
        statement.clearBindings();
        Long id = reward.id;
        if (id != null) {
            // Bind positions are 1-based in the column order ID, REWARD, STATUS, LEVELS.
            // Reordering them here without changing Properties and m mixes up the columns.
            statement.bindLong(1, id.longValue());
        }
        Integer rewardValue = reward.reward;
        if (rewardValue != null) {
            // The int is widened to long because SQLite integers are 64-bit.
            statement.bindLong(2, rewardValue.intValue());
        }
        Integer status = reward.status;
        if (status != null) {
            statement.bindLong(3, status.intValue());
        }
        Integer levels = reward.levels;
        if (levels != null) {
            statement.bindLong(4, levels.intValue());
        }
    }

    // Binds the entity's columns to a database statement
    @Override
    public void d(m.a.a.g.c databaseStatement, Object entity) {
        // Uses the same positions and the same null-skipping rule as c.
        Reward reward = (Reward) entity;
        databaseStatement.c();
        Long id = reward.id;
        if (id != null) {
            databaseStatement.b(1, id.longValue());
        }
        Integer rewardValue = reward.reward;
        if (rewardValue != null) {
            databaseStatement.b(2, (long) rewardValue.intValue());
        }
        Integer status = reward.status;
        if (status != null) {
            databaseStatement.b(3, (long) status.intValue());
        }
        Integer levels = reward.levels;
        if (levels != null) {
            databaseStatement.b(4, (long) levels.intValue());
        }
    }

    // Returns the entity's key
    @Override
    public Object f(Object entity) {
        Reward reward = (Reward) entity;
        if (reward != null) {
            // A null entity yields a null key instead of throwing.
            return reward.id;
        }
        return null;
    }

    // Reads the key from the cursor
    @Override
    public Object n(Cursor cursor, int i) {
        // i is where this entity's columns start in the row. With i=4, ID is read at 4 and LEVELS
        // at 7.
        int idIndex = i + 0;
        return !cursor.isNull(idIndex) ? Long.valueOf(cursor.getLong(idIndex)) : null;
    }

    // Stores the row id after an insert
    @Override
    public Object r(Object entity, long rowId) {
        ((Reward) entity).id = Long.valueOf(rowId);
        // The same row id is both stored on the entity and returned as its key.
        return Long.valueOf(rowId);
    }

    // Reads an entity from the cursor
    @Override
    public Object m(Cursor cursor, int i) {
        int idIndex = i + 0;
        Integer levels = null;
        Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
        int rewardIndex = i + 1;
        Integer rewardValue = cursor.isNull(rewardIndex) ? null : Integer.valueOf(cursor.getInt(rewardIndex));
        int statusIndex = i + 2;
        Integer status = cursor.isNull(statusIndex) ? null : Integer.valueOf(cursor.getInt(statusIndex));
        int levelsIndex = i + 3;
        if (!cursor.isNull(levelsIndex)) {
            levels = Integer.valueOf(cursor.getInt(levelsIndex));
        }
        // A NULL column becomes null, never 0.
        return new Reward(id, rewardValue, status, levels);
    }
}
