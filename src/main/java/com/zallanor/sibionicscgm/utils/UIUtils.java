/*
 * Helpers for Android screens: switching which fragment is shown inside a container, finding the
 * visible fragment, converting dp to pixels, building RecyclerView dividers, styling a three-part
 * text, and mapping an event name and time period to a label. showFragment relies on a
 * caller-owned list that records every fragment it has added, so later calls know which ones to
 * hide. The divider helpers chain, the common variant delegating to the general one, and the other
 * methods are independent and keep no state.
 */
package com.zallanor.sibionicscgm.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.widget.EventRecordProgressView;

import java.util.List;

public class UIUtils {

    /**
     * Each step is its own transaction committed with state loss allowed, so it still runs after
     * the activity has saved its state; the transactions run in the order they are committed: add,
     * then hide the others, then show the target.
     */
    public static void showFragment(@NonNull FragmentActivity activity, @NonNull Fragment fragment, List<Fragment> fragments, @IdRes int container){
        // The fragment is added and recorded in the list only once, so repeated calls just switch
        // visibility.
        if (!fragment.isAdded()) {
            activity.getSupportFragmentManager().beginTransaction().add(container, fragment).commitAllowingStateLoss();
            fragments.add(fragment);
        }

        for (Fragment fragment1 : fragments) {
            if (fragment1 != fragment) {
                activity.getSupportFragmentManager().beginTransaction().hide(fragment1).commitAllowingStateLoss();
            }
        }

        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }


    public static boolean isVisibleFragment(@NonNull Fragment fragment){
        return fragment.isVisible();
    }


    /**
     * Returns the first visible fragment in the manager's order, skipping null entries, or null
     * when none is visible.
     */
    public static Fragment getVisibleFragment(@NonNull FragmentActivity activity){
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }


    public static int dp2px(Context context, float dpVal) {
        // Adding 0.5 before the int cast rounds a positive result to the nearest pixel, e.g. 10dp
        // at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5F);
    }


    public static RecyclerView.ItemDecoration getRecyclerViewDivider(Context context, @DrawableRes int resId, int orientation){
        DividerItemDecoration divider = new DividerItemDecoration(context, orientation);
        // Replaces the default divider drawable with the given resource.
        divider.setDrawable((context.getResources().getDrawable(resId)));
        return divider;
    }


    public static RecyclerView.ItemDecoration getCommonRecyclerViewDivider(Context context){
        return getRecyclerViewDivider(context, R.drawable.inset_recyclerview_divider, DividerItemDecoration.VERTICAL);
    }

    /**
     * Splits s into three styled runs: a prefix of 4 characters (3 when type is 1), a bold
     * enlarged middle, and a trailing run the length of SpannableText in smaller italics; the one
     * character just before that suffix gets no span. For s "abcd123 mg" with suffix "mg" and type
     * 0, the runs are "abcd", "123" and "mg", and the space stays plain. setSpan throws if s is
     * too short for these bounds.
     */
    public static SpannableString getSpannableText(int type, String s, String SpannableText) {
        int index = 4;
        if (type == 1) {
            index = 3;
        }
        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, index, 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8E8E8E")), 0, index, 0);
        spannableString.setSpan(new RelativeSizeSpan(1.2f), 0, index, 0);

        spannableString.setSpan(new StyleSpan(Typeface.BOLD), index, spannableString.length() - SpannableText.length() - 1, 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E6000000")), index, spannableString.length() - SpannableText.length() - 1, 0);
        spannableString.setSpan(new RelativeSizeSpan(1.8f), index, spannableString.length() - SpannableText.length() - 1, 0);

        spannableString.setSpan(new StyleSpan(Typeface.ITALIC), spannableString.length() - SpannableText.length(), spannableString.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4C4C4C")), spannableString.length() - SpannableText.length(), spannableString.length(), 0);
        spannableString.setSpan(new RelativeSizeSpan(0.8f), spannableString.length() - SpannableText.length(), spannableString.length(), 0);
        return spannableString;
    }

    /**
     * Periods 0 to 3 pick a Chinese label whose set depends on whether mode matches the meal,
     * medicine or insulin, or figure event name; an unknown mode or a period outside 0 to 3 falls
     * back to the first meal label, and a null mode throws.
     */
    public static String getMealType(String mode, int timePeroid) {
        if (mode.equals(EventRecordProgressView.EventName.MEAL.getName())) {
            switch (timePeroid) {
                case 0:
                    return "早餐";
                case 1:
                    return "午餐";
                case 2:
                    return "晚餐";
                case 3:
                    return "加餐";
            }
        } else if (mode.equals(EventRecordProgressView.EventName.MEDICINE.getName()) || mode.equals(EventRecordProgressView.EventName.INSULIN.getName())) {
            switch (timePeroid) {
                case 0:
                    return "早上";
                case 1:
                    return "中午";
                case 2:
                    return "晚上";
                case 3:
                    return "睡前";
            }
        } else if (mode.equals(EventRecordProgressView.EventName.FIGURE.getName())) {
            switch (timePeroid) {
                case 0:
                    return "空腹";
                case 1:
                    return "餐后";
                case 2:
                    return "夜间";
                case 3:
                    return "睡前";
            }
        }
        return "早餐";
    }
}
