/*
 * Scans a QR code with the camera through ZBarView. When the code is a valid sensor code, it hands
 * a QRCode and a new DeviceEntity back to the calling screen. init limits decoding to QR codes and
 * asks for camera and storage permission; the preview starts only after all permissions are
 * granted. onStop and onDestroy stop and release the camera. Each decode reaches
 * onScanQRCodeSuccess, which checks the text, looks for a duplicate device in the database and
 * runs the code through the native algorithm. It then either returns a result or shows a warning
 * and pauses recognition until the user dismisses it.
 */
package com.zallanor.sibionicscgm.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.BarcodeFormat;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.algorithm.v1_1_0.NativeAlgorithmLibraryV1_1_0;
import com.eitte.promptdialoglibrary.PromptButton;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.application.SibApplication;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.entity.QRCode;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.DeviceEntity;
import com.zallanor.sibionicscgm.permission.CheckCallback;
import com.zallanor.sibionicscgm.permission.PermissionManager;
import com.zallanor.sibionicscgm.utils.LogUtil;

import java.util.Collections;
import java.util.Objects;

public class QRCodeScanActivity extends BaseActivity implements QRCodeView.Delegate {

  /**
   * Request code that onActivityResult matches for a picture chosen from the gallery.
   */
  private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;

  @BindView(R.id.tv_loginBack)
  TextView tvLoginBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.zbar_View)
  ZBarView mZbarView;
  @BindView(R.id.tvQRCodeResult)
  TextView tvQRCodeResult;
  @BindView(R.id.tbtLight)
  ToggleButton tbtLight;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_qrcode_scan;
  }

  @Override
  protected void init() {
    tvLoginBack.setVisibility(View.VISIBLE);
    tvTitle.setVisibility(View.VISIBLE);
    tvTitle.setText(R.string.qrCode);
    mZbarView.setDelegate(this);
    // Restricts decoding to the QR code format only.
    mZbarView.setType(BarcodeType.ONLY_QR_CODE, Collections.singletonList(BarcodeFormat.QRCODE));
    // 打开相机 开启预览
    PermissionManager.with(this)
        .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        .request(new CheckCallback() {
          // The camera and recognition start only from this callback, so the preview stays off
          // until every requested permission is granted.
          @Override
          public void onAllGranted() {
            mZbarView.startCamera();
            mZbarView.startSpotAndShowRect();
          }
        });

    // The toggle's checked state switches the flashlight on and off.
    tbtLight.setOnCheckedChangeListener((button, checked) -> {
      if (checked) {
        mZbarView.openFlashlight();
      } else {
        mZbarView.closeFlashlight();
      }
    });
  }

  @Override
  protected void onStop() {
    // Stops the camera before the activity leaves the foreground; onDestroy then releases the
    // scanner itself.
    mZbarView.stopCamera();
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    mZbarView.onDestroy();
    super.onDestroy();
  }

  private void vibrate() {
    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    // Vibrates for 200 milliseconds as feedback for an accepted code.
    vibrator.vibrate(200);
  }

  @Override
  public void onScanQRCodeSuccess(String result) {
    // Only 36-character codes are parsed. Characters 24–27 must be "(SI)", 28–31 form the device
    // name, and 28–35 are passed to the algorithm. For example, if the text ends in "(SI)"
    // followed by an 8-character tail, bleName is the first 4 characters of that tail and sens is
    // all 8.
    if (result.length() == 36) {
      try {
        if (Objects.equals(result.substring(24, 28), "(SI)")) {
          String bleName = result.substring(28, 32);
          // A device name already stored in the database is rejected; recognition is paused and
          // resumes only when the dialog button is pressed.
          if (DBManager.getInstance().isExistBleDevice(bleName)) {
            mZbarView.stopSpot();
            promptDialog.showWarnAlert("该设备已存在,请连接其他传感器!", new PromptButton("我知道了",
                    button -> mZbarView.startSpot()), false);
            return;
          }

          String sens = result.substring(28);
          // The shared algorithm context from SibApplication is passed along with the 8-character
          // tail; a returned sensitivity of exactly 0 rejects the code.
          float sensitivity = NativeAlgorithmLibraryV1_1_0.initAlgorithmContext(SibApplication
              .getAlgorithmContext(), sens);
          if (sensitivity == 0f) {
            promptDialog.showWarnAlert("这不是硅基传感的二维码",
                    new PromptButton("我知道了", button -> mZbarView.startSpot()), false);
            return;
          }
          LogUtil.e("bleName:" + bleName + "  sens:" + sensitivity);
          vibrate();
          QRCode qrCode = new QRCode(bleName, sensitivity);
          DeviceEntity device = new DeviceEntity();
          device.setPhoneNumber(settingManager.getPhoneNumber());
          device.setName(qrCode.getCgmName());
          device.setUpload(-1);
          // The parsed sensitivity and the raw 8-character text are both saved to settings before
          // the result is returned.
          settingManager.setSensitivity(qrCode.getSensitivity());
          settingManager.setSensitivityEncryption(sens);

          Intent intent = new Intent();
          intent.putExtra("QRCODE_EXTRA", qrCode);
          intent.putExtra("DEVICE_EXTRA", device);
          // The caller receives result code 502, not RESULT_OK, with the QRCode and the device
          // under the QRCODE_EXTRA and DEVICE_EXTRA keys.
          setResult(502, intent);
          finish();
        } else {
          promptDialog.showWarnAlert("这不是硅基传感的二维码",
                  new PromptButton("我知道了", button -> mZbarView.startSpot()), false);
          // Recognition is stopped after the dialog is shown, and the dialog button restarts it.
          mZbarView.stopSpot();
        }
      } catch (Exception e) {
        promptDialog.showWarnAlert("这不是硅基传感的二维码哦~",
                new PromptButton("我知道了", button -> mZbarView.startSpot()), false);
        mZbarView.stopSpot();
      }
    } else {
      promptDialog.showWarnAlert("这不是硅基传感的二维码哦~",
          new PromptButton("我知道了", button -> mZbarView.startSpot()), false);
      mZbarView.stopSpot();
    }
  }

  @Override
  public void onScanQRCodeOpenCameraError() {
  }

  @Override
  public void onCameraAmbientBrightnessChanged(boolean isDark) {
    // Appends the brightness tip when the scene is dark and cuts it off when it is light; the
    // contains checks stop it from being appended twice. For example, with a tip "A" and a
    // brightness tip "B", darkness gives "AB", and light restores "A".
    String tipText = mZbarView.getScanBoxView().getTipText();
    String ambientBrightnessTip = getString(R.string.ambientBrightnessTip);
    if (isDark) {
      if (!tipText.contains(ambientBrightnessTip)) {
        mZbarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
      }
    } else {
      if (tipText.contains(ambientBrightnessTip)) {
        // Everything from the first occurrence of the tip onward is dropped, including any text
        // after it.
        tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
        mZbarView.getScanBoxView().setTipText(tipText);
      }
    }
  }

  @OnClick({
      R.id.tv_loginBack
  })
  void doClick(View view) {
    switch (view.getId()) {
      case R.id.tv_loginBack:
        finish();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Recognition restarts on every return here, whatever the request code or result.
    mZbarView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY) {
      // Only the first selected photo path is decoded.
      final String picturePath =
          BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
      mZbarView.decodeQRCode(picturePath);
    }
  }
}
