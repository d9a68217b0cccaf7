package com.zallanor.sibionicscgm.utils;

import android.content.Context;
import android.widget.TextView;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;

/**
 * Static helpers that fill in risk causes and advice text for glucose analysis views,
 * chosen by glucose type and value.
 */
public class Utils {
    /**
     * 时间在目标范围之内（TIR）
     */
    public static void setTIRAnalysisAdvice(int glucoseType, double value, TextView textView1, TextView textView2) {
        // A negative value shows the plain heading labels instead of a risk level. NaN passes this
        // check but matches no band below, so both views keep their previous text.
        if (value < 0) {
            textView1.setText("血糖评估");
            textView2.setText("医学建议");
            return;
        }

        // Thresholds here are on a 0 to 100 scale, unlike setReachingTheStandardAnalysisAdvice,
        // which uses 0 to 1. A fraction such as 0.8 passed here would land in the high-risk band.
        // A glucoseType other than 0 or 1 leaves both views unchanged.
        if (glucoseType == 0) {
            // Exactly 71 counts as low risk and exactly 50 as medium.
            if (value >= 71) {
                textView1.setText("低风险");
                textView2.setText("血糖波动较小，达标率越高越好，继续努力");
            } else if (value >= 50 && value < 71) {
                textView1.setText("中风险");
                textView2.setText("1.血糖波动稍大，先调整饮食、运动。\n" +
                        "2.达标率仍低建议咨询您的医生是否需要进一步检查。");
            } else if (value < 50) {
                textView1.setText("高风险");
                textView2.setText("1.血糖波动偏大。\n" +
                        "2.建议咨询您的医生是否需要进一步检查。");
            }
        } else if (glucoseType == 1) {
            if (value >= 71) {
                textView1.setText("低风险");
                textView2.setText("血糖波动较小，达标率越高越好，继续努力");
            } else if (value >= 50 && value < 71) {
                textView1.setText("中风险");
                textView2.setText("1.血糖波动稍大，先调整饮食、运动。\n" +
                        "2.达标率仍低建议咨询您的医生是否需要用药或调整药物方案。");
            } else if (value < 50) {
                textView1.setText("高风险");
                textView2.setText("1.血糖波动偏大。\n" +
                        "2.建议咨询您的医生是否需要用药或调整药物方案。\n" +
                        "3.加强饮食、运动管理。");
            }
        }
    }

    /**
     * 时间高于目标范围（HTIR）
     */
    public static void setHTIRAnalysisAdvice(int glucoseType, double value, TextView textView1, TextView textView2) {
        if (value < 0) {
            textView1.setText("血糖评估");
            textView2.setText("医学建议");
            return;
        }

        if (glucoseType == 0) {
            // Higher is worse here: under 17 is low, 17 up to 30 is medium, and 30 or more is
            // high.
            if (value < 17) {
                textView1.setText("低风险");
                textView2.setText("健康人餐后血糖可能高于7.8mmol/L，比例一般小于17%。");
            } else if (value >= 17 && value < 30) {
                textView1.setText("中风险");
                textView2.setText("1.排查有无生病、情绪、精神应激、其它因素。\n" +
                        "2.若无建议咨询您的医生是否需要进一步查。");
            } else if (value >= 30) {
                textView1.setText("高风险");
                textView2.setText("1.建议咨询您的医生是否需要进一步检查或调理。\n" +
                        "2.排查有无生病、情绪、精神应激、其它因素。");
            }
        } else if (glucoseType == 1) {
            if (value < 17) {
                textView1.setText("低风险");
                textView2.setText("吃升糖明显的食物、情绪波动时，血糖可能高于10mmol/L。");
            } else if (value >= 17 && value < 30) {
                textView1.setText("中风险");
                textView2.setText("1.建议您低碳水化合物、低脂肪饮食。\n" +
                        "2.餐后适量运动。\n" +
                        "3.血糖仍高建议咨询您的医生是否需要用药或调整治疗方案。");
            } else if (value >= 30) {
                textView1.setText("高风险");
                textView2.setText("1.建议咨询您的医生是否需要用药或调整治疗方案。\n" +
                        "2.调整饮食、运动。");
            }
        }
    }

