/*
 * Drives a CGM sensor over BLE. The GATT task finds the write and notify characteristics of the
 * FF30 service, routes every notification to the CgmCallback, and enables notifications. Each
 * request method clears cached records, signals that an operation has started and enqueues one
 * write to the write characteristic. requestRecordsFrom builds a framed packet holding a record
 * index, the reversed device MAC and a check byte. The characteristic fields are shared between
 * the GATT task and the request methods, so requests do nothing until discovery fills them and
 * after invalidation clears them.
 */
package app.glucose.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.bluetooth.cgm.ByteUtils;
import app.glucose.callback.CgmCallback;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.UUID;

import no.nordicsemi.android.ble.BleManagerCallbacks;
import no.nordicsemi.android.ble.WriteRequest;
import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.callback.DataSentCallback;
import no.nordicsemi.android.ble.data.Data;
import no.ralvaza.android.bean.CGMRecord;
import no.ralvaza.android.bean.GjCGMRecord;

@SuppressWarnings("unused")
public class CgmDevice extends BaseDevice<CgmCallback> {
    public static final UUID serviceUuid;
    public static final UUID writeUuid;
    public static final UUID notifyUuid;

    static {
        UUID.fromString("0000181F-0000-1000-8000-00805f9b34fb");
        serviceUuid = UUID.fromString("0000ff30-0000-1000-8000-00805f9b34fb");
        writeUuid = UUID.fromString("0000ff31-0000-1000-8000-00805f9b34fb");
        notifyUuid = UUID.fromString("0000ff32-0000-1000-8000-00805f9b34fb");
        UUID.fromString("00002A52-0000-1000-8000-00805f9b34fb");
    }

    /**
     * Set during service discovery and cleared on invalidation; while null, every request method
     * returns without sending.
     */
    public BluetoothGattCharacteristic writeCharacteristic;
    public BluetoothGattCharacteristic notifyCharacteristic;
    /**
     * Cleared by clearData before each request.
     */
    public SparseArray<CGMRecord> cgmRecords = new SparseArray<>();
    public SparseArray<GjCGMRecord> gjCgmRecords = new SparseArray<>();
    public CgmDevice(final Context context) {
        super(context);
        new ArrayList<>();
    }

    /**
     * Static accessor so the inner task can reach callback. It returns the field typed as BleManagerCallbacks, so
     * callers cast it to CgmCallback.
     */
    public static BleManagerCallbacks getCallback(CgmDevice device) {
        return device.callback;
    }

    @NonNull
    @Override
    public BleManagerGattCallback getGattCallback() {
        // A new task is built on each call; it reads and writes this device's characteristic
        // fields through the outer instance.
        return new NotifyEnableTask();
    }

    /**
     * Task returned by getGattCallback(). It routes every notification on notifyCharacteristic to
     * onGJCGMValueReceived, then enables notifications.
     */
    public class NotifyEnableTask extends BleManagerGattCallback {
        // FF30 must offer FF31 (write) and FF32 (notify)
        @Override
        protected boolean isRequiredServiceSupported(@NonNull BluetoothGatt gatt) {
            // The fields are assigned only when the service exists; otherwise they keep their
            // previous value, which is null after onServicesInvalidated.
            BluetoothGattService service = gatt.getService(serviceUuid);
            if (service != null) {
                writeCharacteristic = service.getCharacteristic(writeUuid);
                notifyCharacteristic = service.getCharacteristic(notifyUuid);
            }
            // Both characteristics must be present; returning false makes the manager treat the
            // device as unsupported.
            return writeCharacteristic != null && notifyCharacteristic != null;
        }

        @Override
        protected void onServicesInvalidated() {
            // Nulling both makes every request method return early until the next discovery.
            writeCharacteristic = null;
            notifyCharacteristic = null;
        }

        @Override
        public void initialize() {
            // Set the notification callback
            DataReceivedCallback notificationCallback = new DataReceivedCallback() {
                @Override
                public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data response) {
                    ((CgmCallback) getCallback(CgmDevice.this)).onGJCGMValueReceived(device, response);
                }
            };
            // The notification callback is registered before notifications are enabled, so the
            // first notification after the enable write is already routed.
            CgmDevice.this.setNotificationCallback(notifyCharacteristic).with(notificationCallback);
            // A failed enable is only logged as a warning; the connection is left as it is.
            CgmDevice.this.enableNotifications(notifyCharacteristic).fail((device, status) -> logEnableFailure(device, status)).enqueue();
        }

