/*
 * Builds one set of DAOs that share a single database and a chosen identity scope. The constructor
 * clones each DaoConfig from the master's map, gives the clone its own identity scope, creates the
 * DAO on it and registers the DAO under its entity class. clear empties all six identity scopes at
 * once, and the getters return the DAOs built here.
 */
package com.zallanor.sibionicscgm.entity.db.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Cloned per session, so each session's identity scope stays separate from other sessions made
     * from the same DaoMaster.
     */
    private final DaoConfig alarmEntityDaoConfig;
    private final DaoConfig bloodGlucoseEntityDaoConfig;
    private final DaoConfig clockEntityDaoConfig;
    private final DaoConfig deviceEntityDaoConfig;
    private final DaoConfig recordEventEntityDaoConfig;
    private final DaoConfig userEntityDaoConfig;

    private final AlarmEntityDao alarmEntityDao;
    private final BloodGlucoseEntityDao bloodGlucoseEntityDao;
    private final ClockEntityDao clockEntityDao;
    private final DeviceEntityDao deviceEntityDao;
    private final RecordEventEntityDao recordEventEntityDao;
    private final UserEntityDao userEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope leaves the master's shared config untouched; get
        // returns null, and clone then throws, if the DAO class was never registered in the map.
        alarmEntityDaoConfig = daoConfigMap.get(AlarmEntityDao.class).clone();
        alarmEntityDaoConfig.initIdentityScope(type);

        bloodGlucoseEntityDaoConfig = daoConfigMap.get(BloodGlucoseEntityDao.class).clone();
        bloodGlucoseEntityDaoConfig.initIdentityScope(type);

        clockEntityDaoConfig = daoConfigMap.get(ClockEntityDao.class).clone();
        clockEntityDaoConfig.initIdentityScope(type);

        deviceEntityDaoConfig = daoConfigMap.get(DeviceEntityDao.class).clone();
        deviceEntityDaoConfig.initIdentityScope(type);

        recordEventEntityDaoConfig = daoConfigMap.get(RecordEventEntityDao.class).clone();
        recordEventEntityDaoConfig.initIdentityScope(type);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have identity scopes, and each one receives
        // this session.
        alarmEntityDao = new AlarmEntityDao(alarmEntityDaoConfig, this);
        bloodGlucoseEntityDao = new BloodGlucoseEntityDao(bloodGlucoseEntityDaoConfig, this);
        clockEntityDao = new ClockEntityDao(clockEntityDaoConfig, this);
        deviceEntityDao = new DeviceEntityDao(deviceEntityDaoConfig, this);
        recordEventEntityDao = new RecordEventEntityDao(recordEventEntityDaoConfig, this);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);

        // Maps each entity class to its DAO, so session-level calls that take only an entity can
        // find the right DAO.
        registerDao(AlarmEntity.class, alarmEntityDao);
        registerDao(BloodGlucoseEntity.class, bloodGlucoseEntityDao);
        registerDao(ClockEntity.class, clockEntityDao);
        registerDao(DeviceEntity.class, deviceEntityDao);
        registerDao(RecordEventEntity.class, recordEventEntityDao);
        registerDao(UserEntity.class, userEntityDao);
    }
    
    /**
     * Drops cached entities from every identity scope, so later loads read fresh objects from the
     * database instead of returning earlier instances.
     */
    public void clear() {
        alarmEntityDaoConfig.clearIdentityScope();
        bloodGlucoseEntityDaoConfig.clearIdentityScope();
        clockEntityDaoConfig.clearIdentityScope();
        deviceEntityDaoConfig.clearIdentityScope();
        recordEventEntityDaoConfig.clearIdentityScope();
        userEntityDaoConfig.clearIdentityScope();
    }

    public AlarmEntityDao getAlarmEntityDao() {
        return alarmEntityDao;
    }

    public BloodGlucoseEntityDao getBloodGlucoseEntityDao() {
        return bloodGlucoseEntityDao;
    }

    /**
     * Returns the same instance for the life of the session, because the field is final.
     */
    public ClockEntityDao getClockEntityDao() {
        return clockEntityDao;
    }

    public DeviceEntityDao getDeviceEntityDao() {
        return deviceEntityDao;
    }

    public RecordEventEntityDao getRecordEventEntityDao() {
        return recordEventEntityDao;
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

}
