/*
 * Builds a title bar in code as a row of three equally wide texts: a back text that calls the
 * hosting activity's onBackPressed, the title, and a right text that stays hidden until
 * setRightText. Screens use getRightCtv to attach their own click handler to that right text.
 */
package com.lorrevel.business.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The screens' title bar: back on the left, the title in the middle, an optional action text on
 * the right.
 */
public class TitleBar extends LinearLayout {
    private final TextView titleTv;
    private final TextView rightCtv;

    public TitleBar(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        // 48 dp in pixels, for example 144 at density 3.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMinimumHeight(height);
        TextView backTv = item("返回", Gravity.START | Gravity.CENTER_VERTICAL);
        // The context must be an Activity; any other context makes this cast fail when back is
        // tapped.
        backTv.setOnClickListener(v -> ((Activity) context).onBackPressed());
        titleTv = item(null, Gravity.CENTER);
        titleTv.setTextSize(17);
        rightCtv = item(null, Gravity.END | Gravity.CENTER_VERTICAL);
        // INVISIBLE rather than GONE, so the hidden slot keeps its width and the title stays
        // centred.
        rightCtv.setVisibility(INVISIBLE);
    }

    private TextView item(String text, int gravity) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(gravity);
        tv.setTextColor(Color.parseColor("#333333"));
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, 0, pad, 0);
        // Width 0 with weight 1 gives each of the three texts a third of the bar.
        addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return tv;
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * Shows the right text; nothing in this class hides it again.
     */
    public void setRightText(String text) {
        rightCtv.setText(text);
        rightCtv.setVisibility(VISIBLE);
    }

    public TextView getRightCtv() {
        return rightCtv;
    }
}
