// Stand-in for the Tencent TUIKit IM UI library: a title bar of a left, middle and right text.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;

/**
 * The bar holds only three text views, with no icons or left and right groups, unlike the TUIKit
 * title bar, which has both.
 */
public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {

    private final TextView mLeft, mMiddle, mRight;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mLeft = addTitle(Gravity.START);
        mMiddle = addTitle(Gravity.CENTER_HORIZONTAL);
        mRight = addTitle(Gravity.END);
    }

    private TextView addTitle(int gravity) {
        TextView title = new TextView(getContext());
        title.setGravity(gravity | Gravity.CENTER_VERTICAL);
        title.setPadding(24, 24, 24, 24);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return title;
    }

    @Override
    public TextView getMiddleTitle() {
        return mMiddle;
    }

    @Override
    public void setTitle(String title, POSITION position) {
        (position == POSITION.LEFT ? mLeft : position == POSITION.MIDDLE ? mMiddle : mRight).setText(title);
    }
}
