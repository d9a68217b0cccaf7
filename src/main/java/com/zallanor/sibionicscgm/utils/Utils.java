/*
 * Turns glucose readings and summary statistics into risk labels and advice text for Android
 * views, and adds a few small platform helpers for alarms, chart export, thread checks and widget
 * broadcasts. A single reading in mmol/L goes through a descending if-chain of bands. For timed
 * readings, belongCalendar checks the HH:mm time, and that time picks one of five period tables:
 * night, fasting, before meal, after meal or before sleep. setRealTimeConclusion and
 * getGlucoseConclusion share this time routing. Many of the analysis methods read the diabetes
 * type from the shared SettingManager singleton and compare it with the dro and dr0 to dr4
 * resource strings, so their output depends on that setting as well as on the number passed in.
 * Methods that take TextViews write straight into them, so they belong on the thread that owns
 * those views.
 */
package com.zallanor.sibionicscgm.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.AlarmClock;
import android.widget.TextView;

import androidx.annotation.IntRange;

import com.github.mikephil.charting.charts.Chart;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import android.content.Context;
import android.view.View;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;
import android.content.ComponentName;
import android.os.Build;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Has only static methods and no fields. Apart from the arguments, results depend on the calling
 * thread, the current time and the values stored in SettingManager.
 */
public class Utils {
    /**
     * Builds the standard set-alarm intent with a label and a time, then hands it to whichever
     * clock app handles it. startActivity throws ActivityNotFoundException when no installed app
     * accepts the intent. The IntRange annotations only drive lint checks, so an hour of 25 is
     * passed through unchanged at run time.
     */
    public static void openAlarmSet(String message, Activity activity, @IntRange(from = 0, to = 23) int hour, @IntRange(from = 0, to = 59) int minutes) {
        Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
        intent.putExtra(AlarmClock.EXTRA_MESSAGE, message);
        intent.putExtra(AlarmClock.EXTRA_HOUR, hour);
        intent.putExtra(AlarmClock.EXTRA_MINUTES, minutes);
        activity.startActivity(intent);
    }

    /**
     * The file name is c, an underscore and System.currentTimeMillis(), so two saves made in
     * different milliseconds get different names. Quality 100 is the top JPEG quality. Success and
     * failure both go to LogUtil.e, and the caller gets no result back.
     */
    protected static void saveToGallery(Chart chart, String c) {
        if (chart.saveToGallery(c + "_" + System.currentTimeMillis(), 100))
            LogUtil.e("Saving SUCCESSFUL!");
        else
            LogUtil.e("Saving FAILED!");
    }

    /**
     * Passes name, c and descrp unchanged to the chart library's five-argument saveToGallery with
     * JPEG at quality 100. Unlike the two-argument overload no timestamp is added, so calling
     * twice with the same name reuses that name. The boolean result is only logged.
     */
    public static void saveToGallery(Chart chart, String name, String c, String descrp) {
        if (chart.saveToGallery(name, c, descrp, Bitmap.CompressFormat.JPEG, 100))
            LogUtil.e("Saving SUCCESSFUL!");
        else
            LogUtil.e("Saving FAILED!");
    }

    /**
     * Compares the calling thread's Looper with the main one. A worker thread that never called
     * Looper.prepare has a null Looper, so it gets false.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 判断时间是否在时间区间
     */
    public static boolean belongCalendar(String time, String startTime, String endTime) {
        // 按HH:mm格式解析时间
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        // The window is open at both ends because Calendar.after and before are strict. With start
        // 05:59 and end 08:00, the times 06:00 and 07:59 match, but 05:59 and 08:00 do not. The
        // route methods below build their windows around this rule. A new SimpleDateFormat is made
        // on each call because instances of that class must not be shared between threads.
        Date now = null, beginTime = null, endTimes = null;

        // try catch异常捕获
        try {
            // All three strings are parsed onto the same base day, so only hours and minutes take
            // part in the comparison. SimpleDateFormat is lenient by default, so "24:00" becomes
            // midnight of the next day and stays later than 23:59. That is what lets callers use
            // "24:00" as the end of the evening window.
            now = df.parse(time);
            beginTime = df.parse(startTime);
            endTimes = df.parse(endTime);
        } catch (Exception e) {
            //异常捕获
            e.printStackTrace();
        }

        // 利用Calendar获取设置当前的时间
        Calendar date = Calendar.getInstance();
        // Calendar.after and before compare the underlying instants, so loading each parsed Date
        // into its own Calendar is all the comparison needs.
        date.setTime(now);

        // 设置开始时间
        Calendar begin = Calendar.getInstance();
        begin.setTime(beginTime);

        // 设置结束时间
        Calendar end = Calendar.getInstance();
        end.setTime(endTimes);

        // 时间在开始时间之后且在结束时间之前
        return date.after(begin) && date.before(end);
    }