        private void logEnableFailure(@NonNull final BluetoothDevice device, final int status) {
            CgmDevice.this.log(Log.WARN, "Robin  Failed to enable Continuous Glucose Measurement notifications (" + status + ")");
        }
    }

    /**
     * callback must be set before any request, or this throws a NullPointerException.
     */
    public void clearData() {
        cgmRecords.clear();
        callback.onDataSetCleared(getBluetoothDevice());
    }

    public void requestAllRecords() {
        // Returns silently before discovery or after invalidation, so no callbacks fire in that
        // case.
        if (writeCharacteristic == null) return;
        clearData();
        callback.onOperationStarted(getBluetoothDevice());
        // Fixed two-byte command; the outcome of the write is only logged.
        byte[] initData = {0x01, 0x05};
        final Data requestData = new Data(initData);
        WriteRequest write = writeCharacteristic(writeCharacteristic, requestData);
        write.with((DataSentCallback) (device, response) -> {
            logSentRequest(device, response);
        });
        write.enqueue();
    }

    public void requestRecordsFrom(int index) {
        if (writeCharacteristic == null) return;
        clearData();
        callback.onOperationStarted(getBluetoothDevice());
        // The address has the form of six colon-separated pairs of hex digits.
        String address = getBluetoothDevice().getAddress();
        // Packet layout: AA 55 07, two index bytes, six MAC bytes, four zero bytes, four more zero
        // bytes and one check byte, 20 bytes in all.
        byte[] prefix = {(byte) 0xAA, (byte)0x55, 0x07};
        byte[] indexBytes = ByteUtils.intToBytes(index);
        // Only the first two bytes of ByteUtils.intToBytes(index) go into the packet.
        byte[] indexbyte = {indexBytes[0], indexBytes[1]};

        // Join the MAC address segments in reverse order
        String[] segments = address.split(":");
        StringBuffer reversedMacAddress = new StringBuffer();
        // Segments are appended last to first, so the last MAC byte comes first, while the two
        // digits inside each segment keep their order.
        for (int i = segments.length - 1; i >= 0; i--) {
            reversedMacAddress.append(segments[i]);
        }
        String reversed = reversedMacAddress.toString();

        // Convert the reversed MAC address from hex to byte[]
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] macAddressByte;
        try {
            // Each pair of hex digits becomes one byte, high digit first; for example 'a' and '3'
            // give 10*16+3 = 163, written as 0xA3.
            for (int i = 0; i < reversed.length(); i += 2) {
                int high = reversed.charAt(i);
                // An odd-length string is rejected before the code reads past its end.
                if (i + 1 >= reversed.length()) {
                    throw new IllegalArgumentException("hexUtil.odd");
                }
                int low = reversed.charAt(i + 1);
                if (high >= '0' && high <= '9') {
                    high -= '0';
                } else if (high >= 'a' && high <= 'f') {
                    high = high - 'a' + 10;
                } else if (high >= 'A' && high <= 'F') {
                    high = high - 'A' + 10;
                } else {
                    throw new IllegalArgumentException("hexUtil.bad");
                }
                if (low >= '0' && low <= '9') {
                    low -= '0';
                } else if (low >= 'a' && low <= 'f') {
                    low = low - 'a' + 10;
                } else if (low >= 'A' && low <= 'F') {
                    low = low - 'A' + 10;
                } else {
                    throw new IllegalArgumentException("hexUtil.bad");
                }
                stream.write((byte) (high * 16 + low));
            }
            macAddressByte = stream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            macAddressByte = null;
        }

        byte[] paramsDataFixed = {0x00, 0x00, 0x00, 0x00};
        byte[] tailFixed = {0x00, 0x00, 0x00, 0x00};
        // Everything except the final check byte, which is computed over these bytes.
        byte[] bytesWithoutCheckByte = ByteUtils.concatBytes(
                ByteUtils.concatBytes(
                        ByteUtils.concatBytes(
                                ByteUtils.concatBytes(prefix, indexbyte),
                                macAddressByte),
                        paramsDataFixed),
                tailFixed);

        // Check byte: two's complement of the low byte of the sum
        int sum = 0;
        // Bytes are signed, so values above 0x7F add as negatives; the low 8 bits of the sum come
        // out the same either way.
        for (byte byteVal : bytesWithoutCheckByte) {
            sum += byteVal;
        }
        byte sumByte = (byte) (sum & 0xff);
        // Example: if the low byte of the sum is 0x34, the check byte is 0xCC, so all 20 bytes add
        // up to 0 modulo 256.
        byte checkByte = (byte) (~sumByte + 1);

        // Rebuilds the same chain of parts and appends the check byte as the last byte.
        byte[] packet = ByteUtils.concatBytes(
                ByteUtils.concatBytes(
                        ByteUtils.concatBytes(
                                ByteUtils.concatBytes(
                                        ByteUtils.concatBytes(prefix, indexbyte),
                                        macAddressByte),
                                paramsDataFixed),
                        tailFixed),
                new byte[]{checkByte});

        Log.d("robin0519", "\u52a0\u5bc6\u524d:" + getBluetoothDevice().getAddress() + "--,index=" + index);
        final Data requestData = new Data(packet);
        Log.d("robin0519", "\u52a0\u5bc6\u540e:" + requestData.toString());
        // The write is queued; logSentResponse runs once the data has been sent.
        WriteRequest write = writeCharacteristic(writeCharacteristic, requestData);
        write.with((DataSentCallback) (device, response1) -> {
            logSentResponse(device, response1);
        });
        write.enqueue();
    }

    /**
     * Sends the caller's bytes unchanged, after the same record clearing and operation-start
     * signal as the other requests.
     */
    public void writeBytes(byte[] data){
        if (writeCharacteristic == null) return;
        clearData();
        callback.onOperationStarted(getBluetoothDevice());
        final Data response = new Data(data);
        WriteRequest write = writeCharacteristic(writeCharacteristic, response);
        write.with((DataSentCallback) (device, response1) -> {
            logSentCommand(device, response1);

        });
        write.enqueue();
    }

    private void logSentRequest(@NonNull final BluetoothDevice device,@NonNull final Data response) {
        // Priority 10 is not a Log constant, so BaseDevice.log passes it through as level 10.
        log(10, "\"" + response.toString() + "\" sent");
    }
    private void logSentResponse(@NonNull final BluetoothDevice device,@NonNull final Data response) {
        log(10, "\"" + response.toString() + "\" sent");
    }
    private void logSentCommand(@NonNull final BluetoothDevice device,@NonNull final Data response) {
        log(10, "\"" + response.toString() + "\" sent");
    }
}
