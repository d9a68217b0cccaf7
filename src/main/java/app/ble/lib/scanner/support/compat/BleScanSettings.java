package app.ble.lib.scanner.support.compat;

import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * 扫描参数，由 Builder 生成 Nordic scanner-compat 的 ScanSettings
 */
public class BleScanSettings {
    public final ScanSettings settings;

    private BleScanSettings(ScanSettings settings) {
        this.settings = settings;
    }

    public static class Builder {
        public boolean useHardwareBatching = true;
        private final ScanSettings.Builder builder = new ScanSettings.Builder();

        public Builder setScanMode(int scanMode) {
            builder.setScanMode(scanMode);
            return this;
        }

        public Builder setReportDelay(long reportDelay) {
            builder.setReportDelay(reportDelay);
            return this;
        }

        public BleScanSettings build() {
            return new BleScanSettings(builder.setUseHardwareBatchingIfSupported(useHardwareBatching).build());
        }
    }
}
