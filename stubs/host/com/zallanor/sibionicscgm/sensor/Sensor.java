// Stand-in for the CGM sensor: a Bluetooth LE device on Robolectric's shadows (advertised name, service FF30 with FF31 write and FF32 notify, backfill answers and one realtime frame a minute).
package com.zallanor.sibionicscgm.sensor;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * Measures one record a minute (index = minutes since activation). Its current and temperature
 * for an index come from {@link #current} and {@link #temperature}. The shadow GATT offers no
 * hook for incoming writes, so the sensor looks at the last bytes written to FF31 once a second.
 */
public class Sensor {
    private static final UUID SERVICE = UUID.fromString("0000ff30-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000ff31-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000ff32-0000-1000-8000-00805f9b34fb");
    /** records per backfill frame */
    private static final int BATCH = 10;
    /** ms between two notifications */
    private static final int INTERVAL = 30;

    public final BluetoothDevice device;
    /** the latest measured index */
    public int index;
    /** the index the last backfill request asked from, -1 before one */
    public int requested = -1;
    /** while set, the electrode gives no current (a faulty sensor) */
    public boolean broken;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;
    private byte[] answered;
    private int seconds;

    /** Advertises "name" at the MAC address, having measured up to index. */
    public Sensor(String name, String address, int index) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        this.index = index;
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -60, SystemClock.elapsedRealtimeNanos()));
    }

    /** nA x 10 */
    public static int current(int index) {
        return 80 + index % 40;
    }

    /** degrees C x 10 */
    public static int temperature(int index) {
        return 360 + index % 8;
    }

    private void accept(BluetoothGatt gatt) {
        this.gatt = gatt;
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        handler.post(() -> {
            shadowOf(gatt).notifyConnection(device.getAddress());
            handler.postDelayed(this::run, 1000);
        });
    }

    // once a second while connected: answer a new backfill request; each minute measure and send
    private void run() {
        if (!shadowOf(gatt).isConnected()) {
            return;
        }
        byte[] written = shadowOf(gatt).getLatestWrittenBytes();
        if (written != answered && isRequest(written)) {
            answered = written;
            requested = (written[3] & 0xFF) | (written[4] & 0xFF) << 8;
            // one notification per connection interval
            int delay = 0;
            for (int from = requested; from <= index; from += BATCH) {
                byte[] frame = frame(from, Math.min(index, from + BATCH - 1));
                handler.postDelayed(() -> send(frame), delay += INTERVAL);
            }
        }
        if (++seconds % 60 == 0) {
            index++;
            send(frame(index, index));
        }
        handler.postDelayed(this::run, 1000);
    }

    // AA 55 07, index, this sensor's MAC in reversed byte order, zeros, a check byte making the sum 0
    private boolean isRequest(byte[] bytes) {
        if (bytes == null || bytes.length != 20 || (bytes[0] & 0xFF) != 0xAA || bytes[1] != 0x55 || bytes[2] != 0x07) {
            return false;
        }
        String[] mac = device.getAddress().split(":");
        int sum = 0;
        for (int i = 0; i < 20; i++) {
            sum += bytes[i];
            if (i >= 5 && i < 11 && bytes[i] != (byte) Integer.parseInt(mac[10 - i], 16)) {
                return false;
            }
        }
        return (sum & 0xFF) == 0;
    }

    /** Notifies FF32 through the app's GATT callback. */
    public void send(byte[] frame) {
        notify.setValue(frame);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, frame);
    }

    /** AA 55 09, count, a 14-byte record per index (little-endian u16 fields), check byte. */
    public byte[] frame(int from, int to) {
        int n = to - from + 1;
        byte[] frame = new byte[5 + 14 * n];
        frame[0] = (byte) 0xAA;
        frame[1] = 0x55;
        frame[2] = 0x09;
        frame[3] = (byte) n;
        for (int i = 0; i < n; i++) {
            int at = from + i;
            int[] fields = {at, temperature(at), 100, broken ? 0 : current(at), 0, index - at, 0};
            for (int f = 0; f < fields.length; f++) {
                frame[4 + 14 * i + 2 * f] = (byte) fields[f];
                frame[5 + 14 * i + 2 * f] = (byte) (fields[f] >> 8);
            }
        }
        int sum = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            sum += frame[i];
        }
        frame[frame.length - 1] = (byte) -sum;
        return frame;
    }

}
