/*
 * Maps BloodGlucoseEntity objects to rows of the BLOOD_GLUCOSE_ENTITY table for greenDAO.
 * createTable and dropTable manage the schema. The two bindValues overloads copy an entity into an
 * insert or update statement, and readKey and the readEntity overloads copy a cursor row back. A
 * single 25-column order ties them together: a field's Property ordinal is its cursor offset, and
 * that ordinal plus one is its statement parameter index. After an insert, greenDAO calls
 * updateKeyAfterInsert so the new row id reaches the entity, and getKey then lets updates and
 * deletes find the row.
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
* DAO for table "BLOOD_GLUCOSE_ENTITY".
*/
public class BloodGlucoseEntityDao extends AbstractDao<BloodGlucoseEntity, Long> {

    /**
     * Table name used by the SQL below and by greenDAO when it builds queries.
     */
    public static final String TABLENAME = "BLOOD_GLUCOSE_ENTITY";

    /**
     * Properties of entity BloodGlucoseEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only the id is a primary key. It is a boxed Long so it can be null before insertion, and
         * it maps to the column named _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive-typed properties map to NOT NULL columns; boxed and String properties map to
         * nullable columns.
         */
        public final static Property PmId = new Property(1, long.class, "pmId", false, "PM_ID");
        public final static Property LeftIndex = new Property(2, long.class, "leftIndex", false, "LEFT_INDEX");
        public final static Property PhoneNumber = new Property(3, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property MacAddress = new Property(4, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property BleName = new Property(5, String.class, "bleName", false, "BLE_NAME");
        public final static Property TemperatureValue = new Property(6, float.class, "temperatureValue", false, "TEMPERATURE_VALUE");
        public final static Property BatteryLevel = new Property(7, float.class, "batteryLevel", false, "BATTERY_LEVEL");
        public final static Property GlucoseValue = new Property(8, float.class, "glucoseValue", false, "GLUCOSE_VALUE");
        public final static Property CurrentValue = new Property(9, float.class, "currentValue", false, "CURRENT_VALUE");
        public final static Property StateValue = new Property(10, int.class, "stateValue", false, "STATE_VALUE");
        public final static Property GlucoseCheckValue = new Property(11, float.class, "glucoseCheckValue", false, "GLUCOSE_CHECK_VALUE");
        public final static Property ProcessedTimeMills = new Property(12, long.class, "processedTimeMills", false, "PROCESSED_TIME_MILLS");
        public final static Property TimeMillis = new Property(13, long.class, "timeMillis", false, "TIME_MILLIS");
        public final static Property Sensitivity = new Property(14, String.class, "sensitivity", false, "SENSITIVITY");
        public final static Property Intercept = new Property(15, float.class, "intercept", false, "INTERCEPT");
        public final static Property RightIndex = new Property(16, String.class, "rightIndex", false, "RIGHT_INDEX");
        public final static Property Upload = new Property(17, int.class, "upload", false, "UPLOAD");
        public final static Property FingerStickFlag = new Property(18, int.class, "fingerStickFlag", false, "FINGER_STICK_FLAG");
        public final static Property TemperatureWarning = new Property(19, int.class, "temperatureWarning", false, "TEMPERATURE_WARNING");
        public final static Property CurrentWarning = new Property(20, int.class, "currentWarning", false, "CURRENT_WARNING");
        public final static Property GlucoseWarning = new Property(21, int.class, "glucoseWarning", false, "GLUCOSE_WARNING");
        public final static Property GlucoseTrend = new Property(22, int.class, "glucoseTrend", false, "GLUCOSE_TREND");
        /**
         * A boolean property, stored in an INTEGER column as 1 or 0.
         */
        public final static Property IsErrCurrent = new Property(23, boolean.class, "isErrCurrent", false, "IS_ERR_CURRENT");
        /**
         * The last property is ordinal 24, so the table has 25 columns and statements use
         * parameters 1 to 25.
         */
        public final static Property GlobalVar = new Property(24, String.class, "globalVar", false, "GLOBAL_VAR");
    }


    /**
     * Used when the DAO is built on its own, without a session.
     */
    public BloodGlucoseEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used by DaoSession, so the DAO belongs to that session.
     */
    public BloodGlucoseEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing on an existing table and can run on
        // every open. With false, an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Property ordinals, the bind indexes and the cursor
        // offsets, so adding a column means changing all four places. AUTOINCREMENT keeps the row
        // ids of deleted rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_GLUCOSE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PM_ID\" INTEGER NOT NULL ," + // 1: pmId
                "\"LEFT_INDEX\" INTEGER NOT NULL ," + // 2: leftIndex
                "\"PHONE_NUMBER\" TEXT," + // 3: phoneNumber
                "\"MAC_ADDRESS\" TEXT," + // 4: macAddress
                "\"BLE_NAME\" TEXT," + // 5: bleName
                "\"TEMPERATURE_VALUE\" REAL NOT NULL ," + // 6: temperatureValue
                "\"BATTERY_LEVEL\" REAL NOT NULL ," + // 7: batteryLevel
                "\"GLUCOSE_VALUE\" REAL NOT NULL ," + // 8: glucoseValue
                "\"CURRENT_VALUE\" REAL NOT NULL ," + // 9: currentValue
                "\"STATE_VALUE\" INTEGER NOT NULL ," + // 10: stateValue
                "\"GLUCOSE_CHECK_VALUE\" REAL NOT NULL ," + // 11: glucoseCheckValue
                "\"PROCESSED_TIME_MILLS\" INTEGER NOT NULL ," + // 12: processedTimeMills
                "\"TIME_MILLIS\" INTEGER NOT NULL ," + // 13: timeMillis
                "\"SENSITIVITY\" TEXT," + // 14: sensitivity
                "\"INTERCEPT\" REAL NOT NULL ," + // 15: intercept
                "\"RIGHT_INDEX\" TEXT," + // 16: rightIndex
                "\"UPLOAD\" INTEGER NOT NULL ," + // 17: upload
                "\"FINGER_STICK_FLAG\" INTEGER NOT NULL ," + // 18: fingerStickFlag
                "\"TEMPERATURE_WARNING\" INTEGER NOT NULL ," + // 19: temperatureWarning
                "\"CURRENT_WARNING\" INTEGER NOT NULL ," + // 20: currentWarning
                "\"GLUCOSE_WARNING\" INTEGER NOT NULL ," + // 21: glucoseWarning
                "\"GLUCOSE_TREND\" INTEGER NOT NULL ," + // 22: glucoseTrend
                "\"IS_ERR_CURRENT\" INTEGER NOT NULL ," + // 23: isErrCurrent
                "\"GLOBAL_VAR\" TEXT);"); // 24: globalVar
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_GLUCOSE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodGlucoseEntity entity) {
        // Clearing first matters because the statement is reused across entities. An unbound
        // parameter is NULL, and without the clear a skipped null field would keep the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns the next row id. A set id is
        // written as given; with a plain insert, an existing row with that id violates the primary
        // key, while insertOrReplace overwrites that row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The parameter index is the Property ordinal plus one: pmId is ordinal 1 and is bound at
        // 2.
        stmt.bindLong(2, entity.getPmId());
        stmt.bindLong(3, entity.getLeftIndex());
 
        // Nullable text columns are bound only when non-null, relying on clearBindings to leave
        // them NULL otherwise.
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(4, phoneNumber);
        }
 
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(5, macAddress);
        }
 
        String bleName = entity.getBleName();
        if (bleName != null) {
            stmt.bindString(6, bleName);
        }
        // Float fields are widened to double for the REAL columns; reading them back with getFloat
        // narrows them again.
        stmt.bindDouble(7, entity.getTemperatureValue());
        stmt.bindDouble(8, entity.getBatteryLevel());
        stmt.bindDouble(9, entity.getGlucoseValue());
        stmt.bindDouble(10, entity.getCurrentValue());
        stmt.bindLong(11, entity.getStateValue());
        stmt.bindDouble(12, entity.getGlucoseCheckValue());
        stmt.bindLong(13, entity.getProcessedTimeMills());
        // processedTimeMills at 13 and timeMillis at 14 are separate columns, read back from
        // offsets 12 and 13.
        stmt.bindLong(14, entity.getTimeMillis());
 
        String sensitivity = entity.getSensitivity();
        if (sensitivity != null) {
            stmt.bindString(15, sensitivity);
        }
        // intercept is REAL while sensitivity, bound just above, is TEXT, so the two are read back
        // with different cursor getters.
        stmt.bindDouble(16, entity.getIntercept());
 
        String rightIndex = entity.getRightIndex();
        if (rightIndex != null) {
            stmt.bindString(17, rightIndex);
        }
        stmt.bindLong(18, entity.getUpload());
        stmt.bindLong(19, entity.getFingerStickFlag());
        stmt.bindLong(20, entity.getTemperatureWarning());
        stmt.bindLong(21, entity.getCurrentWarning());
        stmt.bindLong(22, entity.getGlucoseWarning());
        stmt.bindLong(23, entity.getGlucoseTrend());
        // Stored as 1 for true and 0 for false; readEntity treats any non-zero value as true.
        stmt.bindLong(24, entity.getIsErrCurrent() ? 1L: 0L);
 
        String globalVar = entity.getGlobalVar();
        if (globalVar != null) {
            // Index 25 is the highest parameter, matching the 25 Properties.
            stmt.bindString(25, globalVar);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodGlucoseEntity entity) {
        // Same mapping as the DatabaseStatement overload above. greenDAO picks one or the other by
        // the kind of statement it holds, so any change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPmId());
        stmt.bindLong(3, entity.getLeftIndex());
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(4, phoneNumber);
        }
 
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(5, macAddress);
        }
 
        String bleName = entity.getBleName();
        if (bleName != null) {
            stmt.bindString(6, bleName);
        }
        stmt.bindDouble(7, entity.getTemperatureValue());
        stmt.bindDouble(8, entity.getBatteryLevel());
        stmt.bindDouble(9, entity.getGlucoseValue());
        stmt.bindDouble(10, entity.getCurrentValue());
        stmt.bindLong(11, entity.getStateValue());
        stmt.bindDouble(12, entity.getGlucoseCheckValue());
        stmt.bindLong(13, entity.getProcessedTimeMills());
        stmt.bindLong(14, entity.getTimeMillis());
 
        String sensitivity = entity.getSensitivity();
        if (sensitivity != null) {
            stmt.bindString(15, sensitivity);
        }
        stmt.bindDouble(16, entity.getIntercept());
 
        String rightIndex = entity.getRightIndex();
        if (rightIndex != null) {
            stmt.bindString(17, rightIndex);
        }
        stmt.bindLong(18, entity.getUpload());
        stmt.bindLong(19, entity.getFingerStickFlag());
        stmt.bindLong(20, entity.getTemperatureWarning());
        stmt.bindLong(21, entity.getCurrentWarning());
        stmt.bindLong(22, entity.getGlucoseWarning());
        stmt.bindLong(23, entity.getGlucoseTrend());
        stmt.bindLong(24, entity.getIsErrCurrent() ? 1L: 0L);
 
        String globalVar = entity.getGlobalVar();
        if (globalVar != null) {
            stmt.bindString(25, globalVar);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at the given offset; a NULL id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BloodGlucoseEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, whose parameter order must match
        // the column order. The offset lets the entity's columns start anywhere in a wider joined
        // row: with offset 10, glucoseValue is read from column 18.
        BloodGlucoseEntity entity = new BloodGlucoseEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // pmId
            cursor.getLong(offset + 2), // leftIndex
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phoneNumber
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // macAddress
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bleName
            cursor.getFloat(offset + 6), // temperatureValue
            cursor.getFloat(offset + 7), // batteryLevel
            cursor.getFloat(offset + 8), // glucoseValue
            cursor.getFloat(offset + 9), // currentValue
            cursor.getInt(offset + 10), // stateValue
            cursor.getFloat(offset + 11), // glucoseCheckValue
            cursor.getLong(offset + 12), // processedTimeMills
            cursor.getLong(offset + 13), // timeMillis
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // sensitivity
            cursor.getFloat(offset + 15), // intercept
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // rightIndex
            cursor.getInt(offset + 17), // upload
            cursor.getInt(offset + 18), // fingerStickFlag
            cursor.getInt(offset + 19), // temperatureWarning
            cursor.getInt(offset + 20), // currentWarning
            cursor.getInt(offset + 21), // glucoseWarning
            cursor.getInt(offset + 22), // glucoseTrend
            cursor.getShort(offset + 23) != 0, // isErrCurrent
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // globalVar
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BloodGlucoseEntity entity, int offset) {
        // Overwrites every field of an existing entity from the row, reloading an instance already
        // in memory instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPmId(cursor.getLong(offset + 1));
        entity.setLeftIndex(cursor.getLong(offset + 2));
        entity.setPhoneNumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMacAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBleName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTemperatureValue(cursor.getFloat(offset + 6));
        entity.setBatteryLevel(cursor.getFloat(offset + 7));
        entity.setGlucoseValue(cursor.getFloat(offset + 8));
        entity.setCurrentValue(cursor.getFloat(offset + 9));
        entity.setStateValue(cursor.getInt(offset + 10));
        entity.setGlucoseCheckValue(cursor.getFloat(offset + 11));
        entity.setProcessedTimeMills(cursor.getLong(offset + 12));
        entity.setTimeMillis(cursor.getLong(offset + 13));
        entity.setSensitivity(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIntercept(cursor.getFloat(offset + 15));
        entity.setRightIndex(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUpload(cursor.getInt(offset + 17));
        entity.setFingerStickFlag(cursor.getInt(offset + 18));
        entity.setTemperatureWarning(cursor.getInt(offset + 19));
        entity.setCurrentWarning(cursor.getInt(offset + 20));
        entity.setGlucoseWarning(cursor.getInt(offset + 21));
        entity.setGlucoseTrend(cursor.getInt(offset + 22));
        // getShort followed by != 0 turns the stored 1 or 0 back into a boolean.
        entity.setIsErrCurrent(cursor.getShort(offset + 23) != 0);
        entity.setGlobalVar(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BloodGlucoseEntity entity, long rowId) {
        // Copies SQLite's new row id into the entity, so later update and delete calls can find
        // the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BloodGlucoseEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BloodGlucoseEntity entity) {
        // Expects a non-null entity. Returns true once an id has been assigned by an insert or set
        // by hand.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this entity, not only insert new
        // ones.
        return true;
    }
    
}
