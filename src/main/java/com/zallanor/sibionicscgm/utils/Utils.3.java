package com.zallanor.sibionicscgm.utils;

import android.widget.TextView;

/**
 * Holds helper methods that fill a risk label and an advice text for several
 * glucose-related measurements.
 */
public class Utils {

    /**
     * Both views are written together only for a value of zero or more with calendarType 0 or 1.
     * Any other calendarType, or a NaN value, matches no branch and leaves both views with their
     * earlier text.
     */
    public static void setIQRAnalysisAdvice(int calendarType, double IQR, TextView tvRisk, TextView tvAdvice) {
        // A negative value shows the generic "blood glucose assessment" and "medical advice"
        // titles instead of a risk level. Zero itself counts as low risk.
        if(IQR<0) {
            tvRisk.setText("血糖评估");
            tvAdvice.setText("医学建议");
        } else {
            // Types 0 and 1 use the same cut-offs and differ only in the advice wording.
            if (calendarType == 0) {
                // Each cut-off belongs to the higher band, so 1.67 is medium risk and 5.0 is high
                // risk.
                if (IQR < 1.67) {
                    tvRisk.setText("低风险");
                    tvAdvice.setText("您当前自身状态不错。");
                } else if (IQR >= 1.67 && IQR < 5) {
                    tvRisk.setText("中风险");
                    tvAdvice.setText("您当前血糖有点受生理因素（如胰岛功能状态等）影响，健康饮食、运动，努力保护胰岛功能。");
                } else if (IQR >= 5) {
                    tvRisk.setText("高风险");
                    tvAdvice.setText("您当前血糖受生理因素（如胰岛功能状态等）影响比较大，尽量避免胰岛超负荷工作，保护胰岛功能。");
                }
            } else if (calendarType == 1) {
                if (IQR < 1.67) {
                    tvRisk.setText("低风险");
                    tvAdvice.setText("您当前血糖受自身状态影响较小，努力成果很不错。");
                } else if (IQR >= 1.67 && IQR < 5) {
                    tvRisk.setText("中风险");
                    tvAdvice.setText("您当前血糖有点受生理因素（如胰岛功能状态等）影响，努力让血糖达标，有助于胰岛功能好转。");
                } else if (IQR >= 5) {
                    tvRisk.setText("高风险");
                    tvAdvice.setText("您当前血糖受生理因素（如胰岛功能状态等）影响比较大，尽量减轻胰岛负担，有助于胰岛功能好转。");
                }
            }
        }
    }

    /**
     * This follows the same layout as setIQRAnalysisAdvice, with bands below 0.278, from 0.278 up
     * to 0.5, and 0.5 or above. A value of exactly 0.5 is high risk.
     */
    public static void setCMAnalysisAdvice(int calendarType, double CM, TextView tvRisk, TextView tvAdvice) {
        if(CM<0) {
            tvRisk.setText("血糖评估");
            tvAdvice.setText("医学建议");
        } else {
            if (calendarType == 0) {
                if (CM < 0.278) {
                    tvRisk.setText("低风险");
                    tvAdvice.setText("您多天中位数血糖曲线的稳定性不错，波动较小。");
                } else if (CM >= 0.278 && CM < 0.5) {
                    tvRisk.setText("中风险");
                    tvAdvice.setText("您多天中位数血糖曲线的稳定性离最佳还有一点距离。");
                } else if (CM >= 0.5) {
                    tvRisk.setText("高风险");
                    tvAdvice.setText("您多天中位数血糖曲线的波动较大。");
                }
            } else if (calendarType == 1) {
                if (CM < 0.278) {
                    tvRisk.setText("低风险");
                    tvAdvice.setText("您多天中位数血糖曲线的稳定性不错，波动较小。");
                } else if (CM >= 0.278 && CM < 0.5) {
                    tvRisk.setText("中风险");
                    tvAdvice.setText("您多天中位数血糖曲线的稳定性离最佳还有一点距离，降糖方案可能有一定优化空间。");
                } else if (CM >= 0.5) {
                    tvRisk.setText("高风险");
                    tvAdvice.setText("您多天中位数血糖曲线的波动较大，最好咨询您的医生近期降糖方案是否需要调理一下。");
                }
            }
        }
    }

    /**
     * The bands are below 4, from 4 up to 15, and 15 or above, so 4.0 is already medium risk.
     * Negative values get the placeholder titles.
     */
    public static void setLBGRAnalysisAdvice(int calendarType, double LBGR, TextView tvRisk, TextView tvAdvice) {
        if(LBGR<0) {
            tvRisk.setText("血糖评估");
            tvAdvice.setText("医学建议");
        } else {
            if (calendarType == 0) {
                if (LBGR < 4) {
                    tvRisk.setText("低风险");
                    tvAdvice.setText("您当前低血糖风险较小。");
                } else if (LBGR >= 4 && LBGR < 15) {
                    tvRisk.setText("中风险");
                    tvAdvice.setText("您当前有一定低血糖风险，要多加注意，避免低血糖。");
                } else if (LBGR >= 15) {
                    tvRisk.setText("高风险");
                    tvAdvice.setText("您当前低血糖风险较大，要高度重视。");
                }
            } else if (calendarType == 1) {
                if (LBGR < 4) {
                    tvRisk.setText("低风险");
                    tvAdvice.setText("您当前低血糖风险较小。");
                } else if (LBGR >= 4 && LBGR < 15) {
                    tvRisk.setText("中风险");
                    tvAdvice.setText("您当前有一定低血糖风险，低血糖要第一优先级处理。");
                } else if (LBGR >= 15) {
                    tvRisk.setText("高风险");
                    tvAdvice.setText("您当前低血糖风险较大，要优先解决低血糖问题，完全避免低血糖。");
                }
            }

        }
    }

