/*
 * Shows the instant-messaging conversation list with the list layout's own title bar hidden.
 * Tapping a conversation opens ChatDetailActivity, passing the conversation's id and title in a
 * ChatInfo extra under the key "chatInfo".
 */
package com.lorrevel.business.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.lorrevel.business.R;
import com.lorrevel.business.base.BaseActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ChatActivity extends BaseActivity {

    @BindView(R.id.conversation_layout)
    ConversationLayout conversationLayout;

    @Override
    protected void initBundleData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_chat;
    }

    @Override
    protected String getTitleText() {
        return "消息";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        conversationLayout.getTitleBar().setVisibility(View.GONE);
        initChat();
    }

    @Override
    protected void initData() {

    }


    private void initChat() {
        // Default setup runs first, and the avatar radius and item click handler are applied to
        // the list afterwards.
        conversationLayout.initDefault();
        conversationLayout.getConversationList().setItemAvatarRadius(180);
        //设置点击事件
        conversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                startChatActivity(conversationInfo);
            }
        });
    }

    private void startChatActivity(ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());
        Intent intent = new Intent(this, ChatDetailActivity.class);
        // The key must match the one ChatDetailActivity reads with getSerializable.
        intent.putExtra("chatInfo", chatInfo);
        startActivity(intent);
    }
}
