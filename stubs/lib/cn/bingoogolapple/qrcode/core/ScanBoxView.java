// Stand-in for the unserved BGA QRCode (cn.bingoogolapple.qrcode): the scan box, here only its tip text.
package cn.bingoogolapple.qrcode.core;

public class ScanBoxView {
    private String tipText = "";

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }
}
