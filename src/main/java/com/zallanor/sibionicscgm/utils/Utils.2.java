package com.zallanor.sibionicscgm.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;

/**
 * Maps a glucose reading and its time of day to a conclusion and an advice text; every threshold
 * below is in mmol/L.
 */
public class Utils {
    /**
     * Picks the meal-time slot from the reading's clock time and fills both views; the reading is
     * used as given, with no unit conversion here.
     */
    public static void setRealTimeConclusion(Context mContext, float glucose, long realTimeTime, TextView realTimeConclusion, TextView realTimeAdvice) {
        // A zero timestamp means there is no reading, so both views are hidden and left untouched
        // rather than showing stale text.
        if (realTimeTime == 0) {
            realTimeConclusion.setVisibility(View.GONE);
            realTimeAdvice.setVisibility(View.GONE);
            return;
        } else {
            realTimeConclusion.setVisibility(View.VISIBLE);
            realTimeAdvice.setVisibility(View.VISIBLE);
        }
        // Slots are tested in order, and neighbouring slots share a boundary minute (for example
        // 05:59 to 06:00), so where both could match, the earlier branch wins. Reordering these
        // checks changes which text a boundary time gets.
        String curTime = DateUtil.timestampToDateHHMM(realTimeTime);
        if (Utils.belongCalendar(curTime, "00:00", "06:00")) {
            night(mContext, glucose, realTimeConclusion, realTimeAdvice);
        } else if (Utils.belongCalendar(curTime, "05:59", "08:00")) {
            fasting(mContext, glucose, realTimeConclusion, realTimeAdvice);
        } else if (Utils.belongCalendar(curTime, "07:59", "10:00")) {
            afterMeal(mContext, glucose, realTimeConclusion, realTimeAdvice);
        } else if (Utils.belongCalendar(curTime, "09:59", "12:00")) {
            beforeMeal(mContext, glucose, realTimeConclusion, realTimeAdvice);
        } else if (Utils.belongCalendar(curTime, "11:59", "15:00")) {
            afterMeal(mContext, glucose, realTimeConclusion, realTimeAdvice);
        } else if (Utils.belongCalendar(curTime, "14:59", "17:00")) {
            beforeMeal(mContext, glucose, realTimeConclusion, realTimeAdvice);
        } else if (Utils.belongCalendar(curTime, "16:59", "20:00")) {
            afterMeal(mContext, glucose, realTimeConclusion, realTimeAdvice);
        } else if (Utils.belongCalendar(curTime, "19:59", "00:00")) {
            beforeSleep(mContext, glucose, realTimeConclusion, realTimeAdvice);
        }
    }

    /**
     * Bounds are checked from highest to lowest, so each tier covers [its bound, the bound above).
     * The float is widened to double before comparing, so exactly 13.9f (13.8999996...) lands in
     * the tier below 13.9; the same happens with 3.3f and 2.8f.
     */
    private static void night(Context mContext, float bloodSugar, TextView conclusion, TextView advice) {//夜里：0:00~6:00
        if (bloodSugar >= 22.2) {
            conclusion.setText(R.string.severe);
            advice.setText(R.string.nightSevere);
        } else if (bloodSugar >= 13.9) {
            conclusion.setText(R.string.moderate);
            advice.setText(R.string.nightModerate);
        } else if (bloodSugar >= 10) {
            conclusion.setText(R.string.light);
            advice.setText(R.string.nightLight);
        } else if (bloodSugar >= 7.8) {
            // Only the high, ideal and low tiers get the slot prefix; the other tiers use shared
            // strings without it.
            conclusion.setText("夜里" + mContext.getResources().getString(R.string.high));
            advice.setText(R.string.nightHigh);
        } else if (bloodSugar >= 4.4) {
            conclusion.setText("夜里" + mContext.getResources().getString(R.string.ideal));
            advice.setText(R.string.nightIdeal);
        } else if (bloodSugar >= 3.9) {
            conclusion.setText("夜里" + mContext.getResources().getString(R.string.low));
            advice.setText(R.string.nightLow);
        } else if (bloodSugar >= 3.3) {
            conclusion.setText(R.string.littleLow);
            advice.setText(R.string.nightLittleLow);
        } else if (bloodSugar >= 2.8) {
            conclusion.setText(R.string.moderateLow);
            advice.setText(R.string.nightModerateLow);
        } else {
            conclusion.setText(R.string.severeLow);
            advice.setText(R.string.nightSevere);
        }
    }

