package com.zallanor.sibionicscgm.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.TextView;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/*
 * Advice and analysis text choices for glucose readings (single-day and multi-day),
 * the app widget broadcast, and the labels for time-of-day readings.
 * It relies on SettingManager from another package for the diabetes type.
 */
public class Utils {
    /**
     * Sets advice1 and advice2 from the diabetes type and the rate. The bands are below 0.12, 0.12
     * up to below 0.25, and 0.25 or more. For example, 0.2 gives the middle texts and exactly 0.12
     * is already middle. getDrType() must not be null.
     */
    public static void setBelowTargetAnalysisAdvice(Context context, double rate, TextView advice1, TextView advice2) {
        String diabeticType = SettingManager.getInstance().getDrType();
        // Here dro and dr0 share the first group, while getPaintType puts dr0 with dr1 to dr4. A
        // type matching none of the strings gets the unknown texts.
        if (diabeticType.equals(context.getResources().getString(R.string.dro)) ||
                diabeticType.equals(context.getResources().getString(R.string.dr0))) {
            if (rate < 0.12) {
                advice1.setText(R.string.normalLowAnalysis3);
                advice2.setText(R.string.normalLowAdvice3);
            } else if (rate < 0.25) {
                advice1.setText(R.string.normalMiddleCauseAnalysis3);
                advice2.setText(R.string.normalMiddleAdvice3);
            } else {
                advice1.setText(R.string.normalHighCauseAnalysis3);
                advice2.setText(R.string.normalHighAdvice3);
            }
        } else if (diabeticType.equals(context.getResources().getString(R.string.dr1)) ||
                diabeticType.equals(context.getResources().getString(R.string.dr2)) ||
                diabeticType.equals(context.getResources().getString(R.string.dr3)) ||
                diabeticType.equals(context.getResources().getString(R.string.dr4))) {
            if (rate < 0.12) {
                advice1.setText(R.string.diabeticLowCauseAnalysis3);
                advice2.setText(R.string.diabeticLowAdvice3);
            } else if (rate < 0.25) {
                advice1.setText(R.string.diabeticMiddleCauseAnalysis3);
                advice2.setText(R.string.diabeticMiddleAdvice3);
            } else {
                advice1.setText(R.string.diabeticHighCauseAnalysis3);
                advice2.setText(R.string.diabeticHighAdvice3);
            }
        } else {
            if (rate < 0.12) {
                advice1.setText(R.string.unknownLowCauseAnalysis3);
                advice2.setText(R.string.unknownLowAdvice3);
            } else if (rate < 0.25) {
                advice1.setText(R.string.unknownMiddleCauseAnalysis3);
                advice2.setText(R.string.unknownMiddleAdvice3);
            } else {
                advice1.setText(R.string.unknownHighCauseAnalysis3);
                advice2.setText(R.string.unknownHighAdvice3);
            }
        }
    }
    /**
     * 获取指标类型
     *
     * @return 10-A类风险，11-B类风险，12-C类风险
     */
    private static int getPaintType(Context context) {
        // getDrType() must not return null, since equals is called on it. It matches only text
        // equal to the strings of the current resource configuration.
        String type = SettingManager.getInstance().getDrType();
        if (type.equals(context.getResources().getString(R.string.dro))) {
            return 10;
        } else if (type.equals(context.getResources().getString(R.string.dr0)) ||
                type.equals(context.getResources().getString(R.string.dr1)) ||
                type.equals(context.getResources().getString(R.string.dr2)) ||
                type.equals(context.getResources().getString(R.string.dr3)) ||
                type.equals(context.getResources().getString(R.string.dr4))) {
            return 11;
        } else {
            return 12;
        }
    }


