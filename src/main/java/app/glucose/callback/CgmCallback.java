/*
 * Callback contract for a CGM sensor: adds three device events to the BLE manager callbacks: an
 * operation starting, the record set being cleared, and a notification value arriving.
 */
package app.glucose.callback;

import no.nordicsemi.android.ble.BleManagerCallbacks;
import no.nordicsemi.android.ble.data.Data;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

public interface CgmCallback extends BleManagerCallbacks {
    void onOperationStarted(@NonNull BluetoothDevice device);

    void onDataSetCleared(@NonNull BluetoothDevice device);

    void onGJCGMValueReceived(@NonNull BluetoothDevice device, @NonNull Data value);
}
