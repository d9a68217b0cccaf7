/*
 * Maps RecordEventEntity objects to rows of the fifteen-column RECORD_EVENT_ENTITY table for
 * greenDAO's AbstractDao. createTable and dropTable manage the schema, bindValues writes an entity
 * into a prepared statement by position, and readKey and the two readEntity overloads read cursor
 * columns back. A column's Property ordinal, its place in CREATE TABLE, its bind index minus one
 * and its cursor offset are the same number, so adding or moving a column means changing all four
 * together, plus the entity's full constructor, whose argument order readEntity follows.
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
* DAO for table "RECORD_EVENT_ENTITY".
*/
public class RecordEventEntityDao extends AbstractDao<RecordEventEntity, Long> {

    /**
     * Has to match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "RECORD_EVENT_ENTITY";

    /**
     * Properties of entity RecordEventEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: Upload at 14 is read from offset+14 and bound
         * at index 15.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Model = new Property(2, String.class, "model", false, "MODEL");
        public final static Property Brand = new Property(3, String.class, "brand", false, "BRAND");
        public final static Property MacAddress = new Property(4, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property PhoneNumber = new Property(5, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property StartTime = new Property(6, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(7, String.class, "endTime", false, "END_TIME");
        /**
         * Both long times, glucoseLeftIndex, usage, period and upload are primitives, so their
         * columns are NOT NULL and readEntity reads them without an isNull check.
         */
        public final static Property StartTimeMills = new Property(8, long.class, "startTimeMills", false, "START_TIME_MILLS");
        public final static Property EndTimeMills = new Property(9, long.class, "endTimeMills", false, "END_TIME_MILLS");
        public final static Property GlucoseLeftIndex = new Property(10, int.class, "glucoseLeftIndex", false, "GLUCOSE_LEFT_INDEX");
        public final static Property Usage = new Property(11, float.class, "usage", false, "USAGE");
        public final static Property Unit = new Property(12, String.class, "unit", false, "UNIT");
        public final static Property Period = new Property(13, int.class, "period", false, "PERIOD");
        public final static Property Upload = new Property(14, int.class, "upload", false, "UPLOAD");
    }


    public RecordEventEntityDao(DaoConfig config) {
        super(config);
    }
    
    public RecordEventEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS", so it can run
        // on a database that already has the table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing a deleted event's id; USAGE is REAL to hold the
        // float usage.
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD_EVENT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"MODEL\" TEXT," + // 2: model
                "\"BRAND\" TEXT," + // 3: brand
                "\"MAC_ADDRESS\" TEXT," + // 4: macAddress
                "\"PHONE_NUMBER\" TEXT," + // 5: phoneNumber
                "\"START_TIME\" TEXT," + // 6: startTime
                "\"END_TIME\" TEXT," + // 7: endTime
                "\"START_TIME_MILLS\" INTEGER NOT NULL ," + // 8: startTimeMills
                "\"END_TIME_MILLS\" INTEGER NOT NULL ," + // 9: endTimeMills
                "\"GLUCOSE_LEFT_INDEX\" INTEGER NOT NULL ," + // 10: glucoseLeftIndex
                "\"USAGE\" REAL NOT NULL ," + // 11: usage
                "\"UNIT\" TEXT," + // 12: unit
                "\"PERIOD\" INTEGER NOT NULL ," + // 13: period
                "\"UPLOAD\" INTEGER NOT NULL );"); // 14: upload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table deletes every stored event with it; with ifExists false a missing
        // table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD_EVENT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecordEventEntity entity) {
        // The statement is reused between rows, so without clearing, a null text field would keep
        // the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which SQLite treats as NULL and answers by
        // assigning the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(3, model);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(4, brand);
        }
 
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(5, macAddress);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(6, phoneNumber);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(7, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(8, endTime);
        }
        // Primitive fields are always bound, so an unset time is stored as 0, never NULL.
        stmt.bindLong(9, entity.getStartTimeMills());
        stmt.bindLong(10, entity.getEndTimeMills());
        stmt.bindLong(11, entity.getGlucoseLeftIndex());
        // The float widens to double: 5.6f is stored as 5.599999904632568, and getFloat on reading
        // narrows it back to exactly 5.6f.
        stmt.bindDouble(12, entity.getUsage());
 
        String unit = entity.getUnit();
        // A null unit stays unbound and is stored as NULL, which readEntity turns back into null.
        if (unit != null) {
            stmt.bindString(13, unit);
        }
        stmt.bindLong(14, entity.getPeriod());
        stmt.bindLong(15, entity.getUpload());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecordEventEntity entity) {
        // AbstractDao uses this overload or the DatabaseStatement one depending on the database it
        // wraps, so both must bind the same indexes in the same way.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(3, model);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(4, brand);
        }
 
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(5, macAddress);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(6, phoneNumber);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(7, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(8, endTime);
        }
        stmt.bindLong(9, entity.getStartTimeMills());
        stmt.bindLong(10, entity.getEndTimeMills());
        stmt.bindLong(11, entity.getGlucoseLeftIndex());
        stmt.bindDouble(12, entity.getUsage());
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(13, unit);
        }
        stmt.bindLong(14, entity.getPeriod());
        stmt.bindLong(15, entity.getUpload());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL, otherwise the key at the entity's first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RecordEventEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: 0 for a plain query on this
        // table, higher when its columns follow another table's; with offset 0, unit comes from
        // column 12.
        RecordEventEntity entity = new RecordEventEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // model
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // brand
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // macAddress
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // phoneNumber
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // startTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // endTime
            cursor.getLong(offset + 8), // startTimeMills
            cursor.getLong(offset + 9), // endTimeMills
            cursor.getInt(offset + 10), // glucoseLeftIndex
            cursor.getFloat(offset + 11), // usage
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // unit
            cursor.getInt(offset + 13), // period
            cursor.getInt(offset + 14) // upload
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecordEventEntity entity, int offset) {
        // Overwrites every field of an existing instance, so code holding that object sees the
        // row's current values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrand(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMacAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhoneNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStartTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEndTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStartTimeMills(cursor.getLong(offset + 8));
        entity.setEndTimeMills(cursor.getLong(offset + 9));
        entity.setGlucoseLeftIndex(cursor.getInt(offset + 10));
        entity.setUsage(cursor.getFloat(offset + 11));
        entity.setUnit(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPeriod(cursor.getInt(offset + 13));
        entity.setUpload(cursor.getInt(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RecordEventEntity entity, long rowId) {
        // Stores SQLite's row id so later updates and deletes of this object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RecordEventEntity entity) {
        // Returns null for a null entity rather than reading from it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecordEventEntity entity) {
        // AbstractDao.save updates when this returns true and inserts otherwise.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write the new row id back into the entity after an
        // insert.
        return true;
    }
    
}
