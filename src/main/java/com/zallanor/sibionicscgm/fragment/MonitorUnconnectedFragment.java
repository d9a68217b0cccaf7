/*
 * Shows the add-sensor screen while no sensor is connected. It offers a QR code scan, whose result
 * goes to the host activity, or manual entry of the device details.
 */
package com.zallanor.sibionicscgm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.activity.InputDeviceInfoActivity;
import com.zallanor.sibionicscgm.activity.QRCodeScanActivity;

/**
 * 监测页未连接状态：扫描二维码或输入序列号添加传感器，新传感器由 MainActivity 接收
 */
public class MonitorUnconnectedFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it, and the fragment manager adds the returned
        // view to container.
        View view = inflater.inflate(R.layout.activity_guide_page2, container, false);
        //扫码结果(502)回到 MainActivity
        view.findViewById(R.id.btScanQrCode).setOnClickListener(v ->
                getActivity().startActivityForResult(new Intent(getActivity(), QRCodeScanActivity.class), 502));
        // Manual entry is a plain start with no request code, unlike the scan above, so no result
        // comes back through this screen.
        view.findViewById(R.id.btConnectionCode).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), InputDeviceInfoActivity.class)));
        return view;
    }
}
