/*
 * Hides the soft keyboard for the window that holds the given view.
 */
package com.zallanor.sibionicscgm.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具
 */
public class InputTools {

    //隐藏 view 所在窗口的软键盘
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token ties the request to that window, and flags 0 puts no condition
        // on hiding.
        if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
