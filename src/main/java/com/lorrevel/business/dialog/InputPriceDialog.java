/*
 * Centered dialog for entering a price. A non-empty current value is pre-filled. The confirm
 * button trims the input and rejects an empty result with a toast while keeping the dialog open;
 * otherwise it passes the text to ClickCallBack and dismisses. The text is not parsed or checked
 * as a number here.
 */
package com.lorrevel.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miss.common.util.ToastUtil;
import com.lorrevel.business.R;

/**
 *
 *价格输入弹窗
 */
public class InputPriceDialog extends Dialog {
    private ClickCallBack clickCallBack;
    private String current;

    public InputPriceDialog(@NonNull Activity context,String current,  ClickCallBack clickCallBack) {
        super(context, R.style.BottomDialog);
        this.clickCallBack = clickCallBack;
        this.current=current;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_price);
        ButterKnife.bind(this);
        getWindow().setGravity(Gravity.CENTER );
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    /**
     * Runs after binding, so editEdit is set; a null or empty current leaves the field as the
     * layout defines it.
     */
    private void initView() {
        if (!TextUtils.isEmpty(current)){
            editEdit.setText(current);
        }
    }

    @BindView(R.id.edit_edit)
    EditText editEdit;
    @OnClick({R.id.close_img, R.id.sure_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_img:
                //关闭
                dismiss();
                break;
            case R.id.sure_btn:
                //确定
                String price=editEdit.getText().toString().trim();
                // Example: an input of three spaces trims to empty, shows the toast and breaks out
                // without calling back or dismissing.
                if (TextUtils.isEmpty(price)){
                    ToastUtil.makeText(getContext(),"价格不能为空");
                    break;
                }
                // clickCallBack is used without a null check, so the constructor must be given a
                // callback.
                clickCallBack.lookDetailClick(price);
                dismiss();
                break;
        }

    }

    public interface ClickCallBack {
        void lookDetailClick(String value);
    }
}
