/*
 * Builds a bottom-anchored menu dialog with a fluent API. The caller must call builder() first,
 * since it creates the Dialog and finds the title and item container that the other setters use;
 * calling a setter before it fails on a null field. Each addSheetItem inflates one row, numbers it
 * by its position and ties its click to the listener, after which the dialog closes. The cancel
 * row only closes the dialog and reports no choice.
 */
package com.zallanor.sibionicscgm.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallanor.sibionicscgm.R;

/**
 * 底部弹出的选项菜单：可选标题、若干选项、取消。点选项先回调再关闭。
 */
public class ActionSheetDialog {
    private final Context context;
    /**
     * These view and dialog fields stay null until builder() runs.
     */
    private Dialog dialog;
    private TextView txtTitle;
    private LinearLayout lLayoutContent;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    //建好对话框；再次调用时原样返回，已加的选项保留
    public ActionSheetDialog builder() {
        // Because of this guard, a second call keeps the same dialog and its items instead of
        // inflating again.
        if (dialog != null) return this;
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        txtTitle = view.findViewById(R.id.txt_title);
        lLayoutContent = view.findViewById(R.id.lLayout_content);
        // Cancel dismisses with no listener callback, so callers are told nothing when the sheet
        // is dismissed this way.
        view.findViewById(R.id.txt_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Layout is set after the content so the sheet fills the screen width and sizes its height
        // to its rows, resting at the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        txtTitle.setText(title);
        // The title row is shown only once this is called.
        txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    //which 为选项序号，从 1 开始
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        // The number is fixed when the item is added: for example, with two rows already present
        // the new row reports 3.
        int which = lLayoutContent.getChildCount() + 1;
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_actionsheet, lLayoutContent, false);
        item.setText(strItem);
        // The enum holds a hex string that Color.parseColor turns into an ARGB int; Black gives
        // opaque black.
        item.setTextColor(Color.parseColor(color.getColor()));
        item.setOnClickListener(v -> {
            listener.onClick(which);
            // The listener runs before dismiss, so it still sees the dialog while it is showing.
            dialog.dismiss();
        });
        lLayoutContent.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public enum SheetItemColor {
        /**
         * This is the only color constant; its value is a hex string for Color.parseColor.
         */
        Black("#000000");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }
}
