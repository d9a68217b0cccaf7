package a.a.a.a.b0;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.data.Data;

/**
 * One received notification waiting in DataReceiver.pendingPackets: its data and the device it came from.
 */
public class b {
    public final Data a;
    public final BluetoothDevice b;

    public b(Data a, BluetoothDevice b) {
        this.a = a;
        this.b = b;
    }
}