    /**
     * Returns three strings in order: the risk label, then the reason and advice for the type from
     * getPaintType. Both checks on mbg must use the same thresholds, or the label and the advice
     * disagree.
     */
    public static List<String> getSingleDayMBGAnalysisAdvice(Context context, float mbg) {
        List<String> list = new ArrayList<>();
        // The float argument is widened to double before the compare. An input of 6.6f is
        // 6.5999999... and counts as low. 10 is exact, so 10 goes to high. NaN fails every test
        // and lands in the high band.
        if (mbg < 6.6) {
            list.add(context.getResources().getString(R.string.analysisLowRisk));
        } else if (mbg < 10) {
            list.add(context.getResources().getString(R.string.analysisMediumRisk));
        } else {
            list.add(context.getResources().getString(R.string.analysisHighRisk));
        }

        // 根据身份分析
        int type = getPaintType(context);
        // getPaintType only returns 10, 11 or 12, so exactly one case runs. Each method therefore
        // always returns its full list.
        switch (type) {
            case 10:
                if (mbg < 6.6) {
                    list.add(context.getResources().getString(R.string.mbgClassAReasonLow));
                    list.add(context.getResources().getString(R.string.mbgClassAAdviceLow));
                } else if (mbg < 10) {
                    list.add(context.getResources().getString(R.string.mbgClassAReasonMedium));
                    list.add(context.getResources().getString(R.string.mbgClassAAdviceMedium));
                } else {
                    list.add(context.getResources().getString(R.string.mbgClassAReasonHigh));
                    list.add(context.getResources().getString(R.string.mbgClassAAdviceHigh));
                }
                break;
            case 11:
                if (mbg < 6.6) {
                    list.add(context.getResources().getString(R.string.mbgClassBReasonLow));
                    list.add(context.getResources().getString(R.string.mbgClassBAdviceLow));
                } else if (mbg < 10) {
                    list.add(context.getResources().getString(R.string.mbgClassBReasonMedium));
                    list.add(context.getResources().getString(R.string.mbgClassBAdviceMedium));
                } else {
                    list.add(context.getResources().getString(R.string.mbgClassBReasonHigh));
                    list.add(context.getResources().getString(R.string.mbgClassBAdviceHigh));
                }
                break;
            case 12:
                if (mbg < 6.6) {
                    list.add(context.getResources().getString(R.string.mbgClassCReasonLow));
                    list.add(context.getResources().getString(R.string.mbgClassCAdviceLow));
                } else if (mbg < 10) {
                    list.add(context.getResources().getString(R.string.mbgClassCReasonMedium));
                    list.add(context.getResources().getString(R.string.mbgClassCAdviceMedium));
                } else {
                    list.add(context.getResources().getString(R.string.mbgClassCReasonHigh));
                    list.add(context.getResources().getString(R.string.mbgClassCAdviceHigh));
                }
                break;
        }

        return list;
    }

