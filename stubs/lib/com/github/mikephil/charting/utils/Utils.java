// Stand-in for MPAndroidChart's Utils: the two helpers the app calls.
package com.github.mikephil.charting.utils;

import android.os.Build;

import java.util.Locale;

public abstract class Utils {
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        return String.format(Locale.ENGLISH, separateThousands ? "%,." + digitCount + "f" : "%." + digitCount + "f", number);
    }
}