    /**
     * Unlike the other slots, fasting has an extra tier from 6.1 to 7 and ends "ideal" at 6.1, so
     * 6.5 counts as slightly high here but ideal in the other slots.
     */
    private static void fasting(Context mContext, float bloodSugar, TextView conclusion, TextView advice) {//空腹：6:00~8:00
        if (bloodSugar >= 22.2) {
            conclusion.setText(R.string.severe);
            advice.setText(R.string.fastingSevere);
        } else if (bloodSugar >= 13.9) {
            conclusion.setText(R.string.moderate);
            advice.setText(R.string.fastingModerate);
        } else if (bloodSugar >= 10) {
            conclusion.setText(R.string.light);
            advice.setText(R.string.fastingLight);
        } else if (bloodSugar >= 7) {
            conclusion.setText("空腹" + mContext.getResources().getString(R.string.high));
            advice.setText(R.string.fastingHigh);
        } else if (bloodSugar >= 6.1) {
            conclusion.setText("空腹" + mContext.getResources().getString(R.string.littleHigh));
            advice.setText(R.string.fastingLittleHigh);
        } else if (bloodSugar >= 4.4) {
            // Fasting "ideal" uses the shared string with no prefix.
            conclusion.setText(R.string.ideal);
            advice.setText(R.string.fastingIdeal);
        } else if (bloodSugar >= 3.9) {
            conclusion.setText("空腹" + mContext.getResources().getString(R.string.low));
            advice.setText(R.string.fastingLow);
        } else if (bloodSugar >= 3.3) {
            conclusion.setText(R.string.littleLow);
            advice.setText(R.string.fastingLittleLow);
        } else if (bloodSugar >= 2.8) {
            conclusion.setText(R.string.moderateLow);
            advice.setText(R.string.fastingModerateLow);
        } else {
            conclusion.setText(R.string.severeLow);
            advice.setText(R.string.fastingSevereLow);
        }
    }

    /**
     * Here the slightly-high tier runs from 7 up to 10, starting lower than after meals (7.8).
     */
    private static void beforeMeal(Context mContext, float bloodSugar, TextView conclusion, TextView advice) {//餐前：10:00~12:00   15:00~17:00
        if (bloodSugar >= 22.2) {
            conclusion.setText(R.string.severe);
            advice.setText(R.string.beforeMealSevere);
        } else if (bloodSugar >= 13.9) {
            conclusion.setText(R.string.moderate);
            advice.setText(R.string.beforeMealModerate);
        } else if (bloodSugar >= 10) {
            conclusion.setText(R.string.light);
            advice.setText(R.string.beforeMealLight);
        } else if (bloodSugar >= 7) {
            conclusion.setText("餐前" + mContext.getResources().getString(R.string.littleHigh));
            advice.setText(R.string.beforeMealLittleHigh);
        } else if (bloodSugar >= 4.4) {
            conclusion.setText("餐前" + mContext.getResources().getString(R.string.ideal));
            advice.setText(R.string.beforeMealIdeal);
        } else if (bloodSugar >= 3.9) {
            conclusion.setText("餐前" + mContext.getResources().getString(R.string.low));
            advice.setText(R.string.beforeMealLow);
        } else if (bloodSugar >= 3.3) {
            conclusion.setText(R.string.littleLow);
            advice.setText(R.string.beforeMealLittleLow);
        } else if (bloodSugar >= 2.8) {
            conclusion.setText(R.string.moderateLow);
            advice.setText(R.string.beforeMealModerateLow);
        } else {
            conclusion.setText(R.string.severeLow);
            advice.setText(R.string.beforeMealSevereLow);
        }
    }