    // 设置传感器指标解读
    public static void setRealTimeConclusion(float data, int gmt, TextView st_zbtit_tv, TextView st_zbjd_tv) {
        // Both texts start as "--". Every band replaces the title, but the conclusion stays "--"
        // when gmt is outside 1 to 15, because none of the switches has a default case.
        String conclusion = "--";
        String zbtit = "--";
        // 低于 0 或者为 0 时，不显示
        if (data <= 0) {
            st_zbtit_tv.setText(zbtit);
            st_zbjd_tv.setText(conclusion);
            return;
        }
        // Bands are tested from highest to lowest, so each else-if only needs its lower bound. The
        // reading is a float and 22.2 is a double: 22.2f widens to 22.2000007, which is at least
        // 22.2, so a reading of exactly 22.2f lands in this top band.
        if (data >= 22.2) {
            zbtit = "高风险高血糖";
            // gmt picks one of fifteen messages. Each of the eleven bands has cases 1 to 15, so a
            // given gmt always selects the message in the same position of whichever band the
            // reading falls in.
            switch (gmt) {
                case 1:
                    conclusion = "建议您测一下指血糖，若指血糖也很高，最好咨询医生尽早处理。";
                    break;
                case 2:
                    conclusion = "您当前血糖很高，不适合剧烈运动哦，血糖高时大量运动容易产生酮体。";
                    break;
                case 3:
                    conclusion = "当前血糖有酮症的风险，若血糖一直不降需咨询您的医生是否需要验尿常规，看有无酮体。";
                    break;
                case 4:
                    conclusion = "您是不是吃了较多升糖多的食物，比如油炸类裹淀粉食品，高糖分水果、饮料等，导致当前血糖过高。";
                    break;
                case 5:
                    conclusion = "您有无漏服降糖药或漏打胰岛素，引起血糖升高？";
                    break;
                case 6:
                    conclusion = "您当前血糖很高，需多喝水、多排尿，预防酮症。";
                    break;
                case 7:
                    conclusion = "您是否使用胰岛素治疗呢？是否存在胰岛素过期、失效、注射、皮肤吸收等问题，引起高血糖？";
                    break;
                case 8:
                    conclusion = "若您高血糖持续时间较长，需咨询您的医生如何安全降糖。";
                    break;
                case 9:
                    conclusion = "当前血糖属于严重高血糖了，注意安静休息，咨询医生如何处理。";
                    break;
                case 10:
                    conclusion = "严重高血糖时，不适宜做剧烈运动降糖，避免产生酮体。";
                    break;
                case 11:
                    conclusion = "您是不是高碳水、高脂肪食物吃多了，或降糖药用少了？";
                    break;
                case 12:
                    conclusion = "您当前血糖很高，血糖降下来前不适宜吃太多东西，防止血糖进一步升高。";
                    break;
                case 13:
                    conclusion = "高血糖时间较久可能影响神经、血管，在医生指导下平稳降糖可以预防并发症，偶尔高一下不要太担心。";
                    break;
                case 14:
                    conclusion = "高血糖时先查找原因，再降糖，不同原因引起的高血糖处理方法不一样。";
                    break;
                case 15:
                    conclusion = "您最好测指血糖比对一下，结合指血糖结果进行处理，低糖快升，高糖慢降，安全第一。";
                    break;
            }
        } else if (data >= 13.9f) {
            // Bounds below 22.2 are float literals, so a reading exactly on one falls in its band.
            zbtit = "中风险高血糖";
            // Covers 13.9 up to below 22.2. Because the bound is the float 13.9f, the comparison
            // stays in float and 13.9f itself passes.
            switch (gmt) {
                case 1:
                    conclusion = "运动可以降糖，在血糖快速上升的时候，做20-30分钟轻中度有氧运动，有助于降糖呦。";
                    break;
                case 2:
                    conclusion = "您是不是吃了升糖多的东西，若是进餐引起，先做一点轻、中度有氧运动，如散步、爬楼梯、做操，看血糖降吗。";
                    break;
                case 3:
                    conclusion = "血糖上升时，可以试试放松心情，分散注意力，出去走走，看血糖降不，若血糖一直高须咨询您的医生如何处理。";
                    break;
                case 4:
                    conclusion = "您有没有漏服降糖药或漏打胰岛素，这些可能引起血糖升高。";
                    break;
                case 5:
                    conclusion = "您最近运动吗？运动少血糖容易高，规律运动能增加胰岛素敏感性，超过72小时不运动，胰岛素敏感性会下降。";
                    break;
                case 6:
                    conclusion = "您当前血糖有点高，有没有紧张或情绪波动呢？这些时候血糖会升高。";
                    break;
                case 7:
                    conclusion = "您当前血糖有点高，有没有睡眠不好或压力较大，这些会引起血糖升高。";
                    break;
                case 8:
                    conclusion = "您当前血糖有点高，有没有聚餐、应酬、吃宴席，吃外餐、外卖、便当呢？这些比家常便饭容易升糖。";
                    break;
                case 9:
                    conclusion = "您近期有没有感冒、感染、炎症、过敏、疼痛等生病因素呢？这些情况会引起血糖高。";
                    break;
                case 10:
                    conclusion = "运动10分钟到30分钟开始用血液里的葡萄糖，一般运动10分钟以上，最好到30分钟，降糖效果比较好。";
                    break;
                case 11:
                    conclusion = "您是不是吃的较多，运动较少呢？当前血糖有点高哦，管住嘴、迈开腿，血糖能好一大截呦。";
                    break;
                case 12:
                    conclusion = "有氧运动更适合糖友哦，餐后30分钟左右，散步20-30分钟能有效降糖。";
                    break;
                case 13:
                    conclusion = "碳水化合物如白米、白面吃的多，血糖容易高，适当减少主食量，吃点粗杂粮能改善血糖。";
                    break;
                case 14:
                    conclusion = "您最好先测一下指血糖看看，若指血糖也高，须采取安全的降糖措施。";
                    break;
                case 15:
                    conclusion = "建议您测指血糖对比一下，指血糖也高要引起注意，血糖高时多喝水、多排尿，防止产生酮体。";
                    break;
            }
        } else if (data >= 10) {
            zbtit = "低风险高血糖";
            // Covers 10 up to below 13.9. The int bound 10 is exact, so 10.0 starts this band and
            // 9.99 goes on to the next test.
            switch (gmt) {
                case 1:
                    conclusion = "若您是空腹，先做一点轻、中度运动降糖，再吃饭；若是餐后，主要是食物引起升糖，运动可以降低食物升糖幅度。";
                    break;
                case 2:
                    conclusion = "血糖上升时，运动一下，如快走、健身操、广场舞、收拾屋子、打乒乓球，能有效降糖。";
                    break;
                case 3:
                    conclusion = "引起血糖升高的第一大因素是饮食，第二大因素是升糖激素。";
                    break;
                case 4:
                    conclusion = "怎么降糖？瑜伽7分钟，相当于中速步行了1000步，有助于降低血糖。";
                    break;
                case 5:
                    conclusion = "高碳水的食物升糖较快、幅度较高，适当少吃。";
                    break;
                case 6:
                    conclusion = "若您外餐、聚餐、大餐后吃多了，不妨试试广场舞、健美操、TABATA训练，把食物能量消耗掉，升糖就少了。";
                    break;
                case 7:
                    conclusion = "试试5-10-10-5运动模式，热身5分钟；10分钟中、低交换强度运动；10分钟中强度匀速运动；最后5分钟放松。";
                    break;
                case 8:
                    conclusion = "一般运动10分钟以上，最好到30分钟，降糖效果比较好。";
                    break;
                case 9:
                    conclusion = "爱吃肉，想多吃怎么办？吃得多就把过多的热量想办法消耗掉，就不会变成葡萄糖升糖了，如健身操、HIIT训练。";
                    break;
                case 10:
                    conclusion = "食物的烹调方式、佐料，对血糖影响也很大呢，油煎、油炸、红烧、重油重辣的饭菜很升糖哦。";
                    break;
                case 11:
                    conclusion = "血糖高怎么办？拖地、吸尘、收拾屋子8分钟，相当于中速步行了1000步，降糖效果不错的。";
                    break;
                case 12:
                    conclusion = "如何降糖？家务劳动15分钟，相当于中速步行了1000步，能降糖哦。";
                    break;
                case 13:
                    conclusion = "饮食是第一大升糖砝码，多数高血糖都和吃的东西有关，不妨多看进餐后血糖变化，找出最适合您的食物。";
                    break;
                case 14:
                    conclusion = "想降糖，试试跳绳3分钟，相当于中速步行了1000步，可以降糖呦。";
                    break;
                case 15:
                    conclusion = "吃饭的时间、种类、量不同，每顿饭后的血糖曲线也不同，即使是健康人，高碳水食物吃多了，血糖也会高于10。";
                    break;
            }
        } else if (data >= 7.8) {
            // From this band down to the 6.1 band, the titles give two readings at once, one for a
            // fasting state and one for after a meal. This method has no time input to choose
            // between them. The bound 7.8 is a double, and 7.8f widens to 7.8000002, so a reading
            // of 7.8f stays in this band.
            zbtit = "您是空腹，则血糖偏高；您是餐后，则血糖尚可";
            switch (gmt) {
                case 1:
                    conclusion = "血糖稍高一点时可以做10-15分钟轻、中度运动，如打球、爬楼梯、跳舞、做家务，血糖波动会减小。";
                    break;
                case 2:
                    conclusion = "这个时候的血糖最好结合箭头趋势一起看，若血糖上升，快走15分钟能有效降糖。";
                    break;
                case 3:
                    conclusion = "若您现在血糖在上升，慢跑10分钟，血糖会更好哦；若箭头平稳或下降，可以继续观察。";
                    break;
                case 4:
                    conclusion = "血糖上升时，骑车、椭圆机、跑步机、动感单车、登山机、水阻划船器等，健身运动10-15分钟，能降糖哦。";
                    break;
                case 5:
                    conclusion = "血糖稍高时，打羽毛球、健身操、瑜伽、Keep、交际舞、练剑是不错的降糖方式呦。";
                    break;
                case 6:
                    conclusion = "想让血糖更好一点，广场舞、打太极拳、做操、举哑铃、弹力带训练都是不错的选择哦。";
                    break;
                case 7:
                    conclusion = "脂肪类如食用油、肉、坚果，这些升糖时间长达1-2天之久，您是不是吃了较多这些食物，引起血糖降得慢。";
                    break;
                case 8:
                    conclusion = "蛋白如精瘦肉、蛋奶，这些升糖时间长达6-8小时之久，您是不是吃了较多这些食物，升糖持续时间较久。";
                    break;
                case 9:
                    conclusion = "现在三餐、下午茶、夜宵吃的比较丰盛，吃了东西血糖往往会超过7.8，不用太担心哦，高一点可以去运动一下。";
                    break;
                case 10:
                    conclusion = "现在山珍海味是家常便饭了，碳水、蛋白、脂肪营养丰富，热量高，做点家务、干点活能消耗能量，降糖哦。";
                    break;
                case 11:
                    conclusion = "高脂肪、蛋白的食物升糖速度较慢，但持续时间较久，不宜多吃；饭后收拾屋子，洗碗筷能帮您降糖哦。";
                    break;
                case 12:
                    conclusion = "每小时3000米的速度步行，每分钟走90-120步，机体代谢率可提高48%左右，降糖效果很好。";
                    break;
                case 13:
                    conclusion = "开始运动的10分钟，消耗的是肌肉细胞和肝脏中的能量；10-30分钟开始用血液里的葡萄糖，运动要坚持一下哦。";
                    break;
                case 14:
                    conclusion = "坐久了，做做塑身操、仰卧起坐、俯卧撑、平板支撑，血糖波动会减小哦。";
                    break;
                case 15:
                    conclusion = "开会、开车、坐飞机、高铁等长时间静坐不动，注意力集中时血糖可能升高哦。";
                    break;
            }
        } else if (data >= 7) {
            // Covers 7 up to below 7.8. For example, 7.5 lands here and 6.9 falls through to the
            // 6.1 band.
            zbtit = "您是空腹，则血糖稍偏高；您是餐后，则血糖较好";
            switch (gmt) {
                case 1:
                    conclusion = "若您还没吃饭，稍微运动一下再吃会更好；若您吃过东西，血糖上升时稍微运动一下，血糖会更平稳。";
                    break;
                case 2:
                    conclusion = "日常活动走路、洗碗、收拾屋子，都能消耗能量，让血糖更好哦。";
                    break;
                case 3:
                    conclusion = "躺着比坐着升糖，坐着比站着升糖，站着比走着升糖，建议大家能走走就不一动不动哦。";
                    break;
                case 4:
                    conclusion = "对抗食物升糖最好的办法就是运动把吃进去的能量消耗掉，大家动起来，加油。";
                    break;
                case 5:
                    conclusion = "运动的时候，肌肉中的糖原被消耗，血液里的葡萄糖被肌肉吸收，血糖就降低了。";
                    break;
                case 6:
                    conclusion = "您运动多吗？规律运动能增加胰岛素敏感性，改善血糖，空闲时转转呼啦圈，跳跳绳，踢踢毽子，站站桩都不错哦。";
                    break;
                case 7:
                    conclusion = "您有没有注意力集中、精神紧张、比较着急、赶时间等，这些时候血糖可能升高。";
                    break;
                case 8:
                    conclusion = "吃进去的东西，除了水不直接升糖，其它均或多或少影响血糖，但喝水能加速食物消化吸收，间接加速升糖。";
                    break;
                case 9:
                    conclusion = "自己做饭、外餐、早茶、下午茶、夜宵，都会升糖，人们血糖很容易超过7，想尽情享受美食，不妨运动一下哦。";
                    break;
                case 10:
                    conclusion = "升糖幅度第一的是碳水化合物，其次是蛋白质，脂肪虽然升糖幅度最低，但是持续时间最长。";
                    break;
                case 11:
                    conclusion = "开会、谈判、争论、辩论、吵架、生气、兴奋、生病、更年期，因为升糖激素增多，血糖可能会升高。";
                    break;
                case 12:
                    conclusion = "血糖既可以来自食物中的碳水化合物，也可以来自食物中的蛋白质、脂肪，吃啥都升糖。";
                    break;
                case 13:
                    conclusion = "动态血糖的箭头能帮您预测趋势，您可以结合箭头一起看，箭头斜上或直上代表血糖还在升，最好运动一下。";
                    break;
                case 14:
                    conclusion = "当前血糖结合箭头一起看更好哦，若箭头向上则做10分钟轻度有氧运动更好呦。";
                    break;
                case 15:
                    conclusion = "碎片化时间做点办公室操、室内运动，拉伸运动、深蹲、扎马步等，也能提高胰岛素敏感性，改善血糖哦。";
                    break;
            }
        } else if (data >= 6.1f) {
            // Covers 6.1 up to below 7. The float literal 6.1f keeps a reading of exactly 6.1f in
            // this band.
            zbtit = "您是空腹，则血糖稍高一点；您是餐后，则血糖理想";
            switch (gmt) {
                case 1:
                    conclusion = "如果您当前是空腹，再努力一下血糖会更理想；若您吃过东西，当前血糖已经很好啦，继续加油。";
                    break;
                case 2:
                    conclusion = "空腹血糖是8小时没有吃任何东西时的血糖，如果您近期吃过东西，就不算空腹，血糖可能高一点的。";
                    break;
                case 3:
                    conclusion = "如果晚上睡得不是很好，第二天血糖可能稍微高一点哦，您看看有无睡眠因素影响。";
                    break;
                case 4:
                    conclusion = "当前血糖是比较安全的，如果想血糖更理想，可以稍微运动一下哦，如散步、整理房间、洗衣服。";
                    break;
                case 5:
                    conclusion = "空闲时散散步、打打太极、练练剑，血糖会更好哦。";
                    break;
                case 6:
                    conclusion = "血糖是血液中的葡萄糖，不包括血液外的糖类以及血液中的其它糖类，其它糖类只有转化为葡萄糖后才是血糖。";
                    break;
                case 7:
                    conclusion = "上、下班路上奔走，出门逛街、采购，都能消耗能量，降低血糖，能动动就别老坐着哈。";
                    break;
                case 8:
                    conclusion = "爬山、爬楼梯、快走、跑步、打球是强度比较高、效果比较好的运动。";
                    break;
                case 9:
                    conclusion = "唱歌、跳舞、慢走、晨练、幕练，都会消耗能量，能帮您降糖，生命在于运动，加油哦。";
                    break;
                case 10:
                    conclusion = "洗衣、做饭、洗碗、扫地，活动量也不小，可以消耗能量降低血糖的，勤快有助于健康哦。";
                    break;
                case 11:
                    conclusion = "拖地、整理床铺等日常家务，也能消耗能量降糖呦，多做点体力活也是极好的。";
                    break;
                case 12:
                    conclusion = "上班、看孩子、养花花草草、养小动物、遛狗，都消耗能量，有助于降糖。";
                    break;
                case 13:
                    conclusion = "血糖像一个天平，一边是降糖砝码，一边是升糖砝码，两边砝码重量一致，加、减砝码的时间匹配，血糖就好了。";
                    break;
                case 14:
                    conclusion = "当前血糖还是可以的，想要更好的血糖，可以加点体力活、锻炼。";
                    break;
                case 15:
                    conclusion = "现在血糖蛮安全的，多查看箭头趋势，重要的是血糖是平稳状态，还是上升或下降中。";
                    break;
            }
        } else if (data >= 4.4) {
            // Covers 4.4 up to below 6.1. 4.4f widens to 4.4000001, so it passes the double bound
            // and stays here.
            zbtit = "血糖理想";
            switch (gmt) {
                case 1:
                    conclusion = "您的血糖非常棒，坚持健康的饮食、运动、睡眠习惯，血糖会更好。";
                    break;
                case 2:
                    conclusion = "当前血糖控制的很不错呢，您可以多查看箭头变化趋势，便于提前干预，让血糖保持平稳。";
                    break;
                case 3:
                    conclusion = "血糖很好，平稳的血糖重在精准加减升降糖砝码，努力保持哦。";
                    break;
                case 4:
                    conclusion = "血糖不是一成不变的，是在一定范围内波动，一般餐前低，餐后高，凌晨3、4点最低，多不低于3.3mmol/L。";
                    break;
                case 5:
                    conclusion = "人的血糖是随时高低变化的，不是固定的，并不是说哪个点的血糖更准，最好是通过动态血糖曲线看血糖全貌。";
                    break;
                case 6:
                    conclusion = "某个点的血糖代表性有限，动态控糖主要是尽量提高血糖达标率，让更多血糖曲线落在目标范围之内。";
                    break;
                case 7:
                    conclusion = "正常的血糖曲线是一条在目标范围内波动的波浪线，并不是一条直线，我们可以努力让波动趋于平稳。";
                    break;
                case 8:
                    conclusion = "通过饮食、运动提前干预，能减少高、低血糖，减小血糖波动，尽量让血糖都在目标范围内波动。";
                    break;
                case 9:
                    conclusion = "血糖就像天平，一边是让血糖升高的砝码，食物、升糖激素；另一边是让血糖降低的砝码，运动、降糖药，胰岛素。";
                    break;
                case 10:
                    conclusion = "日常生活中，升降糖砝码是时时刻刻加加减减的，天平就摇来摇去，血糖就会有波动，保持在小范围内就很好了。";
                    break;
                case 11:
                    conclusion = "升糖砝码和降糖砝码重量相当，放置时间一致，血糖波动就很小，都在正常范围内波动。";
                    break;
                case 12:
                    conclusion = "进餐产生能量升糖，运动消耗能量降糖，动态控糖的关键是让饮食和运动相平衡。";
                    break;
                case 13:
                    conclusion = "当前血糖还不错，如果准备运动或有体力活动的话，可以先补充点能量。";
                    break;
                case 14:
                    conclusion = "现在血糖很棒，保持吃动平衡，血糖会比较平稳，继续加油。";
                    break;
                case 15:
                    conclusion = "动态血糖就像您血糖的私家侦探，时时刻刻汇报血糖情况，血糖好才是真的好，加油。";
                    break;
            }
        } else if (data > 3.9f) {
            // This band holds readings above 3.9 and below 4.4. The test is strict, so 3.9f is not
            // above 3.9f and goes one band lower instead.
            zbtit = "您是空腹，则血糖较好；您是餐后，则血糖偏低";
            switch (gmt) {
                case 1:
                    conclusion = "若您血糖还下降须加餐预防低血糖，如糖果、水果、饼干等含碳水的食物。";
                    break;
                case 2:
                    conclusion = "预防低血糖可以吃巧克力、酸奶、牛奶、奶片、饼干、蛋糕等，升糖作用较持久一点。";
                    break;
                case 3:
                    conclusion = "血糖还没低，但有可能会低的时候最好就加餐，预防低血糖，不要等低了再吃，因为食物变葡萄糖需要一定时间。";
                    break;
                case 4:
                    conclusion = "动态血糖的箭头能预测趋势，您可以结合箭头一起看，箭头斜下或直下代表血糖还在降，最好尽早加餐预防低血糖。";
                    break;
                case 5:
                    conclusion = "猕猴桃每100克含碳水化合物14.5克，快低血糖时可以先吃50克左右，看箭头变化。";
                    break;
                case 6:
                    conclusion = "香蕉每100克含碳水化合物22克，快低血糖时可以先吃40克左右，避免低血糖。";
                    break;
                case 7:
                    conclusion = "西瓜每100克含碳水化合物6.8克，快低血糖时可以先吃100克左右，避免低血糖。";
                    break;
                case 8:
                    conclusion = "桔子每100克含碳水化合物10.2克，快低血糖时可以先吃80克左右，预防低血糖。";
                    break;
                case 9:
                    conclusion = "红提葡萄每100克含碳水化合物13.1克，快低血糖时可以先吃50克左右，预防低血糖。";
                    break;
                case 10:
                    conclusion = "巨峰葡萄每100克含碳水化合物12克，快低血糖时可以先吃60克左右，防止血糖继续降低。";
                    break;
                case 11:
                    conclusion = "红玫瑰葡萄每100克含碳水化合物10.7克，快低血糖时可以先吃80克左右，防止血糖继续降低。";
                    break;
                case 12:
                    conclusion = "马奶子葡萄每100克含碳水化合物9.1克，快低血糖时可以先吃80克左右，以防低血糖。";
                    break;
                case 13:
                    conclusion = "西柚每100克含碳水化合物7.8克，快低血糖时可以先吃90克左右，以防低血糖。";
                    break;
                case 14:
                    conclusion = "草莓每100克含碳水化合物 7.1克，快低血糖时可以先吃90克左右，防止血糖进一步降低。";
                    break;
                case 15:
                    conclusion = "糕点每100克含碳水化合物约65克，快低血糖时可以先吃15克左右，防止血糖进一步降低。";
                    break;
            }
        } else if (data > 3.3) {
            // Holds readings above 3.3 and up to 3.9 inclusive. The float reading is compared with
            // the double 3.3, and 3.3f widens to 3.29999995, which is not above 3.3. So a reading
            // of 3.3f drops to the next band.
            zbtit = "低风险低血糖";
            switch (gmt) {
                case 1:
                    conclusion = "您最好测指血糖比对一下，若血糖偏低，要赶紧吃点升糖快的食物。";
                    break;
                case 2:
                    conclusion = "低血糖可能是长时间饥饿、运动量过大、过度劳累、降糖药过多引起，低血糖先加餐10-15克左右碳水，再找原因。";
                    break;
                case 3:
                    conclusion = "您有没有感觉心慌、饥饿、手抖、全身冒冷汗、乏力、四肢酸软、反应迟钝呢？若有赶快吃升糖快的食物。";
                    break;
                case 4:
                    conclusion = "升糖速度葡萄糖最快，蔗糖次之，果糖最慢，若已经低血糖了，要吃升糖快的食物。";
                    break;
                case 5:
                    conclusion = "如果已经低血糖了，适合吃升糖快的食物，如葡萄糖片、白糖水、蜂蜜水、含糖饮料、糖果等。";
                    break;
                case 6:
                    conclusion = "您当前感觉不适吗？若不舒服先吃点碳水，糕点每100克含碳水化合物约65克，低血糖时可以先吃25克左右。";
                    break;
                case 7:
                    conclusion = "您当前有感觉不适吗？低血糖不一定有征兆，没有征兆血糖不一定不低，最好还是测指血糖看看。";
                    break;
                case 8:
                    conclusion = "如果低血糖了要先停下来一切活动、运动，先休息、加餐，低血糖纠正后再继续。";
                    break;
                case 9:
                    conclusion = "低血糖时先吃几块糖或者喝一杯含糖饮料，如橙汁或可乐，再多查看动态血糖值和箭头变化，注意指血糖比对。";
                    break;
                case 10:
                    conclusion = "低血糖时，可以立即吃10克葡萄糖片，喝点水，升糖较快，吃完随时看动态的箭头有无变为上升趋势。";
                    break;
                case 11:
                    conclusion = "低血糖时，可以先喝可乐或雪碧100ml，随时查看动态血糖变化，箭头有无上升，勤验指血糖确认安全性。";
                    break;
                case 12:
                    conclusion = "低血糖时，可以先喝橙汁100ml，看动态血糖箭头有无转向上，箭头向上提示血糖走向安全区。";
                    break;
                case 13:
                    conclusion = "您可以喝可乐、雪碧100ml，或吃10g葡萄糖、糖果预防、纠正低血糖，加餐后多看血糖有无上升至正常。";
                    break;
                case 14:
                    conclusion = "若低血糖，需要先停下当前活动、运动，先加餐，看血糖上升到正常后再活动。";
                    break;
                case 15:
                    conclusion = "橙汁、果汁、酸梅汁、红茶饮料等升糖都比较快，适合用来预防、纠正低血糖。";
                    break;
            }
        } else if (data > 2.8) {
            // Holds readings above 2.8 and up to 3.3f inclusive. 2.8f widens to 2.79999995, which
            // is below the double 2.8, so a reading of 2.8f falls into the last band.
            zbtit = "中风险低血糖";
            switch (gmt) {
                case 1:
                    conclusion = "马奶子葡萄每100克含碳水化合物9.1克，低血糖时可以先吃150克左右，或其他水果，密切观察血糖变化。";
                    break;
                case 2:
                    conclusion = "加餐一般加15克左右碳水，如150ml含糖饮料，或吃15g葡萄糖或糖果。";
                    break;
                case 3:
                    conclusion = "蜂蜜含65%-81%的葡萄糖和果糖，少量的蔗糖，蜂蜜水升糖速度快，适合纠正低血糖喝。";
                    break;
                case 4:
                    conclusion = "葡萄糖、蜂蜜、白糖水、红糖水、果汁，适合用来纠正低血糖。";
                    break;
                case 5:
                    conclusion = "血糖很低时，可以立即吃15克葡萄糖片，升糖较快，吃完随时看血糖及箭头变化。";
                    break;
                case 6:
                    conclusion = "血糖很低时，可以先喝可乐、雪碧、七喜150ml，随时查看血糖、箭头变化。";
                    break;
                case 7:
                    conclusion = "血糖很低时，可以先喝橙汁、果汁150ml，看血糖有无上升趋势。";
                    break;
                case 8:
                    conclusion = "猕猴桃每100克含碳水化合物14.5克，低血糖时可以先吃100克左右，随时查看血糖、箭头变化。";
                    break;
                case 9:
                    conclusion = "香蕉每100克含碳水化合物22克，低血糖时可以先吃70克左右，随时查看血糖、箭头变化。";
                    break;
                case 10:
                    conclusion = "西瓜每100克含碳水化合物6.8克，低血糖时可以先吃200克左右，看血糖有无上升趋势。";
                    break;
                case 11:
                    conclusion = "桔子每100克含碳水化合物10.2克，低血糖时可以先吃150克左右，看血糖有无上升趋势。";
                    break;
                case 12:
                    conclusion = "红提葡萄每100克含碳水化合物13.1克，低血糖时可以先吃100克左右，吃完随时看血糖及箭头变化。";
                    break;
                case 13:
                    conclusion = "巨峰葡萄每100克含碳水化合物12克，低血糖时可以先吃120克左右，吃完随时看血糖及箭头变化。";
                    break;
                case 14:
                    conclusion = "红玫瑰葡萄每100克含碳水化合物10.7克，低血糖时可以先吃150克左右，吃完随时看血糖及箭头变化。";
                    break;
                case 15:
                    conclusion = "您先测一下指血糖，不能测指血糖要先加餐，加餐后多看血糖，低血糖纠正前不宜运动。";
                    break;
            }
        } else {
            // Everything not above 2.8 ends here, including NaN, because every comparison with NaN
            // is false.
            zbtit = "高风险低血糖";
            switch (gmt) {
                case 1:
                    conclusion = "刚佩戴新的传感器时，CGM值可能偏低，建议您先测指血糖对比一下。";
                    break;
                case 2:
                    conclusion = "升糖快的食物有：白砂糖、红糖、黑糖、葡萄糖、糖浆，这些都可以纠正低血糖。";
                    break;
                case 3:
                    conclusion = "升糖速度葡萄糖最快，蔗糖次之，果糖最慢；严重低血糖加餐首选葡萄糖。";
                    break;
                case 4:
                    conclusion = "经常发生严重低血糖，可能影响大脑、心血管等重要脏器，血糖不仅怕高，更怕低，要尽力避免。";
                    break;
                case 5:
                    conclusion = "经常严重低血糖可能引起人性格改变，预防低血糖是第一要务。";
                    break;
                case 6:
                    conclusion = "经常严重低血糖可能引起记忆力减退、影响智力，要避免哦，控糖要宁高勿低。";
                    break;
                case 7:
                    conclusion = "经常严重低血糖可能引起人精神、情绪不稳，若频发低血糖需咨询医生是否需要减少降糖药等。";
                    break;
                case 8:
                    conclusion = "先加餐纠正低血糖，再查找原因，有无进餐减少或运动增加，经常低血糖需咨询医生是否存在降糖药过量。";
                    break;
                case 9:
                    conclusion = "葡萄糖、砂糖、麦芽糖、汽水、柳橙汁、蜂蜜升糖指数在70以上，这些升糖很快，适合纠正低血糖。";
                    break;
                case 10:
                    conclusion = "若血糖非常低，可以立即吃20克葡萄糖片，升糖较快，吃完密切监测血糖变化，直至恢复正常。";
                    break;
                case 11:
                    conclusion = "若血糖非常低，可以先喝可乐或雪碧200ml，随时查看血糖变化，直到血糖安全。";
                    break;
                case 12:
                    conclusion = "若血糖非常低，可以先喝橙汁200ml，看血糖有无上升趋势，是否在走向安全区。";
                    break;
                case 13:
                    conclusion = "若血糖非常低，可以立即吃20克糖果，喝点水，这样升糖较快，吃完随时看血糖及箭头变化。";
                    break;
                case 14:
                    conclusion = "建议测一下指血糖，低血糖时先加餐，停止正在进行的活动，血糖正常后再活动。";
                    break;
                case 15:
                    conclusion = "传感器使用快结束时，CGM值可能偏低，最好先测指血糖对比一下。";
                    break;
            }
        }
        // Both views are written after the chain, so every path sets them, including a gmt with no
        // matching case.
        st_zbtit_tv.setText(zbtit);
        st_zbjd_tv.setText(conclusion);
    }

