// Stand-in for the Tencent TUIKit IM UI library: the logged-in user's conversations, one row each
// (title over last message), the latest first, refreshed on each delivered message once loaded.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

public class ConversationListLayout extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    private boolean mLoaded;
    private final Runnable mUpdate = () -> {
        if (mLoaded) loadConversations();
    };
    private OnItemClickListener mListener;

    public ConversationListLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** The rows show no avatar. */
    public void setItemAvatarRadius(int radius) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Rows here are plain text views rebuilt from TUIKit.getConversations, unlike the TUIKit list,
     * which is a RecyclerView filled through an adapter.
     */
    void loadConversations() {
        mLoaded = true;
        removeAllViews();
        List<ConversationInfo> conversations = TUIKit.getConversations();
        for (int i = 0; i < conversations.size(); i++) {
            ConversationInfo info = conversations.get(i);
            List<String> messages = TUIKit.getMessages(info.getId());
            TextView row = new TextView(getContext());
            row.setText(info.getTitle() + "\n" + (messages.isEmpty() ? "" : messages.get(messages.size() - 1)));
            row.setPadding(32, 24, 32, 24);
            int position = i;
            row.setOnClickListener(v -> {
                if (mListener != null) mListener.onItemClick(v, position, info);
            });
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TUIKit.addListener(mUpdate);
        mUpdate.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        TUIKit.removeListener(mUpdate);
        super.onDetachedFromWindow();
    }
}
