// Stand-in for the Tencent TUIKit IM UI library: a chat screen (title bar, messages, input bar)
// showing the messages of one conversation, refreshed on each delivered message.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

public class ChatLayout extends LinearLayout {

    private final Runnable mUpdate = this::showMessages;
    private TitleBarLayout mTitleBar;
    private MessageLayout mMessageLayout;
    private InputLayout mInputLayout;
    private ChatInfo mChatInfo;

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * The title bar, message list and input bar exist only once this runs, so getTitleBar and
     * setChatInfo need it called first; the TUIKit ChatLayout builds these views in its
     * constructor.
     */
    public void initDefault() {
        removeAllViews();
        mTitleBar = new TitleBarLayout(getContext());
        mTitleBar.setId(R.id.chat_title_bar);
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMessageLayout = new MessageLayout(getContext());
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(mMessageLayout);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mInputLayout = new InputLayout(getContext());
        addView(mInputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        mTitleBar.setTitle(chatInfo.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        showMessages();
    }

    private void showMessages() {
        if (mChatInfo != null) mMessageLayout.setMessages(TUIKit.getMessages(mChatInfo.getId()));
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TUIKit.addListener(mUpdate);
        showMessages();
    }

    @Override
    protected void onDetachedFromWindow() {
        TUIKit.removeListener(mUpdate);
        super.onDetachedFromWindow();
    }
}