    /**
     * Hides both views and returns when the timestamp is 0. Otherwise it shows them and lets the
     * reading's time of day choose which of the five period tables fills them. glucose is compared
     * as given with mmol/L bounds. Unlike getGlucoseConclusion, this method does no unit
     * conversion.
     */
    public static void setRealTimeConclusion(Context mContext, float glucose, long realTimeTime, TextView realTimeConclusion, TextView realTimeAdvice) {
        if (realTimeTime == 0) {
            realTimeConclusion.setVisibility(View.GONE);
            realTimeAdvice.setVisibility(View.GONE);
            return;
        } else {
            // Visibility is set again on each call, so views hidden by an earlier zero timestamp
            // come back once a real timestamp arrives.
            realTimeConclusion.setVisibility(View.VISIBLE);
            realTimeAdvice.setVisibility(View.VISIBLE);
        }
        String curTime = DateUtil.timestampToDateHHMM(realTimeTime);
        // belongCalendar excludes both ends, so midnight needs its own equals test. Each later
        // window starts one minute before the previous one ends, so that minute is counted.
        // Checked in this order, the periods are: 00:00 to 05:59 night, 06:00 to 07:59 fasting,
        // 08:00 to 09:59 after meal, 10:00 to 11:59 before meal, 12:00 to 14:59 after meal, 15:00
        // to 16:59 before meal, 17:00 to 19:59 after meal, and 20:00 to 23:59 before sleep.
        if (Utils.belongCalendar(curTime, "00:00", "06:00") || "00:00".equals(curTime)) {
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
        } else if (Utils.belongCalendar(curTime, "19:59", "24:00")) {
            // The end bound "24:00" parses leniently as the next midnight, so 23:59 still matches.
            // If no window matches, neither view's text changes, so the views keep whatever they
            // showed before.
            beforeSleep(mContext, glucose, realTimeConclusion, realTimeAdvice);
        }
    }

