/*
 * Opens one conversation in the messaging library's chat layout. initBundleData takes the ChatInfo
 * passed by the caller. initView then initialises the layout, styles messages and input, attaches
 * the ChatInfo, and shows the chat name on the left of the title bar. The signed-in user's profile
 * is also fetched, but its only use is to be logged.
 */
package com.lorrevel.business.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.miss.common.util.LogUtil;
import com.lorrevel.business.R;
import com.lorrevel.business.base.BaseActivity;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

public class ChatDetailActivity extends BaseActivity {

    @BindView(R.id.chat_layout)
    ChatLayout chatLayout;
    private ChatInfo mChatInfo;

    @Override
    protected void initBundleData() {
        // The caller must put a ChatInfo under "chatInfo"; without extras getExtras() returns null
        // and this throws, and a missing entry leaves mChatInfo null, which initChatData then
        // dereferences.
        mChatInfo = (ChatInfo) getIntent().getExtras().getSerializable("chatInfo");
    }

    @Override
    protected boolean needStatebar() {
        return false;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_chat_detail;
    }

    @Override
    protected String getTitleText() {
        return "消息";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initChatData();
        chatLayout.getTitleBar().setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    private void initChatData() {
        // Asynchronous and independent of the rest of setup. Errors are ignored, and a returned
        // profile is only logged.
        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(TIMUserProfile timUserProfile) {
                LogUtil.e(timUserProfile.toString());
            }
        });
        // Default initialisation comes before styling and before setChatInfo, so the message and
        // input layouts exist when they are configured.
        chatLayout.initDefault();

        initChatLayout();

        chatLayout.setChatInfo(mChatInfo);
        TitleBarLayout titleBarLayout = chatLayout.findViewById(R.id.chat_title_bar);
        // The middle title is emptied and the chat name is placed at the left position instead.
        titleBarLayout.getMiddleTitle().setText("");
        titleBarLayout.setTitle(mChatInfo.getChatName(), ITitleBarLayout.POSITION.LEFT);
    }

    private void initChatLayout() {
        MessageLayout messageLayout = chatLayout.getMessageLayout();
        messageLayout.setAvatarRadius(90);
        messageLayout.setRightChatContentFontColor(getResources().getColor(R.color.white));
        messageLayout.setLeftChatContentFontColor(Color.parseColor("#333333"));
        messageLayout.setAvatarSize(new int[]{40, 40});
        messageLayout.setChatContextFontSize(15);
        // Turns off the file-sending action in the input area.
        chatLayout.getInputLayout().disableSendFileAction(true);
    }

}
