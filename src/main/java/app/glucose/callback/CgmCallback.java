package app.glucose.callback;

import a.a.a.a.c;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

/**
 * Events CgmDevice raises: start of a write, data reset, and each received notification.
 */
public interface CgmCallback extends c {
    void onOperationStarted(@NonNull BluetoothDevice device);

    void onDataSetCleared(@NonNull BluetoothDevice device);

    void onGJCGMValueReceived(@NonNull BluetoothDevice device, @NonNull a.a.a.a.b0.a_2 value);
}
