// Stand-in for the Tencent TUIKit IM UI library: one conversation with a peer and its messages.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import java.util.ArrayList;
import java.util.List;

public class ConversationInfo {

    private final String id;
    private final String title;
    private final List<String> messages = new ArrayList<>();

    public ConversationInfo(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** The peer's messages, oldest first; TUIKit reads and writes them under its lock. */
    public List<String> getMessages() {
        return messages;
    }
}
