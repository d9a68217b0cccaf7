/*
 * Formats epoch-millisecond timestamps as text and parses text back into timestamps. Each call
 * builds a new SimpleDateFormat in the device's default time zone, so the methods share no
 * formatter state. Most public methods only delegate to a private method that does the work. Built
 * on these, the class reports the time left in a 14-day sensor life, sorts a clock time into one
 * of eight three-hour periods, and counts calendar days with both ends included. It also shifts a
 * Date between time zones and writes the gap between two dates as years, months and days.
 */
package com.zallanor.sibionicscgm.utils.utils;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    public static final String PATTERN_YYMMDD = "yyyy-MM-dd";
    public static final String PATTERN_HH = "HH";
    public static final String PATTERN_mm = "mm";
    public static final String PATTERN_YYMMDD_HHMM = "yyyy-MM-dd HH:mm";
    public static final String PATTERN_YYMMDD_HHMM1 = "yyyy/MM/dd HH:mm";

    public static final String PATTERN_YYMMDD_HHMMSS = "yyyy-MM-dd HH:mm:ss";

    public static final String PATTERN_YYMMDD_HHMMSS1 = "yyyy/MM/dd HH:mm:ss";

    public static final String PATTERN_YYMMDD_HHMMSS_SSS = "yyyy/MM/dd HH:mm:ss:SSS";

    public static final String PATTERN_MMDD = "MM/dd";

    public static final String PATTERN_MMDD1 = "MM.dd";

    public static final String PATTERN_YYYY_MM_DD = "yyyy年MM月dd日";

    public static final String PATTERN_E_MM_DD = "E MM-dd";
    public static final String PATTERN_E_YYMMDD = "E\nyyyy年MM月dd日";
    public static final String PATTERN_HHMM = "HH:mm";

    public static final String PATTERN_E = "E";


    /**
     * The formatted text must be all digits for Integer.parseInt to accept it: PATTERN_HH at 16:07
     * gives "16", so the result is 16, while a pattern such as PATTERN_YYMMDD throws
     * NumberFormatException.
     */
    public static int timestampToDate0(long timestamp, String pattern) {
        String date = timestampToD(timestamp, pattern);
        return Integer.parseInt(date);
    }

    public static String timestampToDate(long timestamp, String pattern) {
        return timestampToD(timestamp, pattern);
    }

    //时间戳转时间
    private static String timestampToD(long timestamp, String pattern) {
        // The Simplified Chinese locale only changes text fields such as the weekday for "E";
        // digit fields come out the same as in other locales.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.SIMPLIFIED_CHINESE);

        Date date = new Date(timestamp);
        return simpleDateFormat.format(date);
    }

    /**
     * 2018-06-03 转换日期格式
     */
    public static String timestampToDateYYYYMMDD(long timestamp) {
        return timestampToDate(timestamp, PATTERN_YYMMDD);
    }
    public static long dateYYYYMMDDToTimestamp(String timestamp) {
        return dateToTimestamp(timestamp, PATTERN_YYMMDD);
    }
    /**
     * 07：30 转换日期格式
     */
    public static String timestampToDateHHMM(long timestamp) {
        return timestampToDate(timestamp, PATTERN_HHMM);
    }

    /**
     * 07 转换日期格式
     */
    public static String timestampToDateHH(long timestamp) {
        return timestampToDate(timestamp, PATTERN_HH);
    }

    /**
     * 07 转换日期格式
     */
    public static String timestampToDateMM(long timestamp) {
        return timestampToDate(timestamp, PATTERN_mm);
    }

    /**
     * 周三\n2018年6月3日 转换日期格式
     */
    public static String timestampToDate_EYYMMDD(long timestamp) {
        return timestampToDate(timestamp, PATTERN_E_YYMMDD);
    }

    /**
     * 2018-06-03 16:07 转换日期格式
     */
    public static String timestampToDateYYMMDD_HHMM(long timestamp) {
        return timestampToDate(timestamp, PATTERN_YYMMDD_HHMM);
    }
    public static String timestampToDateYYMMDD_HHMM1(long timestamp) {
        return timestampToDate(timestamp, PATTERN_YYMMDD_HHMM1);
    }
    public static String timestampToDateMMDD(long timestamp) {
        return timestampToDate(timestamp, PATTERN_MMDD);
    }
    public static String timestampToDateYYMMDDHHMMSS1(long timestamp) {
        return timestampToDate(timestamp, PATTERN_YYMMDD_HHMMSS1);
    }
    public static String timestampToDateYYMMDDHHMMSS_SSS(long timestamp) {
        return timestampToDate(timestamp, PATTERN_YYMMDD_HHMMSS_SSS);
    }

    public static String timestampToDateYYMMDDHHMM(long timestamp) {
        // The pattern contains a newline, so the date and the time come out on two lines, e.g.
        // "2018-06-03\n16:07".
        return timestampToDate(timestamp, "yyyy-MM-dd\nHH:mm");
    }

    //时间转时间戳
    public static long dateToTimestamp(String date, String pattern) {
        return dateToT(date, pattern);
    }

    /**
     * The result starts as the current time, so text that does not match the pattern is only
     * logged and the method returns the current time instead of failing.
     */
    private static long dateToT(String date, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.SIMPLIFIED_CHINESE);
        Date date2 = new Date();
        try {
            date2 = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date2.getTime();
    }

    /**
     * 2018-06-03 16:07 转换时间戳
     */
    public static long dateToTimestamp0(String date) {
        return DateToT(date);
    }

    /**
     * Uses the same pattern as PATTERN_YYMMDD_HHMM but with Locale.CHINA; an unparseable string
     * also falls back to the current time.
     */
    private static long DateToT(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date date2 = new Date();
        try {
            date2 = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date2.getTime();
    }


    /**
     * 2018-06-03 16:07:01 转换时间戳
     */
    public static long dateToTimestamp(String date) {
        // The input must include seconds; "2018-06-03 16:07" does not match this pattern and so
        // yields the current time.
        return dateToTimestamp(date, PATTERN_YYMMDD_HHMMSS);
    }


    //获取时间戳中的具体时间值
    public static int getDateTime(long timestamp, String pattern) {
        return getDateT(timestamp, pattern);
    }

    /**
     * Like timestampToDate0, this only works with numeric-only patterns such as PATTERN_HH or
     * PATTERN_mm.
     */
    private static int getDateT(long timestamp, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.SIMPLIFIED_CHINESE);
        Date date = new Date(timestamp);
        return Integer.parseInt(simpleDateFormat.format(date));
    }


    /**
     * 获取纯小时分钟格式时间
     *
     * @param timestamp 时间戳
     * @return hh:mm格式的时间
     */
    public static String getHMTime(long timestamp) {
        return getHMT(timestamp);
    }

    private static String getHMT(long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.SIMPLIFIED_CHINESE);
        Date date = new Date(timestamp);
        return simpleDateFormat.format(date);
    }

    /**
     * 获取日期时间
     *
     * @param timestamp 时间戳
     * @return E MM-dd格式的时间
     */
    public static String getEMMDD(long timestamp) {
        return getE(timestamp);
    }

    private static String getE(long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E MM-dd", Locale.SIMPLIFIED_CHINESE);
        Date date = new Date(timestamp);
        return simpleDateFormat.format(date);
    }

    /**
     * 获取星期数
     *
     * @param timestamp 时间戳
     * @return 星期数
     */
    public static String getWeek(long timestamp) {
        return getW(timestamp);
    }

    private static String getW(long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E", Locale.SIMPLIFIED_CHINESE);
        Date date = new Date(timestamp);
        return simpleDateFormat.format(date);
    }

    /**
     * 获取日期
     *
     * @param timestamp 时间戳
     * @return yyyy-MM-dd格式的时间
     */
    public static String getYMD(long timestamp) {
        return getY(timestamp);
    }

    private static String getY(long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
        Date date = new Date(timestamp);
        return simpleDateFormat.format(date);
    }

    /**
     * 获取时间差
     *
     * @param startDate 传感器开始时间
     * @param endDate   现在时间
     * @return 距离失效时间
     */
    public static String getDistanceTime1(long startDate, long endDate) {
        return getD(startDate, endDate);
    }

    /**
     * The expiry point is startDate plus 14 days; 1,209,600,000 ms still fits in an int, so the
     * multiplication does not overflow.
     */
    private static String getD(long startDate, long endDate) {
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        String second = "0";
        String min1 = "0";
        String hour1 = "0";
        String day1 = "0";

        //失效时间为开始时间后14天
        long enddata = startDate + 1000 * 60 * 60 * 24 * 14;
        if (endDate < enddata) {
            // Each unit subtracts the larger units already counted, so hour, min and sec are only
            // the remainders within the day. Example: 10 days 19 hours left gives day=10 and
            // hour=19.
            long time = enddata - endDate; //计算剩余时间
            day = time / (1000 * 60 * 60 * 24);  // 单位天
            hour = time / (1000 * 60 * 60) - day * 24;    //至于减去天  单位小时
            min = time / (1000 * 60) - hour * 60 - day * 60 * 24;  // 单位分钟
            sec = time / 1000 - min * 60 - hour * 60 * 60 - day * 60 * 60 * 24;  //单位秒
            //拼接消息格式
            if (day > 0 && day < 14) {
                day1 = String.valueOf(day);
                return "距离失效时间:" + day1 + "天";
            }
            if (hour > 0) {
                hour1 = String.valueOf(hour);
                return "距离失效时间:" + hour1 + "小时";
            }
            if (min > 0) {
                min1 = String.valueOf(min);
                return "距离失效时间:" + min1 + "分钟";
            }
            if (sec > 0) {
                second = String.valueOf(sec);
                return "距离失效时间:" + second + "秒";
            }
        }
        // Reached when endDate is at or past the expiry point, or when every remaining unit
        // checked above is zero.
        return "CGM已失效";
    }

    /**
     * 获取时间段
     *
     * @param timestamp 时间戳
     * @return 获取时间段 返回0-7
     */
    public static int getPeriod(long timestamp) {
        return getP(timestamp);
    }

    /**
     * Plain string comparison works here because "HH:mm" is zero-padded. Any time before "03:01"
     * is period 0.
     */
    private static int getP(long timestamp) {
        String timestart = getHMTime(timestamp);
        boolean result0 = timestart.compareTo("03:01") < 0;
        if (result0) {
            return 0;//23:59-03:01
        }
        // The bounds are exclusive and neighbouring windows overlap by one minute, but earlier
        // checks win. Period k from 1 to 6 therefore covers k*3 hours plus one minute up to
        // (k+1)*3 hours, e.g. 1 is 03:01–06:00 and 6 is 18:01–21:00. 06:01 fails window 1 and
        // lands in 2.
        boolean result1 = isBelong("HH:mm", timestart, "02:59", "06:01");
        if (result1) {
            return 1;//02:59-06:01
        }
        boolean result2 = isBelong("HH:mm", timestart, "05:59", "09:01");
        if (result2) {
            return 2;//05:59-09:01
        }
        boolean result3 = isBelong("HH:mm", timestart, "08:59", "12:01");
        if (result3) {
            return 3;//08:59-12:01
        }
        boolean result4 = isBelong("HH:mm", timestart, "11:59", "15:01");
        if (result4) {
            return 4;//11:59-15:01
        }
        boolean result5 = isBelong("HH:mm", timestart, "14:59", "18:01");
        if (result5) {
            return 5;//14:59-18:01
        }
        boolean result6 = isBelong("HH:mm", timestart, "17:59", "21:01");
        if (result6) {
            return 6;//17:59-21:01
        }
        // Covers 21:01 through 23:59.
        return 7;// 其余时间
    }

    /**
     * 判断一个时间点分钟是否在指定时间段
     */
    public static boolean isBelong(String patten, String theTime, String startDate, String endDate) {
        return isBel(patten, theTime, startDate, endDate);
    }


    /**
     * With a time-only pattern, all three strings parse to the same day, so only the clock time
     * decides the comparison.
     */
    private static boolean isBel(String patten, String theTime, String startDate, String endDate) {
        SimpleDateFormat df = new SimpleDateFormat(patten, Locale.SIMPLIFIED_CHINESE);
        Date theDate = null;
        Date startTime = null;
        Date endTime = null;
        try {
            theDate = df.parse(theTime);
            startTime = df.parse(startDate);
            endTime = df.parse(endDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return belongCalendar(theDate, startTime, endTime);
    }

    public static boolean belongCalendar(Date nowTime, Date startTime, Date endTime) {
        return belongC(nowTime, startTime, endTime);
    }

    private static boolean belongC(Date nowTime, Date startTime, Date endTime) {
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);
        //设置开始时间
        Calendar begin = Calendar.getInstance();
        begin.setTime(startTime);
        //设置结束时间
        Calendar end = Calendar.getInstance();
        end.setTime(endTime);
        //处于开始时间之后，和结束时间之前的判断
        if (date.after(begin) && date.before(end)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 转换UTC时间
     *
     * @param date    日期
     * @param srcZone 源时区
     * @param desZone 目标时区
     * @return 转换后的日期
     */
    public static Date transformTime(Date date, TimeZone srcZone, TimeZone desZone) {
        return transformT(date, srcZone, desZone);
    }

    /**
     * The offsets are taken at the given instant, so daylight saving in either zone is included.
     * Example: from UTC+8 to UTC, timeDiff is 8 h, and 16:00 local becomes 08:00. A null date
     * returns null.
     */
    private static Date transformT(Date date, TimeZone srcZone, TimeZone desZone) {
        Date result = null;
        if (date != null) {
            // 得到源时区和目标时区的时间差
            int timeDiff = srcZone.getOffset(date.getTime()) -
                    desZone.getOffset(date.getTime());
            // 减去时间差，即变为标准UTC时间
            result = new Date(date.getTime() - timeDiff);
        }
        return result;
    }


    /**
     * 时间戳转时间
     *
     * @param timeMillis 时间戳
     * @return 指定格式时间
     */
    public static String timeStamp2Date(long timeMillis, String pattern) {
        return timestamp2D(timeMillis, pattern);
    }

    private static String timestamp2D(long timeMillis, String pattern) {
        // A zero timestamp gives an empty string, and a null or empty pattern falls back to
        // "yyyy-MM-dd HH:mm:ss".
        if (timeMillis == 0) return "";
        if (pattern == null || pattern.isEmpty()) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.SIMPLIFIED_CHINESE);
        return format.format(new Date(timeMillis));
    }


    /**
     * 时间格式化日期
     *
     * @param time       时间
     * @param dateFormat 格式
     * @return 格式化时间戳 失败返回0
     */
    public static long date2TimeStamp(String time, String dateFormat) {
        return date2Timestamp(time, dateFormat);
    }

    /**
     * Any exception, such as text that does not match the pattern, is printed and turned into 0.
     */
    private static long date2Timestamp(String time, String dateFormat) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.SIMPLIFIED_CHINESE);
            return sdf.parse(time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 获取当前小时
     */
    public static int timestampToDateHH() {
        return timestampToD();
    }

    //获取当前时间的小时值
    private static int timestampToD() {
        // Reads the system clock on each call and returns the current hour, 0 to 23.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(PATTERN_HH, Locale.SIMPLIFIED_CHINESE);
        long timestamp = System.currentTimeMillis();
        Date date = new Date(timestamp);
        return Integer.parseInt(simpleDateFormat.format(date));
    }

    /**
     * 07：00 转换日期格式
     */
    public static String getDateHH(int i) {
        return getHH(i);
    }

    /**
     * Pads single-digit hours: 7 gives "07:00" and 13 gives "13:00".
     */
    private static String getHH(int i) {
        String hh = "";
        if (i < 10) {
            hh = "0" + i + ":00";
        } else {
            hh = i + ":00";
        }

        return hh;

    }


    /**
     * 获取时间差
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @return 相差天数（含首尾） 错误返回-1
     */
    public static long dayT(long startDate, long endDate) {
        return dayt(startDate, endDate);
    }

    @SuppressLint("SimpleDateFormat")
    private static long dayt(long startDate, long endDate) {
        long result = 0;
        //1.初始化格式化工具
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            //2.格式化时间
            Date startTime = sdf.parse(getY(startDate));
            Date endTime = sdf.parse(getY(endDate));
            //3.得到时间差
            long startTimetime = startTime.getTime();
            long endTimetime = endTime.getTime();

            result = endTimetime - startTimetime;
            // Rounding rather than truncating absorbs 23- or 25-hour days caused by daylight
            // saving.
            result = Math.round(result / (24.0 * 60 * 60 * 1000));
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        // Adding 1 counts both end days: the same day gives 1, and Jan 1 to Jan 3 gives 3. A parse
        // failure returns -1 instead.
        return result + 1;

    }


    /**
     * Each field is the birthday value minus the current value, so the span is positive when
     * birthday is the later instant.
     */
    public static String getHomeBirthday(final long birthday, final long currentTime) {
        Calendar calBirthDay = Calendar.getInstance();
        calBirthDay.setTimeInMillis(birthday);
        int bYear = calBirthDay.get(Calendar.YEAR);
        int bMonth = calBirthDay.get(Calendar.MONTH); //从0开始
        int bDay = calBirthDay.get(Calendar.DAY_OF_MONTH);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        int nYear = calendar.get(Calendar.YEAR);
        int nMonth = calendar.get(Calendar.MONTH); //从0开始
        int nDay = calendar.get(Calendar.DAY_OF_MONTH);

        int mDay = 0;
        int mMonth = 0;
        int mYear = 0;

        //天数差为负时向月份借位
        if (bDay < nDay) {
            mMonth = -1;
            mDay = bDay - nDay + getMonthOfDays(bYear, bMonth);
        } else {
            mDay = bDay - nDay;
        }
        mMonth = mMonth + (bMonth - nMonth);
        if (mMonth < 0) {
            mYear = -1;
            mMonth = mMonth + 12;
        }
        mYear = mYear + (bYear - nYear);
        // The year part is shown only when it is positive, and the month part only when the year
        // is not, so the output is "X岁M个月D天", "M个月D天" or "D天".
        if (mYear > 0) {
            return (mYear > 0 ? (mYear + "岁") : "") + mMonth + "个月" + mDay + "天";
        } else {
            if (mMonth > 0) {
                return (mMonth > 0 ? (mMonth + "个月") : "") + mDay + "天";
            } else {
                return mDay + "天";
            }
        }
    }
    /**
     * 获取某年某月的天数
     */
    public static int getMonthOfDays(final int year, final int month) {
        // month is 1-based here. Rolling day 1 back by one wraps to the last day of that same
        // month without changing the month, so (2021, 2) gives 28 and (2020, 2) gives 29.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.YEAR, year);
        time.set(Calendar.MONTH, month - 1); //Note: zero based!
        time.set(Calendar.DAY_OF_MONTH, 1);
        time.roll(Calendar.DAY_OF_MONTH, -1);
        return time.get(Calendar.DATE);
    }

}
