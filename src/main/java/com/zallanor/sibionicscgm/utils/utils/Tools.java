/*
 * Holds process-wide configuration flags and the latest glucose reading in static fields that
 * every caller shares, set through the setters and read back through the getters. Around them sit
 * helpers for device packets (XOR checksums, hex text and byte and integer conversions), for
 * glucose unit conversion and display text, for summary statistics, and for a time-of-day glucose
 * rating. The unit-aware text methods read the unit from SettingManager and pass each value
 * through get1point, which truncates to one decimal with the shared DecimalFormat. The rating path
 * turns a timestamp into an "HH:mm" string, picks a window with belongCalendar and then a
 * threshold table that returns a label.
 */
package com.zallanor.sibionicscgm.utils.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.zallanor.sibionicscgm.entity.db.entity.AGPData;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.QDate;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

@SuppressLint({"SimpleDateFormat", "DefaultLocale"})
public final class Tools {

    // These flags are static, so they are shared by the whole process. Both setConfigInfo
    // overloads overwrite them, and the defaults here hold only until one of them is called.
    private static boolean UPLOAD_DATA = false;
    private static int ALGORITHMIC_VERSION = 2;
    private static boolean DEBUG_SERVICE = true;
    private static boolean TIMESTAMP_OPTIMIZATION = true;
    private static int HARDWARE_VERSION_CODE = 1;
    private static boolean IS_OUT_RELEASE = false;

    // Stores the latest reading for other callers. getGlucoseConclusion takes its own value and
    // does not read this field.
    private static float currentGlucose = 0f;

    // Unlike the Context overload, this one leaves HARDWARE_VERSION_CODE untouched and initialises
    // no managers.
    public static void setConfigInfo(boolean isUpload, boolean debugService, boolean optimization, int algVersion, boolean release) {
        UPLOAD_DATA = isUpload;
        DEBUG_SERVICE = debugService;
        TIMESTAMP_OPTIMIZATION = optimization;
        ALGORITHMIC_VERSION = algVersion;
        IS_OUT_RELEASE = release;
    }

    // Also initialises the SettingManager and DBManager singletons with the context, which the
    // Boolean-only overload does not. Only the two Boolean arguments are kept. Timestamp
    // optimisation, algorithm version 2, hardware code 1 and release mode are forced to fixed
    // values.
    public static void setConfigInfo(Context context, boolean uploadData, boolean isDebug) {
        SettingManager.getInstance().init(context);
        DBManager.getInstance().init(context);
        UPLOAD_DATA = uploadData;
        DEBUG_SERVICE = isDebug;
        TIMESTAMP_OPTIMIZATION = true;
        ALGORITHMIC_VERSION = 2;
        HARDWARE_VERSION_CODE = 1;
        IS_OUT_RELEASE = true;
    }

    public static boolean isUploadData() {
        return UPLOAD_DATA;
    }

    public static boolean isDebugService() {
        return DEBUG_SERVICE;
    }

    public static boolean isTimestampOptimization() {
        return TIMESTAMP_OPTIMIZATION;
    }

    public static int algorithmicVersion() {
        return ALGORITHMIC_VERSION;
    }

    // Besides the Context overload of setConfigInfo, this is the only place that changes the
    // hardware code.
    public static void setHardwareVersionCode(int code) {
        HARDWARE_VERSION_CODE = code;
    }

    public static int getHardwareVersionCode() {
        return HARDWARE_VERSION_CODE;
    }

    public static void setCurrentGlucose(float value) {
        currentGlucose = value;
    }

    public static float getCurrentGlucose() {
        return currentGlucose;
    }

    public static boolean isOutRelease() {
        return IS_OUT_RELEASE;
    }

    // Splits at the first dot only and needs digits on both sides. "12.5" passes, while ".5" and
    // "12." fail because one side is empty, and "1.2.3" fails because "2.3" still holds a dot. A
    // leading "-" never passes. Null or empty input returns false.
    public static boolean isNumber(String num) {
        boolean res = false;
        if (num != null && !"".equals(num)) {
            int start = num.indexOf(".");
            if (start < 0) {
                return isNumeric(num);
            } else {
                String number1 = num.substring(0, start);
                String number2 = num.substring(start + 1);
                res = isNumeric(number1) && isNumeric(number2);
            }
        }
        return res;
    }

    /**
     * 设备或者App进行异或校验
     */
    public static int getSubChecknum(final byte[] by) {
        // An empty array throws here. Every byte is masked to 0..255 before it is XORed.
        int res = by[0] & 0xff;
        // Example {0x10, 0x01, 0x03}: 0x10 ^ 0x01 = 0x11, then 0x11 ^ 0x03 = 0x12, which is
        // returned as 18.
        for (int j = 1; j <= by.length - 1; j++) {
            int a1 = by[j] & 0xff;
            res = res ^ a1;
        }
        return res;
    }


    /**
     * BCC(异或)校验
     */
    public static String getBCC(final byte[] _data) {
        // Every byte is XORed into a one-byte accumulator. For {0x01, 0x02} the accumulator ends
        // at 0x03 and the method returns "03".
        byte[] data = new byte[1];
        for (int i = 0; i < _data.length; i++) {
            data[0] ^= _data[i];
        }

        int b = data[0] & 0xFF;//与0xFF按位与，消除高位变1的情况
        String result = Integer.toHexString(b);
        // toHexString drops the leading zero, so 0x0A would come back as "a". The padding and
        // toUpperCase turn it into "0A".
        result = result.length() == 1 ? "0" + result : result;
        return result.toUpperCase();
    }

