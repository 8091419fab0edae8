package com.miss.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Loads a URL or local file path into an ImageView.
 */
public class GlideUtil {

    private static final int ROUND_RADIUS_DP = 6;

    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Same as {@link #loadImg} with rounded corners.
     */
    public static void loadRoundImage(Context context, String url, ImageView imageView) {
        int radius = Math.round(ROUND_RADIUS_DP * context.getResources().getDisplayMetrics().density);
        Glide.with(context).load(url).transform(new RoundedCorners(radius)).into(imageView);
    }
}