    /**
     * 时间低于目标范围（LTIR）
     */
    public static void setLTIRAnalysisAdvice(int glucoseType, double value, TextView textView1, TextView textView2) {
        if (value < 0) {
            textView1.setText("血糖评估");
            textView2.setText("医学建议");
            return;
        }

        if (glucoseType == 0) {
            // Under 12 is low, 12 up to 25 is medium, and 25 or more is high.
            if (value < 12) {
                textView1.setText("低风险");
                textView2.setText("健康人血糖低于2.8mmol/L算低血糖，2.8-3.9mmol/L尚不属于低血糖，一般低于3.9mmol/L的比例小于12%。");
            } else if (value >= 12 && value < 25) {
                textView1.setText("中风险");
                textView2.setText("1.排查有无饮食、运动、其它因素。\n" +
                        "2.偶尔低血糖，要引起注意。");
            } else if (value >= 25) {
                textView1.setText("高风险");
                textView2.setText("1.有低血糖风险，要引起注意。\n" +
                        "2.建议咨询您的医生是否需要进一步检查。\n" +
                        "3.排查有无饮食、运动、其它因素。");
            }
        } else if (glucoseType == 1) {
            if (value < 12) {
                textView1.setText("低风险");
                textView2.setText("血糖低于3.9mmol/L算低血糖。");
            } else if (value >= 12 && value < 25) {
                textView1.setText("中风险");
                textView2.setText("1.三餐规律，避免长时间不吃东西。\n" +
                        "2.避免运动量过大。\n" +
                        "3.排查有无药物、其它因素。");
            } else if (value >= 25) {
                textView1.setText("高风险");
                textView2.setText("1.有低血糖风险，要高度重视。\n" +
                        "2.建议咨询您的医生是否需要进一步检查。\n" +
                        "3.排查有无药物、饮食、运动、其它因素。");
            }
        }
    }

    /**
     * Fills cause and advice for the mean glucose in three bands: below 6.6, from 6.6 up to 10.0,
     * and 10.0 or more. The advice text always starts with the doctorAdvice string.
     */
    public static void setTotalMBGAnalysisAdvice(Context context, float mbg, TextView cause, TextView advice) {
        String dr = SettingManager.getInstance().getDrType();
        // The stored type is matched by exact text against the dro and dr0 string resources. A
        // value matching none of dro, dr0 or dr1 to dr4 takes the last branch.
        if (dr.equals(context.getResources().getString(R.string.dro)) || dr.equals(context.getResources().getString(R.string.dr0))) {
            // mbg is a float widened to double for this test, so 6.6f becomes about 6.5999999 and
            // falls in this lower band, while 10.0f is exact and goes to the high band.
            if (mbg < 6.6) {
                cause.setText(R.string.normalMBGLowCauseAnalysis);
                advice.setText(context.getString(R.string.doctorAdvice) + context.getString(R.string.normalMBGLowAdvice));
            } else if (mbg < 10.0) {
                cause.setText(R.string.normalMBGMiddleCauseAnalysis);
                advice.setText(context.getString(R.string.doctorAdvice) + context.getString(R.string.normalMBGMiddleAdvice));
            } else {
                cause.setText(R.string.normalMBGHighCauseAnalysis);
                advice.setText(context.getString(R.string.doctorAdvice) + context.getString(R.string.normalMBGHighAdvice));
            }
        } else if (dr.equals(context.getResources().getString(R.string.dr1)) || dr.equals(context.getResources().getString(R.string.dr2))
                || dr.equals(context.getResources().getString(R.string.dr3)) || dr.equals(context.getResources().getString(R.string.dr4))) {
            if (mbg < 6.6) {
                cause.setText(R.string.diabeticMBGLowCauseAnalysis);
                advice.setText(context.getString(R.string.doctorAdvice) + context.getString(R.string.diabeticMBGLowAdvice));
            } else if (mbg < 10.0) {
                cause.setText(R.string.diabeticMBGMiddleCauseAnalysis);
                advice.setText(context.getString(R.string.doctorAdvice) + context.getString(R.string.diabeticMBGMiddleAdvice));
            } else {
                cause.setText(R.string.diabeticMBGHighCauseAnalysis);
                advice.setText(context.getString(R.string.doctorAdvice) + context.getString(R.string.diabeticMBGHighAdvice));
            }
        } else {
            if (mbg < 6.6) {
                cause.setText(R.string.unknownMBGLowCauseAnalysis);
                advice.setText(context.getString(R.string.doctorAdvice) + context.getString(R.string.normalMBGLowAdvice));
            } else if (mbg < 10.0) {
                cause.setText(R.string.unknownMBGMiddleCauseAnalysis);
                advice.setText(context.getString(R.string.doctorAdvice) + context.getString(R.string.unknownMBGMiddleAdvice));
            } else {
                cause.setText(R.string.unknownMBGHighCauseAnalysis);
                advice.setText(context.getString(R.string.doctorAdvice) + context.getString(R.string.unknownMBGHighAdvice));
            }
        }
    }

