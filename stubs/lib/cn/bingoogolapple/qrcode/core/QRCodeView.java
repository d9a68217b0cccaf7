// Stand-in for the unserved BGA QRCode (cn.bingoogolapple.qrcode): the camera view; a code the camera sees goes to the Delegate while spotting.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public abstract class QRCodeView extends FrameLayout {
    private final ScanBoxView scanBoxView = new ScanBoxView();
    private Delegate delegate;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
    }

    public void stopCamera() {
        spotting = false;
    }

    public void startSpot() {
        spotting = true;
    }

    public void startSpotAndShowRect() {
        startSpot();
    }

    public void stopSpot() {
        spotting = false;
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
    }

    /** The camera sees a code with this text (the test's hand). */
    public void see(String text) {
        if (spotting) {
            delegate.onScanQRCodeSuccess(text);
        }
    }

    /** Decodes a picture: the stand-in's picture holds the code's text. */
    public void decodeQRCode(String picturePath) {
        try {
            delegate.onScanQRCodeSuccess(new String(Files.readAllBytes(new File(picturePath).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            delegate.onScanQRCodeOpenCameraError();
        }
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
