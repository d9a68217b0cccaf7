/*
 * Checks and requests runtime permissions for one activity through a chain of calls. request runs
 * check first and calls onAllGranted at once if every listed permission is granted. Otherwise it
 * adds a PermissionFragment with no layout, holding the list and the callback. That fragment asks
 * the system when it is created. On the answer it removes itself and reports either that all were
 * granted, or the granted list together with the permanently denied one.
 */
package com.zallanor.sibionicscgm.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：with(activity).permissions(...).request(callback)。
 * 已全部授予时同步回调 onAllGranted；否则由一个无界面的 Fragment 申请并回调结果。
 */
public class PermissionManager {
    private final Activity activity;
    /**
     * Empty by default, so if permissions was never called, check returns true and request reports
     * all granted without asking.
     */
    private String[] permissions = new String[0];

    private PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public static PermissionManager with(Activity activity) {
        return new PermissionManager(activity);
    }

    public PermissionManager permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    //是否已全部授予
    public boolean check() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void request(CheckCallback callback) {
        if (check()) {
            callback.onAllGranted();
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        // The fragment's fields are set before it is added so that onCreate finds them. The
        // activity must be a FragmentActivity, or the cast fails.
        fragment.permissions = permissions;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "PermissionFragment").commitAllowingStateLoss();
    }

    /**
     * 添加后即发起申请，收到结果后回调并移除自己
     */
    public static class PermissionFragment extends Fragment {
        private String[] permissions;
        private CheckCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retaining the instance keeps permissions and callback across a configuration change.
            // If the system recreates the fragment from scratch, both are null, and the fragment
            // just removes itself without any callback.
            setRetainInstance(true);
            if (permissions == null || callback == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            List<String> granted = new ArrayList<>();
            List<String> deniedForever = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else if (!shouldShowRequestPermissionRationale(permissions[i])) {
                    deniedForever.add(permissions[i]);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) {
                return;
            }
            // Because of the emptiness check, an interrupted request, which delivers empty arrays,
            // reports onDenied with two empty lists instead of onAllGranted.
            if (!granted.isEmpty() && granted.size() == permissions.length) {
                callback.onAllGranted();
            } else {
                callback.onDenied(granted, deniedForever);
            }
        }
    }
}
