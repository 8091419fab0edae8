// Stand-in for the Tencent TUIKit IM UI library: a chat's messages, one TextView each. All are
// the peer's (left side): the stand-in's input bar sends nothing.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends LinearLayout {

    private List<String> mMessages = new ArrayList<>();
    private int mLeftColor = Color.BLACK;
    private int mFontSize = 14;

    public MessageLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** The messages show no avatar. */
    public void setAvatarRadius(int radius) {
    }

    public void setAvatarSize(int[] size) {
    }

    /** The user's own messages: there are none here. */
    public void setRightChatContentFontColor(int color) {
    }

    public void setLeftChatContentFontColor(int color) {
        mLeftColor = color;
        setMessages(mMessages);
    }

    public void setChatContextFontSize(int size) {
        mFontSize = size;
        setMessages(mMessages);
    }

    public void setMessages(List<String> messages) {
        mMessages = messages;
        removeAllViews();
        for (String text : messages) {
            TextView message = new TextView(getContext());
            message.setText(text);
            message.setTextColor(mLeftColor);
            message.setTextSize(mFontSize);
            message.setPadding(32, 16, 32, 16);
            addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
