/*
 * Converts between images and Base64 text. Decoding turns the string back into bytes and then into
 * a bitmap; encoding first writes the bitmap as JPEG.
 */
package com.zallanor.sibionicscgm.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 头像图片与 Base64 字符串互转（头像以 Base64 存在 SpUtil 中）
 */
public class BitmapUtils {

    public static Bitmap base64ToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not an image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90 is lossy and drops transparency, so each round trip loses a little
        // detail.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap fileToBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
