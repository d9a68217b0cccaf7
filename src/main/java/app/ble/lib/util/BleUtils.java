/*
 * Answers the three pre-scan questions as booleans: is fine-location permission granted, is a GPS
 * or network location provider switched on, and is a Bluetooth adapter present and enabled.
 * requestLocationPermission combines the first check with a runtime prompt.
 */
package app.ble.lib.util;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 扫描前的检查：定位权限、定位开关、蓝牙开关
 */
public class BleUtils {

    public static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider counts, so a device with only network location switched on still passes.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter there is no Bluetooth hardware, and that reads as disabled.
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 已有权限返回 true；否则向用户申请并返回 false
     */
    public static boolean requestLocationPermission(Activity activity) {
        if (hasLocationPermission(activity)) {
            return true;
        }
        // The answer arrives later in the activity's onRequestPermissionsResult under request code
        // 0. This method returns false without waiting for it.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        return false;
    }
}
