/*
 * A generic base for fluent PopupWindow builders; T is the concrete subclass, so chained setters
 * return that type. apply() runs in a fixed order: initAttributes lets the subclass set the layout
 * and animation, then the layout is inflated and measured, then the PopupWindow is created and
 * initViews binds the subclass's views. setContext must be called before apply(), and getWidth,
 * getHeight, getPopupWindow and showAtLocation only work after it.
 */
package com.zallanor.sibionicscgm.widget.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow 的基类：子类在 initAttributes 中设置布局与动画，apply() 创建窗口并调用 initViews。
 */
public abstract class BasePopup<T extends BasePopup> {
    private Context mContext;
    private int mLayoutId;
    private int mAnimationStyle;
    private View mContentView;
    private PopupWindow mPopupWindow;

    protected abstract void initAttributes();

    protected abstract void initViews(View view, T popup);

    @SuppressWarnings("unchecked")
    private T self() {
        // The cast is unchecked, but it holds when a subclass declares itself as T.
        return (T) this;
    }

    public T setContext(Context context) {
        this.mContext = context;
        return self();
    }

    public T setContentView(int layoutId) {
        this.mLayoutId = layoutId;
        return self();
    }

    public T setAnimationStyle(int animationStyle) {
        this.mAnimationStyle = animationStyle;
        return self();
    }

    public T apply() {
        // The subclass hooks run first, because the inflate below uses the layout id they set.
        initAttributes();
        mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        // Measuring with UNSPECIFIED gives the content's natural size before the popup is shown,
        // which the caller can use to position it.
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Passing true makes the popup focusable, so it receives key events such as back.
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(mAnimationStyle);
        initViews(mContentView, self());
        return self();
    }

    public int getWidth() {
        // This returns the size measured in apply(); calling it before apply() fails because the
        // content view is still null.
        return mContentView.getMeasuredWidth();
    }

    public int getHeight() {
        return mContentView.getMeasuredHeight();
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }
}
