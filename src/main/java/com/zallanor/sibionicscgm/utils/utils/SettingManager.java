/*
 * Persists the app's account, profile, glucose-range, sensor calibration and sensor-session state
 * as typed key/value entries in one private SharedPreferences file. init must run once with a
 * Context before any getter or setter, because every getter and setter goes through the static spf
 * field that init fills; init also opens SpUtil's separate file. Each setter opens its own editor
 * and calls apply(), so the in-memory value changes at once and the disk write happens later.
 * Getters return a hard-coded fallback for a key never written, and clean and replaceCgm write
 * whole groups of keys to fixed values, which in several places differ from those fallbacks.
 */
package com.zallanor.sibionicscgm.utils.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

public class SettingManager {

    private Context context;
    private SettingManager() {
    }
    /**
     * Fills the static spf, then replaces the static singleton with a fresh SettingManager, so
     * later getInstance calls return that new object rather than the one init ran on; because spf
     * is static, both read and write the same file. Chaining SpUtil.init here means one call
     * readies both stores, and calling init again re-fetches the preferences and swaps the
     * singleton again.
     */
    public void init(Context context) {
        this.context = context;
        spf = context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE);
        settingManager = new SettingManager();
        SpUtil.init(context);
    }

    /**
     * Shared by every caller of getInstance; init also overwrites it.
     */
    private static SettingManager settingManager;
    /**
     * Null until init runs, so any getter or setter used before init throws NullPointerException.
     */
    private static SharedPreferences spf;
    /**
     * Lazily creates the singleton with double-checked locking; the object has no storage of its
     * own and depends on init having set spf.
     */
    public static SettingManager getInstance() {
        if (settingManager == null) {
            synchronized (SettingManager.class) {
                if (settingManager == null) {
                    settingManager = new SettingManager();
                }
            }
        }
        return settingManager;
    }

    /**
     * Writes the baseline values for the account, profile, range, calibration and sensor-session
     * keys. Keys it never writes keep their values: BLE password, sensitivity encryption,
     * complication, treatment methods, other disease, the five meal, wake and sleep times, aim low
     * and high, and both agreement flags. Each setter applies on its own, so the reset is many
     * separate writes, not one atomic commit.
     */
    public void clean() {
        setPhoneNumber("");
        setPassword("");
        setUserName("");
        setNickName("昵称未设置");
        setEmail("");
        // Also stores an AGE derived from this timestamp and today's date, but setAge(22) further
        // down overwrites it, so after clean the age reads 22 whatever the birth date.
        setBirthTimeStamp(696916800000L);
        setGender(SettingManager.MALE);
        setGlucoseUnit(SettingManager.UNIT_MMOL);
        setCourseOfDisease("1年1月");
        setFromLogin(true);
        setLoginStatus(false);
        // Writes false although getFirstLauncher falls back to true, so after clean the flag reads
        // false, not its never-written value.
        setFirstLauncher(false);
        setBleName("");// 蓝牙名称
        setBleMac("");// 蓝牙mac
        setDrType("未确诊/健康人");
        setAge(22);// 年龄
        setHeightCm(172);// 身高
        setWeightKg(60.f);// 体重
        setAdministrator(false);
        setToken("");
        // 4.4 and 11.1 differ from the getter fallbacks 3.9 and 10.0, so a cleared store and a
        // never-written store report different ranges.
        setDefaultLow(4.4f);// 正常低值
        setDefaultHigh(11.1f);// 正常高值
        setAutoConnect(true);
        // 1.678 differs from getSensitivity's fallback of 1.375.
        setSensitivity(1.678f);
        setIntercept(0.5f);
        setFigure(0.0f);
        // -1 matches getFirstTime's fallback while LAST_TIME resets to 0; replaceCgm writes the
        // same pair.
        setFirstTime(-1L);
        setLastTime(0L);
        setErrCurrentTimeMills(0L);
        setLastAlarmTimeMills(0L);
        setAlarmSwitch(true);
        setCGMMustRemove(false);
        setCGMInvalid(false);
        // clean switches real-time monitoring off, whereas replaceCgm switches it on.
        setRealtimeMonitorBloodGlucose(false);
        setShowMonitorUnconnectedFragment(true);
        // Writes 1, not getRecentHourType's fallback of 2.
        setRecentHourType(1);
        // Goes through the static singleton instead of this, which still lands in the same file
        // because spf is static; writes false although isExistsAllTables falls back to true.
        settingManager.setIfExistsAllTables(false);
        setFingerCounter(false);
        // Clears the flag that isSyncClient reads.
        syncClient(false);
        setLastFingerValue(0.0f);
        setLastFirstFingerTimeMills(0L);
    }

    /**
     * Resets only the sensor-session keys: first and last reading times, error and alarm times,
     * the must-remove and invalid flags and the finger calibration state, to the same values clean
     * uses. Unlike clean it switches real-time monitoring on, and it leaves account, profile,
     * range, sensitivity, intercept, figure and the alarm switch as they are.
     */
    public void replaceCgm() {
        setFirstTime(-1L);
        setLastTime(0L);
        setErrCurrentTimeMills(0L);
        setLastAlarmTimeMills(0L);
        setRealtimeMonitorBloodGlucose(true);
        setCGMMustRemove(false);
        setCGMInvalid(false);
        setFingerCounter(false);
        setLastFingerValue(0.0f);
        setLastFirstFingerTimeMills(0L);
    }

    /**
     * File name passed to getSharedPreferences in init; SpUtil keeps its entries in a different
     * file.
     */
    private final String SHARE_PREFERENCES = "SISENSING_SET";
    private final String BIRTH_TIMESTAMP = "BIRTH_TIMESTAMP";
    private final String FROM_LOGIN = "FROM_LOGIN";
    private final String LOGIN_STATUS = "LOGIN_STATUS";
    private final String GLUCOSE_UNIT = "GLUCOSE_UNIT";
    /**
     * Stored verbatim under GLUCOSE_UNIT; getGlucoseUnit falls back to UNIT_MMOL.
     */
    public static final String UNIT_MMOL = "mmol/L";
    public static final String UNIT_MG = "mg/dL";
    /**
     * Values written under GENDER; getGender falls back to MALE and clean writes MALE.
     */
    public static final String MALE = "MALE";
    public static final String FEMALE = "FEMALE";

    private final String USER_NAME = "USER_NAME";
    private final String PHONE_NUM = "PHONE_NUM";
    private final String PASSWORD = "PASSWORD";
    private final String NICKNAME = "NICKNAME";
    private final String LAUNCHER = "LAUNCHER";
    private final String EMAIL = "EMAIL";
    private final String BLE_NAME = "BLE_NAME";
    private final String BLE_MAC = "BLE_MAC";
    private final String BLE_PASSWORD = "BLE_PASSWORD";
    private final String DR_TYPE = "DR_TYPE";
    private final String COURSE_OF_DISEASE = "COURSE_OF_DISEASE";
    private final String COMPLICATION = "COMPLICATION";
    private final String TREATMENT_METHODS = "TREATMENT_METHODS";
    private final String OTHER_DISEASE = "OTHER_DISEASE";
    private final String GENDER = "GENDER";
    private final String AGE = "AGE";
    private final String HEIGHT_CM = "HEIGHT_CM";
    private final String WEIGHT_KG = "WEIGHT_KG";
    private final String DEFAULT_LOW = "DEFAULT_LOW";
    private final String DEFAULT_HIGH = "DEFAULT_HIGH";
    private final String AIM_LOW = "AIM_LOW";
    private final String AIM_HIGH = "AIM_HIGH";

    // 是否自动显示连接界面
    private final String AUTO_CONNECT = "AUTO_CONNECT";

    private final String SENSITIVITY = "SENSITIVITY";// 灵敏度
    private final String INTERCEPT = "INTERCEPT";// intercept
    private final String FIGURE = "FIGURE";// 无效值

    // 管理员
    private final String ADMINISTRATOR = "ADMINISTRATOR";

    // token
    private final String TOKEN = "TOKEN";

    // 首次获取血糖值
    private final String FIRST_TIME = "FIRST_TIME";
    // 最近获取血糖值的类型
    private final String RECENT_HOUR_TYPE = "RECENT_HOUR_TYPE";
    // 最后获取血糖值时间
    private final String LAST_TIME = "LAST_TIME";
    private final String ERR_CURRENT_TIME_MILLS = "ERR_CURRENT_TIME_MILLS";
    // 设置监测页面是否未连接显示
    private final String SHOW_MONITOR_UNCONNECTED_FRAGMENT = "SHOW_MONITOR_UNCONNECTED_FRAGMENT";
    // 早餐、午餐、晚餐、起床、睡眠五个时间段保留时分秒时间毫价值
    private final String BREAKFAST_TIME_MILLS = "BREAKFAST_TIME_MILLS";
    private final String LUNCH_TIME_MILLS = "LUNCH_TIME_MILLS";
    private final String DINNER_TIME_MILLS = "DINNER_TIME_MILLS";
    private final String WAKEUP_TIME_MILLS = "WAKEUP_TIME_MILLS";
    private final String SLEEP_TIME_MILLS = "SLEEP_TIME_MILLS";

    public void setPhoneNumber(String phoneNumber) {
        spf.edit().putString(PHONE_NUM, phoneNumber).apply();
    }

    public String getPhoneNumber() {
        // The fallback only shows for a key never written; after clean the stored value is the
        // empty string, not this number.
        return spf.getString(PHONE_NUM, "13000000000");
    }

    public void setUserName(String userName) {
        spf.edit().putString(USER_NAME, userName).apply();
    }

    public String getUserName() {
        return spf.getString(USER_NAME, "未设置");
    }

    public void setPassword(String password) {
        spf.edit().putString(PASSWORD, password).apply();
    }

    public String getPassword() {
        return spf.getString(PASSWORD, "");
    }

    public void setBirthTimeStamp(long birthTimeStamp) {
        //年龄(周岁)随生日一起保存：与"我的"页一样，生日当天起满一岁
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthTimeStamp);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Calendar months are zero-based on both sides, and multiplying the month by 100 orders
        // dates within a year because a day never exceeds 31. E.g. a birth in month index 5 on day
        // 15 gives 515 and today in month index 2 on day 10 gives 210; 210 < 515, so a year
        // difference of 24 becomes 23. Both Calendars use the device's default time zone.
        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        // Timestamp and age go through one editor, so they apply together; setAge can still
        // overwrite AGE on its own.
        spf.edit().putLong(BIRTH_TIMESTAMP, birthTimeStamp).putInt(AGE, age).apply();
    }

    public long getBirthTimeStamp() {
        // Same constant clean writes, so a cleared and a never-written birth timestamp read alike.
        return spf.getLong(BIRTH_TIMESTAMP, 696916800000L);
    }

    public String getGlucoseUnit() {
        return spf.getString(GLUCOSE_UNIT, UNIT_MMOL);
    }

    public void setGlucoseUnit(String unit) {
        spf.edit().putString(GLUCOSE_UNIT, unit).apply();
    }

    public void setEmail(String email) {
        spf.edit().putString(EMAIL, email).apply();
    }

    public String getEmail() {
        return spf.getString(EMAIL, "");
    }

    public void setNickName(String nickName) {
        spf.edit().putString(NICKNAME, nickName).apply();
    }

    public String getNickName() {
        // Fallback matches the value clean writes.
        return spf.getString(NICKNAME, "昵称未设置");
    }

    public void setToken(String token) {
        spf.edit().putString(TOKEN, token).apply();
    }

    public String getToken() {
        return spf.getString(TOKEN, "");
    }

    public void setFirstLauncher(boolean isFirstLauncher) {
        spf.edit().putBoolean(LAUNCHER, isFirstLauncher).apply();
    }

    public boolean getFirstLauncher() {
        return spf.getBoolean(LAUNCHER, true);
    }

    public void setFromLogin(boolean isFromLogin) {
        spf.edit().putBoolean(FROM_LOGIN, isFromLogin).apply();
    }

    public boolean getFromLogin() {
        return spf.getBoolean(FROM_LOGIN, false);
    }

    public void setLoginStatus(boolean isLoginStatus) {
        spf.edit().putBoolean(LOGIN_STATUS, isLoginStatus).apply();
    }

    public boolean getLoginStatus() {
        return spf.getBoolean(LOGIN_STATUS, false);
    }

    public void setGender(String gender) {
        spf.edit().putString(GENDER, gender).apply();
    }

    public String getGender() {
        return spf.getString(GENDER, SettingManager.MALE);
    }

    public void setBleName(String bleName) {
        spf.edit().putString(BLE_NAME, bleName).apply();
    }

    public String getBleName() {
        return spf.getString(BLE_NAME, "");
    }

    public void setBleMac(String bleMac) {
        spf.edit().putString(BLE_MAC, bleMac).apply();
    }

    public String getBleMac() {
        return spf.getString(BLE_MAC, "");
    }

    public void setBlePassword(String blePassword) {
        spf.edit().putString(BLE_PASSWORD, blePassword).apply();
    }

    public String getBlePassword() {
        return spf.getString(BLE_PASSWORD, "");
    }

    /**
     * SENSITIVITY_ENCRYPTION is declared near the end of the class; a static final String constant
     * can be used before its declaration. Neither clean nor replaceCgm resets it.
     */
    public void setSensitivityEncryption(String sensitivityEncryption) {
        spf.edit().putString(SENSITIVITY_ENCRYPTION, sensitivityEncryption).apply();
    }

    public String getSensitivityEncryption() {
        return spf.getString(SENSITIVITY_ENCRYPTION, "");
    }

    public void setDrType(String drType) {
        spf.edit().putString(DR_TYPE, drType).apply();
    }

    public String getDrType() {
        return spf.getString(DR_TYPE, "未确诊/健康人");
    }

    public void setCourseOfDisease(String courseOfDisease) {
        spf.edit().putString(COURSE_OF_DISEASE, courseOfDisease).apply();
    }

    public String getCourseOfDisease() {
        return spf.getString(COURSE_OF_DISEASE, "1年1月");
    }

    public void setComplication(String complication) {
        spf.edit().putString(COMPLICATION, complication).apply();
    }

    public String getComplication() {
        return spf.getString(COMPLICATION, "其它");
    }

    public void setTreatmentMethods(String treatmentMethods) {
        spf.edit().putString(TREATMENT_METHODS, treatmentMethods).apply();
    }

    public String getTreatmentMethods() {
        return spf.getString(TREATMENT_METHODS, "");
    }

    public void setOtherDisease(String otherDisease) {
        spf.edit().putString(OTHER_DISEASE, otherDisease).apply();
    }

    public String getOtherDisease() {
        return spf.getString(OTHER_DISEASE, "");
    }


    /**
     * None of the five meal, wake and sleep keys below is written by clean or replaceCgm; each
     * getter falls back to its own fixed millisecond constant.
     */
    public void setBreakfastTimeMills(long breakfastTimeMills) {
        spf.edit().putLong(BREAKFAST_TIME_MILLS, breakfastTimeMills).apply();
    }

    public long getBreakfastTimeMills() {
        return spf.getLong(BREAKFAST_TIME_MILLS, 1620259251000l);
    }

    public void setLunchTimeMills(long lunchTimeMills) {
        spf.edit().putLong(LUNCH_TIME_MILLS, lunchTimeMills).apply();
    }

    public long getLunchTimeMills() {
        return spf.getLong(LUNCH_TIME_MILLS, 1620273651000l);
    }

    public void setDinnerTimeMills(long dinnerTimeMills) {
        spf.edit().putLong(DINNER_TIME_MILLS, dinnerTimeMills).apply();
    }

    public long getDinnerTimeMills() {
        return spf.getLong(DINNER_TIME_MILLS, 1620295251000l);
    }

    public void setWakeupTimeMills(long wakeupTimeMills) {
        spf.edit().putLong(WAKEUP_TIME_MILLS, wakeupTimeMills).apply();
    }

    public long getWakeupTimeMills() {
        return spf.getLong(WAKEUP_TIME_MILLS, 1620252051000l);
    }

    public void setSleepTimeMills(long sleepTimeMills) {
        spf.edit().putLong(SLEEP_TIME_MILLS, sleepTimeMills).apply();
    }

    public long getSleepTimeMills() {
        return spf.getLong(SLEEP_TIME_MILLS, 1620309651000l);
    }


    public void setAge(int age) {
        spf.edit().putInt(AGE, age).apply();
    }

    public int getAge() {
        // Fallback 22 matches what clean writes.
        return spf.getInt(AGE, 22);
    }

    public void setRecentHourType(int hourType) {
        spf.edit().putInt(RECENT_HOUR_TYPE, hourType).apply();
    }

    public int getRecentHourType() {
        return spf.getInt(RECENT_HOUR_TYPE, 2);
    }

    /**
     * Stored with putInt, so the key must stay an int; reading it with getFloat would throw
     * ClassCastException.
     */
    public void setHeightCm(int heightCm) {
        spf.edit().putInt(HEIGHT_CM, heightCm).apply();
    }

    public float getHeightCm() {
        // The int from storage is widened to float on return.
        return spf.getInt(HEIGHT_CM, 172);
    }

    public void setWeightKg(float weightKg) {
        spf.edit().putFloat(WEIGHT_KG, weightKg).apply();
    }

    public float getWeightKg() {
        return spf.getFloat(WEIGHT_KG, 60.f);
    }

    public void setDefaultLow(float defaultLow) {
        spf.edit().putFloat(DEFAULT_LOW, defaultLow).apply();
    }

    public float getDefaultLow() {
        // Fallback differs from clean's 4.4; see clean.
        return spf.getFloat(DEFAULT_LOW, 3.9f);
    }

    public void setDefaultHigh(float defaultHigh) {
        spf.edit().putFloat(DEFAULT_HIGH, defaultHigh).apply();
    }

    public float getDefaultHigh() {
        return spf.getFloat(DEFAULT_HIGH, 10.0f);
    }

    public void setAimLow(float aimLow) {
        spf.edit().putFloat(AIM_LOW, aimLow).apply();
    }

    /**
     * Aim fallbacks equal the default-range fallbacks, but clean resets only the default pair, so
     * aim values survive it.
     */
    public float getAimLow() {
        return spf.getFloat(AIM_LOW, 3.9f);
    }

    public void setAimHigh(float aimHigh) {
        spf.edit().putFloat(AIM_HIGH, aimHigh).apply();
    }

    public float getAimHigh() {
        return spf.getFloat(AIM_HIGH, 10.0f);
    }

    public void setAutoConnect(boolean autoConnect) {
        spf.edit().putBoolean(AUTO_CONNECT, autoConnect).apply();
    }

    public boolean isAutoConnect() {
        return spf.getBoolean(AUTO_CONNECT, true);
    }

    public void setSensitivity(float sensitivity) {
        spf.edit().putFloat(SENSITIVITY, sensitivity).apply();
    }

    public float getSensitivity() {
        return spf.getFloat(SENSITIVITY, 1.375f);
    }

    public void setIntercept(float intercept) {
        spf.edit().putFloat(INTERCEPT, intercept).apply();
    }

    public float getIntercept() {
        return spf.getFloat(INTERCEPT, 0.5f);
    }

    public void setFigure(float figure) {
        spf.edit().putFloat(FIGURE, figure).apply();
    }

    public float getFigure() {
        // Fallback 0 matches the value clean writes.
        return spf.getFloat(FIGURE, 0f);
    }

    public void setAdministrator(boolean administrator) {
        spf.edit().putBoolean(ADMINISTRATOR, administrator).apply();
    }

    public boolean isAdministrator() {
        return spf.getBoolean(ADMINISTRATOR, false);
    }

    public void setLastTime(long lastTime) {
        spf.edit().putLong(LAST_TIME, lastTime).apply();
    }

    public long getLastTime() {
        return spf.getLong(LAST_TIME, 0);
    }

    /**
     * The fastTime argument is written under FIRST_TIME.
     */
    public void setFirstTime(long fastTime) {
        spf.edit().putLong(FIRST_TIME, fastTime).apply();
    }

    public long getFirstTime() {
        return spf.getLong(FIRST_TIME, -1L);
    }

    public void setErrCurrentTimeMills(long currentTimeMills) {
        spf.edit().putLong(ERR_CURRENT_TIME_MILLS, currentTimeMills).apply();
    }

    public long getErrCurrentTimeMills() {
        return spf.getLong(ERR_CURRENT_TIME_MILLS, 0L);
    }

    public void setLastAlarmTimeMills(long currentTimeMills) {
        // LAST_ALARM_TIME_MILLS is a static constant declared further down; clean and replaceCgm
        // both reset it to 0.
        spf.edit().putLong(LAST_ALARM_TIME_MILLS, currentTimeMills).apply();
    }

    public long getLastAlarmTimeMills() {
        return spf.getLong(LAST_ALARM_TIME_MILLS, 0L);
    }

    /**
     * Finger calibration keys; clean and replaceCgm both reset all three, to false, 0 and 0.
     */
    private static final String LAST_FIRST_FINGER_TIME_MILLS = "LAST_FIRST_FINGER_TIME_MILLS";
    private static final String LAST_FIRST_FINGER_VALUE = "LAST_FIRST_FINGER_VALUE";
    private static final String FINGER_COUNTER = "FINGER_COUNTER";

    public void setLastFirstFingerTimeMills(long currentTimeMills) {
        spf.edit().putLong(LAST_FIRST_FINGER_TIME_MILLS, currentTimeMills).apply();
    }

    public long getLastFirstFingerTimeMills() {
        return spf.getLong(LAST_FIRST_FINGER_TIME_MILLS, 0L);
    }

    /**
     * The float argument is stored under LAST_FIRST_FINGER_VALUE, the key getLastFingerValue
     * reads.
     */
    public void setLastFingerValue(float currentTimeMills) {
        spf.edit().putFloat(LAST_FIRST_FINGER_VALUE, currentTimeMills).apply();
    }

    public float getLastFingerValue() {
        return spf.getFloat(LAST_FIRST_FINGER_VALUE, 0.0f);
    }

    public void setFingerCounter(boolean fingerSwitch) {
        spf.edit().putBoolean(FINGER_COUNTER, fingerSwitch).apply();
    }

    public boolean getFingerCounter() {
        return spf.getBoolean(FINGER_COUNTER, false);
    }

    // low high alarm
    private static final String LAST_ALARM_TIME_MILLS = "LAST_ALARM_TIME_MILLS";
    private static final String ALARM_SWITCH = "ALARM_SWITCH";

    public void setAlarmSwitch(boolean open) {
        spf.edit().putBoolean(ALARM_SWITCH, open).apply();
    }

    public boolean getAlarmSwitch() {
        return spf.getBoolean(ALARM_SWITCH, true);
    }

    private static final String REALTIME_MONITOR_BLOOD_GLUCOSE = "REALTIME_MONITOR_BLOOD_GLUCOSE";

    public void setRealtimeMonitorBloodGlucose(boolean isRealtimeMonitorBloodGlucose) {
        spf.edit().putBoolean(REALTIME_MONITOR_BLOOD_GLUCOSE, isRealtimeMonitorBloodGlucose).apply();
    }

    public boolean getRealtimeMonitorBloodGlucose() {
        // Fallback false matches clean; replaceCgm writes true.
        return spf.getBoolean(REALTIME_MONITOR_BLOOD_GLUCOSE, false);
    }

    // CGM 结束、必须更换
    private static final String CGM_REMOVE_MUST = "CGM_REMOVE_MUST";

    public void setCGMMustRemove(boolean b) {
        spf.edit().putBoolean(CGM_REMOVE_MUST, b).apply();
    }

    public boolean isCGMMustRemove() {
        // Both clean and replaceCgm reset this flag and CGM_INVALID to false.
        return spf.getBoolean(CGM_REMOVE_MUST, false);
    }

    // CGM 无效
    private static final String CGM_INVALID = "CGM_INVALID";

    public boolean isCGMInvalid() {
        return spf.getBoolean(CGM_INVALID, false);
    }

    public void setCGMInvalid(boolean b) {
        spf.edit().putBoolean(CGM_INVALID, b).apply();
    }

    /**
     * Neither agreement flag is written by clean or replaceCgm, so acceptance survives a clean.
     */
    private static final String AGREE_PRIVACY = "AGREE_PRIVACY";
    private static final String AGREE_SELF_TEST = "AGREE_SELF_TEST";//自测须知

    // 隐私协议
    public boolean isAgreePrivacy() {
        return spf.getBoolean(AGREE_PRIVACY, false);
    }

    public void setAgreePrivacy(boolean b) {
        spf.edit().putBoolean(AGREE_PRIVACY, b).apply();
    }

    // 自测须知
    public boolean isAgreeSelfTest() {
        return spf.getBoolean(AGREE_SELF_TEST, false);
    }

    public void setAgreeSelfTest(boolean b) {
        spf.edit().putBoolean(AGREE_SELF_TEST, b).apply();
    }

    public void setShowMonitorUnconnectedFragment(boolean b) {
        spf.edit().putBoolean(SHOW_MONITOR_UNCONNECTED_FRAGMENT, b).apply();
    }

    public boolean isShowMonitorUnconnectedFragment() {
        return spf.getBoolean(SHOW_MONITOR_UNCONNECTED_FRAGMENT, true);
    }

    private static final String IF_EXISTS_ALL_TABLES = "IF_EXISTS_ALL_TABLES";
    private static final String SYNC_CLIENT_INFO = "SYNC_CLIENT_INFO";
    private static final String SENSITIVITY_ENCRYPTION = "SENSITIVITY_ENCRYPTION";

    public boolean isExistsAllTables() {
        // Falls back to true, while clean writes false.
        return spf.getBoolean(IF_EXISTS_ALL_TABLES, true);
    }

    public void setIfExistsAllTables(boolean exists) {
        spf.edit().putBoolean(IF_EXISTS_ALL_TABLES, exists).apply();
    }

    public boolean isSyncClient() {
        return spf.getBoolean(SYNC_CLIENT_INFO, false);
    }

    /**
     * Writes the flag isSyncClient reads; clean passes false.
     */
    public void syncClient(boolean success) {
        spf.edit().putBoolean(SYNC_CLIENT_INFO, success).apply();
    }

}