    /**
     * Same layout as the mbg method: risk label, then reason and advice by type. Bands are below
     * 3.9, 3.9 up to below 6.0, and 6.0 or more.
     */
    public static List<String> getSingleDayMAGEAnalysisAdvice(Context context, float mage) {
        List<String> list = new ArrayList<>();
        // 3.9f widens to slightly above 3.9, so an input of 3.9f is medium. 6.0 is exact, so 6.0f
        // is high.
        if (mage < 3.9) {
            list.add(context.getResources().getString(R.string.analysisLowRisk));
        } else if (mage < 6.0) {
            list.add(context.getResources().getString(R.string.analysisMediumRisk));
        } else {
            list.add(context.getResources().getString(R.string.analysisHighRisk));
        }

        // 根据身份分析
        int type = getPaintType(context);
        switch (type) {
            case 10:
                if (mage < 3.9) {
                    list.add(context.getResources().getString(R.string.mageClassAReasonLow));
                    list.add(context.getResources().getString(R.string.mageClassAAdviceLow));
                } else if (mage < 6.0) {
                    list.add(context.getResources().getString(R.string.mageClassAReasonMedium));
                    list.add(context.getResources().getString(R.string.mageClassAAdviceMedium));
                } else {
                    list.add(context.getResources().getString(R.string.mageClassAReasonHigh));
                    list.add(context.getResources().getString(R.string.mageClassAAdviceHigh));
                }
                break;
            case 11:
                if (mage < 3.9) {
                    list.add(context.getResources().getString(R.string.mageClassBReasonLow));
                    list.add(context.getResources().getString(R.string.mageClassBAdviceLow));
                } else if (mage < 6.0) {
                    list.add(context.getResources().getString(R.string.mageClassBReasonMedium));
                    list.add(context.getResources().getString(R.string.mageClassBAdviceMedium));
                } else {
                    list.add(context.getResources().getString(R.string.mageClassBReasonHigh));
                    list.add(context.getResources().getString(R.string.mageClassBAdviceHigh));
                }
                break;
            case 12:
                if (mage < 3.9) {
                    list.add(context.getResources().getString(R.string.mageClassCReasonLow));
                    list.add(context.getResources().getString(R.string.mageClassCAdviceLow));
                } else if (mage < 6.0) {
                    list.add(context.getResources().getString(R.string.mageClassCReasonMedium));
                    list.add(context.getResources().getString(R.string.mageClassCAdviceMedium));
                } else {
                    list.add(context.getResources().getString(R.string.mageClassCReasonHigh));
                    list.add(context.getResources().getString(R.string.mageClassCAdviceHigh));
                }
                break;
        }

        return list;
    }

    /**
     * Bands are below 0.83, 0.83 up to below 2, and 2 or more. The list holds the risk label,
     * reason and advice, in that order.
     */
    public static List<String> getSingleDayMODDAnalysisAdvice(Context context, float modd) {
        List<String> list = new ArrayList<>();
        // 0.83f widens to just below 0.83, so an input of 0.83f is rated low. 2 is exact.
        if (modd < 0.83) {
            list.add(context.getResources().getString(R.string.analysisLowRisk));
        } else if (modd < 2) {
            list.add(context.getResources().getString(R.string.analysisMediumRisk));
        } else {
            list.add(context.getResources().getString(R.string.analysisHighRisk));
        }

        // 根据身份分析
        int type = getPaintType(context);
        switch (type) {
            case 10:
                if (modd < 0.83) {
                    list.add(context.getResources().getString(R.string.moodClassAReasonLow));
                    list.add(context.getResources().getString(R.string.moodClassAAdviceLow));
                } else if (modd < 2) {
                    list.add(context.getResources().getString(R.string.moodClassAReasonMedium));
                    list.add(context.getResources().getString(R.string.moodClassAAdviceMedium));
                } else {
                    list.add(context.getResources().getString(R.string.moodClassAReasonHigh));
                    list.add(context.getResources().getString(R.string.moodClassAAdviceHigh));
                }
                break;
            case 11:
                if (modd < 0.83) {
                    list.add(context.getResources().getString(R.string.moodClassBReasonLow));
                    list.add(context.getResources().getString(R.string.moodClassBAdviceLow));
                } else if (modd < 2) {
                    list.add(context.getResources().getString(R.string.moodClassBReasonMedium));
                    list.add(context.getResources().getString(R.string.moodClassBAdviceMedium));
                } else {
                    list.add(context.getResources().getString(R.string.moodClassBReasonHigh));
                    list.add(context.getResources().getString(R.string.moodClassBAdviceHigh));
                }
                break;
            case 12:
                if (modd < 0.83) {
                    list.add(context.getResources().getString(R.string.moodClassCReasonLow));
                    list.add(context.getResources().getString(R.string.moodClassCAdviceLow));
                } else if (modd < 2) {
                    list.add(context.getResources().getString(R.string.moodClassCReasonMedium));
                    list.add(context.getResources().getString(R.string.moodClassCAdviceMedium));
                } else {
                    list.add(context.getResources().getString(R.string.moodClassCReasonHigh));
                    list.add(context.getResources().getString(R.string.moodClassCAdviceHigh));
                }
                break;
        }
        return list;
    }

