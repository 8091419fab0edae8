/*
 * Follows a shop manager from the login screen to a customer's chat. After a real login, a message
 * is delivered through TUIKit. The shop home's message entry opens the conversation list, and
 * tapping its first conversation opens a chat that shows the sender's name and the message text.
 */
package com.lorrevel.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrevel.business.ui.ChatActivity;
import com.lorrevel.business.ui.ChatDetailActivity;
import com.lorrevel.business.ui.LoginActivity;
import com.lorrevel.business.ui.ShopManagerHomeActivity;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import org.junit.Test;

/** J23: a shop manager reads a customer's conversation. */
public class MessagesTest extends AppTestBase {

    @Test
    public void deliveredConversationOpensItsChat() {
        LoginActivity login = open(LoginActivity.class, (Bundle) null);
        ((EditText) login.findViewById(R.id.mobile_edit)).setText("manager");
        ((EditText) login.findViewById(R.id.pwd_edit)).setText("123456");
        // Logs in through the form rather than loginAs. The intent the login starts is reused to
        // open the shop home.
        login.findViewById(R.id.login_btn).performClick();
        Intent home = nextStarted();
        // The message is delivered before the shop home opens, so the conversation list already
        // holds it.
        TUIKit.deliverMessage("guest-1", "张先生", "请问今晚还有空房吗");

        ShopManagerHomeActivity shop = open(ShopManagerHomeActivity.class, home);
        shop.findViewById(R.id.message_manager_con).performClick();
        ChatActivity chat = open(ChatActivity.class, nextStarted());
        ConversationLayout conversations = chat.findViewById(R.id.conversation_layout);
        assertTrue(texts(conversations).contains("张先生"));

        conversations.getConversationList().getChildAt(0).performClick();
        ChatDetailActivity detail = open(ChatDetailActivity.class, nextStarted());
        TitleBarLayout bar = detail.findViewById(R.id.chat_title_bar);
        // The middle title stays empty; the sender's name is in the bar's first child.
        assertEquals("", bar.getMiddleTitle().getText().toString());
        assertEquals("张先生", ((TextView) bar.getChildAt(0)).getText().toString());
        assertTrue(texts(detail.findViewById(R.id.chat_layout)).contains("请问今晚还有空房吗"));
    }
}
