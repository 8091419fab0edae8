// Stand-in for the Tencent TUIKit IM UI library: the chat's input bar, plain (it sends nothing).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.widget.LinearLayout;

public class InputLayout extends LinearLayout {

    public InputLayout(Context context) {
        super(context);
    }

    /** There is no file action to disable. */
    public void disableSendFileAction(boolean disable) {
    }
}