    /**
     * Bounds are checked from highest to lowest, so each tier covers [its bound, the bound above).
     * Float literals keep a reading exactly on 13.9, 3.3 or 2.8 in the tier it starts.
     */
    private static void night(Context mContext, float bloodSugar, TextView conclusion, TextView advice) {//夜里：0:00~6:00
        // Night uses nine bands. The two highest and three lowest bands set a shared resource
        // string directly. The three middle bands put the night prefix in front of the shared
        // high, ideal or low text, so only those labels name the period. The 3.9 test is against a
        // double, and 3.9f widens to 3.9000001, so a reading of 3.9f gets the low text rather than
        // littleLow.
        if (bloodSugar >= 22.2) {
            conclusion.setText(R.string.severe);
            advice.setText(R.string.nightSevere);
        } else if (bloodSugar >= 13.9f) {
            conclusion.setText(R.string.moderate);
            advice.setText(R.string.nightModerate);
        } else if (bloodSugar >= 10) {
            conclusion.setText(R.string.light);
            advice.setText(R.string.nightLight);
        } else if (bloodSugar >= 7.8) {
            conclusion.setText("夜里" + mContext.getResources().getString(R.string.high));
            advice.setText(R.string.nightHigh);
        } else if (bloodSugar >= 4.4) {
            conclusion.setText("夜里" + mContext.getResources().getString(R.string.ideal));
            advice.setText(R.string.nightIdeal);
        } else if (bloodSugar >= 3.9) {
            conclusion.setText("夜里" + mContext.getResources().getString(R.string.low));
            advice.setText(R.string.nightLow);
        } else if (bloodSugar >= 3.3f) {
            conclusion.setText(R.string.littleLow);
            advice.setText(R.string.nightLittleLow);
        } else if (bloodSugar >= 2.8f) {
            conclusion.setText(R.string.moderateLow);
            advice.setText(R.string.nightModerateLow);
        } else {
            conclusion.setText(R.string.severeLow);
            advice.setText(R.string.nightSevereLow);
        }
    }

