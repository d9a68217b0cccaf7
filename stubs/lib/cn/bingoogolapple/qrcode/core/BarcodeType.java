// Stand-in for the unserved BGA QRCode (cn.bingoogolapple.qrcode): the kinds of code to recognise.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ONLY_QR_CODE
}
