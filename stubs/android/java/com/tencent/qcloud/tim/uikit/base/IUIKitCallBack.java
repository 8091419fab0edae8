// Stand-in for the Tencent TUIKit IM UI library: the result callback of TUIKit.login.
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