    /**
     * Fasting uses ten bands instead of nine, because the range from 6.1 up to below 10 is split
     * at 7. For example, 6.5 shows the fasting prefix with littleHigh, and 7.2 shows the fasting
     * prefix with high. The ideal band ends at 6.1 and uses the plain ideal string without a
     * prefix.
     */
    private static void fasting(Context mContext, float bloodSugar, TextView conclusion, TextView advice) {//空腹：6:00~8:00
        if (bloodSugar >= 22.2) {
            conclusion.setText(R.string.severe);
            advice.setText(R.string.fastingSevere);
        } else if (bloodSugar >= 13.9f) {
            conclusion.setText(R.string.moderate);
            advice.setText(R.string.fastingModerate);
        } else if (bloodSugar >= 10) {
            conclusion.setText(R.string.light);
            advice.setText(R.string.fastingLight);
        } else if (bloodSugar >= 7) {
            conclusion.setText("空腹" + mContext.getResources().getString(R.string.high));
            advice.setText(R.string.fastingHigh);
        } else if (bloodSugar >= 6.1f) {
            conclusion.setText("空腹" + mContext.getResources().getString(R.string.littleHigh));
            advice.setText(R.string.fastingLittleHigh);
        } else if (bloodSugar >= 4.4) {
            conclusion.setText(R.string.ideal);
            advice.setText(R.string.fastingIdeal);
        } else if (bloodSugar >= 3.9) {
            conclusion.setText("空腹" + mContext.getResources().getString(R.string.low));
            advice.setText(R.string.fastingLow);
        } else if (bloodSugar >= 3.3f) {
            conclusion.setText(R.string.littleLow);
            advice.setText(R.string.fastingLittleLow);
        } else if (bloodSugar >= 2.8f) {
            conclusion.setText(R.string.moderateLow);
            advice.setText(R.string.fastingModerateLow);
        } else {
            conclusion.setText(R.string.severeLow);
            advice.setText(R.string.fastingSevereLow);
        }
    }