    /**
     * gmi is converted to hbA1c first, and all bands are read from that value: below 6, 6 up to
     * below 7, and 7 or more.
     */
    public static List<String> getMultiplyDayHbA1cAnalysisAdvice(Context context, float gmi) {
        List<String> list = new ArrayList<>();
        // Inverse of gmi = 1.59 * hbA1c - 2.59. For example, a gmi of 7.0 gives 9.59 / 1.59 ≈
        // 6.03, which is shown as "(6.0%)" and rated medium. The bands use the unrounded value, so
        // 5.96 also shows "(6.0%)" but is rated low.
        double hbA1c = (gmi + 2.59) / 1.59;
        // Locale.ENGLISH keeps the decimal point a dot under every device locale. This entry
        // always comes first, so the list has four entries: value, risk label, reason, advice.
        list.add("(" + String.format(Locale.ENGLISH, "%.1f", hbA1c) + "%)");
        if (hbA1c < 6) {
            list.add(context.getResources().getString(R.string.analysisLowRisk));
        } else if (hbA1c < 7) {
            list.add(context.getResources().getString(R.string.analysisMediumRisk));
        } else {
            list.add(context.getResources().getString(R.string.analysisHighRisk));
        }

        // 根据身份分析
        int type = getPaintType(context);
        switch (type) {
            case 10:
                if (hbA1c < 6) {
                    list.add(context.getResources().getString(R.string.HbA1cClassAReasonLow));
                    list.add(context.getResources().getString(R.string.HbA1cClassAAdviceLow));
                } else if (hbA1c < 7) {
                    list.add(context.getResources().getString(R.string.HbA1cClassAReasonMedium));
                    list.add(context.getResources().getString(R.string.HbA1cClassAAdviceMedium));
                } else {
                    list.add(context.getResources().getString(R.string.HbA1cClassAReasonHigh));
                    list.add(context.getResources().getString(R.string.HbA1cClassAAdviceHigh));
                }
                break;
            case 11:
                if (hbA1c < 6) {
                    list.add(context.getResources().getString(R.string.HbA1cClassBReasonLow));
                    list.add(context.getResources().getString(R.string.HbA1cClassBAdviceLow));
                } else if (hbA1c < 7) {
                    list.add(context.getResources().getString(R.string.HbA1cClassBReasonMedium));
                    list.add(context.getResources().getString(R.string.HbA1cClassBAdviceMedium));
                } else {
                    list.add(context.getResources().getString(R.string.HbA1cClassBReasonHigh));
                    list.add(context.getResources().getString(R.string.HbA1cClassBAdviceHigh));
                }
                break;
            case 12:
                if (hbA1c < 6) {
                    list.add(context.getResources().getString(R.string.HbA1cClassCReasonLow));
                    list.add(context.getResources().getString(R.string.HbA1cClassCAdviceLow));
                } else if (hbA1c < 7) {
                    list.add(context.getResources().getString(R.string.HbA1cClassCReasonMedium));
                    list.add(context.getResources().getString(R.string.HbA1cClassCAdviceMedium));
                } else {
                    list.add(context.getResources().getString(R.string.HbA1cClassCReasonHigh));
                    list.add(context.getResources().getString(R.string.HbA1cClassCAdviceHigh));
                }
                break;
        }
        return list;
    }

    public static void sendAppWidgetBroadcast(Context context, String widgetAction) {
        Intent intent = new Intent(widgetAction);
        // From API 26, most implicit broadcasts are not delivered to manifest-declared receivers,
        // so the intent is made explicit. The receiver is named by a plain string, so renaming
        // that class stops delivery without a compile error.
        if (Build.VERSION.SDK_INT >= 26) {
            intent.setComponent(new ComponentName(context, "com.zallanor.sibionicscgm.receiver.RealtimeMonitoringBloodGlucoseAppWidget"));
        }
        context.sendBroadcast(intent);
    }

