/*
 * Keeps display values, risk thresholds and head-image paths in its own private SharedPreferences
 * file, separate from SettingManager's. The static init, which SettingManager.init calls, opens
 * the file into static fields that the lazily created singleton's accessors use, so init must run
 * before any getter or setter. Each setter opens a fresh editor and applies it.
 */
package com.zallanor.sibionicscgm.utils.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {

    private static SpUtil spUtil;
    private static SharedPreferences spf;
    private static SharedPreferences.Editor editor;
    /**
     * Static, so it can run before getInstance; a second call re-opens the file and replaces both
     * static fields.
     */
    public static  void init(Context context) {
        spf = context.getSharedPreferences("SP_UTIL", Context.MODE_PRIVATE);
        editor = spf.edit();
    }

    private SpUtil() {
    }
    /**
     * Double-checked lazy creation; the object itself holds no state, since storage lives in
     * static fields.
     */
    public static SpUtil getInstance() {
        if (spUtil == null) {
            synchronized (SpUtil.class) {
                if (spUtil == null) {
                    spUtil = new SpUtil();
                }
            }
        }
        return spUtil;
    }

    // 电流 血糖 当前页面显示
    private final String GLUCOSE_EXPOSE_VALUE = "GLUCOSE_EXPOSE_VALUE";
    public void setGlucoseExposeValue(float value) {
        spf.edit().putFloat(GLUCOSE_EXPOSE_VALUE, value).apply();
    }

    public float getGlucoseExposeValue() {
        return spf.getFloat(GLUCOSE_EXPOSE_VALUE, 0.0f);
    }

    // 用于画第四位界面数据
    private final String WAVE_FOUR_DIGIT = "WAVE_FOUR_DIGIT";
    public void setWaveFourDigitValue(float value) {
        spf.edit().putFloat(WAVE_FOUR_DIGIT, value).apply();
    }

    public float getWaveFourDigitValue() {
        return spf.getFloat(WAVE_FOUR_DIGIT, 0.0f);
    }

    // 用于画十位界面数据
    private final String WAVE_TENTH_DIGIT = "WAVE_TENTH_DIGIT";
    public void setWaveTenthDigitValue(float value) {
        spf.edit().putFloat(WAVE_TENTH_DIGIT, value).apply();
    }

    /**
     * Reads the key setWaveTenthDigitValue writes, though the getter name drops the Wave prefix.
     */
    public float getTenthDigitValue() {
        return spf.getFloat(WAVE_TENTH_DIGIT, 0.0f);
    }

    // stability 值
    private final String STABILITY_CM = "STABILITY_CM";
    public void setStabilityCM(float cm) {
        spf.edit().putFloat(STABILITY_CM, cm).apply();
    }

    public float getStabilityCM() {
        return spf.getFloat(STABILITY_CM, 0.0f);
    }

    // 高风险血糖值
    private final String HIGH_RISK_VALUE = "HIGH_RISK_VALUE";
    public void setHighRiskValue(float bg) {
        spf.edit().putFloat(HIGH_RISK_VALUE, bg).apply();
    }

    public float getHighRiskValue() {
        return spf.getFloat(HIGH_RISK_VALUE, 0.0f);
    }

    // 低风险血糖值
    private final String LOW_RISK_VALUE = "LOW_RISK_VALUE";
    public void setLowRiskValue(float bg) {
        spf.edit().putFloat(LOW_RISK_VALUE, bg).apply();
    }

    public float getLowRiskValue() {
        return spf.getFloat(LOW_RISK_VALUE, 0.0f);
    }

    /**
     * The caller's source string is the key itself, so each distinct source keeps its own path in
     * the same key space as the float entries above.
     */
    public void setHeadImgSource(String source, String sourcePath) {
        spf.edit().putString(source, sourcePath).apply();
    }

    public String getHeadImgSource(String source) {
        // Falls back to the empty string when that source was never stored.
        return spf.getString(source, "");
    }
}
