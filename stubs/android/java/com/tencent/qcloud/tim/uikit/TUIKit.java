// Stand-in for the Tencent TUIKit IM UI library: a plain in-memory IM service. Login takes any
// non-empty user id (the sig is not checked); deliverMessage plays the other side of a chat.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {

    private static Context sContext;
    private static String sUserId;
    /** Each user's conversations by peer id, the one with the latest message last. */
    private static final Map<String, LinkedHashMap<String, ConversationInfo>> sConversations = new HashMap<>();
    private static final List<Runnable> sListeners = new CopyOnWriteArrayList<>();

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void login(String userId, String userSig, IUIKitCallBack callBack) {
        if (sContext == null) {
            callBack.onError("TUIKit", 6013, "TUIKit not init");
        } else if (TextUtils.isEmpty(userId)) {
            callBack.onError("TUIKit", 6017, "userId is empty");
        } else {
            synchronized (TUIKit.class) {
                sUserId = userId;
            }
            callBack.onSuccess(null);
        }
    }

    /**
     * The peer fromId (shown as fromName) sends text to the logged-in user. Dropped when nobody is
     * logged in. Live conversation lists and chats are refreshed on the main thread.
     */
    public static void deliverMessage(String fromId, String fromName, String text) {
        synchronized (TUIKit.class) {
            if (sUserId == null) return;
            LinkedHashMap<String, ConversationInfo> mine = sConversations.computeIfAbsent(sUserId, k -> new LinkedHashMap<>());
            ConversationInfo info = mine.remove(fromId);
            if (info == null) info = new ConversationInfo(fromId, fromName);
            info.getMessages().add(text);
            mine.put(fromId, info);
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable listener : sListeners) {
            if (Looper.myLooper() == main.getLooper()) listener.run();
            else main.post(listener);
        }
    }

    /** The logged-in user's conversations, the one with the latest message first. */
    public static synchronized List<ConversationInfo> getConversations() {
        List<ConversationInfo> list = new ArrayList<>();
        if (sUserId != null && sConversations.containsKey(sUserId)) list.addAll(sConversations.get(sUserId).values());
        Collections.reverse(list);
        return list;
    }

    /** The messages peerId sent to the logged-in user, oldest first. */
    public static synchronized List<String> getMessages(String peerId) {
        Map<String, ConversationInfo> mine = sUserId == null ? null : sConversations.get(sUserId);
        ConversationInfo info = mine == null ? null : mine.get(peerId);
        return info == null ? new ArrayList<>() : new ArrayList<>(info.getMessages());
    }

    /** Views register here, while attached, to be refreshed on each delivered message. */
    public static void addListener(Runnable listener) {
        sListeners.add(listener);
    }

    public static void removeListener(Runnable listener) {
        sListeners.remove(listener);
    }
}
