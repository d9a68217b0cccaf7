// Stand-in for the unserved com.eitte.promptdialoglibrary: shows each prompt's text in a plain
// dialog; an alert shows its button and calls the button's listener.
package com.eitte.promptdialoglibrary;

import android.app.Activity;
import android.app.AlertDialog;

public class PromptDialog {
    private final Activity activity;
    private AlertDialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Every kind of prompt becomes the same plain AlertDialog message here, without the icons and
     * animation the real library draws; only an alert gets its one button.
     */
    private void show(String text, boolean cancelable, PromptButton button) {
        dismiss();
        if (activity.isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(text).setCancelable(cancelable);
        if (button != null) {
            builder.setPositiveButton(button.getText(), (d, which) -> {
                if (button.getListener() != null) button.getListener().onClick(button);
            });
        }
        dialog = builder.show();
    }

    public void showLoading(String text) {
        showLoading(text, true);
    }

    public void showLoading(String text, boolean cancelable) {
        show(text, cancelable, null);
    }

    public void showSuccess(String text) {
        showSuccess(text, true);
    }

    public void showSuccess(String text, boolean cancelable) {
        show(text, cancelable, null);
    }

    public void showError(String text) {
        showError(text, true);
    }

    public void showError(String text, boolean cancelable) {
        show(text, cancelable, null);
    }

    public void showWarn(String text) {
        show(text, true, null);
    }

    public void showInfo(String text) {
        showInfo(text, true);
    }

    public void showInfo(String text, boolean cancelable) {
        show(text, cancelable, null);
    }

    public void showWarnAlert(String text, PromptButton button) {
        showWarnAlert(text, button, true);
    }

    public void showWarnAlert(String text, PromptButton button, boolean cancelable) {
        show(text, cancelable, button);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) dialog.dismiss();
    }
}
