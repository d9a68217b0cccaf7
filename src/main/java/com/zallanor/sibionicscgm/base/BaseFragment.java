/*
 * Gives every fragment the same lifecycle wiring. onAttach caches the host activity, the settings
 * and a prompt dialog; onCreateView inflates, binds and calls init. onDestroyView unregisters from
 * EventBus and unbinds.
 */
package com.zallanor.sibionicscgm.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eitte.promptdialoglibrary.PromptDialog;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有 Fragment 的基类：inflate(getLayoutId()) → ButterKnife 绑定 → init()。
 * mHandler 在 init() 之前建好，消息交给 handleMessage。
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected SettingManager settingManager;
    protected PromptDialog promptDialog;
    /**
     * Runs on the main looper. When handleMessage returns false the message is not consumed, and
     * the plain Handler then does nothing with it.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper(), this::handleMessage);
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void init();

    protected boolean handleMessage(Message msg) {
        return false;
    }

    //网络状态变化，子类按需处理
    protected void onNetStatus(int status) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context is cast to Activity, so the host must be an activity.
        mActivity = (Activity) context;
        settingManager = SettingManager.getInstance();
        promptDialog = new PromptDialog(mActivity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subclasses that register in init are unregistered here, giving one registration per
        // created view.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so startActivity(Class) works only while the fragment is attached.
        mActivity = null;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mActivity, cls));
    }
}
