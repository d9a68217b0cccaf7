/*
 * Computes an MD5 digest of a string's bytes in the platform default charset and renders it as 32
 * uppercase hex characters, two per digest byte, high nibble first.
 */
package com.zallanor.sibionicscgm.utils.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5加密工具类
 */
public class MD5Util {


    /**
     * md5加密算法
     */
    public static String encryption(String msg) throws Exception {
        return md5Hex(msg);
    }

    // 定义了一个十六进制的表，其实就是选取0~F
    private static final char[] DIGITS = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    private static String md5Hex(String msg) throws NoSuchAlgorithmException {

        // 字符串转字节
        byte[] btInput = msg.getBytes();

        // 创建一个提供信息摘要算法的对象，初始化为md5算法对象
        MessageDigest mdInst = MessageDigest.getInstance("MD5");

        // 输入摘要算法
        mdInst.update(btInput);

        // 获得摘要
        byte[] md = mdInst.digest();

        // 把摘要转成十六进制的字符串形式
        // 得到转成十六进制的字符串形式所要的数组的长度
        int j = md.length;
        char[] str = new char[j * 2];
        int k = 0; // 记录str数组的下标
        // 把摘要转换成十六进制
        for (int i = 0; i < j; i++) {
            byte byte0 = md[i]; // 取第i个字节
            // 取字节中高4位的数字转换
            str[k++] = DIGITS[byte0 >>> 4 & 0xf];
            // 取字节中低4位的数字转换
            str[k++] = DIGITS[byte0 & 0xf];
        }

        // 返回结果
        return new String(str);

    }


    public static void main(String[] args) throws Exception {
        System.out.println(MD5Util.encryption("123456"));
        // substring(8, 24) keeps the middle 16 hex characters of the 32.
        System.out.println(MD5Util.encryption("123456").substring(8, 24));
        System.out.println(MD5Util.encryption("123456").toLowerCase());
        System.out.println(MD5Util.encryption("123456").substring(8, 24).toLowerCase());
    }

}
