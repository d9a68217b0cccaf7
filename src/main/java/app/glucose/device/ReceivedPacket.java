package app.glucose.device;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.data.Data;

/**
 * One received notification waiting in DataReceiver.pendingPackets: its data and the device it came from.
 */
public class ReceivedPacket {
    public final Data data;
    public final BluetoothDevice device;

    public ReceivedPacket(Data data, BluetoothDevice device) {
        this.data = data;
        this.device = device;
    }
}
