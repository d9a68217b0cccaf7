/*
 * A bound and started Android service that owns one CgmDevice and turns its callbacks into
 * in-process broadcasts. onCreate builds the device and registers this service as both its
 * callback and its GATT callbacks, so it must run before onStartCommand or any binder call.
 * onStartCommand then queues a connection to the address in the start intent. Connection,
 * discovery, ready and error events each become one local broadcast tagged with the device. Each
 * received value is queued for DataReceiver, its handler is woken, and a value broadcast follows.
 */
package no.ralvaza.android.api;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zallanor.sibionicscgm.utils.utils.NotificationUtil;

import app.glucose.callback.CgmCallback;
import app.glucose.device.CgmDevice;
import app.glucose.device.DataReceiver;
import app.glucose.device.ReceivedPacket;

import no.nordicsemi.android.ble.data.Data;
import no.ralvaza.android.bean.CGMRecord;

/**
 * Owns the CgmDevice: connects to the address it is started with, sends the connection, services,
 * error and value broadcasts CgmBluetooth listens to, and queues each notification for DataReceiver.
 */
public class CGMService extends Service implements CgmCallback {
    /**
     * Null until onCreate; every binder method and onStartCommand dereference it.
     */
    private CgmDevice cgmDevice;
    /**
     * One binder for all clients; its methods reach the device through this service instance.
     */
    private final CGMSBinder binder = new CGMSBinder();

    public class CGMSBinder extends Binder {
        public BluetoothDevice getBluetoothDevice() {
            return cgmDevice.getBluetoothDevice();
        }

        /**
         * Only queues the disconnect; the resulting state arrives later as connection-state
         * broadcasts.
         */
        public void disconnect() {
            cgmDevice.disconnect().enqueue();
        }

        public boolean isConnected() {
            return cgmDevice.isConnected();
        }

        /**
         * Returns nothing; it only passes the starting index on to the device.
         */
        public void getRecordOfIndex(int index) {
            cgmDevice.requestRecordsFrom(index);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        cgmDevice = new CgmDevice(this);
        cgmDevice.callback = this;
        // Both the callback field and the GATT callbacks point here, so device events and link
        // events both land in this service.
        cgmDevice.setGattCallbacks(this);
        NotificationUtil.raiseProcessPriority(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // getRemoteDevice throws IllegalArgumentException when the extra is missing or not a valid
        // Bluetooth address.
        String address = intent.getStringExtra("no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE_ADDRESS");
        cgmDevice.connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)).enqueue();
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service to
        // redeliver the address, so no reconnection follows.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Releases the device before the service itself goes away.
        cgmDevice.close();
        super.onDestroy();
    }

    private Intent intent(String action, BluetoothDevice device) {
        // Every broadcast from this service carries the device under EXTRA_DEVICE.
        return new Intent(action).putExtra(RalvazaBluetooth.EXTRA_DEVICE, device);
    }

    private void send(Intent intent) {
        // Local broadcasts stay inside this process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void sendState(BluetoothDevice device, int state) {
        // All five connection callbacks below share this one action; only the
        // EXTRA_CONNECTION_STATE value tells them apart.
        send(intent(RalvazaBluetooth.BROADCAST_CONNECTION_STATE, device).putExtra(RalvazaBluetooth.EXTRA_CONNECTION_STATE, state));
    }

    @Override
    public void onDeviceConnecting(@NonNull BluetoothDevice device) {
        sendState(device, RalvazaBluetooth.STATE_CONNECTING);
    }

    @Override
    public void onDeviceConnected(@NonNull BluetoothDevice device) {
        sendState(device, RalvazaBluetooth.STATE_CONNECTED);
    }

    @Override
    public void onDeviceDisconnecting(@NonNull BluetoothDevice device) {
        sendState(device, RalvazaBluetooth.STATE_DISCONNECTING);
    }

    @Override
    public void onDeviceDisconnected(@NonNull BluetoothDevice device) {
        sendState(device, RalvazaBluetooth.STATE_DISCONNECTED);
    }

    @Override
    public void onLinkLossOccurred(@NonNull BluetoothDevice device) {
        // Link loss gets its own state, distinct from an ordinary disconnect.
        sendState(device, RalvazaBluetooth.STATE_LINK_LOSS);
    }

    @Override
    public void onServicesDiscovered(@NonNull BluetoothDevice device, boolean optionalServicesFound) {
        // optionalServicesFound is not forwarded to receivers.
        send(intent(RalvazaBluetooth.BROADCAST_SERVICES_DISCOVERED, device));
    }

    @Override
    public void onDeviceReady(@NonNull BluetoothDevice device) {
        send(intent(RalvazaBluetooth.BROADCAST_DEVICE_READY, device));
    }

    /**
     * The bonding callbacks send nothing.
     */
    @Override
    public void onBondingRequired(@NonNull BluetoothDevice device) {
    }

    @Override
    public void onBonded(@NonNull BluetoothDevice device) {
    }

    @Override
    public void onBondingFailed(@NonNull BluetoothDevice device) {
    }

    @Override
    public void onError(@NonNull BluetoothDevice device, @NonNull String message, int errorCode) {
        // The message and code go through unchanged as extras.
        send(intent(RalvazaBluetooth.BROADCAST_ERROR, device).putExtra(RalvazaBluetooth.EXTRA_ERROR_MESSAGE, message)
                .putExtra(RalvazaBluetooth.EXTRA_ERROR_CODE, errorCode));
    }

    @Override
    public void onDeviceNotSupported(@NonNull BluetoothDevice device) {
    }

    @Override
    public void onOperationStarted(@NonNull BluetoothDevice device) {
    }

    @Override
    public void onDataSetCleared(@NonNull BluetoothDevice device) {
    }

    @Override
    public void onGJCGMValueReceived(@NonNull BluetoothDevice device, @NonNull Data value) {
        DataReceiver receiver = DataReceiver.getInstance(this);
        // The add is made under the list's own monitor; code that drains pendingPackets must hold
        // the same lock.
        synchronized (receiver.pendingPackets) {
            receiver.pendingPackets.add(new ReceivedPacket(value, device));
        }
        // Sent after the add, so the handler finds the packet already queued when message 1 is
        // handled.
        receiver.handler.sendEmptyMessage(1);
        // The record carries no data; this broadcast only signals that a value arrived, while the
        // bytes travel through DataReceiver.
        send(intent("no.nordicsemi.android.nrftoolbox.cgms.BROADCAST_NEW_CGMS_VALUE", device)
                .putExtra("no.nordicsemi.android.nrftoolbox.cgms.EXTRA_CGMS_RECORD", new CGMRecord()));
        // Runs again for every received value.
        NotificationUtil.startForegroud(this);
    }
}