    /**
     * 计算校验和：按4字节分组逐位异或，结果取反后转为十六进制字符串
     */
    public static String calcCheckSum(String data) {
        // getBytes() uses the platform default charset, so non-ASCII text can encode differently
        // on different platforms. The loop reads four bytes per step, so the byte length must be a
        // multiple of four, or the index runs past the end and throws.
        byte[] mBytes = data.getBytes();
        byte[] idByte = new byte[]{0x00, 0x00, 0x00, 0x00};
        for (int i = 0; i < mBytes.length; i += 4) {
            idByte[0] ^= mBytes[i];
            idByte[1] ^= mBytes[i + 1];
            idByte[2] ^= mBytes[i + 2];
            idByte[3] ^= mBytes[i + 3];
        }
        // The compound XOR narrows back to byte, so each of these lines inverts all eight bits of
        // one byte. For "ABCD" (0x41 0x42 0x43 0x44) the bytes become 0xBE 0xBD 0xBC 0xBB, and the
        // result is "BEBDBCBB".
        idByte[0] ^= 0xffffffff;
        idByte[1] ^= 0xffffffff;
        idByte[2] ^= 0xffffffff;
        idByte[3] ^= 0xffffffff;
        String tem = "";
        for (int i = 0; i < idByte.length; i++) {
            tem += Tools.byte2hex(idByte[i]);
        }
        return tem;
    }

    public static String byte2hex(final byte b) {
        StringBuffer buf = new StringBuffer();
        char[] hexChars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // Masking before the shift keeps the sign bit out of the index. For (byte)0xF3, high is 15
        // and low is 3, giving "F3". The output is always two upper-case digits.
        int high = ((b & 0xf0) >> 4);
        int low = (b & 0x0f);
        buf.append(hexChars[high]);
        buf.append(hexChars[low]);
        return buf.toString();
    }

    public static byte[] hexStringToByteArray(final String hexStr) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // Works two characters at a time, and the first one becomes the high nibble. "1F"
            // gives 1 << 4 = 16, plus 15, which is 31, one byte 0x1F. Upper-case and lower-case
            // digits are both accepted.
            for (int i = 0; i < hexStr.length(); i += 2) {
                int byte1 = hexStr.charAt(i);
                if ((i + 1) >= hexStr.length()) {
                    // An odd length or a non-hex character throws inside the try, and the catch
                    // turns it into a null return, so callers must check for null rather than
                    // catch. A null input also ends in the catch and returns null.
                    throw new IllegalArgumentException("hexUtil.odd");
                }
                int byte2 = hexStr.charAt(i + 1);
                // 48, 97 and 65 are the character codes of '0', 'a' and 'A', so each branch maps
                // its range onto 0..9 or 10..15.
                byte1 = byte1 >= '0' && byte1 <= '9' ? byte1 - 48
                        : byte1 >= 'a' && byte1 <= 'f' ? byte1 - 97 + 10
                                : byte1 >= 'A' && byte1 <= 'F' ? byte1 - 65 + 10 : -1;
                if (byte1 == -1) {
                    throw new IllegalArgumentException("hexUtil.bad");
                }
                byte1 <<= 4;
                byte2 = byte2 >= '0' && byte2 <= '9' ? byte2 - 48
                        : byte2 >= 'a' && byte2 <= 'f' ? byte2 - 97 + 10
                                : byte2 >= 'A' && byte2 <= 'F' ? byte2 - 65 + 10 : -1;
                if (byte2 == -1) {
                    throw new IllegalArgumentException("hexUtil.bad");
                }
                // Sums above 127 cast to negative bytes with the same bit pattern, so 0xFF is
                // written as the byte -1.
                baos.write((byte) (byte1 + byte2));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return baos.toByteArray();
    }


    // Unlike hexStringToByteArray, failures here are thrown rather than turned into null. An odd
    // length or a bad digit raises RuntimeException, while a null array returns null. "a5" gives
    // 10 << 4 | 5 = 0xA5.
    public static byte[] decodeHex(final char[] data) {
        byte[] out = null;
        if (data != null) {
            int l = data.length;

            if (l % 2 != 0) {
                throw new RuntimeException("Odd number of characters.");
            }

            out = new byte[l >> 1];

            // j advances twice for each output index i, so i stops at l / 2, the size of out.
            for (int i = 0, j = 0; j < l; i++) {
                int f = toDigit(data[j], j) << 4;
                j++;
                f = f | toDigit(data[j], j);
                j++;
                out[i] = (byte) (f & 0xFF);
            }
        }
        return out;
    }

    protected static int toDigit(final char ch, final int index) {
        // Character.digit with radix 16 accepts both letter cases and returns -1 for characters
        // that are not hex digits. The index is used only in the message.
        int digit = Character.digit(ch, 16);
        if (digit == -1) {
            throw new RuntimeException("Illegal hexadecimal character " + ch + " at index " + index);
        }
        return digit;
    }

    public static boolean isNumeric(String str) {
        return isNumericPattern(str);
    }

    private static boolean isNumericPattern(String str) {
        // Null or empty input returns false. Otherwise the whole string must be ASCII digits, so
        // "007" passes and "1e3", "-1" and " 1" fail. The pattern is compiled again on every call.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    public static String bytes2HexString(final byte[] b) {
        return getByte2HexS(b);
    }

    // Output is lower-case with two digits per byte, so {0x0A, (byte)0xFF} gives "0aff". Null or
    // empty input returns the empty ret.
    private static String getByte2HexS(final byte[] b) {
        String ret = "";
        if (b != null && b.length != 0) {
            for (int i = 0; i < b.length; i++) {
                String hex = Integer.toHexString(b[i] & 0xFF);
                if (hex.length() == 1) {
                    hex = '0' + hex;
                }
                ret += hex;
            }
            return ret;
        }
        return ret;
    }

    // "FF" gives 255. The result must fit a signed int, so "80000000" and longer values throw
    // NumberFormatException. A leading "-" is accepted.
    public static int hexToTen(String hexString) {
        if (TextUtils.isEmpty(hexString)) {
            return 0;
        }
        return Integer.valueOf(hexString, 16);
    }

    // Goes through BigInteger and its decimal string, so its range matches hexToTen. "7FFFFFFF"
    // gives 2147483647, but "80000000" becomes "2147483648", which parseInt rejects with
    // NumberFormatException.
    public static int hex2Ten(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        BigInteger bigInteger = new BigInteger(value, 16);
        return Integer.parseInt(bigInteger.toString());
    }

