/*
 * Rounds a bitmap's corners for Glide, converting the radius from dp to pixels once when it is
 * constructed.
 */
package com.lorrevel.business.view;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds a bitmap's corners by a radius given in dp.
 */
public class RoundCorner extends BitmapTransformation {
    private final int radiusPx;

    public RoundCorner(Context context, int radiusDp) {
        // The cast truncates: at density 2.75 a radius of 5 dp gives 13.75, which is stored as 13
        // px.
        radiusPx = (int) (radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the bitmap is rounded at its own size.
        return TransformationUtils.roundedCorners(pool, toTransform, radiusPx);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key holds the pixel radius, so cached results for different radii or densities stay
        // apart.
        messageDigest.update(("RoundCorner" + radiusPx).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // Equal exactly when the pixel radii match, which agrees with hashCode and the cache key.
        return o instanceof RoundCorner && ((RoundCorner) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ("RoundCorner" + radiusPx).hashCode();
    }
}
