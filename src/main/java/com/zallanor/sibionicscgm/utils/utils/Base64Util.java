/*
 * Converts strings to and from Base64 text. encodeToString encodes the UTF-8 bytes of the input,
 * and decodeToString reverses that. test() round-trips a sample comma-joined string through both
 * methods and logs each stage.
 */
package com.zallanor.sibionicscgm.utils.utils;

import android.util.Base64;

import com.zallanor.sibionicscgm.utils.LogUtil;

import java.io.UnsupportedEncodingException;

public class Base64Util {
    /**
     * 加密
     *
     * @param data
     * @return 加密字符串
     */
    public static String encodeToString(String data) {
        //先对数据进行base64编码
        String base64Data = "";
        try {
            // Base64.DEFAULT wraps the output into lines and ends it with a newline, so the result
            // is not a single-line token.
            base64Data = Base64.encodeToString(data.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            // If the UTF-8 bytes cannot be obtained, the exception is only printed, and the method
            // returns the empty string it started with.
            e.printStackTrace();
        }
        return base64Data;
    }

    /**
     * 解密
     *
     * @param base64Data
     * @return 解密字符串
     */
    public static String decodeToString(String base64Data) {
        String data = "";
        try {

            // The decoded bytes are turned back into text with the platform default charset.
            data = new String(Base64.decode(base64Data.getBytes("UTF-8"), Base64.DEFAULT));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data;
    }


    //调用测试
    public static void test() {
        //原始字串
        String str="CGM103A37"+","+ "123456"+","+1.678;
        LogUtil.e("原始数据: " + str);
        //编码对象
        String eStr = encodeToString(str);
        LogUtil.e("加密后的结果: " + eStr);
        //解码对象
        String dStr = decodeToString(eStr);
        LogUtil.e("解密后的结果: " +dStr);

    }
}