    public static String hexToBinary(String hexString) {
        if (TextUtils.isEmpty(hexString)) {
            return null;
        }
        // "A" gives "1010". Leading zeros are dropped, so "0F" gives "1111". Null or empty input
        // returns null.
        int i = Integer.valueOf(hexString, 16);
        return Integer.toBinaryString(i);
    }

    public static String intToBinary(int value) {
        return Integer.toBinaryString(value);
    }

    public static int binaryToTen(String binaryString) {
        if (TextUtils.isEmpty(binaryString)) {
            return 0;
        }
        // "1010" gives 10, and null or empty input gives 0.
        return Integer.valueOf(binaryString, 2);
    }

    // True on API 19 and below.
    public static boolean isLowApi19() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT;
    }

    public static int getFv(byte[] fv) {
        return getFireV(fv);
    }

    // Reads bytes 15 and 16 of the packet as a big-endian unsigned 16-bit number: 0x01 and 0x02
    // give 0x0102 = 258. An array shorter than 17 bytes, or a null one, throws inside the try, and
    // the method returns 0.
    private static int getFireV(byte[] bb) {
        int res = 0;
        try {
            String vc = bytes2HexString(new byte[]{bb[15], bb[16]});
            res = Integer.parseInt(vc, 16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 拼接byte
     */
    public static byte[] concat(final byte[] first, final byte[] second) {
        return getConcat(first, second);
    }

    private static byte[] getConcat(final byte[] first, final byte[] second) {
        // copyOf pads with zeros up to the combined length, and arraycopy fills that tail, so {1,
        // 2} and {3} give {1, 2, 3}. Neither argument may be null.
        byte[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /**
     * int转byte
     */
    public static byte[] intToBytes(int res) {
        // Big-endian, the inverse of byteArrayToInt: 0x01020304 gives {0x01, 0x02, 0x03, 0x04}.
        return intToBytesBigEndian(res);
    }

    private static byte[] intToBytesBigEndian(final int res) {
        byte[] targets = new byte[4];
        targets[0] = (byte) (res >> 24 & 0xFF);
        targets[1] = (byte) (res >> 16 & 0xFF);
        targets[2] = (byte) (res >> 8 & 0xFF);
        targets[3] = (byte) (res & 0xFF);
        return targets;
    }

    public static byte[] int2byte(int res) {
        // Little-endian, the inverse of toInt on four bytes: 0x01020304 gives {0x04, 0x03, 0x02,
        // 0x01}.
        return intToBytesLittleEndian(res);
    }

    private static byte[] intToBytesLittleEndian(final int res) {
        byte[] targets = new byte[4];
        targets[0] = (byte) (res & 0xFF);
        targets[1] = (byte) (res >> 8 & 0xFF);
        targets[2] = (byte) (res >> 16 & 0xFF);
        // The unsigned shift brings in zeros above the top byte. The byte cast keeps only the low
        // eight bits either way.
        targets[3] = (byte) (res >>> 24);
        return targets;
    }

    public static int byteArrayToInt(final byte[] byteArray) {
        int value = 0;

        // Reads only the first four bytes, big-endian, and ignores the rest. Fewer than four bytes
        // throws ArrayIndexOutOfBoundsException. Masking with 0xFF keeps negative bytes from
        // subtracting, so {0x00, 0x00, 0x01, (byte)0xFF} gives 256 + 255 = 511.
        for (int i = 0; i < 4; i++) {
            int shift = (3 - i) * 8;
            value += (byteArray[i] & 0xFF) << shift;
        }
        return value;
    }

    /**
     * 一位小数的浮点数
     */
    public static String m1ToString(String value) {
        // The BigDecimal is built from the decimal string, so rounding is exact half-up: "5.55"
        // gives "5.6", "5.54" gives "5.5" and "-5.55" gives "-5.6". Text that is not a number
        // throws NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static float String2Float(String value) {
        // Applies the same half-up rounding as m1ToString, then converts to the nearest float.
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static int up(double value) {
        return roundToInt(value);

    }

    /**
     * 按ROUND_HALF_UP（四舍五入）取整
     */
    private static int roundToInt(double doubleValue) {
        // new BigDecimal(double) keeps the exact binary value, and ROUND_HALF_UP rounds ties away
        // from zero. So 2.5 gives 3, -2.5 gives -3 and 2.4 gives 2.
        BigDecimal bigDecimal = new BigDecimal(doubleValue);
        BigDecimal setScale = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
        return setScale.intValue();

    }

    /**
     * byte[]转int
     */
    public static int toInt(final byte[] res) {
        // Little-endian over the whole array, with the first byte lowest: {0x04, 0x03, 0x02, 0x01}
        // gives 0x01020304. With more than four bytes the shift count wraps modulo 32, so the
        // fifth byte is added into the lowest position again.
        return bytesToIntLittleEndian(res);
    }

    private static int bytesToIntLittleEndian(final byte[] src) {
        int value = 0;
        for (int i = 0; i < src.length; i++) {
            int shift = i * 8;
            value += (src[i] & 0xFF) << shift;
        }
        return value;
    }


    /**
     * byte转两位十六进制字符串
     */
    public static String byteToHex(byte nByte) {
        // Gives the lower-case two-digit form, unlike byte2hex, which is upper-case: (byte)0x0A
        // gives "0a".
        String nStr = Integer.toHexString((nByte & 255));
        return nStr.length() < 2 ? "0" + nStr : nStr;
    }

    /**
     * 用于处理蓝牙的广播
     */
    public static IntentFilter makeGattUpdateIntentFilter() {
        // Holds eight app-specific action strings plus four system Bluetooth actions: adapter
        // state change, discovery finished, device found and pairing request.
        return getIntentFilter();
    }

    private static IntentFilter getIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zallanor.bluetooth.le.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.zallanor.bluetooth.le.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.zallanor.bluetooth.le.ACTION_GATT_CONNECTING");
        intentFilter.addAction("com.zallanor.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.zallanor.bluetooth.le.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.zallanor.bluetooth.le.EXTRA_DATA");
        intentFilter.addAction("com.zallanor.bluetooth.le.POWER_DATA");
        intentFilter.addAction("com.zallanor.bluetooth.le.DEVICE_INFO");
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        return intentFilter;
    }

    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable(Context context) {
        // Returns true only when an active network exists and reports itself available. A missing
        // ConnectivityManager or no active network gives false.
        Context mContext = context.getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 时间戳转 HH:mm
     */
    public static String getHMTime(long time) {
        // Formats in the device's default time zone on a 24-hour clock, so a timestamp at 09:05
        // local time gives "09:05". A new formatter is created on every call.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date date = new Date(time);
        return format.format(date);
    }

    /*获取版本号*/
    public static String getVersion(Activity activity) {
        return getVers(activity);
    }

    // Returns the versionName of this app's own package, or an empty string if the lookup throws.
    private static String getVers(Activity context) {
        String version = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    //时间格式
    public static String getTime(Date date) {
        // Uses the default time zone and a 24-hour clock, with the date first and then hour and
        // minute, separated by a space.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    //时间格式
    public static String getTimeDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    //时间格式
    public static String getHM(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(date);
    }

    // One formatter is shared by get1d, get1point and getd1point. "#.#" keeps at most one decimal
    // and drops a trailing zero. The English symbols make the separator a dot, which
    // Float.parseFloat can read back.
    private static DecimalFormat df = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.ENGLISH));

    public static float getd1point(float a, float b) {
        return get1d(a, b);
    }

    private static float get1d(float a, float b) {
        // Both inputs are cut to one decimal toward zero before the subtraction, so a = 7.38 and b
        // = 5.21 become 7.3 and 5.2. The float difference can carry rounding noise, which the
        // final one-decimal format removes, so the result is 2.1.
        a = (int) (a * 10) / 10f;
        b = (int) (b * 10) / 10f;
        a = Float.parseFloat(df.format(a));
        b = Float.parseFloat(df.format(b));
        return Float.parseFloat(df.format(Math.abs(a - b)));
    }

    public static float get2Point(double num) {
        // Rounds to two decimals with dot formatting so that parseFloat can read the text: 0.1234
        // gives 0.12.
        return Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", num));
    }

    public static float get2PointPercent(double num) {
        // Multiplies by 100 first, turning a fraction into a percent with two decimals: 0.1234
        // gives 12.34.
        return Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", num * 100));
    }

    public static float mmol2mg(float mm) {
        // 18.01 is the factor this class applies whenever the unit setting is "mg/dL". The result
        // keeps one rounded decimal, so 10.0 gives 180.1.
        float mg = mm * 18.01F;
        return Float.parseFloat(String.format(Locale.US, "%.1f", mg));
    }

    public static float mg2mmol(float mg) {
        // The inverse of mmol2mg, with one rounded decimal: 180 divided by 18.01 is about 9.994,
        // formatted as "10.0" and returned as 10.0.
        float mm = mg / 18.01F;
        return Float.parseFloat(String.format(Locale.US, "%.1f", mm));
    }

    public static String getGlucoseValueNoUnit(float mmol, SettingManager settingManager) {
        return glucoseValueTextNoUnit(mmol, settingManager);
    }

    private static String glucoseValueTextNoUnit(final float mmol, final SettingManager setting) {
        String res;
        // Any unit text other than exactly "mg/dL" takes the mmol/L branch. Both branches truncate
        // to one decimal through get1point, so 5.55 gives "5.5".
        if (setting.getGlucoseUnit().equals("mg/dL")) {
            res = get1point(mmol * 18.01F);
        } else {
            res = get1point(mmol);
        }
        return res;
    }

    /**
     * 将血糖值转换为带单位的文本信息
     */
    public static String getGlucoseValue(final float mmol, final SettingManager setting) {
        return getGV(mmol, setting);
    }

    private static String getGV(final float mmol, final SettingManager setting) {
        String res;
        // Same conversion as glucoseValueTextNoUnit, with the unit appended without a space. A
        // value of 10.0 gives "180.1mg/dL" in mg/dL mode and "10.0mmol/L" otherwise.
        if (setting.getGlucoseUnit().equals("mg/dL")) {
            res = get1point(mmol * 18.01F) + "mg/dL";
        } else {
            res = get1point(mmol) + "mmol/L";
        }
        return res;
    }

    public static String getGlucoseRangeNoUnit(final float min, final float max, final SettingManager setting) {
        return getG(min, max, setting);
    }

    private static String getG(final float min, final float max, final SettingManager setting) {
        String res;
        // Both ends go through get1point, so min 3.9 and max 10 in mmol/L mode give "3.9~10.0".
        if (setting.getGlucoseUnit().equals("mg/dL")) {
            res = get1point(min * 18.01F) + "~"
                    + get1point(max * 18.01F);
        } else {
            res = get1point(min) + "~"
                    + get1point(max);
        }
        return res;
    }

    /**
     * 设置血糖
     */
    public static void setTextGlucoseValue(float glucoseValue, TextView glucoseText) {
        // Reads the unit from the SettingManager singleton on every call. A value of exactly 0
        // shows "--" in either unit, and negative values are converted and shown. setText updates
        // the view directly, so Android requires this to run on the UI thread.
        SettingManager setting = SettingManager.getInstance();
        String glucoseStrUnit = setting.getGlucoseUnit();
        String format;

        if (glucoseStrUnit.equals("mg/dL")) {
            if (glucoseValue == 0) {
                glucoseText.setText("--");
            } else {
                // In this branch the value is multiplied by 18.01 before display, so 5.5 is shown as
                // "99.0".
                glucoseValue = glucoseValue * 18.01F;
                format = Tools.get1point(glucoseValue);
                glucoseText.setText(format);
            }

        } else {
            if (glucoseValue == 0) {
                glucoseText.setText("--");
            } else {
                format = Tools.get1point(glucoseValue);
                glucoseText.setText(format);
            }
        }

    }

    public static double getStev(List<BloodGlucoseEntity> glucoseList, double xMean) {
        return getSt(glucoseList, xMean);
    }

    private static double getSt(List<BloodGlucoseEntity> glucoseList, double xMean) {
        // Computes the sample standard deviation around the caller-supplied mean, dividing by n -
        // 1. v and v1 hold the same difference, so their product is its square. Values 4 and 6
        // with mean 5 give (1 + 1) / 1 = 2, and the method returns about 1.414. The mean is not
        // checked against the list.
        double calSum = 0;
        for (int j = 0; j < glucoseList.size(); j++) {
            double v = glucoseList.get(j).getGlucoseValue() - xMean;
            double v1 = glucoseList.get(j).getGlucoseValue() - xMean;
            calSum += v * v1;
        }
        double v = calSum / (glucoseList.size() - 1);
        return Math.sqrt(v);
    }

    public static double getStev1(List<QDate> glucoseList, double xMean) {
        return getS(glucoseList, xMean);
    }

    private static double getS(List<QDate> glucoseList, double xMean) {
        // Computes the same n - 1 standard deviation as getSt, over QDate readings.
        double calSum = 0;
        for (int j = 0; j < glucoseList.size(); j++) {
            double v = glucoseList.get(j).getGlucoseValue() - xMean;
            double v1 = glucoseList.get(j).getGlucoseValue() - xMean;
            calSum += v * v1;
        }
        double v = calSum / (glucoseList.size() - 1);
        double sqr = Math.sqrt(v);
        if (sqr <= 0) {
            return 0;
        } else {
            return sqr;
        }
    }

    public static boolean isMainThread() {
        // True when the calling thread's Looper is the main Looper. A thread with no Looper gets
        // null and so false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. At density
        // 2.0, 10.3 dp gives 20.6 + 0.5 = 21.1, so 21.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Applies the same rounding in the other direction: 21 px at density 2.0 gives 10.5 + 0.5
        // = 11.
        return (int) (pxValue / scale + 0.5f);
    }

    public static float[] fourDivision(double[] arrItem) {
        return fourD(arrItem);
    }

    private static float[] fourD(double[] arrItem) {
        // Needs more than four values and otherwise returns null. The values are copied into
        // BigDecimal before sorting, so the input array keeps its order.
        if (arrItem != null && arrItem.length > 4) {
            BigDecimal[] arr = new BigDecimal[arrItem.length];
            for (int i = 0; i < arrItem.length; i++) {
                arr[i] = BigDecimal.valueOf(arrItem[i]);
            }
            Arrays.sort(arr);
            // Each position is (n + 1) times the fraction, a 1-based rank into the sorted values.
            // Dividing by 10, 4 or 2 always ends in a finite decimal, so divide without a
            // MathContext cannot throw here. For n = 9: position10 = 1, position25 = 2.5,
            // position50 = 5, position75 = 7.5 and position90 = 9.
            BigDecimal position10 = new BigDecimal(arr.length + 1).multiply(new BigDecimal(1)).divide(new BigDecimal(10));
            BigDecimal position25 = new BigDecimal(arr.length + 1).multiply(new BigDecimal(1)).divide(new BigDecimal(4));
            BigDecimal position50 = new BigDecimal(arr.length + 1).multiply(new BigDecimal(1)).divide(new BigDecimal(2));
            BigDecimal position75 = new BigDecimal(arr.length + 1).multiply(new BigDecimal(3)).multiply(new BigDecimal(1)).divide(new BigDecimal(4));
            BigDecimal position90 = new BigDecimal(arr.length + 1).multiply(new BigDecimal(9)).multiply(new BigDecimal(1)).divide(new BigDecimal(10));

            float res10;
            // A rank of 1 or less has no lower neighbour, so the smallest value is scaled by 0.9
            // instead. Otherwise, rank 1.1 (n = 10) blends arr[0] and arr[1] with weights 0.9 and
            // 0.1.
            if (position10.floatValue() <= 1) {
                res10 = arr[0].multiply(new BigDecimal(0.9f)).floatValue();
            } else {
                res10 = (arr[position10.intValue() - 1].multiply(new BigDecimal(0.9f))).add(arr[position10.intValue()].multiply(new BigDecimal(0.1f))).floatValue();
            }
            float res25;
            // A whole-number rank picks that element directly. Otherwise the element at the
            // truncated rank and the next one are blended. For n = 9 the rank is 2.5, so the
            // result is arr[1] * 0.25 + arr[2] * 0.75.
            if (position25.floatValue() == position25.intValue()) {
                res25 = arr[position25.intValue() - 1].floatValue();
            } else {
                res25 = (arr[position25.intValue() - 1].multiply(new BigDecimal(0.25f))).add(arr[position25.intValue()].multiply(new BigDecimal(0.75f))).floatValue();
            }
            float res50;
            // n = 9 gives rank 5, the middle value arr[4]. n = 10 gives rank 5.5, the mean of
            // arr[4] and arr[5].
            if (position50.floatValue() == position50.intValue()) {
                res50 = arr[position50.intValue() - 1].floatValue();
            } else {
                res50 = (arr[position50.intValue() - 1].multiply(new BigDecimal(0.5f))).add(arr[position50.intValue()].multiply(new BigDecimal(0.5f))).floatValue();
            }
            float res75;
            // n = 9 gives rank 7.5, so the result is arr[6] * 0.75 + arr[7] * 0.25.
            if (position75.floatValue() == position75.intValue()) {
                res75 = arr[position75.intValue() - 1].floatValue();
            } else {
                res75 = (arr[position75.intValue() - 1].multiply(new BigDecimal(0.75f))).add(arr[position75.intValue()].multiply(new BigDecimal(0.25f))).floatValue();
            }
            float res90;
            // For n = 9 the rank is 9, and the result is arr[8], the largest value.
            if (position90.floatValue() >= position90.intValue()) {
                res90 = arr[position90.intValue() - 1].floatValue();
            } else {
                res90 = (arr[position90.intValue() - 1].multiply(new BigDecimal(0.9))).add(arr[position90.intValue()].multiply(new BigDecimal(0.1f))).floatValue();
            }
            float[] position = new float[5];
            position[0] = res10;
            position[1] = res25;
            position[2] = res50;
            position[3] = res75;
            position[4] = res90;
            return position;
        }
        return null;
    }

    public static List<AGPData> sixDivision(List<AGPData> list) {
        return sixDiv(list);
    }

    private static List<AGPData> sixDiv(List<AGPData> list) {
        // Uses the same ranks and blending as fourD, but over the glucose values of the list. The
        // list itself is not reordered. Null input or four or fewer entries give null.
        if (list != null && list.size() > 4) {
            BigDecimal[] arr = new BigDecimal[list.size()];
            for (int i = 0; i < list.size(); i++) {
                arr[i] = BigDecimal.valueOf(list.get(i).getGlucoseValue());
            }
            Arrays.sort(arr);
            BigDecimal position10 = new BigDecimal(arr.length + 1).multiply(new BigDecimal(1)).divide(new BigDecimal(10));
            BigDecimal position25 = new BigDecimal(arr.length + 1).multiply(new BigDecimal(1)).divide(new BigDecimal(4));
            BigDecimal position50 = new BigDecimal(arr.length + 1).multiply(new BigDecimal(1)).divide(new BigDecimal(2));
            BigDecimal position75 = new BigDecimal(arr.length + 1).multiply(new BigDecimal(3)).multiply(new BigDecimal(1)).divide(new BigDecimal(4));
            BigDecimal position90 = new BigDecimal(arr.length + 1).multiply(new BigDecimal(9)).multiply(new BigDecimal(1)).divide(new BigDecimal(10));

            float res10;
            if (position10.floatValue() <= 1) {
                res10 = arr[0].multiply(new BigDecimal(0.9f)).floatValue();
            } else {
                res10 = (arr[position10.intValue() - 1].multiply(new BigDecimal(0.9f))).add(arr[position10.intValue()].multiply(new BigDecimal(0.1f))).floatValue();
            }
            float res25;
            if (position25.floatValue() == position25.intValue()) {
                res25 = arr[position25.intValue() - 1].floatValue();
            } else {
                res25 = (arr[position25.intValue() - 1].multiply(new BigDecimal(0.25f))).add(arr[position25.intValue()].multiply(new BigDecimal(0.75f))).floatValue();
            }
            float res50;
            if (position50.floatValue() == position50.intValue()) {
                res50 = arr[position50.intValue() - 1].floatValue();
            } else {
                res50 = (arr[position50.intValue() - 1].multiply(new BigDecimal(0.5f))).add(arr[position50.intValue()].multiply(new BigDecimal(0.5f))).floatValue();
            }
            float res75;
            if (position75.floatValue() == position75.intValue()) {
                res75 = arr[position75.intValue() - 1].floatValue();
            } else {
                res75 = (arr[position75.intValue() - 1].multiply(new BigDecimal(0.75f))).add(arr[position75.intValue()].multiply(new BigDecimal(0.25f))).floatValue();
            }
            float res90;
            if (position90.floatValue() >= position90.intValue()) {
                res90 = arr[position90.intValue() - 1].floatValue();
            } else {
                res90 = (arr[position90.intValue() - 1].multiply(new BigDecimal(0.1))).add(arr[position90.intValue()].multiply(new BigDecimal(0.9f))).floatValue();
            }
            // Builds five AGPData results in the order 10th, 25th, 50th, 75th and 90th percentile.
            // Each takes its time and date from the first element of the input list as given, not
            // from the sorted values.
            List<AGPData> dataList = new ArrayList<>();
            AGPData data10 = AGPData.getInstance();
            data10.setTimeMills(list.get(0).getTimeMills());
            data10.setDate(list.get(0).getDate());
            data10.setGlucoseValue(res10);
            dataList.add(data10);
            AGPData data25 = AGPData.getInstance();
            data25.setTimeMills(list.get(0).getTimeMills());
            data25.setDate(list.get(0).getDate());
            data25.setGlucoseValue(res25);
            dataList.add(data25);
            AGPData data50 = AGPData.getInstance();
            data50.setTimeMills(list.get(0).getTimeMills());
            data50.setDate(list.get(0).getDate());
            data50.setGlucoseValue(res50);
            dataList.add(data50);
            AGPData data75 = AGPData.getInstance();
            data75.setTimeMills(list.get(0).getTimeMills());
            data75.setDate(list.get(0).getDate());
            data75.setGlucoseValue(res75);
            dataList.add(data75);
            AGPData data90 = AGPData.getInstance();
            data90.setTimeMills(list.get(0).getTimeMills());
            data90.setDate(list.get(0).getDate());
            data90.setGlucoseValue(res90);
            dataList.add(data90);
            return dataList;
        }
        return null;
    }

    /**
     * 计算百分位数（10、25、50、75、90）
     */
    public static float[] sixDivision1(List<AGPData> list) {
        return sixQuartilePointsFloat(list);
    }

    /**
     * 计算百分位数（10、25、50、75、90）
     */
    private static float[] sixQuartilePointsFloat(List<AGPData> list) {
        // Performs the same calculation as sixDiv but returns a bare float array in the same
        // 10/25/50/75/90 order. Null input or four or fewer entries give null.
        if (list != null && list.size() > 4) {
            BigDecimal[] arr = new BigDecimal[list.size()];
            for (int i = 0; i < list.size(); i++) {
                arr[i] = BigDecimal.valueOf(list.get(i).getGlucoseValue());
            }
            Arrays.sort(arr);
            BigDecimal position10 = new BigDecimal(arr.length + 1).multiply(new BigDecimal(1)).divide(new BigDecimal(10));
            BigDecimal position25 = new BigDecimal(arr.length + 1).multiply(new BigDecimal(1)).divide(new BigDecimal(4));
            BigDecimal position50 = new BigDecimal(arr.length + 1).multiply(new BigDecimal(1)).divide(new BigDecimal(2));
            BigDecimal position75 = new BigDecimal(arr.length + 1).multiply(new BigDecimal(3)).multiply(new BigDecimal(1)).divide(new BigDecimal(4));
            BigDecimal position90 = new BigDecimal(arr.length + 1).multiply(new BigDecimal(9)).multiply(new BigDecimal(1)).divide(new BigDecimal(10));

            float res10;
            if (position10.floatValue() <= 1) {
                res10 = arr[0].multiply(new BigDecimal(0.9f)).floatValue();
            } else {
                res10 = (arr[position10.intValue() - 1].multiply(new BigDecimal(0.9f))).add(arr[position10.intValue()].multiply(new BigDecimal(0.1f))).floatValue();
            }
            float res25;
            if (position25.floatValue() == position25.intValue()) {
                res25 = arr[position25.intValue() - 1].floatValue();
            } else {
                res25 = (arr[position25.intValue() - 1].multiply(new BigDecimal(0.25f))).add(arr[position25.intValue()].multiply(new BigDecimal(0.75f))).floatValue();
            }
            float res50;
            if (position50.floatValue() == position50.intValue()) {
                res50 = arr[position50.intValue() - 1].floatValue();
            } else {
                res50 = (arr[position50.intValue() - 1].multiply(new BigDecimal(0.5f))).add(arr[position50.intValue()].multiply(new BigDecimal(0.5f))).floatValue();
            }
            float res75;
            if (position75.floatValue() == position75.intValue()) {
                res75 = arr[position75.intValue() - 1].floatValue();
            } else {
                res75 = (arr[position75.intValue() - 1].multiply(new BigDecimal(0.75f))).add(arr[position75.intValue()].multiply(new BigDecimal(0.25f))).floatValue();
            }
            float res90;
            if (position90.floatValue() >= position90.intValue()) {
                res90 = arr[position90.intValue() - 1].floatValue();
            } else {
                res90 = (arr[position90.intValue() - 1].multiply(new BigDecimal(0.1))).add(arr[position90.intValue()].multiply(new BigDecimal(0.9f))).floatValue();
            }
            float[] position = new float[5];
            position[0] = res10;
            position[1] = res25;
            position[2] = res50;
            position[3] = res75;
            position[4] = res90;
            return position;
        }
        return null;
    }

    public static String get1point(float a) {
        // Truncates toward zero to one decimal. The "#.#" format then drops a trailing zero, and
        // "%.1f" puts it back, so the text always has one decimal. 10.0 gives "10.0", 5.58 gives
        // "5.5" and -5.58 gives "-5.5".
        a = (int) (a * 10) / 10f;
        return String.format(Locale.ENGLISH, "%.1f", Float.parseFloat(df.format(a)));
    }

    public static float getd1point(float a) {
        // Applies the same truncation as get1point but returns a float, so 5.58 gives 5.5. The
        // two-argument getd1point returns a difference instead.
        a = (int) (a * 10) / 10f;
        return Float.parseFloat(df.format(a));
    }

    public static float getFloatValue(float value) {
        // NaN, zero and negative values all collapse to 0, and positive values pass through
        // unchanged.
        if (Float.isNaN(value) || value <= 0) {
            return 0f;
        }
        return value;
    }

    public static double getDistance(int value) {
        // Raises 10 to the power (|value| - 50) / 25 in double arithmetic. A value of -75 gives
        // 10^1 = 10, and -50 gives 1. The sign of the input is ignored.
        return Math.pow(10, (Math.abs(value) - A_Value) / 25);
    }

    private static final double A_Value = 50d;
    private static final double n_Value = 2.5;

    public static String getGlucoseConclusion(float currentGlucose, long timestamp) {
        return getC(currentGlucose, timestamp);
    }

    // The parameter shadows the static currentGlucose field, so only the passed value is rated.
    private static String getC(float currentGlucose, long timestamp) {
        String conclusion = "";
        // The timestamp becomes an "HH:mm" string because belongCalendar parses exactly that
        // pattern. Each window test parses it again.
        String times = DateUtil.timestampToDateHHMM(timestamp);
        // Both ends of every window are exclusive, so each later window starts one minute early to
        // take in the hour mark itself. 06:00 falls in the fasting window and 08:00 in the next
        // one. A time of exactly "00:00" is taken into the night window.
        if (belongCalendar(times, "00:00", "06:00") || "00:00".equals(times)) {
            //凌晨测量
            conclusion = nightConclusion(currentGlucose);

        } else if (belongCalendar(times, "05:59", "08:00")) {
            //空腹测量
            conclusion = fastingConclusion(currentGlucose);

        } else if (belongCalendar(times, "07:59", "10:00")) {
            //早餐后
            conclusion = afterMealConclusion(currentGlucose);

        } else if (belongCalendar(times, "09:59", "12:00")) {
            //午餐前
            conclusion = beforeMealConclusion(currentGlucose);

        } else if (belongCalendar(times, "11:59", "15:00")) {
            //午餐后
            conclusion = afterMealConclusion(currentGlucose);

        } else if (belongCalendar(times, "14:59", "17:00")) {
            //晚餐前
            conclusion = beforeMealConclusion(currentGlucose);

        } else if (belongCalendar(times, "16:59", "20:00")) {
            //晚餐后
            conclusion = afterMealConclusion(currentGlucose);

        } else if (belongCalendar(times, "19:59", "24:00")) {
            //睡前
            conclusion = beforeSleepConclusion(currentGlucose);
        }
        // The result is empty when the time matches no window.
        return conclusion;
    }

    // Night, after-meal and before-sleep readings all share standardConclusion. Fasting uses
    // fastLevel, which adds one more band, and before-meal uses beforeMealLevel.
    private static String nightConclusion(float currentGlucose) {
        return standardConclusion(currentGlucose);
    }

    private static String fastingConclusion(float currentGlucose) {
        return fastLevel(currentGlucose);
    }

    private static String afterMealConclusion(float currentGlucose) {
        return standardConclusion(currentGlucose);
    }

    private static String beforeMealConclusion(float currentGlucose) {
        return beforeMealLevel(currentGlucose);
    }

    private static String beforeSleepConclusion(float currentGlucose) {
        return standardConclusion(currentGlucose);
    }

    public static boolean belongCalendar(String time, String curItem, String nextItem) {
        return isTimeInRange(time, curItem, nextItem);
    }

    private static boolean isTimeInRange(String nowHour, String curItem, String nextItem) {
        // All three strings are parsed with the same "HH:mm" pattern, so they land on the same
        // base day and only hour and minute decide. The lenient parser rolls "24:00" into the next
        // day's 00:00, which is why "23:59" still counts as before it.
        SimpleDateFormat simpleDate = new SimpleDateFormat("HH:mm");
        Date date1 = null, date2 = null, date3 = null;
        try {
            date1 = simpleDate.parse(nowHour);
            date2 = simpleDate.parse(curItem);
            date3 = simpleDate.parse(nextItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar nowDate = Calendar.getInstance();
        nowDate.setTime(date1);
        Calendar beginDate = Calendar.getInstance();
        beginDate.setTime(date2);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(date3);
        return nowDate.after(beginDate) && nowDate.before(endDate);
    }

    private static String beforeMealLevel(final float currentGlucose) {
        String level;

        // The checks run from the highest threshold down, and the first one met picks the label,
        // giving nine bands. The float reading is widened to double against decimal literals. So a
        // reading stored as 3.3f (about 3.2999999) fails the 3.3 test and lands one band lower, as
        // do 13.9f at 13.9 and 2.8f at 2.8.
        if (currentGlucose >= 22.2) {
            level = "\u91cd\u5ea6\u9ad8";

        } else if (currentGlucose >= 13.9) {
            level = "\u4e2d\u5ea6\u9ad8";

        } else if (currentGlucose >= 10f) {
            level = "\u8f7b\u5ea6\u9ad8";

        } else if (currentGlucose >= 7f) {
            level = "\u504f\u9ad8";

        } else if (currentGlucose >= 4.4) {
            level = "\u7406\u60f3";

        } else if (currentGlucose >= 3.9) {
            level = "\u504f\u4f4e";

        } else if (currentGlucose >= 3.3) {
            level = "\u8f7b\u5ea6\u4f4e";

        } else if (currentGlucose >= 2.8) {
            level = "\u4e2d\u5ea6\u4f4e";

        } else {
            level = "\u91cd\u5ea6\u4f4e";
        }
        return level;
    }

    private static String standardConclusion(final float currentGlucose) {
        String level;
        // Uses the same nine bands as beforeMealLevel, except that the fourth threshold is 7.8
        // instead of 7. Readings from 7 up to 7.8 therefore get the 4.4 band's label here.
        if (currentGlucose >= 22.2) {
            level = "\u91cd\u5ea6\u9ad8";

        } else if (currentGlucose >= 13.9) {
            level = "\u4e2d\u5ea6\u9ad8";

        } else if (currentGlucose >= 10f) {
            level = "\u8f7b\u5ea6\u9ad8";

        } else if (currentGlucose >= 7.8) {
            level = "\u504f\u9ad8";

        } else if (currentGlucose >= 4.4) {
            level = "\u7406\u60f3";

        } else if (currentGlucose >= 3.9) {
            level = "\u504f\u4f4e";

        } else if (currentGlucose >= 3.3) {
            level = "\u8f7b\u5ea6\u4f4e";

        } else if (currentGlucose >= 2.8) {
            level = "\u4e2d\u5ea6\u4f4e";

        } else {
            level = "\u91cd\u5ea6\u4f4e";
        }
        return level;
    }


    public static int byte2Int(byte b) {
        // Widens with sign extension, so (byte)0xFF returns -1 rather than 255. Use & 0xFF where
        // an unsigned value is needed.
        return b;
    }

    private static String fastLevel(final float currentGlucose) {
        String level;

        // Works like beforeMealLevel but adds a band from 6.1 up to 7, giving ten labels. Readings
        // in that band would get the 4.4 band's label in the other two tables.
        if (currentGlucose >= 22.2) {
            level = "\u91cd\u5ea6\u9ad8";

        } else if (currentGlucose >= 13.9) {
            level = "\u4e2d\u5ea6\u9ad8";

        } else if (currentGlucose >= 10f) {
            level = "\u8f7b\u5ea6\u9ad8";

        } else if (currentGlucose >= 7f) {
            level = "\u504f\u9ad8";

        } else if (currentGlucose >= 6.1) {
            level = "\u7a0d\u504f\u9ad8";
        } else if (currentGlucose >= 4.4) {
            level = "\u7406\u60f3";

        } else if (currentGlucose >= 3.9) {
            level = "\u504f\u4f4e";

        } else if (currentGlucose >= 3.3) {
            level = "\u8f7b\u5ea6\u4f4e";

        } else if (currentGlucose >= 2.8) {
            level = "\u4e2d\u5ea6\u4f4e";

        } else {
            level = "\u91cd\u5ea6\u4f4e";
        }
        return level;
    }

    /**
     * 计算 估算HbA1c
     * HbA1c = (平均血糖 + 0.582) / 1.198
     */
    public static double getHbA1c(double avgGlucose) {
        // An average of 7.0 gives 7.582 / 1.198, about 6.33. The divisor is a float literal,
        // widened to double before the division.
        return (avgGlucose + 0.582) / 1.198f;
    }


    public static boolean isCompileDebug(){
        // Returns false on every call. No flag or build setting is read.
        return false;
    }

}
