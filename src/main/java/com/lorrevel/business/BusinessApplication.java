package com.lorrevel.business;

import android.app.Application;

import com.lorrevel.business.net.UtilRetrofit;
import com.miss.common.util.SPUtil;
import com.miss.common.util.SizeUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.TUIKit;

/**
 * Sets up what the screens use without a context: preferences, sizes, the API client, the IM kit
 * and the refresh layouts' header and footer.
 */
public class BusinessApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SPUtil.init(this);
        SizeUtil.init(this);
        UtilRetrofit.init(this);
        TUIKit.init(this);
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }
}