    private static void afterMeal(Context mContext, float bloodSugar, TextView conclusion, TextView advice) {//餐后：8:00~10:00   12:00~15:00   17:00~20:00
        if (bloodSugar >= 22.2) {
            conclusion.setText(R.string.severe);
            advice.setText(R.string.afterMealMealSevere);
        } else if (bloodSugar >= 13.9) {
            conclusion.setText(R.string.moderate);
            advice.setText(R.string.afterMealModerate);
        } else if (bloodSugar >= 10) {
            conclusion.setText(R.string.light);
            advice.setText(R.string.afterMealLight);
        } else if (bloodSugar >= 7.8) {
            conclusion.setText("餐后" + mContext.getResources().getString(R.string.littleHigh));
            advice.setText(R.string.afterMealLittleHigh);
        } else if (bloodSugar >= 4.4) {
            conclusion.setText("餐后" + mContext.getResources().getString(R.string.ideal));
            advice.setText(R.string.afterMealIdeal);
        } else if (bloodSugar >= 3.9) {
            conclusion.setText("餐后" + mContext.getResources().getString(R.string.low));
            advice.setText(R.string.afterMealLow);
        } else if (bloodSugar >= 3.3) {
            conclusion.setText(R.string.littleLow);
            advice.setText(R.string.afterMealLittleLow);
        } else if (bloodSugar >= 2.8) {
            conclusion.setText(R.string.moderateLow);
            advice.setText(R.string.afterMealModerateLow);
        } else {
            conclusion.setText(R.string.severeLow);
            advice.setText(R.string.afterMealSevereLow);
        }
    }

    private static void beforeSleep(Context mContext, float bloodSugar, TextView conclusion, TextView advice) {//睡前：20:00~24:00
        if (bloodSugar >= 22.2) {
            conclusion.setText(R.string.severe);
            advice.setText(R.string.beforeSleepSevere);
        } else if (bloodSugar >= 13.9) {
            conclusion.setText(R.string.moderate);
            advice.setText(R.string.beforeSleepModerate);
        } else if (bloodSugar >= 10) {
            conclusion.setText(R.string.light);
            advice.setText(R.string.beforeSleepLight);
        } else if (bloodSugar >= 7.8) {
            conclusion.setText("睡前" + mContext.getResources().getString(R.string.littleHigh));
            advice.setText(R.string.beforeSleepLittleHigh);
        } else if (bloodSugar >= 4.4) {
            conclusion.setText("睡前" + mContext.getResources().getString(R.string.ideal));
            advice.setText(R.string.beforeSleepIdeal);
        } else if (bloodSugar >= 3.9) {
            conclusion.setText("睡前" + mContext.getResources().getString(R.string.low));
            advice.setText(R.string.beforeSleepLow);
        } else if (bloodSugar >= 3.3) {
            conclusion.setText(R.string.littleLow);
            advice.setText(R.string.beforeSleepLittleLow);
        } else if (bloodSugar >= 2.8) {
            conclusion.setText(R.string.moderateLow);
            advice.setText(R.string.beforeSleepModerateLow);
        } else {
            conclusion.setText(R.string.severeLow);
            advice.setText(R.string.beforeSleepSevereLow);
        }
    }

    /**
     * Returns the conclusion text only. Unlike setRealTimeConclusion, this converts the unit
     * first.
     */
    public static String getGlucoseConclusion(Context mContext, float bloodSugar, long realTimeTime) {
        String curTime = DateUtil.timestampToDateHHMM(realTimeTime);
        // Any unit setting other than "mmol/L" is divided by 18.01. For example, 180 becomes about
        // 9.99, which falls just below the 10 bound.
        if (!SettingManager.getInstance().getGlucoseUnit().equals("mmol/L")) {
            bloodSugar = bloodSugar / 18.01f;
        }
        if (Utils.belongCalendar(curTime, "00:00", "06:00")) {
            return night(mContext, bloodSugar);
        } else if (Utils.belongCalendar(curTime, "05:59", "08:00")) {
            return fasting(mContext, bloodSugar);
        } else if (Utils.belongCalendar(curTime, "07:59", "10:00")) {
            return afterMeal(mContext, bloodSugar);
        } else if (Utils.belongCalendar(curTime, "09:59", "12:00")) {
            return beforeMeal(mContext, bloodSugar);
        } else if (Utils.belongCalendar(curTime, "11:59", "15:00")) {
            return afterMeal(mContext, bloodSugar);
        } else if (Utils.belongCalendar(curTime, "14:59", "17:00")) {
            return beforeMeal(mContext, bloodSugar);
        } else if (Utils.belongCalendar(curTime, "16:59", "20:00")) {
            return afterMeal(mContext, bloodSugar);
        } else if (Utils.belongCalendar(curTime, "19:59", "24:00")) {
            return beforeSleep(mContext, bloodSugar);
        } else {
            return "";
        }
    }