    /**
     * Before-meal bands put the top of ideal at 7 rather than 7.8. So 7.5 at 11:00 shows
     * littleHigh with the before-meal prefix, while the same reading at 13:00 goes to afterMeal
     * and counts as ideal.
     */
    private static void beforeMeal(Context mContext, float bloodSugar, TextView conclusion, TextView advice) {//餐前：10:00~12:00   15:00~17:00
        if (bloodSugar >= 22.2) {
            conclusion.setText(R.string.severe);
            advice.setText(R.string.beforeMealSevere);
        } else if (bloodSugar >= 13.9f) {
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
        } else if (bloodSugar >= 3.3f) {
            conclusion.setText(R.string.littleLow);
            advice.setText(R.string.beforeMealLittleLow);
        } else if (bloodSugar >= 2.8f) {
            conclusion.setText(R.string.moderateLow);
            advice.setText(R.string.beforeMealModerateLow);
        } else {
            conclusion.setText(R.string.severeLow);
            advice.setText(R.string.beforeMealSevereLow);
        }
    }

    /**
     * Serves three windows: 08:00 to 09:59, 12:00 to 14:59 and 17:00 to 19:59. Ideal runs from 4.4
     * up to below 7.8, and every advice text comes from the afterMeal resource strings.
     */
    private static void afterMeal(Context mContext, float bloodSugar, TextView conclusion, TextView advice) {//餐后：8:00~10:00   12:00~15:00   17:00~20:00
        if (bloodSugar >= 22.2) {
            conclusion.setText(R.string.severe);
            advice.setText(R.string.afterMealMealSevere);
        } else if (bloodSugar >= 13.9f) {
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
        } else if (bloodSugar >= 3.3f) {
            conclusion.setText(R.string.littleLow);
            advice.setText(R.string.afterMealLittleLow);
        } else if (bloodSugar >= 2.8f) {
            conclusion.setText(R.string.moderateLow);
            advice.setText(R.string.afterMealModerateLow);
        } else {
            conclusion.setText(R.string.severeLow);
            advice.setText(R.string.afterMealSevereLow);
        }
    }

    /**
     * Uses the same bounds as afterMeal and night, with littleHigh starting at 7.8. Labels use the
     * before-sleep prefix and advice strings. Reached only for 20:00 to 23:59.
     */
    private static void beforeSleep(Context mContext, float bloodSugar, TextView conclusion, TextView advice) {//睡前：20:00~24:00
        if (bloodSugar >= 22.2) {
            conclusion.setText(R.string.severe);
            advice.setText(R.string.beforeSleepSevere);
        } else if (bloodSugar >= 13.9f) {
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
        } else if (bloodSugar >= 3.3f) {
            conclusion.setText(R.string.littleLow);
            advice.setText(R.string.beforeSleepLittleLow);
        } else if (bloodSugar >= 2.8f) {
            conclusion.setText(R.string.moderateLow);
            advice.setText(R.string.beforeSleepModerateLow);
        } else {
            conclusion.setText(R.string.severeLow);
            advice.setText(R.string.beforeSleepSevereLow);
        }
    }