    /**
     * 达标率
     */
    public static void setReachingTheStandardAnalysisAdvice(Context context, double value, TextView textView1, TextView textView2) {
        // There is no negative check in this method, so any value under 0.50, including negatives
        // and NaN, takes the high-risk texts.
        String dr = SettingManager.getInstance().getDrType();
        if (dr.equals(context.getResources().getString(R.string.dro)) || dr.equals(context.getResources().getString(R.string.dr0))) {
            // value is a 0 to 1 fraction: 0.71 or more is low risk, 0.50 up to 0.71 is medium, and
            // below 0.50 is high.
            if (value >= 0.71) {
                textView1.setText(R.string.normalLowAnalysis1);
                textView2.setText(R.string.normalLowAdvice1);
            } else if (value >= 0.50) {
                textView1.setText(R.string.normalMiddleCauseAnalysis1);
                textView2.setText(R.string.normalMiddleAdvice1);
            } else {
                textView1.setText(R.string.normalHighCauseAnalysis1);
                textView2.setText(R.string.unknownLowAdvice1);
            }
        } else if (dr.equals(context.getResources().getString(R.string.dr1)) || dr.equals(context.getResources().getString(R.string.dr2))
                || dr.equals(context.getResources().getString(R.string.dr3)) || dr.equals(context.getResources().getString(R.string.dr4))) {
            if (value >= 0.71) {
                textView1.setText(R.string.diabeticLowCauseAnalysis1);
                textView2.setText(R.string.diabeticLowAdvice1);
            } else if (value >= 0.50) {
                textView1.setText(R.string.diabeticMiddleCauseAnalysis1);
                textView2.setText(R.string.diabeticMiddleAdvice1);
            } else {
                textView1.setText(R.string.diabeticHighCauseAnalysis1);
                textView2.setText(R.string.diabeticHighAdvice1);
            }
        } else {
            if (value >= 0.71) {
                textView1.setText(R.string.unknownLowCauseAnalysis1);
                textView2.setText(R.string.unknownLowAdvice1);
            } else if (value >= 0.50) {
                textView1.setText(R.string.unknownMiddleCauseAnalysis1);
                textView2.setText(R.string.unknownMiddleAdvice1);
            } else {
                textView1.setText(R.string.unknownHighCauseAnalysis1);
                textView2.setText(R.string.unknownHighAdvice1);
            }
        }
    }

    /**
     * Above-target share as a 0 to 1 fraction, where higher is worse: under 0.17 is low, 0.17 up
     * to 0.30 is medium, and 0.30 or more is high. NaN fails both checks and gets the high-risk
     * texts.
     */
    public static void setAboveTargetAnalysisAdvice(Context context, double value, TextView textView1, TextView textView2) {
        String dr = SettingManager.getInstance().getDrType();
        if (dr.equals(context.getResources().getString(R.string.dro)) || dr.equals(context.getResources().getString(R.string.dr0))) {
            if (value < 0.17) {
                textView1.setText(R.string.normalLowAnalysis2);
                textView2.setText(R.string.normalLowAdvice2);
            } else if (value < 0.3) {
                textView1.setText(R.string.normalMiddleCauseAnalysis2);
                textView2.setText(R.string.normalMiddleAdvice2);
            } else {
                textView1.setText(R.string.normalHighCauseAnalysis2);
                textView2.setText(R.string.normalHighAdvice2);
            }
        } else if (dr.equals(context.getResources().getString(R.string.dr1)) || dr.equals(context.getResources().getString(R.string.dr2))
                || dr.equals(context.getResources().getString(R.string.dr3)) || dr.equals(context.getResources().getString(R.string.dr4))) {
            if (value < 0.17) {
                textView1.setText(R.string.diabeticLowCauseAnalysis2);
                textView2.setText(R.string.diabeticLowAdvice2);
            } else if (value < 0.3) {
                textView1.setText(R.string.diabeticMiddleCauseAnalysis2);
                textView2.setText(R.string.diabeticMiddleAdvice2);
            } else {
                textView1.setText(R.string.diabeticHighCauseAnalysis2);
                textView2.setText(R.string.diabeticHighAdvice2);
            }
        } else {
            if (value < 0.17) {
                textView1.setText(R.string.unknownLowCauseAnalysis2);
                textView2.setText(R.string.unknownLowAdvice2);
            } else if (value < 0.30) {
                textView1.setText(R.string.unknownMiddleCauseAnalysis2);
                textView2.setText(R.string.unknownMiddleAdvice2);
            } else {
                textView1.setText(R.string.unknownHighCauseAnalysis2);
                textView2.setText(R.string.unknownHighAdvice2);
            }
        }
    }
}
