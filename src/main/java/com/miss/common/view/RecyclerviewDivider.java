/*
 * Adds a gap under list items and paints it in the configured colour. getItemOffsets reserves the
 * space and onDraw fills that same space. Both ask hasDivider with the item's adapter position, so
 * only items from position startSkipCount on get a gap. The setters return the same object for
 * chaining and can be called in any order before the decoration draws, because the colour is
 * resolved again on each draw.
 */
package com.miss.common.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A coloured gap below each item of a vertical list, from item startSkipCount on.
 * Built fluently: newDrawableDivider().setColor(c, false).setSizeDp(10).setStartSkipCount(0).
 */
public class RecyclerviewDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    /**
     * The default gap is 1 dp, converted with the system density; at density 3 that gives 3 px.
     */
    private int sizePx = dp2px(1);
    private int startSkipCount;
    private int color;
    private boolean isColorRes;

    public static RecyclerviewDivider newDrawableDivider() {
        return new RecyclerviewDivider();
    }

    /**
     * @param isColorRes true when color is a colour resource id, false for a colour value
     */
    public RecyclerviewDivider setColor(int color, boolean isColorRes) {
        this.color = color;
        this.isColorRes = isColorRes;
        return this;
    }

    public RecyclerviewDivider setSizeDp(int dp) {
        sizePx = dp2px(dp);
        return this;
    }

    public RecyclerviewDivider setStartSkipCount(int count) {
        startSkipCount = count;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (hasDivider(parent.getChildAdapterPosition(view))) {
            outRect.set(0, 0, 0, sizePx);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A resource id is resolved through the list's context on every draw; a raw colour value
        // is used as it is.
        paint.setColor(isColorRes ? ContextCompat.getColor(parent.getContext(), color) : color);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(parent.getChildAdapterPosition(child))) {
                // The strip starts past the child's bottom margin, where the reserved offset lies,
                // and is sizePx tall.
                int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                c.drawRect(left, top, right, top + sizePx, paint);
            }
        }
    }

    private boolean hasDivider(int position) {
        // NO_POSITION covers a view that has no adapter position, for example while it is being
        // removed. With startSkipCount 2, positions 0 and 1 get no gap and position 2 does.
        return position != RecyclerView.NO_POSITION && position >= startSkipCount;
    }

    private static int dp2px(float dp) {
        // Uses the system density, so no Context is needed while the fields are being initialised.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
