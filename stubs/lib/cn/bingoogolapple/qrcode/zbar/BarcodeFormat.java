// Stand-in for the unserved BGA QRCode (cn.bingoogolapple.qrcode): ZBar's code formats.
package cn.bingoogolapple.qrcode.zbar;

public enum BarcodeFormat {
    QRCODE
}