    /**
     * The checks run from the highest threshold down, so each band covers its threshold up to just
     * below the next higher one. For example, 8.0 is at or above 7.8, so it gets the label after
     * the 10 band. NaN fails every test and gets the last label.
     */
    private static String afterMeal(Context context, float mbg) {
        // The float is widened before comparing. 13.9f, 3.3f and 2.8f become slightly below the
        // literal, so an input of exactly those values drops one band. 22.2f, 7.8f, 4.4f and 3.9f
        // become slightly above and stay in their band.
        if (mbg >= 22.2) {
            return "重度高";
        } else if (mbg >= 13.9) {
            return "中度高";
        } else if (mbg >= 10) {
            return "轻度高";
        } else if (mbg >= 7.8) {
            return "偏高";
        } else if (mbg >= 4.4) {
            return "理想";
        } else if (mbg >= 3.9) {
            return "偏低";
        } else if (mbg >= 3.3) {
            return "轻度低";
        } else if (mbg >= 2.8) {
            return "中度低";
        }
        return "重度低";
    }

    /**
     * Same bands as afterMeal, except the band just above the 4.4 band starts at 7 instead of 7.8.
     * So 7.5 gets a different label before a meal than after one.
     */
    private static String beforeMeal(Context context, float mbg) {
        if (mbg >= 22.2) {
            return "重度高";
        } else if (mbg >= 13.9) {
            return "中度高";
        } else if (mbg >= 10) {
            return "轻度高";
        } else if (mbg >= 7) {
            return "偏高";
        } else if (mbg >= 4.4) {
            return "理想";
        } else if (mbg >= 3.9) {
            return "偏低";
        } else if (mbg >= 3.3) {
            return "轻度低";
        } else if (mbg >= 2.8) {
            return "中度低";
        }
        return "重度低";
    }

    private static String beforeSleep(Context context, float mbg) {
        if (mbg >= 22.2) {
            return "重度高";
        } else if (mbg >= 13.9) {
            return "中度高";
        } else if (mbg >= 10) {
            return "轻度高";
        } else if (mbg >= 7.8) {
            return "偏高";
        } else if (mbg >= 4.4) {
            return "理想";
        } else if (mbg >= 3.9) {
            return "偏低";
        } else if (mbg >= 3.3) {
            return "轻度低";
        } else if (mbg >= 2.8) {
            return "中度低";
        }
        return "重度低";
    }

    /**
     * This is the only table with ten labels. 6.1 up to below 7 has its own band, so the 4.4 band
     * ends at 6.1 instead of 7 or 7.8. 6.1f widens to just below 6.1 and stays in the 4.4 band.
     */
    private static String fasting(Context context, float mbg) {
        if (mbg >= 22.2) {
            return "重度高";
        } else if (mbg >= 13.9) {
            return "中度高";
        } else if (mbg >= 10) {
            return "轻度高";
        } else if (mbg >= 7) {
            return "偏高";
        } else if (mbg >= 6.1) {
            return "稍偏高";
        } else if (mbg >= 4.4) {
            return "理想";
        } else if (mbg >= 3.9) {
            return "偏低";
        } else if (mbg >= 3.3) {
            return "轻度低";
        } else if (mbg >= 2.8) {
            return "中度低";
        }

        return "重度低";
    }

    /**
     * Same thresholds and labels as afterMeal and beforeSleep. Keep the three in step when
     * changing a band.
     */
    private static String night(Context context, float mbg) {
        if (mbg >= 22.2) {
            return "重度高";
        } else if (mbg >= 13.9) {
            return "中度高";
        } else if (mbg >= 10) {
            return "轻度高";
        } else if (mbg >= 7.8) {
            return "偏高";
        } else if (mbg >= 4.4) {
            return "理想";
        } else if (mbg >= 3.9) {
            return "偏低";
        } else if (mbg >= 3.3) {
            return "轻度低";
        } else if (mbg >= 2.8) {
            return "中度低";
        }

        return "重度低";
    }
}
