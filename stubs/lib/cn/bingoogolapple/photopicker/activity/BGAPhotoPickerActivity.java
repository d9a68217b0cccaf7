// Stand-in for the unserved BGA PhotoPicker (cn.bingoogolapple.photopicker): the paths of the pictures picked, from its result.
package cn.bingoogolapple.photopicker.activity;

import android.content.Intent;

import java.util.ArrayList;

public class BGAPhotoPickerActivity {
    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra("EXTRA_SELECTED_PHOTOS");
    }
}