    /**
     * Sets a risk level and advice from the GE value. Type 0 and type 1 share the bounds 5.56 and
     * 10 and differ only in advice wording.
     */
    public static void setGEAnalysisAdvice(int type, double ge, TextView geConclusion, TextView geAdvice) {
        // A negative value puts the placeholder heading texts back.
        if (ge < 0) {
            geConclusion.setText("血糖评估");
            geAdvice.setText("医学建议");
        } else if (type == 0) {
            if (ge < 5.56) {
                geConclusion.setText("低风险");
                geAdvice.setText("您多天中位数血糖水平还不错。");
            } else if (ge >= 5.56 && ge < 10) {
                geConclusion.setText("中风险");
                geAdvice.setText("血糖健康状态需进一步关注，下一阶段争取将中位数血糖曲线降低5-10%。");
            } else if (ge >= 10) {
                geConclusion.setText("高风险");
                geAdvice.setText("1.血糖健康状态需引起高度重视，建议进一步监测血糖。\n2.第一步先将中位数血糖曲线降低10%，逐步做到全部在目标范围内。");
            }
        } else if (type == 1) {
            if (ge < 5.56) {
                geConclusion.setText("低风险");
                geAdvice.setText("您多天中位数血糖水平还不错。");
            } else if (ge >= 5.56 && ge < 10) {
                geConclusion.setText("中风险");
                geAdvice.setText("血糖健康状态需进一步关注，降糖方案有一定优化空间，下一阶段争取将中位数血糖曲线降低5-10%。");
            } else if (ge >= 10) {
                geConclusion.setText("高风险");
                geAdvice.setText("1.建议咨询您的医生近期降糖方案是否需要调理了。\n2.第一步先将中位数血糖曲线降低10%，逐步做到全部在目标范围内。");
            }
        }
    }

    /**
     * Sets a risk level and advice from the IDR value, with tiers [0, 2.22), [2.22, 8) and [8, ∞).
     * Type 0 and type 1 differ only in advice wording.
     */
    public static void setIDRAnalysisAdvice(int type, double idr, TextView idrConclusion, TextView idrAdvice) {
        // A negative value puts the placeholder heading texts back.
        if (idr < 0) {
            idrConclusion.setText("血糖评估");
            idrAdvice.setText("医学建议");
        } else if (type == 0) {
            if (idr < 2.22) {
                idrConclusion.setText("低风险");
                idrAdvice.setText("您每天之间的血糖变化很小，饮食、运动、情绪、压力等对血糖影响很小。");
            } else if (idr >= 2.22 && idr < 8) {
                idrConclusion.setText("中风险");
                idrAdvice.setText("您每天之间的血糖变化较大，饮食、运动、情绪、压力等对血糖有一点影响。");
            } else if (idr >= 8) {
                idrConclusion.setText("高风险");
                idrAdvice.setText("您每天之间的血糖变化很大，饮食、运动、情绪、压力等对血糖影响大，可调理一下生活方式。");
            }
        } else if (type == 1) {
            if (idr < 2.22) {
                idrConclusion.setText("低风险");
                idrAdvice.setText("您生活较规律，饮食、运动、情绪、压力等对血糖的影响很小。");
            } else if (idr >= 2.22 && idr < 8) {
                idrConclusion.setText("中风险");
                idrAdvice.setText("您每天之间的血糖变化较大，血糖受饮食、运动、情绪、压力等影响较大，有一定优化空间，可先调理一下生活方式。");
            } else if (idr >= 8) {
                idrConclusion.setText("高风险");
                idrAdvice.setText("您每天之间的血糖变化很大，血糖受饮食、运动、情绪、压力等影响大，有较大改进空间，可先改变一下生活方式。");
            }
        }
    }

}
