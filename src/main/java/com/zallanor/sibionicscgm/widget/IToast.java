/*
 * Shows a toast with a custom layout: the message goes into the layout's text view, and the toast
 * sits at the top centre, 180 px down. showShort and showLong differ only in the duration they
 * pass to show.
 */
package com.zallanor.sibionicscgm.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zallanor.sibionicscgm.R;

public class IToast {

    public static void showShort(@NonNull Context context,@NonNull String _info  ){


        show(context, _info,Toast.LENGTH_SHORT);

    }


    public static void showLong(@NonNull Context context,@NonNull String _info  ){


        show(context, _info,Toast.LENGTH_LONG);

    }

    private static void show(Context context,String _info,int _mode){
        // Inflated without a parent because the toast holds the view itself.
        View mView = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        TextView mTextView = mView.findViewById(R.id.toast_tv);
        mTextView.setText(_info);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 180);
        toast.setDuration(_mode);
        toast.setView(mView);
        toast.show();
    }


}
