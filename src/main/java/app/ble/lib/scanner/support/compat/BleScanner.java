package app.ble.lib.scanner.support.compat;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;

/**
 * BLE 扫描，基于 Nordic scanner-compat
 */
public class BleScanner {
    private static final BleScanner instance = new BleScanner();

    public static BleScanner getInstance() {
        return instance;
    }

    public void startScan(List<ScanFilter> filters, BleScanSettings settings, ScanCallback callback) {
        BluetoothLeScannerCompat.getScanner().startScan(filters, settings.settings, callback);
    }

    public void stopScan(ScanCallback callback) {
        BluetoothLeScannerCompat.getScanner().stopScan(callback);
    }
}
