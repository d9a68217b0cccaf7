/*
 * Maps ClockEntity objects to the CLOCK_ENTITY table for greenDAO. createTable and dropTable
 * manage the table. The two bindValues overloads copy an entity's fields into a prepared statement
 * by column position, and readKey and the readEntity overloads rebuild entities from cursor
 * columns at the same positions. After an insert, updateKeyAfterInsert writes the new row id back
 * into the entity, which getKey and hasKey then report. The ordinals in Properties, the CREATE
 * TABLE column list, the bind indexes and the cursor offsets must stay in step.
 */
package com.zallanor.sibionicscgm.entity.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "CLOCK_ENTITY".
*/
public class ClockEntityDao extends AbstractDao<ClockEntity, Long> {

    public static final String TABLENAME = "CLOCK_ENTITY";

    /**
     * Properties of entity ClockEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position: the bind index is the ordinal plus one and the
         * cursor column is offset plus the ordinal, so PhoneNumber, ordinal 1, binds at 2 and
         * reads at offset + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PhoneNumber = new Property(1, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Rate = new Property(4, String.class, "rate", false, "RATE");
        public final static Property IsActivated = new Property(5, boolean.class, "isActivated", false, "IS_ACTIVATED");
        public final static Property DayType = new Property(6, int.class, "dayType", false, "DAY_TYPE");
    }


    public ClockEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used by DaoSession, which passes itself so the DAO is tied to that session.
     */
    public ClockEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IS_ACTIVATED and DAY_TYPE are NOT NULL because their fields are primitives that always
        // bind a value, while the TEXT columns accept null.
        db.execSQL("CREATE TABLE " + constraint + "\"CLOCK_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PHONE_NUMBER\" TEXT," + // 1: phoneNumber
                "\"TIME\" TEXT," + // 2: time
                "\"NAME\" TEXT," + // 3: name
                "\"RATE\" TEXT," + // 4: rate
                "\"IS_ACTIVATED\" INTEGER NOT NULL ," + // 5: isActivated
                "\"DAY_TYPE\" INTEGER NOT NULL );"); // 6: dayType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLOCK_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClockEntity entity) {
        // Prepared statements keep earlier bindings, so clearing first makes each skipped null
        // field bind as NULL instead of the previous entity's value; for example, a row with name
        // null bound after one with name "a" would otherwise store "a".
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound id stays NULL, which lets the INTEGER PRIMARY KEY AUTOINCREMENT column assign
        // a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(2, phoneNumber);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String rate = entity.getRate();
        if (rate != null) {
            stmt.bindString(5, rate);
        }
        // true becomes 1 and false becomes 0.
        stmt.bindLong(6, entity.getIsActivated() ? 1L: 0L);
        stmt.bindLong(7, entity.getDayType());
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, but for the platform
     * SQLiteStatement; a change to one must be made to both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ClockEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(2, phoneNumber);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String rate = entity.getRate();
        if (rate != null) {
            stmt.bindString(5, rate);
        }
        stmt.bindLong(6, entity.getIsActivated() ? 1L: 0L);
        stmt.bindLong(7, entity.getDayType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than a number when the _id column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ClockEntity readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, so a query that puts other
        // columns first can still read the entity; nullable columns map to null, and any non-zero
        // IS_ACTIVATED reads as true.
        ClockEntity entity = new ClockEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phoneNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // rate
            cursor.getShort(offset + 5) != 0, // isActivated
            cursor.getInt(offset + 6) // dayType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ClockEntity entity, int offset) {
        // Overwrites every field of an existing entity with the same column mapping, nulls
        // included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhoneNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setActivated(cursor.getShort(offset + 5) != 0);
        entity.setDayType(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ClockEntity entity, long rowId) {
        // Stores the new row's id as the entity's key, so getKey returns it afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ClockEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ClockEntity entity) {
        // Expects a non-null entity, since calling getId on null throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows this DAO to update existing rows.
        return true;
    }
    
}
