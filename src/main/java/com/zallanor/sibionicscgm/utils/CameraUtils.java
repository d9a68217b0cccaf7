/*
 * Starts the camera, the gallery picker and the crop screen for a result in the calling activity.
 * camera and cropPhoto return the cache file that the other app will write to. The caller must
 * keep that file and read it when the result arrives. getUri turns the file into a Uri that other
 * apps can open.
 */
package com.zallanor.sibionicscgm.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 拍照、相册选图与裁剪。文件放在外部缓存目录，7.0 起经 FileProvider（包名 + ".fileprovider"）共享。
 */
public class CameraUtils {
    //拍照，返回照片将写入的文件
    public static File camera(Activity activity, int requestCode) {
        // The file name is fixed, so each capture overwrites the previous one.
        File file = new File(activity.getExternalCacheDir(), "camera.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(activity, file));
        // The grant flags let the camera app write through the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return file;
    }

    //从相册选图，结果的 data 即图片 Uri
    public static void album(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    //裁剪为 1:1，结果以 819 返回；返回裁剪图将写入的文件
    public static File cropPhoto(Activity activity, Uri uri) {
        File file = new File(activity.getExternalCacheDir(), "crop.jpg");
        // This implicit crop action is handled by whichever installed app registers for it, if
        // any.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // With return-data set to false, the 300 by 300 crop is written to EXTRA_OUTPUT instead of
        // coming back inside the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(activity, file));
        // The request code is always 819, so onActivityResult must match that value.
        activity.startActivityForResult(intent, 819);
        return file;
    }

    private static Uri getUri(Activity activity, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0, handing a file Uri to another app throws an exception, so a
            // content Uri is used instead. The authority must match a provider declared in the
            // manifest.
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
