/*
 * Appends log lines to a per-day text file on external storage, gated by a saved preference. The
 * w/e/d/i/v helpers only pick a level character and forward to log. log checks the saveLog flag
 * and, when it is set, starts a background thread that calls writeLogtoFile. LOCK guards the
 * shared SimpleDateFormat instances, and delFile uses getDateBefore to remove the file dated
 * SDCARD_LOG_FILE_SAVE_DAYS days back.
 */
package no.ralvaza.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Loggj {
    public static Boolean MYLOG_SWITCH = true; // 日志文件总开关
    public static Boolean MYLOG_WRITE_TO_FILE = true;// 日志写入文件开关
    public static char MYLOG_TYPE = 'v';// 输入日志类型
    public static String MYLOGFILEName = "Log.txt";// 本类输出的日志文件名称
    public static SimpleDateFormat myLogSdf = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");// 日志的输出格式
    public static SimpleDateFormat logfile = new SimpleDateFormat("yyyy-MM-dd");// 日志文件格式
    public static String MYLOG_PATH_SDCARD_DIR = "/sdcard/guiji/log";// 日志文件在sdcard中的路径
    /**
     * With the value 0, getDateBefore yields today, so delFile targets the current day's file.
     */
    public static int SDCARD_LOG_FILE_SAVE_DAYS = 0;// sd卡中日志文件的最多保存天数
    public Context context;
    public static final Object LOCK = new Object();

    /**
     * The Object overloads call toString on msg, so a null msg throws NullPointerException before
     * any preference is read. A String argument binds to the String overloads below, which pass
     * the text unchanged.
     */
    public static void w(Context context, String tag, Object msg) { // 警告信息
        log(context, tag, msg.toString(), 'w');
    }

    public static void e(Context context, String tag, Object msg) { // 错误信息
        log(context, tag, msg.toString(), 'e');
    }

    public static void d(Context context, String tag, Object msg) {// 调试信息
        log(context, tag, msg.toString(), 'd');
    }

    public static void i(Context context, String tag, Object msg) {
        log(context, tag, msg.toString(), 'i');
    }

    public static void v(Context context, String tag, Object msg) {
        log(context, tag, msg.toString(), 'v');
    }

    public static void w(Context context, String tag, String text) {
        log(context, tag, text, 'w');
    }

    public static void e(Context context, String tag, String text) {
        log(context, tag, text, 'e');
    }

    public static void d(Context context, String tag, String text) {
        log(context, tag, text, 'd');
    }

    public static void i(Context context, String tag, String text) {
        log(context, tag, text, 'i');
    }

    public static void v(Context context, String tag, String text) {
        log(context, tag, text, 'v');
    }

    /**
     * 根据tag, msg和等级，输出日志
     *
     * @param tag
     * @param msg
     * @param level
     */
    public static void log(Context context, String tag, String msg, char level) {
        // Logging is off unless saveLog has been stored as true, and a missing key counts as
        // false. A null context fails here with NullPointerException.
        SharedPreferences sharedPreferences = context.getSharedPreferences("cgmLogConfig", Context.MODE_PRIVATE);
        boolean saveLog = sharedPreferences.getBoolean("saveLog", false);
        if (!saveLog) {
            return;
        }
        // The lock is held only while the thread is created and started. Each message is then
        // written on its own thread, so the caller does not wait for file I/O, and the order in
        // which close-together messages reach the file follows thread scheduling rather than call
        // order.
        synchronized (LOCK) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The static switches are read when the thread runs, not when log is called,
                    // so a change also affects threads that have not yet run.
                    if (MYLOG_SWITCH) {
                        if (MYLOG_WRITE_TO_FILE)
                            writeLogtoFile(String.valueOf(level), tag, msg);
                    }

                }
            }).start();
        }

    }

    /**
     * 打开日志文件并写入日志
     **/
    public static void writeLogtoFile(String mylogtype, String tag, String text) {// 新建或打开日志文件
        Date nowtime = new Date();
        String needWriteFiel;
        String needWriteMessage;
        // SimpleDateFormat keeps mutable state and is not thread-safe, so both shared formatters
        // are used only under LOCK; the file work below runs unlocked.
        synchronized (LOCK) {
            needWriteFiel = logfile.format(nowtime);
            // Each line is the timestamp, level character, tag and text, joined by four spaces.
            needWriteMessage = myLogSdf.format(nowtime) + "    " + mylogtype
                    + "    " + tag + "    " + text;
        }
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        File file = new File(externalStorageDirectory + "/guiji/log");
        if (!file.exists()) {
            boolean mkdirs = file.mkdirs();
            Log.d("logdev0101", "创建文件夹是否成功:" + mkdirs);
        }
        // The name is the day in yyyy-MM-dd form followed by Log.txt, so each calendar day gets
        // its own file.
        File file1 = new File(file.toString(), needWriteFiel + MYLOGFILEName);
        if (!file1.exists()) {
            try {
                file1.createNewFile();
            } catch (Exception info) {
                Log.d("logdev0101", "报错信息是:" + info.getMessage());
                // If the file cannot be created, the message is dropped after a debug log entry.
                return;
            }
        }
        // FileWriter opens in append mode, and try-with-resources flushes and closes both writers
        // even when write throws.
        try (FileWriter filerWriter = new FileWriter(file1, true);
             BufferedWriter bufWriter = new BufferedWriter(filerWriter)) {
            bufWriter.write(needWriteMessage);
            bufWriter.newLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除制定的日志文件
     */
    public static void delFile() {
        String needDelFiel = logfile.format(getDateBefore());
        File file = new File(MYLOG_PATH_SDCARD_DIR);
        File needDelete = new File(file, needDelFiel + MYLOGFILEName);
        // Only an existing file is deleted, and the boolean returned by delete is not checked.
        if (needDelete.exists()) {
            needDelete.delete();
        }
    }

    /**
     * 得到现在时间前的几天日期，用来得到需要删除的日志文件名
     */
    public static Date getDateBefore() {
        Date nowtime = new Date();
        Calendar now = Calendar.getInstance();
        now.setTime(nowtime);
        // Calendar is lenient by default, so a day of month at or below zero rolls back into the
        // previous month. For example, with a save span of 7 on day 3, DATE becomes -4, which
        // normalizes to a day near the end of the prior month.
        now.set(Calendar.DATE, now.get(Calendar.DATE)
                - SDCARD_LOG_FILE_SAVE_DAYS);
        return now.getTime();
    }

}
