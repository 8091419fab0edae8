/*
 * Shows a bottom sheet that asks the user to accept the registration agreement and privacy policy,
 * and neither an outside tap nor Back can close it. The two link texts open WebViewActivity
 * through the host BaseActivity, passing a title and a bundled HTML asset path. Declining hides
 * the sheet and shows a centered hint whose confirm button shows this same dialog again, so the
 * user loops until agreeing. Agreeing stores true under the "agree" key through SPUtil and
 * dismisses; the dialog itself never reads that flag.
 */
package com.lorrevel.business.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miss.common.util.SPUtil;
import com.lorrevel.business.R;
import com.lorrevel.business.base.BaseActivity;
import com.lorrevel.business.ui.WebViewActivity;

/**
 *
 *协议弹窗
 */
public class AgreeDialog extends Dialog {
    /**
     * Host activity, used to launch the web page screens through its intent helper and as the
     * context for the hint dialog.
     */
    BaseActivity baseActivity;
    public AgreeDialog(@NonNull BaseActivity baseActivity) {
        super(baseActivity, R.style.BottomDialog);
        this.baseActivity = baseActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agree);
        ButterKnife.bind(this);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialog_animation);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together these flags leave the two buttons (agree, or decline into the hint) as the only
        // way to hide the sheet.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

    }
    @OnClick({R.id.zhuce_tv, R.id.yinsi_tv, R.id.dis_agree, R.id.ageee_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zhuce_tv:
                //注册条约
                Bundle bundle=new Bundle();
                bundle.putString("title","注册协议");
                bundle.putString("resource","file:///android_asset/zhuce/zhuce.html");
                baseActivity.intent(WebViewActivity.class, bundle);
                break;
            case R.id.yinsi_tv:
                //隐私政策
                Bundle bundle1=new Bundle();
                bundle1.putString("title","隐私政策");
                bundle1.putString("resource","file:///android_asset/yinsi.html");
                baseActivity.intent(WebViewActivity.class, bundle1);
                break;
            case R.id.dis_agree:
                // Dismissed first so the hint appears alone; the hint later calls show() on this
                // same instance, and since the dialog was already created, onCreate and the
                // binding are not run again.
                dismiss();
                //不同意
                final Dialog dialog = new Dialog(baseActivity,R.style.CustomDialog);
                // Inflated with a null parent, so the root layout params from the XML are not
                // applied; the window size is set explicitly below instead.
                View view_dialog = LayoutInflater.from(baseActivity).inflate(R.layout.dialog_agree_hint, null);
                TextView sure_tv = view_dialog.findViewById(R.id.sure_tv);
                //确定后重新显示协议弹窗
                sure_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        show();

                    }
                });
                dialog.setContentView(view_dialog);
                // Back does not close the hint either; only confirming does.
                dialog.setCancelable(false);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.show();
                break;
            case R.id.ageee_btn:
                //同意继续
                SPUtil.getInstance().put("agree",true);
                dismiss();
                break;
        }
    }
}
