/*
 * Maps AlarmEntity objects to rows of the SQLite table ALARM_ENTITY on top of greenDAO's
 * AbstractDao. One column order has to agree everywhere: the Properties ordinals, the CREATE TABLE
 * column list, the 1-based parameter positions in both bindValues overloads and the cursor offsets
 * in readKey and readEntity. AbstractDao drives these hooks, binding values on insert and update,
 * building entities from query cursors and writing the generated row id back through
 * updateKeyAfterInsert.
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
* DAO for table "ALARM_ENTITY".
*/
public class AlarmEntityDao extends AbstractDao<AlarmEntity, Long> {

    public static final String TABLENAME = "ALARM_ENTITY";

    /**
     * Properties of entity AlarmEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag marks _id as the key column, which is why the DAO is
         * typed with Long keys.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AlarmName = new Property(1, String.class, "alarmName", false, "ALARM_NAME");
        public final static Property AlarmTime = new Property(2, String.class, "alarmTime", false, "ALARM_TIME");
        public final static Property AlarmEvent = new Property(3, String.class, "alarmEvent", false, "ALARM_EVENT");
        /**
         * The primitive float and int columns are declared NOT NULL in createTable, since the
         * entity cannot hold null for them.
         */
        public final static Property GlucoseValue = new Property(4, float.class, "glucoseValue", false, "GLUCOSE_VALUE");
        public final static Property ErrType = new Property(5, int.class, "errType", false, "ERR_TYPE");
    }


    public AlarmEntityDao(DaoConfig config) {
        super(config);
    }
    
    public AlarmEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a repeated
        // call does not fail when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"ALARM_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ALARM_NAME\" TEXT," + // 1: alarmName
                "\"ALARM_TIME\" TEXT," + // 2: alarmTime
                "\"ALARM_EVENT\" TEXT," + // 3: alarmEvent
                "\"GLUCOSE_VALUE\" REAL NOT NULL ," + // 4: glucoseValue
                "\"ERR_TYPE\" INTEGER NOT NULL );"); // 5: errType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALARM_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlarmEntity entity) {
        // Clearing first matters because statements are reused: any parameter left unbound below
        // then holds NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, and SQLite then assigns a fresh row id to the
        // INTEGER PRIMARY KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String alarmName = entity.getAlarmName();
        if (alarmName != null) {
            stmt.bindString(2, alarmName);
        }
 
        String alarmTime = entity.getAlarmTime();
        if (alarmTime != null) {
            stmt.bindString(3, alarmTime);
        }
 
        String alarmEvent = entity.getAlarmEvent();
        if (alarmEvent != null) {
            stmt.bindString(4, alarmEvent);
        }
        // The float glucose value is widened to double for the REAL column, and errType is widened
        // to long.
        stmt.bindDouble(5, entity.getGlucoseValue());
        stmt.bindLong(6, entity.getErrType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AlarmEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String alarmName = entity.getAlarmName();
        if (alarmName != null) {
            stmt.bindString(2, alarmName);
        }
 
        String alarmTime = entity.getAlarmTime();
        if (alarmTime != null) {
            stmt.bindString(3, alarmTime);
        }
 
        String alarmEvent = entity.getAlarmEvent();
        if (alarmEvent != null) {
            stmt.bindString(4, alarmEvent);
        }
        stmt.bindDouble(5, entity.getGlucoseValue());
        stmt.bindLong(6, entity.getErrType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0; the offset lets the entity's columns start anywhere in a
        // wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AlarmEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from six consecutive columns; with offset 2, for example, id comes
        // from column 2 and errType from column 7. The id and text columns map SQL NULL to Java
        // null, while the NOT NULL numeric columns are read directly.
        AlarmEntity entity = new AlarmEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // alarmName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // alarmTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // alarmEvent
            cursor.getFloat(offset + 4), // glucoseValue
            cursor.getInt(offset + 5) // errType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AlarmEntity entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the overload that
        // constructs a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlarmName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAlarmTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlarmEvent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGlucoseValue(cursor.getFloat(offset + 4));
        entity.setErrType(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AlarmEntity entity, long rowId) {
        // Stores the SQLite row id in the entity after insert, so later updates and deletes can
        // find the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AlarmEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AlarmEntity entity) {
        // Unlike getKey, this dereferences entity without a null check, so passing null throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that update operations are allowed for this entity
        // type.
        return true;
    }
    
}
