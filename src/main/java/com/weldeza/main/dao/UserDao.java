/*
 * Maps User objects to rows of the USER table for greenDAO, with the String userId as primary key.
 * Both bindValues overloads and both readEntity methods follow the same twelve-column order from
 * userId through signTotal, with bind index n matching cursor column offset+n-1. Keys taken from
 * an entity come from getUserId rather than the raw field, so an empty userId is written and
 * looked up as "1". The readers copy the stored column back unchanged. Because the key is a
 * String, updateKeyAfterInsert derives it from the entity instead of from the SQLite row id.
 */
package com.weldeza.main.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserDao extends AbstractDao<User, String> {

    public static final String TABLENAME = "USER";

    /**
     * Ordinals 0 to 11 give each column's position and must agree with the bind indexes (ordinal
     * plus one) and the cursor offsets in both readEntity methods.
     */
    public static class Properties {
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property Token = new Property(1, String.class, "token", false, "TOKEN");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property UserPhoto = new Property(3, String.class, "userPhoto", false, "USER_PHOTO");
        public final static Property UserEmail = new Property(4, String.class, "userEmail", false, "USER_EMAIL");
        public final static Property UserUID = new Property(5, String.class, "userUID", false, "USER_UID");
        public final static Property LoginType = new Property(6, Integer.class, "loginType", false, "LOGIN_TYPE");
        public final static Property StepCount = new Property(7, Long.class, "stepCount", false, "STEP_COUNT");
        public final static Property Integral = new Property(8, Long.class, "integral", false, "INTEGRAL");
        public final static Property Rating = new Property(9, Long.class, "rating", false, "RATING");
        public final static Property GrowthValue = new Property(10, Long.class, "growthValue", false, "GROWTH_VALUE");
        public final static Property SignTotal = new Property(11, Integer.class, "signTotal", false, "SIGN_TOTAL");
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, User entity) {
        // Clears the bindings from the previous entity, so a null field here stays unbound (NULL
        // in SQLite) instead of keeping an earlier value.
        stmt.clearBindings();

        // Uses getUserId, not the field, so an entity made with new User() has its empty id bound
        // as "1"; a null id is left unbound.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        // The other columns read the public fields directly. Their non-null defaults mean a fresh
        // User binds empty strings and zeros rather than NULL unless a field was set to null.
        String token = entity.token;
        if (token != null) {
            stmt.bindString(2, token);
        }

        String userName = entity.userName;
        if (userName != null) {
            stmt.bindString(3, userName);
        }

        String userPhoto = entity.userPhoto;
        if (userPhoto != null) {
            stmt.bindString(4, userPhoto);
        }

        String userEmail = entity.userEmail;
        if (userEmail != null) {
            stmt.bindString(5, userEmail);
        }

        String userUID = entity.userUID;
        if (userUID != null) {
            stmt.bindString(6, userUID);
        }

        Integer loginType = entity.loginType;
        if (loginType != null) {
            // The Integer is widened to long for bindLong; readEntity reads it back with getInt.
            stmt.bindLong(7, loginType);
        }
 
        Long stepCount = entity.stepCount;
        if (stepCount != null) {
            stmt.bindLong(8, stepCount);
        }
 
        Long integral = entity.integral;
        if (integral != null) {
            stmt.bindLong(9, integral);
        }
 
        Long rating = entity.rating;
        if (rating != null) {
            stmt.bindLong(10, rating);
        }
 
        Long growthValue = entity.growthValue;
        if (growthValue != null) {
            stmt.bindLong(11, growthValue);
        }
 
        Integer signTotal = entity.signTotal;
        if (signTotal != null) {
            stmt.bindLong(12, signTotal);
        }
    }

    @Override
    public void bindValues(DatabaseStatement stmt, User entity) {
        // Mirrors the SQLiteStatement overload column for column; both must change together.
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String token = entity.token;
        if (token != null) {
            stmt.bindString(2, token);
        }

        String userName = entity.userName;
        if (userName != null) {
            stmt.bindString(3, userName);
        }

        String userPhoto = entity.userPhoto;
        if (userPhoto != null) {
            stmt.bindString(4, userPhoto);
        }

        String userEmail = entity.userEmail;
        if (userEmail != null) {
            stmt.bindString(5, userEmail);
        }

        String userUID = entity.userUID;
        if (userUID != null) {
            stmt.bindString(6, userUID);
        }

        Integer loginType = entity.loginType;
        if (loginType != null) {
            stmt.bindLong(7, loginType);
        }
 
        Long stepCount = entity.stepCount;
        if (stepCount != null) {
            stmt.bindLong(8, stepCount);
        }
 
        Long integral = entity.integral;
        if (integral != null) {
            stmt.bindLong(9, integral);
        }
 
        Long rating = entity.rating;
        if (rating != null) {
            stmt.bindLong(10, rating);
        }
 
        Long growthValue = entity.growthValue;
        if (growthValue != null) {
            stmt.bindLong(11, growthValue);
        }
 
        Integer signTotal = entity.signTotal;
        if (signTotal != null) {
            stmt.bindLong(12, signTotal);
        }
    }

    @Override
    public String getKey(User entity) {
        // A null entity yields null rather than throwing. Otherwise the key is the same getUserId
        // value that bindValues wrote, so an entity with userId "" has key "1".
        return entity != null ? entity.getUserId() : null;
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first so a SQL NULL becomes a Java null, and the
        // constructor stores these nulls over the field defaults.
        User entity = new User(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // token
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userPhoto
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userEmail
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userUID
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // loginType
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // stepCount
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // integral
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // rating
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // growthValue
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11) // signTotal
        );
        return entity;
    }
    
    @Override
    public String updateKeyAfterInsert(User entity, long rowId) {
        // The SQLite row id is ignored because the key is the String userId. The entity is not
        // changed, and the returned key is the one bindValues used, including the "1" fallback.
        return keyOf(entity);
    }

    /**
     * Uses getUserId(), so it agrees with the key bound in both bindValues, including the "1"
     * fallback.
     */
    public final String keyOf(User user) {
        return user.getUserId();
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns the stored column as is, with no "1" fallback. A row written through bindValues
        // already holds "1" where the entity's id was empty.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Fields are assigned directly, not through setters, so a NULL column overwrites the
        // non-null default with null; a later getUserId then returns null, not "1".
        entity.userId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.token = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.userName = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.userPhoto = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.userEmail = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.userUID = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.loginType = cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6);
        entity.stepCount = cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7);
        entity.integral = cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8);
        entity.rating = cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9);
        entity.growthValue = cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10);
        entity.signTotal = cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11);
    }

    @Override
    public boolean hasKey(User entity) {
        // An empty userId counts as having a key, since getUserId turns it into "1"; only a null
        // userId gives false. The entity itself must not be null.
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
