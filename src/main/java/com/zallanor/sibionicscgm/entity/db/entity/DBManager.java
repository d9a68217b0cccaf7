/*
 * Singleton data-access layer over a greenDAO session and its SQLite helper for glucose readings,
 * devices, reminders, event records, users and alarms. getInstance().init(context) has to run
 * first: it opens the helper, builds the DaoMaster and DaoSession, and stores the SettingManager.
 * Before that, getDaoSession() returns null and the settingManager checks throw. Simple reads and
 * writes go through the generated DAOs. The statistics (averages, extremes, counts, time-of-day
 * groupings) use raw SQL through the same helper. Almost every glucose statistic applies one
 * filter: RIGHT_INDEX > 0, PM_ID from 60 to 20160 and GLUCOSE_VALUE from 2.2 to 25. Many public
 * glucose queries return null or 0 at once when SettingManager reports isCGMMustRemove().
 */
package com.zallanor.sibionicscgm.entity.db.entity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zallanor.sibionicscgm.utils.utils.FileUtils;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;
import com.zallanor.sibionicscgm.utils.utils.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBManager {

    /**
     * File name handed to the open helper, so every DBManager call works on this one database
     * file.
     */
    private static final String DB_NAME = "zallanorCGM";
    /**
     * Lazily created by getInstance(); all callers share this one instance and the session state
     * below.
     */
    private static DBManager mInstance;

    /**
     * Built from the helper's writable database in init(), and rebuilt by getDaoSession() after
     * closeDB() clears the session.
     */
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    /**
     * Kept after closeDB(), so getDaoSession() and the raw-SQL methods can reopen through it; only
     * closeHelper() sets it to null.
     */
    private MySQLiteOpenHelper helper;
    /**
     * Set only in init(); the isCGMMustRemove() guards and getMaxMinV's unit check read it, so
     * they need init() to have run.
     */
    private SettingManager settingManager;

    private DBManager() {        
    }

    /**
     * Any exception is printed and swallowed, so a failed init leaves later fields null; a later
     * getDaoSession() then returns null and DAO calls fail with NullPointerException.
     */
    public void init(Context context) {
        try {
            helper = new MySQLiteOpenHelper(context, DB_NAME);
            daoMaster = new DaoMaster(helper.getWritableDb());
            daoSession = daoMaster.newSession();
            settingManager = SettingManager.getInstance();

            // QueryBuilder.LOG_SQL and LOG_VALUES are static greenDAO flags, so this turns SQL
            // logging off for every query builder in the process, not just this session.
            setDebug(false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Double-checked creation: the unsynchronized null check skips the lock once the instance
     * exists, and the second check inside the lock stops two threads from each constructing one.
     */
    public static DBManager getInstance() {
        if (mInstance == null) {
            synchronized (DBManager.class) {
                if (mInstance == null) {
                    mInstance = new DBManager();
                }
            }
        }
        return mInstance;
    }

    public MySQLiteOpenHelper getDevOpenHelper() {
        return helper;
    }

    /**
     * Rebuilds the master and session from the helper when closeDB() has dropped the session, so
     * callers never need to reopen by hand; if init never set the helper, this returns null.
     */
    public DaoSession getDaoSession() {
        if (daoSession == null && helper != null) {
            daoMaster = new DaoMaster(helper.getWritableDb());
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /**
     * Closes the helper and drops daoSession but keeps helper set. Later queries reopen through the
     * same helper, and DAO calls get a new session on it.
     */
    public void closeDB() {
        if(helper!=null) {
            helper.close();
        }
        daoSession = null;
    }

    private void setDebug(boolean b) {
        QueryBuilder.LOG_SQL = b;
        QueryBuilder.LOG_VALUES = b;
    }

    /**
     * Returns the new row id from the DAO, or -1 after the exception message is written to the
     * error log file; a caller can test for -1 to detect a failed insert.
     */
    public long insertGlucose(@NonNull BloodGlucoseEntity data) {
        try {
            BloodGlucoseEntityDao dao = getDaoSession().getBloodGlucoseEntityDao();
            return dao.insert(data);
        }catch (Exception e){
            FileUtils.saveErrLogFile(e.getMessage());
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 更新一个血糖数据
     */
    public void updateOneGlucoseData(@NonNull BloodGlucoseEntity data) {
        BloodGlucoseEntityDao dao = getDaoSession().getBloodGlucoseEntityDao();
        // greenDAO update matches the row by its key, so the entity has to have been inserted or
        // loaded earlier.
        dao.update(data);
    }

    /**
     * 更新血糖数据
     */
    public void updateGlucoseData(List<BloodGlucoseEntity> list) {
        BloodGlucoseEntityDao dao = getDaoSession().getBloodGlucoseEntityDao();
        // updateInTx writes the whole list in one transaction, so either every row is updated or
        // none is.
        dao.updateInTx(list);
    }

    /**
     * 查询第一条血糖数据
     */
    public BloodGlucoseEntity queryFirstGlucoseData(String name, boolean first) {
        // Same guard as in the other glucose queries: while the CGM is flagged for removal,
        // callers see no data instead of stale readings.
        if (settingManager.isCGMMustRemove()) {     // 待移除的CGM，返回null
            return null;
        }

        BloodGlucoseEntityDao dao = getDaoSession().getBloodGlucoseEntityDao();
        // first selects the row whose PM_ID is 60, otherwise the row whose PM_ID is 1; duplicates
        // for the same name and PM_ID are allowed here and only the first returned row is used.
        List<BloodGlucoseEntity> list = dao.queryBuilder()
                .where(BloodGlucoseEntityDao.Properties.BleName.eq(name),
                        BloodGlucoseEntityDao.Properties.PmId.eq(first ? 60 : 1))
                .list();
        return list == null || list.isEmpty() ?null :list.get(0);
    }

    /**
     * 查询最后一条血糖数据
     */
    public BloodGlucoseEntity queryLastGlucoseData(String name) {
        if (settingManager.isCGMMustRemove()) {     // 待移除的CGM，返回null
            return null;
        }

        BloodGlucoseEntityDao dao = getDaoSession().getBloodGlucoseEntityDao();
        // Picks the valid reading with the highest PM_ID inside 60..20160 by sorting PM_ID
        // descending and limiting to one row.
        List<BloodGlucoseEntity> list = dao.queryBuilder()
                .where(BloodGlucoseEntityDao.Properties.BleName.eq(name),
                        BloodGlucoseEntityDao.Properties.RightIndex.gt(0),
                        BloodGlucoseEntityDao.Properties.PmId.between(60, 20160))
                .orderDesc(BloodGlucoseEntityDao.Properties.PmId)
                .limit(1)
                .list();
        return list == null || list.isEmpty() ?null :list.get(0);
    }

    /**
     * Unlike queryLastGlucoseData, no RIGHT_INDEX or PM_ID range filter applies, so the row with
     * the highest PM_ID of any kind supplies the value; with no rows for the name the result is
     * null.
     */
    public String queryLastGlobalVar(String BleName){
        BloodGlucoseEntityDao dao = getDaoSession().getBloodGlucoseEntityDao();
        List<BloodGlucoseEntity> list = dao.queryBuilder()
                .where(BloodGlucoseEntityDao.Properties.BleName.eq(BleName))
                .orderDesc(BloodGlucoseEntityDao.Properties.PmId)
                .limit(1)
                .list();
        return list == null || list.isEmpty() ?null : list.get(0).getGlobalVar();
    }

    /**
     * 按PM_ID查询血糖
     */
    public BloodGlucoseEntity queryGlucoseData(String name, long processedTimeMills) {
        BloodGlucoseEntityDao dao = getDaoSession().getBloodGlucoseEntityDao();
        List<BloodGlucoseEntity> list = dao.queryBuilder()
                .where(BloodGlucoseEntityDao.Properties.BleName.eq(name),
                        BloodGlucoseEntityDao.Properties.PmId.eq(processedTimeMills))
                .list();
        return list == null || list.isEmpty() ?null :list.get(0);
    }

    public long countGlucoseByName(String name) {
        BloodGlucoseEntityDao dao = getDaoSession().getBloodGlucoseEntityDao();
        // Counts every row stored for the name, with no validity filter, unlike getAllCount which
        // applies the common range filters.
        return dao.queryBuilder()
                .where(BloodGlucoseEntityDao.Properties.BleName.eq(name))
                .count();
    }

    /**
     * 查询所有血糖数据
     */
    public List<BloodGlucoseEntity> queryAllGlucoseData(String name) {
        BloodGlucoseEntityDao dao = getDaoSession().getBloodGlucoseEntityDao();
        List<BloodGlucoseEntity> list = dao.queryBuilder()
                .where(BloodGlucoseEntityDao.Properties.BleName.eq(name))
                .list();
        return list;
    }

    /**
     * 查询未上传的血糖数据，每次查询50条
     */
    public List<BloodGlucoseEntity> queryUnPostGlucoseData(String name){
        BloodGlucoseEntityDao dao = getDaoSession().getBloodGlucoseEntityDao();
        List<BloodGlucoseEntity> list = dao.queryBuilder()
                .where(BloodGlucoseEntityDao.Properties.Upload.eq(-1), BloodGlucoseEntityDao.Properties.BleName.eq(name))
                .orderAsc(BloodGlucoseEntityDao.Properties.Id)
                .limit(50)
                .list();
        return list;
    }

    public  List<BloodGlucoseEntity> queryFingerStickGlucoseData(String name, int limit){
        BloodGlucoseEntityDao dao = getDaoSession().getBloodGlucoseEntityDao();
        // Picks rows that updateFingerBlood has stamped (non-zero check value, FingerStickFlag -1)
        // and whose Upload is 1, earliest PM_ID first, up to limit rows.
        List<BloodGlucoseEntity> list = dao.queryBuilder()
                .where(BloodGlucoseEntityDao.Properties.GlucoseCheckValue.notEq(0),
                        BloodGlucoseEntityDao.Properties.Upload.eq(1),
                        BloodGlucoseEntityDao.Properties.FingerStickFlag.eq(-1),
                        BloodGlucoseEntityDao.Properties.BleName.eq(name))
                .orderAsc(BloodGlucoseEntityDao.Properties.PmId)
                .limit(limit)
                .list();
        return list;
    }


    /**
     * 按名称查询全部血糖数据
     */
    public List<BloodGlucoseEntity> queryAllGlucoseDataByBleNameASC(@NonNull String bleName) {
        if (settingManager.isCGMMustRemove()) {     // 待移除的CGM，返回null
            return null;
        }

        BloodGlucoseEntityDao dao = getDaoSession().getBloodGlucoseEntityDao();
        // Returns the whole valid series for the device in PM_ID order; unlike most list queries
        // here it may also return null, from the removal guard.
        List<BloodGlucoseEntity> list = dao.queryBuilder()
                .where(BloodGlucoseEntityDao.Properties.BleName.eq(bleName),
                        BloodGlucoseEntityDao.Properties.RightIndex.gt(0),
                        BloodGlucoseEntityDao.Properties.PmId.between(60, 20160))
                .orderAsc(BloodGlucoseEntityDao.Properties.PmId)
                .list();
        return list;
    }

    /**
     * 查询最近时间段的所有血糖数据
     */
    public List<BloodGlucoseEntity> queryRecentAllGlucoseDataByBleName(@NonNull String bleName, long timeMillis, long preTimeMillis, int scoreNum) {
        if (settingManager.isCGMMustRemove()) {     // 待移除的CGM，返回null
            return null;
        }
        try {
            List<BloodGlucoseEntity> list = getDaoSession().getBloodGlucoseEntityDao().queryBuilder()
                    .where(BloodGlucoseEntityDao.Properties.BleName.eq(bleName),
                            BloodGlucoseEntityDao.Properties.RightIndex.gt(0),
                            BloodGlucoseEntityDao.Properties.ProcessedTimeMills.between(timeMillis, preTimeMillis),
                            BloodGlucoseEntityDao.Properties.PmId.between(60, 20160))
                    .orderAsc(BloodGlucoseEntityDao.Properties.Id)
                    .limit(scoreNum)
                    .list();
            return list.isEmpty() ? null : list;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public List<QDate> queryAllDate(String name) {
        if (settingManager.isCGMMustRemove()) {     // 待移除的CGM，返回null
            return null;
        }

        return queryAll(name);
    }

    /**
     * Each returned row is one local calendar day from getQueryAllDateSQL, in ascending date
     * order, holding its date string, a time, a value and the day's row count.
     */
    private List<QDate> queryAll(String name) {
        List<QDate> result = new ArrayList<>();
        Cursor cursor = getDevOpenHelper().getReadableDatabase().rawQuery(getQueryAllDateSQL(),new String []{name});
        while (cursor.moveToNext()) {
            // Column order matches the SELECT: date, time, value, count. The time and value are
            // bare columns in a GROUP BY query, so SQLite takes them from one row of that day.
            result.add(new QDate(cursor.getString(0),cursor.getLong(1),cursor.getFloat(2),cursor.getInt(3)));
        }
        cursor.close();
        return result;
    }

    /**
     * Counts rows for all devices together (no BLE_NAME filter) with PM_ID from 0 to 20160, then
     * rounds count/288 up; for example 600 rows gives 600/288 = 2.08, which becomes 3, and 0 rows
     * gives 0.
     */
    public int countDay() {
        BloodGlucoseEntityDao dao = getDaoSession().getBloodGlucoseEntityDao();
        long count = dao.queryBuilder()
                .where(BloodGlucoseEntityDao.Properties.RightIndex.gt(0),
                        BloodGlucoseEntityDao.Properties.PmId.between(0, 20160))
                .count();
        return (int) Math.ceil(count * 1.0 / 288);
    }

    public List<List<AGPData>> queryAGPValue(String name){
        if (settingManager.isCGMMustRemove()) {     // 待移除的CGM，返回null
            return null;
        }

        return queryAgpValue(name);
    }

    /**
     * Groups the rows of getAgpSQL, which are sorted by local HH:MM, into one sub-list per
     * distinct minute of day, so each sub-list holds readings from different days at the same
     * clock time. Any exception returns null.
     */
    private List<List<AGPData>> queryAgpValue(String name){
        try {
            List<List<AGPData>> resultList = new ArrayList<>();
            List<AGPData> mList = new ArrayList<>();
            Cursor cursor = getDevOpenHelper().getReadableDatabase().rawQuery(getAgpSQL(), new String[]{name});
            // Holds the minute of the group being filled; a row whose minute differs closes the
            // current sub-list and starts a new one.
            String temp = "";
            while (cursor.moveToNext()) {
                String date = cursor.getString(0);
                long time = cursor.getLong(1);
                float value = cursor.getFloat(2);
                AGPData agpData = AGPData.getInstance();
                agpData.setDate(date);
                agpData.setTimeMills(time);
                agpData.setGlucoseValue(value);
                if(temp.equals(date)){
                    mList.add(agpData);
                }else {
                    // The emptiness test stops an empty list being added when the first row opens
                    // the first group.
                    if(!mList.isEmpty()){
                        resultList.add(mList);
                        mList = new ArrayList<>();
                    }
                    mList.add(agpData);
                    temp = date;
                }
                // The final group has no following row to close it, so it is added when the cursor
                // reaches its last row; with no rows at all, the result stays an empty list.
                if (cursor.isLast()) {
                    resultList.add(mList);
                }
            }
            cursor.close();
            return resultList;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * 根据时间段按天查询血糖数据
     */
    public List<BloodGlucoseEntity> queryGlucoseByDay(String name, long startTime){
        // The window is startTime to startTime + 86,400,000 ms, and BETWEEN includes both ends, so
        // a reading exactly at the next midnight is included too.
        List<BloodGlucoseEntity> list = queryGlucoseByTime(name, startTime, startTime + 24 * 3600 * 1000L);
        return list == null || list.isEmpty()? null:list;
    }

    /**
     * 根据餐段查询血糖数据
     * 早餐 6：00-10：00
     * 午餐 10：00-15：00
     * 晚餐 15：00-20：00
     * 睡眠 20：00-次日6：00
     */
    public List<BloodGlucoseEntity> queryGlucoseByMeal(String name, LifeStyle menu, long time){
        if (settingManager.isCGMMustRemove()) {     // 待移除的CGM，返回null
            return null;
        }

        return getQueryGlucoseByMeal(name, menu, time);
    }

    /**
     * Offsets are added to time, so time is taken as the day's midnight. NIGHT runs from 20:00 to
     * 30:00, which is 06:00 on the next day. NONE matches no branch and returns the empty list.
     */
    private List<BloodGlucoseEntity> getQueryGlucoseByMeal(String name,LifeStyle menu,long time){
        List<BloodGlucoseEntity> list = new ArrayList<>();
        if (menu.equals(LifeStyle.BREAKFAST)) {
            long startTime = time + 6 * 3600 * 1000L;
            long endTime = startTime + 4 * 3600 * 1000L;
            list = queryGlucoseByTime(name, startTime, endTime);
        } else if(menu.equals(LifeStyle.LUNCH)) {
            long startTime = time + 10 * 3600 * 1000L;
            long endTime = startTime + 5 * 3600 * 1000L;
            list = queryGlucoseByTime(name, startTime, endTime);
        }else if(menu.equals(LifeStyle.DINNER)){
            long startTime = time + 15 * 3600 * 1000L;
            long endTime = startTime + 5 * 3600 * 1000L;
            list = queryGlucoseByTime(name, startTime, endTime);
        }else if(menu.equals(LifeStyle.NIGHT)){
            long startTime = time + 20 * 3600 * 1000L;
            long endTime = startTime + 10 * 3600 * 1000L;
            list = queryGlucoseByTime(name, startTime,endTime);
        }
        return  list;
    }

    /**
     * 根据餐与时间获取MBG值
     */
    public float getMbgByMealTypeForDay(String name, boolean noGlucose, MealType mealType, long time) {
        // With noGlucose set, the query is skipped and 0 is returned, the same value as an empty
        // window.
        if(noGlucose)return 0;
        return getMbgByMealDay(name, mealType, time);
    }

    /**
     * Each branch builds a millisecond window from time, taken as the day's midnight, and averages
     * it with getMBG. For example, BEFORE_BREAKFAST starts at 6 h + 1 min = 21,660,000 ms and ends
     * 119 minutes later at 08:00. BETWEEN includes both ends. A meal type that matches no branch
     * returns 0.
     */
    private float getMbgByMealDay(String name, MealType mealType, long time) {
//        早餐前平均血糖：每天的6:01-8:00
//        早餐后平均血糖：每天的8:01-10:00
//        午餐前平均血糖：每天的10:01-12:00
//        午餐后平均血糖：每天的12:01-15:00
//        晚餐前平均血糖：每天的15:01-17:00
//        晚餐后平均血糖：每天的17:01-20:00
//        睡前平均血糖：每天的22:01-次日3:00
//        睡后平均血糖：次日的03:01-06:00

        float mbg = 0;
        if (mealType.equals(MealType.BEFORE_BREAKFAST)) {
            long startTime = time + 6 * 3600 * 1000L + 1 * 60 * 1000;
            long endTime = startTime + (119 * 60 * 1000);
            mbg = getMBG(name,startTime, endTime);
        } else if (mealType.equals(MealType.AFTER_BREAKFAST)) {
            long startTime = time + 8 * 3600 * 1000L + 1 * 60 * 1000;
            long endTime = startTime + (119 * 60 * 1000);
            mbg = getMBG(name,startTime, endTime);
        } else if (mealType.equals(MealType.BEFORE_LUNCH)) {
            long startTime = time + 10 * 3600 * 1000L + 1 * 60 * 1000;
            long endTime = startTime + (119 * 60 * 1000);
            mbg = getMBG(name,startTime, endTime);
        } else if (mealType.equals(MealType.AFTER_LUNCH)) {
            long startTime = time + 12 * 3600 * 1000L + 1 * 60 * 1000;
            long endTime = startTime + (179 * 60 * 1000);
            mbg = getMBG(name,startTime, endTime);
        } else if (mealType.equals(MealType.BEFORE_DINNER)) {
            long startTime = time + 15 * 3600 * 1000L + 1 * 60 * 1000;
            long endTime = startTime + (119 * 60 * 1000);
            mbg = getMBG(name,startTime, endTime);
        } else if (mealType.equals(MealType.AFTER_DINNER)) {
            long startTime = time + 17 * 3600 * 1000L + 1 * 60 * 1000;
            long endTime = startTime + (179 * 60 * 1000);
            mbg = getMBG(name,startTime, endTime);
        } else if (mealType.equals(MealType.BEFORE_SLEEP)) {
            // 22:01 plus 299 minutes ends at 03:00 on the next day, so this window crosses
            // midnight in one query.
            long startTime = time + 22 * 3600 * 1000L + 1 * 60 * 1000;
            long endTime = startTime + (299 * 60 * 1000);
            mbg = getMBG(name,startTime, endTime);
        } else if (mealType.equals(MealType.AFTER_SLEEP)) {
            // 27 hours past time is 03:00 on the next day, so the window runs from 03:01 to 06:00
            // on the following morning.
            long startTime = time + 27 * 3600 * 1000L + 1 * 60 * 1000;
            long endTime = startTime + (179 * 60 * 1000);
            mbg = getMBG(name,startTime, endTime);
        }
        return mbg;
    }

    /**
     * 根据时间段查询血糖数据
     */
    private List<BloodGlucoseEntity> queryGlucoseByTime(String name,long startTime, long endTime){
        if (settingManager.isCGMMustRemove()) {     // 待移除的CGM，返回null
            return null;
        }
        return getQueryGlucoseByTime(name,startTime,endTime);
    }

    /**
     * Filters on the valid PM_ID range and on processed time with both ends included, and returns
     * the rows in insertion (Id) order.
     */
    private List<BloodGlucoseEntity> getQueryGlucoseByTime(String name,long startTime, long endTime){
        BloodGlucoseEntityDao dao = getDaoSession().getBloodGlucoseEntityDao();
        List<BloodGlucoseEntity> list;
        list = dao.queryBuilder()
                .where(BloodGlucoseEntityDao.Properties.BleName.eq(name),
                        BloodGlucoseEntityDao.Properties.RightIndex.gt(0),
                        BloodGlucoseEntityDao.Properties.PmId.between(60, 20160),
                        BloodGlucoseEntityDao.Properties.ProcessedTimeMills.between(startTime, endTime))
                .orderAsc(BloodGlucoseEntityDao.Properties.Id)
                .list();
        return list;
    }

    /**
     * 获取MBG值
     */
    public float getMBG(@NonNull String  name) {
        if (settingManager.isCGMMustRemove()) {     // 待移除的CGM，返回0
            return 0;
        }
        return getMbg(name);
    }

    /**
     * Averages every valid reading for the device over its whole history; avg yields one row even
     * when nothing matches.
     */
    private float getMbg(String name){
        Cursor cursor = getDevOpenHelper().getReadableDatabase().rawQuery("SELECT avg(GLUCOSE_VALUE) FROM BLOOD_GLUCOSE_ENTITY WHERE BLE_NAME = ? AND RIGHT_INDEX > 0 AND PM_ID >= 60 AND PM_ID <= 20160 AND GLUCOSE_VALUE BETWEEN 2.2 AND 25",new String[]{name});
        float result = 0.0f;
        while (cursor.moveToNext()){
            result = cursor.getFloat(0);
        }
        cursor.close();
        return result;
    }

    /**
     * Same average as getMbg, limited to a processed-time window with both ends included.
     */
    private float getMBG(@NonNull String  name,long startTime,long endTime) {
        Cursor cursor = getDevOpenHelper().getReadableDatabase().rawQuery("SELECT avg(GLUCOSE_VALUE) FROM BLOOD_GLUCOSE_ENTITY WHERE BLE_NAME = ? AND RIGHT_INDEX > 0 AND PM_ID >= 60 AND PM_ID <= 20160 AND GLUCOSE_VALUE BETWEEN 2.2 AND 25 AND PROCESSED_TIME_MILLS BETWEEN ? AND ?"
                    , new String[]{name, String.valueOf(startTime), String.valueOf(endTime)});
        float result = 0.0f;
        while (cursor.moveToNext()){
            result = cursor.getFloat(0);
        }
        cursor.close();
        // Rounds to one decimal by formatting and parsing again, for example 5.66 becomes "5.7"
        // and then 5.7; Locale.ENGLISH keeps the decimal point a dot so parseFloat can read it.
        return Float.parseFloat(String.format(Locale.ENGLISH,"%.1f",result));
    }

    /**
     * 获取最大值，最小值
     */
    public float[] getMaxMinValue(@Nullable String name, long startTime, long endTime){
        if (settingManager.isCGMMustRemove()) {     // 待移除的CGM，返回0
            return new float[]{0.f, 0.f};
        }

        return getMaxMinV(name,startTime,endTime);
    }

    /**
     * The inner query applies the filters, and the outer one takes max and min over the matching
     * rows. The pair is returned as {max, min}, in mmol/L or, when the unit setting is anything
     * other than "mmol/L", converted with Tools.mmol2mg.
     */
    private float[] getMaxMinV(@Nullable String name, long startTime, long endTime){
        Cursor cursor = getDevOpenHelper().getReadableDatabase().rawQuery("SELECT max(GLUCOSE_VALUE), min(GLUCOSE_VALUE) FROM (SELECT GLUCOSE_VALUE FROM BLOOD_GLUCOSE_ENTITY WHERE BLE_NAME = ? AND RIGHT_INDEX > 0 AND PM_ID >= 60 AND PM_ID <= 20160 AND PROCESSED_TIME_MILLS BETWEEN ? AND ? AND GLUCOSE_VALUE BETWEEN 2.2 AND 25) AS foo",
                new String[]{name,String.valueOf(startTime),String.valueOf(endTime)});
        float minValue = 0.0f;
        float maxValue = 0.0f;
        while (cursor.moveToNext()){
            if(settingManager.getGlucoseUnit().equals("mmol/L")) {
                maxValue = cursor.getFloat(0);
                minValue = cursor.getFloat(1);
            }else {
                maxValue = Tools.mmol2mg(cursor.getFloat(0));
                minValue = Tools.mmol2mg(cursor.getFloat(1));
            }
        }
        cursor.close();
        return new  float[]{maxValue,minValue};
    }

    /**
     * 根据餐段查询最大值、最小值、平均值、长度
     */
    public float[] getGlucoseIndexByMealType(@Nullable String bleName, MealType mealType){
        // The times are local "HH:MM" strings, so this returns statistics over every day stored
        // for the device, not for one date.
        String[] times = getStartEndTime(mealType);
        return getGlucoseIndex(bleName,times[0],times[1]);
    }

    /**
     * Maps a meal type to a local clock range as "HH:MM" strings, compared as text against each
     * reading's minute. BEFORE_SLEEP ends at "27:00": every "22:xx" and "23:xx" minute sorts below
     * it, so that query covers 22:01 to 23:59, and getGluIndex adds 00:00 to 03:00 separately.
     */
    private String[] getStartEndTime(MealType mealType) {
        String startTime = "06:01";
        String endTime = "08:00";

        if (mealType.equals(MealType.BEFORE_BREAKFAST)) {
            startTime = "06:01";
            endTime = "08:00";
        } else if (mealType.equals(MealType.AFTER_BREAKFAST)) {
            startTime = "08:01";
            endTime = "10:00";
        } else if (mealType.equals(MealType.BEFORE_LUNCH)) {
            startTime = "10:01";
            endTime = "12:00";
        } else if (mealType.equals(MealType.AFTER_LUNCH)) {
            startTime = "12:01";
            endTime = "15:00";
        } else if (mealType.equals(MealType.BEFORE_DINNER)) {
            startTime = "15:01";
            endTime = "17:00";
        } else if (mealType.equals(MealType.AFTER_DINNER)) {
            startTime = "17:01";
            endTime = "20:00";
        } else if (mealType.equals(MealType.BEFORE_SLEEP)) {
            startTime = "22:01";
            endTime = "27:00";
        } else if (mealType.equals(MealType.AFTER_SLEEP)) {
            startTime  = "03:01";
            endTime = "06:00";
        }

        return new String[]{startTime,endTime};
    }

    public float[] getGlucoseIndex(@Nullable String bleName,String startTime,String endTime){
        return getGluIndex(bleName,startTime,endTime);
    }

    /**
     * Returns {max, min, average, count} for the rows whose local minute of day lies in
     * [startTime, endTime). The end minute is left out, so "06:01" to "08:00" covers 06:01 to
     * 07:59. The aggregate query with no GROUP BY yields one row, and the count is 0 when nothing
     * matches.
     */
    private float[] getGluIndex(String bleName,String startTime,String endTime){
        float maxValue = 0.0f;
        float minValue = 0.0f;
        float mbgValue = 0.0f;
        float seriousValue = 0.0f;
        float [] max_min = {maxValue,minValue,mbgValue,seriousValue};
        SQLiteDatabase readableDatabase = getDevOpenHelper().getReadableDatabase();
        // SQLite lets WHERE refer to the tDate alias, so the minute filter works on the computed
        // local time string.
        Cursor cursor = readableDatabase.rawQuery("SELECT strftime('%H:%M',datetime(PROCESSED_TIME_MILLS/1000, 'unixepoch', 'localtime')) tDate, max(GLUCOSE_VALUE), min(GLUCOSE_VALUE), avg(GLUCOSE_VALUE), count(*) FROM BLOOD_GLUCOSE_ENTITY WHERE BLE_NAME = ? AND RIGHT_INDEX > 0 AND PM_ID >= 60 AND PM_ID <= 20160 AND GLUCOSE_VALUE BETWEEN 2.2 AND 25 AND tDate >= ? AND tDate < ?",
                new String[]{bleName,startTime,endTime});
        while (cursor.moveToNext()){
            max_min[0] = cursor.getFloat(1);
            max_min[1] = cursor.getFloat(2);
            max_min[2] = cursor.getFloat(3);
            max_min[3] = cursor.getLong(4);
        }
        cursor.close();
        // 睡前时段跨零点，再合并00:00-03:00的数据
        if(endTime.equals("27:00")){
            Cursor cursor1 = readableDatabase.rawQuery("SELECT strftime('%H:%M',datetime(PROCESSED_TIME_MILLS/1000, 'unixepoch', 'localtime')) tDate, max(GLUCOSE_VALUE), min(GLUCOSE_VALUE), avg(GLUCOSE_VALUE), count(*) FROM BLOOD_GLUCOSE_ENTITY WHERE BLE_NAME = ? AND RIGHT_INDEX > 0 AND PM_ID >= 60 AND PM_ID <= 20160 AND GLUCOSE_VALUE BETWEEN 2.2 AND 25 AND tDate >= ? AND tDate < ?",
                    new String[]{bleName,"00:00","03:00"});
            float max = 0.0f; float min = 0.0f; float mbg = 0.0f; float length = 0.0f;
            while (cursor1.moveToNext()){
                max = cursor1.getFloat(1);
                min = cursor1.getFloat(2);
                mbg = cursor1.getFloat(3);
                length = cursor1.getLong(4);
            }
            cursor1.close();
            if(length > 0 && max > max_min[0]){
                max_min[0] = max;
            }
            // When the first pass found no rows its minimum is a zero placeholder, so the second
            // pass's minimum is taken outright; otherwise the lower of the two wins.
            if(length > 0 && (max_min[3] == 0 || min < max_min[1])){
                max_min[1] = min;
            }
            // This takes the mean of the two averages weighted by their counts. For example, 5.0
            // over 40 rows and 7.0 over 20 rows gives 5.67. A half with no rows leaves the other
            // half's values.
            if(length > 0){
                max_min[2] = (max_min[2] * max_min[3] + mbg * length) / (max_min[3] + length);
            }
            // After the merge, the count covers both halves of the window, so it matches the
            // weighted average computed just above.
            max_min[3] = max_min[3] + length;
        }
        return max_min;
    }

    /**
     * 根据餐段查询血糖数据
     */
    public List<QDate> getContinueGlucoseIndex(@Nullable String bleName, MealType mealType){
        return getContinueGluIndex(bleName,mealType);
    }

    /**
     * Uses the same meal-to-clock mapping as getStartEndTime, but returns each matching reading as
     * its minute of day and value. BEFORE_SLEEP gets no after-midnight pass here, so it covers
     * 22:01 to 23:59 only.
     */
    public List<QDate> getContinueGluIndex(@Nullable String bleName,MealType mealType){
        String startTime = "06:01";
        String endTime = "08:00";
        if (mealType.equals(MealType.BEFORE_BREAKFAST)) {
            startTime = "06:01";
            endTime = "08:00";
        } else if (mealType.equals(MealType.AFTER_BREAKFAST)) {
            startTime = "08:01";
            endTime = "10:00";
        } else if (mealType.equals(MealType.BEFORE_LUNCH)) {
            startTime = "10:01";
            endTime = "12:00";
        } else if (mealType.equals(MealType.AFTER_LUNCH)) {
            startTime = "12:01";
            endTime = "15:00";
        } else if (mealType.equals(MealType.BEFORE_DINNER)) {
            startTime = "15:01";
            endTime = "17:00";
        } else if (mealType.equals(MealType.AFTER_DINNER)) {
            startTime = "17:01";
            endTime = "20:00";
        } else if (mealType.equals(MealType.BEFORE_SLEEP)) {
            startTime = "22:01";
            endTime = "27:00";
        } else if (mealType.equals(MealType.AFTER_SLEEP)) {
            startTime  = "03:01";
            endTime = "06:00";
        }
        List<QDate> qDates = new ArrayList<>();
        Cursor cursor = getDevOpenHelper().getReadableDatabase().rawQuery("SELECT strftime('%H:%M',datetime(PROCESSED_TIME_MILLS/1000, 'unixepoch', 'localtime')) tDate, GLUCOSE_VALUE FROM BLOOD_GLUCOSE_ENTITY WHERE BLE_NAME = ? AND RIGHT_INDEX > 0 AND PM_ID >= 60 AND PM_ID <= 20160 AND GLUCOSE_VALUE BETWEEN 2.2 AND 25 AND tDate >= ? AND tDate < ?",
                new String[]{bleName,startTime,endTime});
        while (cursor.moveToNext()){
            // A QDate object is taken from QDate.getInstance() for each row before it is filled
            // and added to the list.
            QDate qData = QDate.getInstance();
            qData.setDate(cursor.getString(0));
            qData.setGlucoseValue(cursor.getFloat(1));
            qDates.add(qData);
        }
        cursor.close();
        return qDates;
    }

    /**
     * 进入目标范围占比
     */
    public double getReachRate(float value1, float value2, @NonNull String name){
        int lowCount = getLowerCount(value2, name);
        int aboveCount = getGreaterCount(value1, name);
        int allCount = getAllCount(name);
        return (allCount - aboveCount - lowCount)/((float)allCount*1.0f);
    }

    /**
     * 高于目标范围占比
     */
    public double getGreaterRate(float mmolGreat, @NonNull String name) {
        int greaterCount = getGreaterCount(mmolGreat, name);
        int allCount = getAllCount(name);
        return greaterCount/(float)allCount*1.0f;
    }

    /**
     * 低于目标范围占比
     */
    public double getLowerRate(float mmolLow, @NonNull String name) {
        int lowerCount = getLowerCount(mmolLow, name);
        int allCount = getAllCount(name);
        return (lowerCount/(float)allCount)*1.0f;
    }

    public int getLowerCount(float mmolLow,@Nullable String name) {
        return getLowCount(mmolLow, name);
    }

    private int getLowCount(float mmolLow,@Nullable String name){
        Cursor cursor = getDevOpenHelper().getReadableDatabase().rawQuery("SELECT count(*) FROM BLOOD_GLUCOSE_ENTITY WHERE BLE_NAME = ? AND RIGHT_INDEX > 0 AND PM_ID >= 60 AND PM_ID <= 20160 AND GLUCOSE_VALUE BETWEEN 2.2 AND 25 AND GLUCOSE_VALUE < ?",
                new String[]{name,String.valueOf(mmolLow)});
        int result = 0;
        while (cursor.moveToNext()){
            result = cursor.getInt(0);
        }
        cursor.close();
        return result;
    }

    private int getGreaterCount(float mmolGreat, @Nullable String name) {
        Cursor cursor = getDevOpenHelper().getReadableDatabase().rawQuery("SELECT count(*) FROM BLOOD_GLUCOSE_ENTITY WHERE BLE_NAME = ? AND RIGHT_INDEX > 0 AND PM_ID >= 60 AND PM_ID <= 20160 AND GLUCOSE_VALUE BETWEEN 2.2 AND 25 AND GLUCOSE_VALUE >"+" ?",
                new String[]{name,String.valueOf(mmolGreat)});
        int result = 0;
        while (cursor.moveToNext()){
            result = cursor.getInt(0);
        }
        cursor.close();
        return result;
    }



    public int getGreaterCount(float i,@Nullable String name,long time) {
        return getGreatCount(i, name, time);
    }

    /**
     * The day window is time through time + 86,399,000 ms (23:59:59 later), with both ends
     * included, so a reading at the next midnight is left out, unlike queryGlucoseByDay.
     */
    private int getGreatCount(float i,@Nullable String name,long time){
        long startTime = time;
        long endTime = time + (23 * 3600 * 1000L)+(59*60*1000)+(59*1000);
        Cursor cursor = getDevOpenHelper().getReadableDatabase().rawQuery("SELECT COUNT(*) FROM BLOOD_GLUCOSE_ENTITY WHERE BLE_NAME = ? AND RIGHT_INDEX > 0 AND PM_ID >= 60 AND PM_ID <= 20160 AND GLUCOSE_VALUE BETWEEN 2.2 AND 25 AND GLUCOSE_VALUE > ? AND PROCESSED_TIME_MILLS BETWEEN ? AND ?",
                new String[]{name,String.valueOf(i),String.valueOf(startTime),String.valueOf(endTime)});
        int result = 0;
        while (cursor.moveToNext()){
            result = cursor.getInt(0);
        }
        cursor.close();
        return result;
    }

    public int getLowerCount(float i,@Nullable String name,long time) {
        return getLowCount(i, name, time);
    }

    /**
     * Same one-day window as getGreatCount, counting valid readings strictly below the threshold.
     */
    private int getLowCount(float i,@Nullable String name,long time){
        long startTime = time;
        long endTime = time + (23 * 3600 * 1000L)+(59*60*1000)+(59*1000);
        Cursor cursor = getDevOpenHelper().getReadableDatabase().rawQuery("SELECT COUNT(*) FROM BLOOD_GLUCOSE_ENTITY WHERE BLE_NAME = ? AND RIGHT_INDEX > 0 AND PM_ID >= 60 AND PM_ID <= 20160 AND GLUCOSE_VALUE BETWEEN 2.2 AND 25 AND GLUCOSE_VALUE < ? AND PROCESSED_TIME_MILLS BETWEEN ? AND ?",
                new String[]{name,String.valueOf(i),String.valueOf(startTime),String.valueOf(endTime)});
        int result = 0;
        while (cursor.moveToNext()){
            result = cursor.getInt(0);
        }
        cursor.close();
        return result;
    }

    public float getDayMBG(String name,long time){
        return getDayMbg(name, time);
    }

    /**
     * Averages valid readings over the same 23:59:59 window as the daily counts; unlike getMBG
     * with a range, this result is not rounded.
     */
    private float getDayMbg(String name,long time){
        long startTime = time;
        long endTime = time + (23 * 3600 * 1000L)+(59*60*1000)+(59*1000);
        Cursor cursor = getDevOpenHelper().getReadableDatabase().rawQuery("SELECT AVG(GLUCOSE_VALUE) FROM BLOOD_GLUCOSE_ENTITY WHERE BLE_NAME = ? AND RIGHT_INDEX > 0 AND PROCESSED_TIME_MILLS BETWEEN ? AND ? AND PM_ID >= 60 AND PM_ID <= 20160 AND GLUCOSE_VALUE BETWEEN 2.2 AND 25",
            new String[]{name,String.valueOf(startTime),String.valueOf(endTime)});
        float result= 0.0f;
        while (cursor.moveToNext()){
            result = cursor.getFloat(0);
        }
        cursor.close();
        return result;
    }

    /**
     * The denominator for the rate methods: every valid reading for the device across all time.
     */
    private int getAllCount(@Nullable String name) {
        Cursor cursor = getDevOpenHelper().getReadableDatabase().rawQuery("SELECT count(*) FROM BLOOD_GLUCOSE_ENTITY WHERE BLE_NAME = ? AND RIGHT_INDEX > 0 AND PM_ID >= 60 AND PM_ID <= 20160 AND GLUCOSE_VALUE BETWEEN 2.2 AND 25",
                new String[]{name});
        int result = 0;
        while (cursor.moveToNext()){
            result = cursor.getInt(0);
        }
        cursor.close();
        return result;
    }

    /**
     * 创建或更新一个设备信息
     */
    public long insertOrReplaceOneDeviceData(@NonNull DeviceEntity data) {
        DeviceEntityDao dao = getDaoSession().getDeviceEntityDao();
        // insertOrReplace overwrites an existing row with the same key, and returns the row id.
        return dao.insertOrReplace(data);
    }

    /**
     * 更新保存的设备信息
     */
    public void updateOneDeviceData(@NonNull DeviceEntity data) {
        DeviceEntityDao dao = getDaoSession().getDeviceEntityDao();
        dao.update(data);
    }

    public void deleteOneDeviceData(@NonNull DeviceEntity data) {
        DeviceEntityDao dao = getDaoSession().getDeviceEntityDao();
        dao.delete(data);
    }

    public void deleteAllDeviceData(){
        DeviceEntityDao dao = getDaoSession().getDeviceEntityDao();
        dao.deleteAll();
    }

    /**
     * Uses substring matching on every distinct stored device name, so "AB" also matches a stored
     * "XAB1"; an empty name matches any stored device.
     */
    public boolean isExistBleDevice(String name){
        List<String> list = queryBleName();
        for(String s: list){
            if (s.contains(name)) return true;
        }
        return false;
    }

    public List<String> queryBleName(){
        return queryBle();
    }

    private List<String> queryBle(){
        // DISTINCT collapses duplicate device rows so each name appears once.
        Cursor cursor = getDevOpenHelper().getReadableDatabase().rawQuery("select distinct NAME from DEVICE_ENTITY",null);
        List<String> list = new ArrayList<>();
        while (cursor.moveToNext()){
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    /**
     * 查询所有设备信息
     */
    public List<DeviceEntity> queryAllDeviceInfo() {
        // Newest devices come first, sorted by Id descending.
        List<DeviceEntity> list = getDaoSession().getDeviceEntityDao().queryBuilder()
                .orderDesc(DeviceEntityDao.Properties.Id)
                .list();
        return list;
    }

    /**
     * 根据名字查看设备信息
     */
    public DeviceEntity queryDevice(@NonNull String name, int isUpload) {
        List<DeviceEntity> list = getDaoSession().getDeviceEntityDao().queryBuilder()
                .where(DeviceEntityDao.Properties.Name.eq(name), DeviceEntityDao.Properties.Upload.eq(isUpload))
                .list();
        // Returns only the first match when several device rows share the name and upload state.
        return list == null || list.isEmpty() ?null :list.get(0);
    }

    /**
     * 根据名字查看设备信息
     */
    public DeviceEntity queryDevice(@NonNull String name) {
        List<DeviceEntity> list = getDaoSession().getDeviceEntityDao().queryBuilder()
                .where(DeviceEntityDao.Properties.Name.eq(name))
                .list();
        return list == null || list.isEmpty() ?null :list.get(0);
    }

    /**
     * 设备是否绑定
     */
    public boolean isDeviceBind(@NonNull String name) {
        List<DeviceEntity> list = getDaoSession().getDeviceEntityDao().queryBuilder()
                .where(DeviceEntityDao.Properties.Name.eq(name), DeviceEntityDao.Properties.Upload.eq(1))
                .list();
        return list == null || list.isEmpty() ? false : true;
    }

    /**
     * 查询这个手机号的提醒记录
     *
     * @param phoneNumber phoneNumber 手机号
     */
    public List<ClockEntity> queryAllClockInfo(@NonNull String phoneNumber) {
        List<ClockEntity> list = getDaoSession().getClockEntityDao().queryBuilder()
                .where(ClockEntityDao.Properties.PhoneNumber.eq(phoneNumber))
                .list();
        return list;
    }

    /**
     * 插入一条提醒信息
     */
    public long insertOneClockData(@NonNull ClockEntity clockEntity) {
        ClockEntityDao dao = getDaoSession().getClockEntityDao();
        // Plain insert, unlike insertOrReplaceOneClockData, so an entity whose key already exists
        // makes greenDAO throw.
        return dao.insert(clockEntity);
    }

    /**
     * 添加一个提醒资料
     */
    public long insertOrReplaceOneClockData(@NonNull ClockEntity clockEntity) {
        ClockEntityDao dao = getDaoSession().getClockEntityDao();
        return dao.insertOrReplace(clockEntity);
    }


    /**
     * 更新一个提醒资料
     */
    public void updateOneClockData(@NonNull ClockEntity clockEntity) {
        ClockEntityDao dao = getDaoSession().getClockEntityDao();
        dao.update(clockEntity);
    }

    /**
     * 删除一个提醒数据
     */
    public void deleteOneClockDataByName(@NonNull ClockEntity clockEntity) {
        ClockEntityDao dao = getDaoSession().getClockEntityDao();
        dao.delete(clockEntity);
    }

    /**
     * 插入事件记录
     */
    public long insertOneEventRecordData(@NonNull RecordEventEntity data) {
        try {
            // Returns the new row id, or -1 when the insert throws; unlike insertGlucose, nothing
            // is logged.
            return getDaoSession().getRecordEventEntityDao().insert(data);
        }catch (Exception e){
            return -1;
        }
    }

    public void updateOneEventRecordData(@NonNull RecordEventEntity data) {
        getDaoSession().getRecordEventEntityDao().update(data);
    }
    /**
     * 查询最近的事件记录
     */
    public RecordEventEntity queryRecentlyOneEventRecordData() {
        List<RecordEventEntity> list = getDaoSession().getRecordEventEntityDao().queryBuilder()
                .orderDesc(RecordEventEntityDao.Properties.Id)
                .limit(1)
                .list();
        return list == null || list.isEmpty() ?null :list.get(0);
    }

    /**
     * StartTime is compared as text, so the bounds must use the same string format as the stored
     * values for the ordering to be chronological.
     */
    public List<RecordEventEntity> queryRecordData(String startTime, String endTime){
        List<RecordEventEntity> list = getDaoSession().getRecordEventEntityDao().queryBuilder()
                .where(RecordEventEntityDao.Properties.StartTime.between(startTime,endTime))
                .list();
        return list == null || list.isEmpty() ?null :list;
    }

    /**
     * 查询事件记录数据
     */
    public List<RecordEventEntity> queryRecordData(String name,String startTime, String endTime){
        List<RecordEventEntity> list = getDaoSession().getRecordEventEntityDao().queryBuilder()
                .where(RecordEventEntityDao.Properties.Name.like(name)
                        , RecordEventEntityDao.Properties.StartTime.between(startTime,endTime))
                .list();
        return list == null || list.isEmpty() ?null :list;
    }

    public RecordEventEntity queryRecordDataByDate(String name,String startTime) {
        List<RecordEventEntity> list = getDaoSession().getRecordEventEntityDao().queryBuilder()
                .where(RecordEventEntityDao.Properties.Name.like(name)
                        ,RecordEventEntityDao.Properties.StartTime.eq(startTime))
                .limit(1)
                .list();
        return list == null || list.isEmpty() ?null :list.get(0);
    }

    public  List<RecordEventEntity>  queryRecordDataByName(String name){
        List<RecordEventEntity> list = getDaoSession().getRecordEventEntityDao().queryBuilder()
                .where(RecordEventEntityDao.Properties.Name.like(name + "%"))
                .orderDesc(RecordEventEntityDao.Properties.StartTime)
                .list();
        return list == null || list.isEmpty() ?null :list;
    }

    /**
     * 查询未上传的事件记录
     */
    public RecordEventEntity queryUnUploadRecordEvent(int isUploadedByGroup) {
        List<RecordEventEntity> list = null;
        if (isUploadedByGroup == 0) {
            list = getDaoSession().getRecordEventEntityDao().queryBuilder()
                    .where(RecordEventEntityDao.Properties.Name.in("指血","指血校准")
                            , RecordEventEntityDao.Properties.Upload.eq(0))
                    .list();
        } else if (isUploadedByGroup == 1) {
            list = getDaoSession().getRecordEventEntityDao().queryBuilder()
                    .where(RecordEventEntityDao.Properties.Name.notIn("指血","指血校准")
                            , RecordEventEntityDao.Properties.Upload.eq(-1))
                    .list();
        }else {
            return null;
        }
        return list == null || list.isEmpty() ?null :list.get(0);
    }

    /**
     * 查询未上传的指血记录
     */
    private List<RecordEventEntity> queryUnUploadBloodGlucoseRecordData() {
        // Records with one of the two listed names that have not been matched to a glucose row yet
        // (Upload -1); updateFingerBlood processes this list.
        List<RecordEventEntity> list = getDaoSession().getRecordEventEntityDao().queryBuilder()
                .where(RecordEventEntityDao.Properties.Name.in("指血","指血校准")
                        , RecordEventEntityDao.Properties.Upload.eq(-1))
                .list();
        return list;
    }

    public long countQueryFingerBlood(){
        RecordEventEntityDao dao = getDaoSession().getRecordEventEntityDao();
        // LIKE with no wildcard counts records whose name equals the first listed name, without
        // ASCII case sensitivity, and does not count the second listed name.
        return  dao.queryBuilder()
                .where(RecordEventEntityDao.Properties.Name.like("指血"))
                .count();
    }

    /**
     * 添加一个用户资料
     */
    public long insertOneUserData(@NonNull UserEntity mUserEntity) {
        UserEntityDao dao = getDaoSession().getUserEntityDao();
        // insertOrReplace, so saving a user with an existing key overwrites that row.
        return dao.insertOrReplace(mUserEntity);
    }

    /**
     * 删除所有用户资料
     */
    public void deleteAllUserData() {
        UserEntityDao dao = getDaoSession().getUserEntityDao();
        dao.deleteAll();
    }

    public long insertAlarmEvent(AlarmEntity alarmEntity) {
        return getDaoSession().getAlarmEntityDao().insert(alarmEntity);
    }

    public List<AlarmEntity> queryAllGlucoseAlarmEvent() {
        // Filters on a fixed alarm-name string and returns the newest alarm first.
        List<AlarmEntity> list = getDaoSession().getAlarmEntityDao().queryBuilder()
                .where(AlarmEntityDao.Properties.AlarmName.eq("血糖"))
                .orderDesc(AlarmEntityDao.Properties.Id)
                .list();
        return list;
    }

    public List<AlarmEntity> queryAllGlucoseAlarmEventByType(int errType) {
        List<AlarmEntity> list = getDaoSession().getAlarmEntityDao().queryBuilder()
                .where(AlarmEntityDao.Properties.AlarmName.eq("血糖"),
                        AlarmEntityDao.Properties.ErrType.eq(errType))
                .orderDesc(AlarmEntityDao.Properties.Id)
                .list();
        return list;
    }

    /**
     * 创建数据库
     */
    public void createAllTable() {
        try {
            SettingManager settingManager = SettingManager.getInstance();
            // The flag in SettingManager stops the create call repeating on every launch; if the
            // create throws, the flag stays false, so the next call tries again.
            if (!settingManager.isExistsAllTables()) {
                // The true argument asks greenDAO to create each table only if it does not exist
                // yet.
                DaoMaster.createAllTables(getDevOpenHelper().getWritableDb(), true);
                settingManager.setIfExistsAllTables(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 删除所有表
     */
    public void dropAllTables() {
        DaoMaster.dropAllTables(getDevOpenHelper().getWritableDb(), true);
        // Resets the flag so the next createAllTable() call builds the tables again.
        SettingManager.getInstance().setIfExistsAllTables(false);
    }

    public long updateFingerAndBlood(String name){
        return  updateFingerBlood(name);
    }

    /**
     * Links each pending fingerstick record to the glucose row whose PM_ID equals the record's
     * left index, then returns the elapsed milliseconds. Records with no matching row keep Upload
     * -1 and are tried again on the next call.
     */
    private long updateFingerBlood(String name){
        long startTime = System.currentTimeMillis();
        List<RecordEventEntity> mRecordEventEntityList = queryUnUploadBloodGlucoseRecordData();
        for (int j = 0; j < mRecordEventEntityList.size(); j++) {
            RecordEventEntity entity = mRecordEventEntityList.get(j);
            /*
             *   未上传的指血记录，查询该事件对应的血糖数据
             * */
            String eventTime = entity.getStartTime();
            BloodGlucoseEntity bloodGlucoseEntity =
                    queryGlucoseData(name,entity.getGlucoseLeftIndex());

            if (bloodGlucoseEntity != null) {
                //有对应血糖数据时写入指血值，校准记录取负值
                float value;
                // The second listed name marks a calibration, and its usage is stored negated, so
                // a negative check value tells calibrations apart from plain fingerstick readings
                // on the glucose row.
                if (entity.getName().equals("指血校准") ) {
                    value = -entity.getUsage();
                } else {
                    value = entity.getUsage();
                }
                bloodGlucoseEntity.setGlucoseCheckValue(value);
                // FingerStickFlag -1 is one of the conditions queryFingerStickGlucoseData selects
                // on.
                bloodGlucoseEntity.setFingerStickFlag(-1);
                updateOneGlucoseData(bloodGlucoseEntity);

                // Moving the record from -1 to 0 takes it out of the pending list here and makes
                // it a match for queryUnUploadRecordEvent(0).
                entity.setUpload(0);
                try{
                    updateOneEventRecordData(entity);
                }catch (Exception e) {
                    e.printStackTrace();
                }//更新事件记录数据
            }
        }
        return System.currentTimeMillis() - startTime;
    }

    /**
     * 关闭数据库
     */
    private void closeHelper() {
        // Nulling the helper, unlike closeDB(), stops getDaoSession() and the raw-SQL methods from
        // reopening the database afterwards.
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    /**
     * 关闭会话
     */
    private void closeDaoSession() {
        if (daoSession != null) {
            // clear() empties the session's identity scope, so entities cached by the session are
            // dropped before the reference is released.
            daoSession.clear();
            daoSession = null;
        }
    }

    private String getAgpSQL(){
        // Rows come ordered by local HH:MM only, so readings from different days at the same
        // minute sit next to each other, which queryAgpValue uses to group them.
        return "SELECT strftime('%H:%M',time(PROCESSED_TIME_MILLS/1000, 'unixepoch', 'localtime')) tDate, PROCESSED_TIME_MILLS, GLUCOSE_VALUE FROM BLOOD_GLUCOSE_ENTITY WHERE BLE_NAME = ? AND RIGHT_INDEX > 0 AND PM_ID >= 60 AND PM_ID <= 20160 AND GLUCOSE_VALUE BETWEEN 2.2 AND 25 ORDER BY tDate";
    }

    private String getQueryAllDateSQL(){
        // This one leaves out the RIGHT_INDEX filter that the other glucose statistics apply, and
        // groups rows by local calendar day.
        return "SELECT strftime('%Y-%m-%d',datetime(PROCESSED_TIME_MILLS/1000, 'unixepoch', 'localtime')) tDate,PROCESSED_TIME_MILLS,GLUCOSE_VALUE,count(*) " +
                "FROM BLOOD_GLUCOSE_ENTITY " +
                "WHERE BLE_NAME = ? AND PM_ID >= 60 AND PM_ID <= 20160 AND GLUCOSE_VALUE BETWEEN 2.2 AND 25 " +
                "GROUP BY tDate ORDER BY tDate ASC";
    }

    private String getQueryAllDaySQL(){
        return "SELECT strftime('%Y-%m-%d',datetime(PROCESSED_TIME_MILLS/1000, 'unixepoch', 'localtime')) tDate " +
                "FROM BLOOD_GLUCOSE_ENTITY " +
                "WHERE PM_ID <= 20160 " +
                "GROUP BY tDate ORDER BY tDate ASC";
    }

    /**
     * Meal periods for queryGlucoseByMeal; NONE carries an empty label and selects no period
     * there.
     */
    public enum LifeStyle{
        NONE(""), BREAKFAST("早餐"), LUNCH("午餐"), DINNER("晚餐"), NIGHT("睡眠");
        private String lifeStyle;
        LifeStyle(String lifeStyle){
            this.lifeStyle = lifeStyle;
        }
        public String getChinese(){
            return lifeStyle;
        }
    }

    /**
     * Meal periods used by the average, index and per-reading queries to choose a clock window;
     * getMealType returns the stored label.
     */
    public enum MealType{
        BEFORE_BREAKFAST("早餐前"),
        AFTER_BREAKFAST("早餐后"),
        BEFORE_LUNCH("午餐前"),
        AFTER_LUNCH("午餐后"),
        BEFORE_DINNER("晚餐前"),
        AFTER_DINNER("晚餐后"),
        BEFORE_SLEEP("睡前"),
        AFTER_SLEEP("睡后");

        private String mealType;

        MealType(String mealType){
            this.mealType = mealType;
        }

        public String getMealType(){
            return mealType;
        }
    }
}
