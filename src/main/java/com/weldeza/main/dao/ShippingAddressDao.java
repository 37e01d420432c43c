package com.weldeza.main.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps ShippingAddress to table SHIPPING_ADDRESS. Each Properties number equals the cursor offset
 * in readEntity and is one less than the bind position in bindValues.
 */
public class ShippingAddressDao extends AbstractDao<ShippingAddress, Long> {
    public static final String TABLENAME = "SHIPPING_ADDRESS";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property Def = new Property(2, Integer.class, "def", false, "DEF");
        public static final Property Phone = new Property(3, String.class, "phone", false, "PHONE");
        public static final Property Address = new Property(4, String.class, "address", false, "ADDRESS");
    }

    public ShippingAddressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    // Binds the entity's columns to a SQLite statement
    @Override
    public void bindValues(SQLiteStatement statement, ShippingAddress entity) {
        ShippingAddress shippingAddress = (ShippingAddress) entity;
        // Cleared first so that a null name, phone or address binds as NULL instead of keeping the
        // previous row's value.
        statement.clearBindings();
        Long id = shippingAddress.getId();
        if (id != null) {
            // Column order is ID, NAME, DEF, PHONE, ADDRESS at positions 1 to 5. Properties
            // and readEntity must follow the same order.
            statement.bindLong(1, id.longValue());
        }
        String name = shippingAddress.getName();
        if (name != null) {
            statement.bindString(2, name);
        }
        Integer def = shippingAddress.getDef();
        if (def != null) {
            // DEF is stored as an integer. Only values in int range round-trip, because readEntity
            // reads it with getInt.
            statement.bindLong(3, (long) def.intValue());
        }
        String phone = shippingAddress.getPhone();
        if (phone != null) {
            statement.bindString(4, phone);
        }
        String address = shippingAddress.getAddress();
        if (address != null) {
            statement.bindString(5, address);
        }
    }

    // Binds the entity's columns to a database statement
    @Override
    public void bindValues(DatabaseStatement databaseStatement, ShippingAddress entity) {
        // Uses the same positions and null rule as the SQLiteStatement bindValues: strings at 2, 4
        // and 5, integers at 1 and 3.
        ShippingAddress shippingAddress = (ShippingAddress) entity;
        databaseStatement.clearBindings();
        Long id = shippingAddress.getId();
        if (id != null) {
            databaseStatement.bindLong(1, id.longValue());
        }
        String name = shippingAddress.getName();
        if (name != null) {
            databaseStatement.bindString(2, name);
        }
        Integer def = shippingAddress.getDef();
        if (def != null) {
            databaseStatement.bindLong(3, (long) def.intValue());
        }
        String phone = shippingAddress.getPhone();
        if (phone != null) {
            databaseStatement.bindString(4, phone);
        }
        String address = shippingAddress.getAddress();
        if (address != null) {
            databaseStatement.bindString(5, address);
        }
    }

    // Returns the entity's key
    @Override
    public Long getKey(ShippingAddress entity) {
        ShippingAddress shippingAddress = (ShippingAddress) entity;
        // A null entity yields a null key instead of throwing.
        if (shippingAddress != null) {
            return shippingAddress.getId();
        }
        return null;
    }

    // Reads the key from the cursor
    @Override
    public Long readKey(Cursor cursor, int i) {
        // i is the row offset of this entity's first column. With i=2, ID is at 2 and ADDRESS at
        // 6.
        int idIndex = i + 0;
        return !cursor.isNull(idIndex) ? Long.valueOf(cursor.getLong(idIndex)) : null;
    }

    // Stores the row id after an insert
    @Override
    public Long updateKeyAfterInsert(ShippingAddress entity, long rowId) {
        ((ShippingAddress) entity).setId(Long.valueOf(rowId));
        // The row id is written back through setId and also returned as the key.
        return Long.valueOf(rowId);
    }

    // Reads an entity from the cursor
    @Override
    public ShippingAddress readEntity(Cursor cursor, int i) {
        int idIndex = i + 0;
        String address = null;
        Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
        int nameIndex = i + 1;
        // A NULL text column becomes null, not an empty string.
        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
        int defIndex = i + 2;
        Integer def = cursor.isNull(defIndex) ? null : Integer.valueOf(cursor.getInt(defIndex));
        int phoneIndex = i + 3;
        String phone = cursor.isNull(phoneIndex) ? null : cursor.getString(phoneIndex);
        int addressIndex = i + 4;
        if (!cursor.isNull(addressIndex)) {
            address = cursor.getString(addressIndex);
        }
        // Argument order is id, name, def, phone, address, matching the column offsets 0 to 4.
        return new ShippingAddress(id, name, def, phone, address);
    }

    // Fills an existing entity from the cursor
    @Override
    public void readEntity(Cursor cursor, ShippingAddress entity, int i) {
        ShippingAddress read = readEntity(cursor, i);
        entity.setId(read.getId());
        entity.setName(read.getName());
        entity.setDef(read.getDef());
        entity.setPhone(read.getPhone());
        entity.setAddress(read.getAddress());
    }

    @Override
    public boolean hasKey(ShippingAddress entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