    /**
     * Returns one short label for a reading at a given timestamp. It uses the same time windows as
     * the view-filling overload but calls the String-returning tables. Unlike that overload, a
     * timestamp of 0 is not treated specially; it is formatted and routed like any other instant.
     */
    public static String getGlucoseConclusion(Context mContext, float bloodSugar, long realTimeTime) {
        String curTime = DateUtil.timestampToDateHHMM(realTimeTime);
        // When the stored unit is anything other than "mmol/L", the value is divided by 18.01
        // before the bands are tested. For example, 180 becomes about 9.99; at 09:00 that goes to
        // afterMeal and returns the label for 7.8 up to below 10. The unit is read from
        // SettingManager on every call, so a changed setting applies to the next label.
        if (!SettingManager.getInstance().getGlucoseUnit().equals("mmol/L")) {
            bloodSugar = bloodSugar / 18.01f;
        }
        // Same window order and one-minute overlaps as the view overload, so any given HH:mm time
        // picks the same period in both methods.
        if (Utils.belongCalendar(curTime, "00:00", "06:00") || "00:00".equals(curTime)) {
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
            // Returned only when no window matches the parsed time.
            return "";
        }
    }

    /**
     * A negative ge shows the two placeholder headings instead of a rating. Types 0 and 1 share
     * the bounds 5.56 and 10 but word the advice differently. Any other type, or a NaN ge, matches
     * no branch and leaves both views unchanged. Example: ge 7 is at least 5.56 and below 10, so
     * it gets the medium label.
     */
    public static void setGEAnalysisAdvice(int type, double ge, TextView geConclusion, TextView geAdvice) {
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
     * Same structure as setGEAnalysisAdvice, with bounds 2.22 and 8. A value of 2.22 already
     * counts as medium, and 8 counts as high.
     */
    public static void setIDRAnalysisAdvice(int type, double idr, TextView idrConclusion, TextView idrAdvice) {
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

    /**
     * Holds helper methods that fill a risk label and an advice text for several
     * glucose-related measurements.
     */

    public static void setIQRAnalysisAdvice(int calendarType, double IQR, TextView tvRisk, TextView tvAdvice) {
        // Negative values show the placeholders. Bounds are 1.67 and 5, and calendarType 0 or 1
        // chooses the advice wording. Any other calendarType leaves both views as they were.
        if(IQR<0) {
            tvRisk.setText("血糖评估");
            tvAdvice.setText("医学建议");
        } else {
            if (calendarType == 0) {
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
     * Bounds are 0.278 and 0.5. For example, a CM of 0.3 is medium, and exactly 0.5 is high.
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
     * Bounds are 4 and 15. Zero counts as low risk, because only negative values show the
     * placeholders.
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
     * Here zero alone counts as low risk, so any positive HBGR, even 0.1, is already medium. High
     * starts at 50.
     */
    public static void setHBGRAnalysisAdvice(int calendarType, double HBGR, TextView tvRisk, TextView tvAdvice) {
        if(HBGR<0) {
            tvRisk.setText("血糖评估");
            tvAdvice.setText("医学建议");
        } else {
            if (calendarType == 0) {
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
     * The test is less than or equal to zero, so MBG 0 shows the placeholders rather than a
     * rating, unlike the ratings above where zero is low. Bounds are 7.2 and 10.2.
     */
    public static void setMBGAnalysisAdvice(int calendarType, double MBG, TextView tvRisk, TextView tvAdvice) {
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
     * Zero and negative values show the placeholders. Bounds are 6.5 and 9; for example, 6.5 is
     * medium and 8.9 is still medium.
     */
    public static void setHbA1cAnalysisAdvice(int calendarType, double hBA1c, TextView tvRisk, TextView tvAdvice) {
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

    /**
     * Static helpers that fill in risk causes and advice text for glucose analysis views,
     * chosen by glucose type and value.
     */
    /**
     * 时间在目标范围之内（TIR）
     */
    public static void setTIRAnalysisAdvice(int glucoseType, double value, TextView textView1, TextView textView2) {
        // The direction is reversed here: a higher value is better, so 71 or more is low risk and
        // below 50 is high. The bounds are on a percent scale, so a value of 0.8 would fall below
        // 50 and rate high risk.
        if (value < 0) {
            textView1.setText("血糖评估");
            textView2.setText("医学建议");
            return;
        }

        // The early return above means the type checks never see a negative value. A type other
        // than 0 or 1 leaves the views as they are.
        if (glucoseType == 0) {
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
        // Here a higher value is worse. Below 17 is low risk, 17 up to below 30 is medium, and 30
        // or more is high. Type 1 uses different wording for each band.
        if (value < 0) {
            textView1.setText("血糖评估");
            textView2.setText("医学建议");
            return;
        }

        if (glucoseType == 0) {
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
        // Bounds are 12 and 25, with higher meaning worse. A value of 12 is already medium.
        if (value < 0) {
            textView1.setText("血糖评估");
            textView2.setText("医学建议");
            return;
        }

        if (glucoseType == 0) {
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
     * The diabetes type string selects one of three resource families: dro or dr0, dr1 to dr4, or
     * anything else. mbg then chooses the low, middle or high cause and advice within that family.
     * Each advice text is the doctorAdvice string followed by the chosen advice string. The type
     * is compared with resource strings fetched again for each test, so the match depends on the
     * text the current resources return.
     */
    public static void setTotalMBGAnalysisAdvice(Context context, float mbg, TextView cause, TextView advice) {
        String dr = SettingManager.getInstance().getDrType();
        if (dr.equals(context.getResources().getString(R.string.dro)) || dr.equals(context.getResources().getString(R.string.dr0))) {
            // 6.6 and 10.0 themselves go to the band above.
            if (mbg < 6.6f) {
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
            if (mbg < 6.6f) {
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
            if (mbg < 6.6f) {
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
        // Higher is better. The bounds 0.71 and 0.50 are a hundredth of those in
        // setTIRAnalysisAdvice, so this method expects a rate between 0 and 1. A value of 71 would
        // always fall in the first band. The type grouping is the same as in
        // setTotalMBGAnalysisAdvice.
        String dr = SettingManager.getInstance().getDrType();
        if (dr.equals(context.getResources().getString(R.string.dro)) || dr.equals(context.getResources().getString(R.string.dr0))) {
            if (value >= 0.71) {
                textView1.setText(R.string.normalLowAnalysis1);
                textView2.setText(R.string.normalLowAdvice1);
            } else if (value >= 0.50) {
                textView1.setText(R.string.normalMiddleCauseAnalysis1);
                textView2.setText(R.string.normalMiddleAdvice1);
            } else {
                textView1.setText(R.string.normalHighCauseAnalysis1);
                textView2.setText(R.string.normalHighAdvice1);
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
     * Higher is worse. Bounds are 0.17 and 0.3; for example, 0.2 gives the middle cause and
     * advice, and 0.3 itself gives the high pair.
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

    /*
     * Advice and analysis text choices for glucose readings (single-day and multi-day),
     * the app widget broadcast, and the labels for time-of-day readings.
     * It relies on SettingManager from another package for the diabetes type.
     */
    public static void setBelowTargetAnalysisAdvice(Context context, double rate, TextView advice1, TextView advice2) {
        // Same three-way type grouping, with rate bounds 0.12 and 0.25. A rate of 0.12 is already
        // in the middle band.
        String diabeticType = SettingManager.getInstance().getDrType();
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
        // Unlike the advice methods above, dr0 joins dr1 to dr4 in class 11 here. Only dro gives
        // 10, and any other stored value, including one that matches no resource, gives 12. The
        // three single-day and multi-day list builders below each switch on exactly these three
        // codes.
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
     * The list always has three entries: the risk label, then the class-specific reason, then the
     * advice. getPaintType only returns 10, 11 or 12, and each case adds two strings. So callers
     * can rely on indexes 0, 1 and 2.
     */
    public static List<String> getSingleDayMBGAnalysisAdvice(Context context, float mbg) {
        List<String> list = new ArrayList<>();
        // 6.6 counts as medium, 10 as high. NaN fails every test and lands in the high band.
        if (mbg < 6.6f) {
            list.add(context.getResources().getString(R.string.analysisLowRisk));
        } else if (mbg < 10) {
            list.add(context.getResources().getString(R.string.analysisMediumRisk));
        } else {
            list.add(context.getResources().getString(R.string.analysisHighRisk));
        }

        // 根据身份分析
        int type = getPaintType(context);
        // The mbg bounds are tested again inside each case, so a bound appears in four places and
        // all of them have to change together.
        switch (type) {
            case 10:
                if (mbg < 6.6f) {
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
                if (mbg < 6.6f) {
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
                if (mbg < 6.6f) {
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
     * Builds a three-entry list like the MBG version, with bounds 3.9 and 6.0. These bounds are
     * doubles: 3.9f widens to 3.9000001, so a mage of 3.9f is not below 3.9 and rates medium.
     */
    public static List<String> getSingleDayMAGEAnalysisAdvice(Context context, float mage) {
        List<String> list = new ArrayList<>();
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

    public static List<String> getSingleDayMODDAnalysisAdvice(Context context, float modd) {
        List<String> list = new ArrayList<>();
        // 0.83f widens to 0.82999998, which is below the double 0.83, so a modd of 0.83f still
        // rates low. The value 2 is exact, so 2.0 rates high.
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
     * The list has four entries rather than three: the formatted percentage in parentheses, the
     * risk label, the reason and the advice.
     */
    public static List<String> getMultiplyDayHbA1cAnalysisAdvice(Context context, float gmi) {
        List<String> list = new ArrayList<>();
        // Example: gmi 7.0 gives 9.59 / 1.59 = 6.03. The text shows (6.0%), but the rating is
        // medium, because the bands test the unrounded value. A gmi of 5.0 gives 4.77, which is
        // low.
        double hbA1c = (gmi + 2.59) / 1.59;
        // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale. %.1f rounds
        // half-up to one decimal place.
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

    /**
     * On API 26 and later, an implicit broadcast no longer reaches receivers declared only in the
     * manifest, so the intent is addressed to the widget receiver class by name. On older versions
     * it goes out with just the action. The ComponentName takes its package from context.
     */
    public static void sendAppWidgetBroadcast(Context context, String widgetAction) {
        Intent intent = new Intent(widgetAction);
        if (Build.VERSION.SDK_INT >= 26) {
            intent.setComponent(new ComponentName(context, "com.zallanor.sibionicscgm.receiver.RealtimeMonitoringBloodGlucoseAppWidget"));
        }
        context.sendBroadcast(intent);
    }

    /**
     * Returns one of nine labels using the same bounds as the view-filling afterMeal. mbg arrives
     * from getGlucoseConclusion already converted to mmol/L.
     */
    private static String afterMeal(Context context, float mbg) {
        // 13.9f, 3.3f and 2.8f are float literals, so an input of exactly those values stays in its
        // band. 22.2f, 7.8f, 4.4f and 3.9f widen to slightly above and stay in their band too.
        if (mbg >= 22.2) {
            return "重度高";
        } else if (mbg >= 13.9f) {
            return "中度高";
        } else if (mbg >= 10) {
            return "轻度高";
        } else if (mbg >= 7.8) {
            return "偏高";
        } else if (mbg >= 4.4) {
            return "理想";
        } else if (mbg >= 3.9) {
            return "偏低";
        } else if (mbg >= 3.3f) {
            return "轻度低";
        } else if (mbg >= 2.8f) {
            return "中度低";
        }
        return "重度低";
    }

    /**
     * Matches afterMeal except that the 偏高 band starts at 7 instead of 7.8. For example, 7.5
     * returns 偏高 here but 理想 from afterMeal.
     */
    private static String beforeMeal(Context context, float mbg) {
        if (mbg >= 22.2) {
            return "重度高";
        } else if (mbg >= 13.9f) {
            return "中度高";
        } else if (mbg >= 10) {
            return "轻度高";
        } else if (mbg >= 7) {
            return "偏高";
        } else if (mbg >= 4.4) {
            return "理想";
        } else if (mbg >= 3.9) {
            return "偏低";
        } else if (mbg >= 3.3f) {
            return "轻度低";
        } else if (mbg >= 2.8f) {
            return "中度低";
        }
        return "重度低";
    }

    /**
     * Uses the same bounds and labels as afterMeal and night. The three are separate methods, so a
     * bound change has to be repeated in each one.
     */
    private static String beforeSleep(Context context, float mbg) {
        if (mbg >= 22.2) {
            return "重度高";
        } else if (mbg >= 13.9f) {
            return "中度高";
        } else if (mbg >= 10) {
            return "轻度高";
        } else if (mbg >= 7.8) {
            return "偏高";
        } else if (mbg >= 4.4) {
            return "理想";
        } else if (mbg >= 3.9) {
            return "偏低";
        } else if (mbg >= 3.3f) {
            return "轻度低";
        } else if (mbg >= 2.8f) {
            return "中度低";
        }
        return "重度低";
    }

    /**
     * This is the only table with ten labels. 6.1 up to below 7 has its own band, so the 4.4 band
     * ends at 6.1 instead of 7 or 7.8. The bound is the float literal 6.1f, so 6.1 itself is in
     * the 6.1 band.
     */
    private static String fasting(Context context, float mbg) {
        // Example: 6.5 returns 稍偏高 here, while beforeMeal returns 理想 for the same value. At 7.2
        // both return 偏高.
        if (mbg >= 22.2) {
            return "重度高";
        } else if (mbg >= 13.9f) {
            return "中度高";
        } else if (mbg >= 10) {
            return "轻度高";
        } else if (mbg >= 7) {
            return "偏高";
        } else if (mbg >= 6.1f) {
            return "稍偏高";
        } else if (mbg >= 4.4) {
            return "理想";
        } else if (mbg >= 3.9) {
            return "偏低";
        } else if (mbg >= 3.3f) {
            return "轻度低";
        } else if (mbg >= 2.8f) {
            return "中度低";
        }

        return "重度低";
    }

    /**
     * Nine labels with the same bounds as afterMeal. getGlucoseConclusion reaches this only for
     * times from 00:00 to 05:59.
     */
    private static String night(Context context, float mbg) {
        if (mbg >= 22.2) {
            return "重度高";
        } else if (mbg >= 13.9f) {
            return "中度高";
        } else if (mbg >= 10) {
            return "轻度高";
        } else if (mbg >= 7.8) {
            return "偏高";
        } else if (mbg >= 4.4) {
            return "理想";
        } else if (mbg >= 3.9) {
            return "偏低";
        } else if (mbg >= 3.3f) {
            return "轻度低";
        } else if (mbg >= 2.8f) {
            return "中度低";
        }

        return "重度低";
    }
}
