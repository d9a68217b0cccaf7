/*
 * Writes app data and debug logs as tab-separated text files directly under ROOT_PATH, and hands
 * files to other apps through a share chooser. Glucose records and log lines go through two
 * near-identical append routines. Each one creates the file and its parent folders on first use,
 * writes a column header only when the file was just created, and puts a newline before every
 * record, so the file never ends in a newline. Sharing resolves a tag to a path and wraps the file
 * in a content or file URI depending on the API level. It then asks MediaMetadataRetriever for a
 * MIME type, falling back to a wildcard.
 */
package com.zallanor.sibionicscgm.utils.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class FileUtils {

    public static final String APP_dNAME = "SiSensingCGM";

    /**
     * Evaluated once when the class loads; every path built in this class, including per-device
     * and log files, sits directly in this folder.
     */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + APP_dNAME;
    public static final String GLUCOSE_VALUE_PATH_TXT = ROOT_PATH + File.separator + (APP_dNAME + ".txt");

    public static final String APP_LAUNCH_PLATE = "launchPlateLog";
    public static final String APP_SENSOR_LOG = "SiSensingSensorLog";
    public static final String APP_LOG = "SiSensingLog";
    public static final String APP_ERR = "SiSensingErr";
    public static final String EXCEL_NAME = "SiSensingCGM.xls";
    public static final String GLUCOSE_VALUE_PATH_EXCEL = ROOT_PATH + File.separator + EXCEL_NAME;

    public static void saveGlucoseDataToFile(String str, String deviceId) {
        saveGlucoseData(str, deviceId);
    }

    /**
     * 保存血糖数据
     */
    private static void saveGlucoseData(String str, String deviceId) {
        // An empty string returns before the delete, so the previous file survives.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        String url = ROOT_PATH + File.separator + deviceId + ".txt";
        File file = new File(url);
        // Deleting first makes saveStringToFile see a missing file, so each call rewrites the file
        // as the header plus this one record instead of appending to it.
        file.delete();
        saveStringToFile(str, deviceId);
    }


    /**
     * Appends str to ROOT_PATH/<deviceId>.txt; str may span several lines, since it is written as
     * is after one leading newline.
     */
    public static void saveStringToFile(String str, String deviceId) {
        String url = ROOT_PATH + File.separator + deviceId + ".txt";
        // url always carries the root prefix and can never be empty, so only an empty str ends the
        // call here.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            boolean isExistsUrl = true;
            File file = new File(url);
            if (!file.exists()) {
                File dir = new File(file.getParent());
                dir.mkdirs();
                file.createNewFile();
                isExistsUrl = false;
            }
            // Append mode keeps earlier records, and try-with-resources closes the stream even
            // when a write throws.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file, true)) {
            if (!isExistsUrl) {
                // Fifteen tab-separated column names; callers must join their fields with tabs in
                // this order for the columns to line up.
                String topString = "index\tbleName\tprocessedDate\tdate\tcurrentValue\tglucoseValue\tbg\ttemperatureValue\tstateValue\tsensitivity\tintercept\tbatteryLevel\ttemperatureWarning\tcurrentWarning\tglucoseWarning";
                fileOutputStream.write(topString.getBytes());
                fileOutputStream.flush();
            }
            String changeLine = "\n";
            // The newline comes before the record rather than after it, which ends the header line
            // on the first write and keeps later appends from running together. Bytes use the
            // platform default charset.
            fileOutputStream.write(changeLine.getBytes());
            fileOutputStream.flush();
            fileOutputStream.write(str.getBytes());
            fileOutputStream.flush();
            }
        } catch (Exception e) {
            // Any I/O failure, such as external storage being unavailable, is printed and dropped,
            // and callers get no signal.
            e.printStackTrace();
        }
    }


    public static void saveLogFile(String str) {
        // Writes only when Tools.isCompileDebug() is true; the record is the message, two spaces,
        // then the current time.
        if (Tools.isCompileDebug()) {
            saveFile(str + "  " + DateUtil.timestampToDateYYMMDDHHMMSS1(System.currentTimeMillis()), APP_LOG);
        }
    }

    public static void saveErrLogFile(String str) {
        if (Tools.isCompileDebug()) {
            saveFile(str + "  " + DateUtil.timestampToDateYYMMDDHHMMSS1(System.currentTimeMillis()), APP_ERR);
        }
    }

    public static void saveSensorFile(String str) {
        if (Tools.isCompileDebug()) {
            saveFile(str + "  " + DateUtil.timestampToDateYYMMDDHHMMSS1(System.currentTimeMillis()), APP_SENSOR_LOG);
        }
    }

    /**
     * Unlike the other log helpers, this one appends no timestamp.
     */
    public static void saveLaunchPlateInfo(String str) {
        if (Tools.isCompileDebug()) {
            saveFile(str, APP_LAUNCH_PLATE);
        }
    }


    public static void saveFile(String str, String dirName) {
        writeFile(str, dirName);
    }

    private static void writeFile(String str, String dirName) {
        // dirName is a file base name, not a folder: APP_LOG, for example, becomes
        // ROOT_PATH/<APP_LOG>.txt.
        String url = ROOT_PATH + File.separator + dirName + ".txt";
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            boolean isExistsUrl = true;
            File file = new File(url);
            if (!file.exists()) {
                File dir = new File(file.getParent());
                dir.mkdirs();
                file.createNewFile();
                isExistsUrl = false;
            }
            try (FileOutputStream fileOutputStream = new FileOutputStream(file, true)) {
            // only the fingertip blood file of the current device gets a header line
            if (!isExistsUrl && dirName.equals(SettingManager.getInstance().getBleName() + "-FingertipBlood")) {
                String topString = "";
                // The header is fixed when the file is created, so switching this option later
                // leaves existing files with the old column set; the two sets differ only by the
                // processedTime column.
                if (Tools.isTimestampOptimization()) {
                    topString = "id\tindex\tname\tprocessedTime\ttime" + "\tFingertip blood";
                } else {
                    topString = "id\tindex\tname\ttime" + "\tFingertip blood";
                }
                fileOutputStream.write(topString.getBytes());
                fileOutputStream.flush();
            }
            String changeLine = "\n";
            fileOutputStream.write(changeLine.getBytes());
            fileOutputStream.flush();
            fileOutputStream.write(str.getBytes());
            fileOutputStream.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareFile(Context context, String tag, String url) {
        // url is read only for the spreadsheet; any other tag is treated as a text-file base name
        // under ROOT_PATH.
        if (tag.equals(EXCEL_NAME)) {
            shareFile(context, new File(url));
        } else {
            shareFile(context, new File(ROOT_PATH + File.separator + tag + ".txt"));
        }
    }

    public static void shareFile(Context context, File file) {
        sendFile(context, file);
    }

    private static void sendFile(Context context, File file) {
        if (null != file && file.exists()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            Uri uri;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, "com.zallanor.sibionicscgm.fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            String mimeType = getMimeType(file.getAbsolutePath());
            intent.setType(mimeType);
            // The context may not be an Activity, and starting an activity from such a context
            // needs NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // On API 19 and below, read access is granted explicitly to every package that can
            // handle the share; on those versions uri is already this same file URI.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    context.grantUriPermission(packageName, Uri.fromFile(file), Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
            context.startActivity(Intent.createChooser(intent, "分享血糖数据"));
        } else {
            // A missing or null file only shows a short toast, and no exception reaches the
            // caller.
            Toast.makeText(context, "分享文件不存在", Toast.LENGTH_SHORT).show();
        }
    }

    private static String getMimeType(String filePath) {
        String type = "*/*";
        if (null != filePath) {
            // MediaMetadataRetriever parses media containers only, so text and spreadsheet files
            // usually make setDataSource throw and end up with the wildcard type.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(filePath);
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } catch (RuntimeException e) {
                //当文件损坏的时候，无法从中获取MIME类型，所以到这里就会进行异常捕获，然后继续执行catch收尾工作，而不会因为异常闪退的情况
                return type;
            } finally {
                try {
                    // release can itself throw, so it is guarded to keep it from replacing the
                    // returned value.
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        return type;
    }

    public static String getSDPath() {
        return getSdCardPath();
    }

    /**
     * When external storage is not mounted, sdDir stays null and an empty path is
     * returned.
     */
    private static String getSdCardPath() {
        boolean exist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        File sdDir = null;
        if (exist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir != null ? sdDir.toString() : "";
    }

    /**
     * Creates file as a directory, together with every missing ancestor.
     */
    public static void makeDir(File file) {
        createDirectories(file);
    }

    private static void createDirectories(File file) {
        // Recurses upward until it finds an existing ancestor, then creates folders on the way
        // back down: for /a/b/c with only /a present, /a/b is made before /a/b/c. The file needs a
        // parent path, or getParentFile returns null.
        if (!file.getParentFile().exists()) makeDir(file.getParentFile());
        file.mkdir();
    }

}
