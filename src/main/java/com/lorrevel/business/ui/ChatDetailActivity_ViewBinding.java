/*
 * Binds ChatDetailActivity's chat layout by resource id and nulls it on unbind; calling unbind
 * twice throws.
 */
package com.lorrevel.business.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.business.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public class ChatDetailActivity_ViewBinding implements Unbinder {
  private ChatDetailActivity target;

  public ChatDetailActivity_ViewBinding(ChatDetailActivity target) {
    // Uses the decor view as root, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChatDetailActivity_ViewBinding(ChatDetailActivity target, View source) {
    this.target = target;

    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chatLayout'", ChatLayout.class);
  }

  @Override
  public void unbind() {
    ChatDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatLayout = null;
  }
}