    /**
     * Unlike the other methods, the low band here is the single value zero.
     */
    public static void setHBGRAnalysisAdvice(int calendarType, double HBGR, TextView tvRisk, TextView tvAdvice) {
        if(HBGR<0) {
            tvRisk.setText("血糖评估");
            tvAdvice.setText("医学建议");
        } else {
            if (calendarType == 0) {
                // Exact double equality means only a value of precisely 0 is low risk. Any
                // positive value, even 0.001, is medium risk up to 50.
                if (HBGR == 0) {
                    tvRisk.setText("低风险");
                    tvAdvice.setText("您当前高血糖风险小。");
                } else if (HBGR > 0 && HBGR < 50) {
                    tvRisk.setText("中风险");
                    tvAdvice.setText("您当前有一定高血糖风险，要多加注意，减少高血糖。");
                } else if (HBGR >= 50) {
                    tvRisk.setText("高风险");
                    tvAdvice.setText("您当前高血糖风险较大，要高度重视，逐步减少高血糖。");
                }
            } else if (calendarType == 1) {
                if (HBGR == 0) {
                    tvRisk.setText("低风险");
                    tvAdvice.setText("您当前高血糖风险小。");
                } else if (HBGR > 0 && HBGR < 50) {
                    tvRisk.setText("中风险");
                    tvAdvice.setText("您当前有一定高血糖风险，第一步先将高血糖减少5-10%，逐步让血糖全部达标。");
                } else if (HBGR >= 50) {
                    tvRisk.setText("高风险");
                    tvAdvice.setText("您当前高血糖风险较大，下一阶段先将高血糖减少10%，逐步做到完全避免高血糖。");
                }
            }
        }
    }

    /**
     * The bands are below 7.2, from 7.2 up to 10.2, and 10.2 or above. For example, 7.2 is medium
     * and 10.2 is high.
     */
    public static void setMBGAnalysisAdvice(int calendarType, double MBG, TextView tvRisk, TextView tvAdvice) {
        // Zero is handled like a negative value here and shows the placeholder titles rather than
        // a risk level.
        if(MBG<=0) {
            tvRisk.setText("血糖评估");
            tvAdvice.setText("医学建议");
        } else {
            if (calendarType == 0) {
                if (MBG < 7.2) {
                    tvRisk.setText("低风险");
                    tvAdvice.setText("1.健康饮食、规律运动。\n2.保持理想血糖，可以预防糖尿病。");
                } else if (MBG >= 7.2 && MBG < 10.2) {
                    tvRisk.setText("中风险");
                    tvAdvice.setText("1.规律、健康饮食，加强运动。\n2.血糖仍高建议咨询您的医生是否需要进一步检查。");
                } else if (MBG >= 10.2) {
                    tvRisk.setText("高风险");
                    tvAdvice.setText("1.建议咨询您的医生是否需要进一步检查。\n2.规律、健康饮食，每天坚持运动。");
                }
            } else if (calendarType == 1) {
                if (MBG < 7.2) {
                    tvRisk.setText("低风险");
                    tvAdvice.setText("1、健康饮食、规律运动。\n2、保持理想血糖，可以预防并发症。");
                } else if (MBG >= 7.2 && MBG < 10.2) {
                    tvRisk.setText("中风险");
                    tvAdvice.setText("1.规律、健康饮食，加强运动。\n2.血糖仍高建议咨询您的医生当前饮食、运动和/或药物方案是否合适。");
                } else if (MBG >= 10.2) {
                    tvRisk.setText("高风险");
                    tvAdvice.setText("1.提示当前饮食、运动和/或药物方案有改进空间。\n2.建议咨询您的医生是否需要用药或当前药物方案是否合适。");
                }
            }
        }
    }

    /**
     * The bands are below 6.5, from 6.5 up to 9, and 9 or above. For example, 6.5 is medium and
     * 9.0 is high.
     */
    public static void setHbA1cAnalysisAdvice(int calendarType, double hBA1c, TextView tvRisk, TextView tvAdvice) {
        // As in setMBGAnalysisAdvice, zero shows the placeholder titles, not low risk.
        if(hBA1c<=0) {
            tvRisk.setText("血糖评估");
            tvAdvice.setText("医学建议");
        } else {
            if (calendarType == 0) {
                if (hBA1c < 6.5) {
                    tvRisk.setText("低风险");
                    tvAdvice.setText("预计糖化还不错");
                } else if (hBA1c >= 6.5 && hBA1c < 9) {
                    tvRisk.setText("中风险");
                    tvAdvice.setText("预计您糖化有点超标，最好咨询您的医生是否需要查一下糖化、糖耐量试验等。");
                } else if (hBA1c >= 9) {
                    tvRisk.setText("高风险");
                    tvAdvice.setText("预计您糖化比较高，建议咨询您的医生是否需要查一下糖化、糖耐量试验等。");
                }
            } else if (calendarType == 1) {
                if (hBA1c < 6.5) {
                    tvRisk.setText("低风险");
                    tvAdvice.setText("预计糖化控制的还不错");
                } else if (hBA1c >= 6.5 && hBA1c < 9) {
                    tvRisk.setText("中风险");
                    tvAdvice.setText("预计您糖化有点超标，最好咨询您的医生是否需要查一下糖化等。");
                } else if (hBA1c >= 9) {
                    tvRisk.setText("高风险");
                    tvAdvice.setText("预计您糖化比较高，建议咨询您的医生是否需要查一下糖化等。");
                }
            }
        }
    }
}
