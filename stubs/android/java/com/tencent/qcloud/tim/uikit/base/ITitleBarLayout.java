// Stand-in for the Tencent TUIKit IM UI library: the title bar contract.
package com.tencent.qcloud.tim.uikit.base;

import android.widget.TextView;

public interface ITitleBarLayout {

    enum POSITION { LEFT, MIDDLE, RIGHT }

    TextView getMiddleTitle();

    void setTitle(String title, POSITION position);
}
