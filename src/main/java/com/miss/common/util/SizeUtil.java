package com.miss.common.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp conversion. {@link #init} is called once by the Application.
 */
public class SizeUtil {

    private static DisplayMetrics metrics;

    public static void init(Context context) {
        metrics = context.getApplicationContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics.widthPixels;
    }

    public static int dp2px(float dp) {
        return Math.round(dp * metrics.density);
    }
}
