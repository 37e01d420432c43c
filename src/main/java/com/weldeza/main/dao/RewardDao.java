package com.weldeza.main.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps Reward to table REWARD. Each Properties number equals the cursor offset used in readEntity
 * and is one less than the bind position used in bindValues.
 */
public class RewardDao extends AbstractDao<Reward, Long> {
    public static final String TABLENAME = "REWARD";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Reward = new Property(1, Integer.class, "reward", false, "REWARD");
        public static final Property Status = new Property(2, Integer.class, "status", false, "STATUS");
        public static final Property Levels = new Property(3, Integer.class, "levels", false, "LEVELS");
    }

    public RewardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    // Binds the entity's columns to a SQLite statement
    @Override
    public void bindValues(SQLiteStatement statement, Reward entity) {
        Reward reward = (Reward) entity;
        // Cleared first so that a null field leaves its slot NULL instead of keeping the previous
        // entity's value.
        statement.clearBindings();
        Long id = reward.id;
        if (id != null) {
            // Bind positions are 1-based in the column order ID, REWARD, STATUS, LEVELS.
            // Reordering them here without changing Properties and readEntity mixes up the
            // columns.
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
    public void bindValues(DatabaseStatement databaseStatement, Reward entity) {
        // Uses the same positions and the same null-skipping rule as the SQLiteStatement
        // bindValues.
        Reward reward = (Reward) entity;
        databaseStatement.clearBindings();
        Long id = reward.id;
        if (id != null) {
            databaseStatement.bindLong(1, id.longValue());
        }
        Integer rewardValue = reward.reward;
        if (rewardValue != null) {
            databaseStatement.bindLong(2, (long) rewardValue.intValue());
        }
        Integer status = reward.status;
        if (status != null) {
            databaseStatement.bindLong(3, (long) status.intValue());
        }
        Integer levels = reward.levels;
        if (levels != null) {
            databaseStatement.bindLong(4, (long) levels.intValue());
        }
    }

    // Returns the entity's key
    @Override
    public Long getKey(Reward entity) {
        Reward reward = (Reward) entity;
        if (reward != null) {
            // A null entity yields a null key instead of throwing.
            return reward.id;
        }
        return null;
    }

    // Reads the key from the cursor
    @Override
    public Long readKey(Cursor cursor, int i) {
        // i is where this entity's columns start in the row. With i=4, ID is read at 4 and LEVELS
        // at 7.
        int idIndex = i + 0;
        return !cursor.isNull(idIndex) ? Long.valueOf(cursor.getLong(idIndex)) : null;
    }

    // Stores the row id after an insert
    @Override
    public Long updateKeyAfterInsert(Reward entity, long rowId) {
        ((Reward) entity).id = Long.valueOf(rowId);
        // The same row id is both stored on the entity and returned as its key.
        return Long.valueOf(rowId);
    }

    // Reads an entity from the cursor
    @Override
    public Reward readEntity(Cursor cursor, int i) {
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

    // Fills an existing entity from the cursor
    @Override
    public void readEntity(Cursor cursor, Reward entity, int i) {
        Reward read = readEntity(cursor, i);
        entity.id = read.id;
        entity.reward = read.reward;
        entity.status = read.status;
        entity.levels = read.levels;
    }

    @Override
    public boolean hasKey(Reward entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
