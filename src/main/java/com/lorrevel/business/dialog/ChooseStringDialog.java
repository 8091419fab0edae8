/*
 * Bottom sheet that lists strings in a RecyclerView through StringAdapter and reports the tapped
 * item and its index to a ClickCallBack. The current value is handed to the adapter as the
 * selected text. A non-empty title switches to the titled form: the title view and close icon
 * become visible and the adapter is created with showCheck false. Nothing here dismisses the
 * dialog after an item tap; that is left to the callback.
 */
package com.lorrevel.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorrevel.business.R;
import com.lorrevel.business.adapter.StringAdapter;

import java.util.List;

public class ChooseStringDialog extends Dialog {
    private Activity activity;
    private List<String> list;
    @BindView(R.id.dialog_title_tv)
    TextView dialogTitleTv;
    @BindView(R.id.data_rv)
    RecyclerView dataRv;
    @BindView(R.id.dialog_close_img)
    ImageView dialogCloseImg;
    private StringAdapter adapter;
    private ClickCallBack clickCallBack;
    private String title;
    private String current;
    /**
     * Defaults to true; initView turns it off when a title is given, before the adapter is
     * created, so the adapter sees the final value.
     */
    private boolean showCheck=true;
    /**
     * Untitled form: title stays null, so initView keeps the title and close icon as the layout
     * defines them and showCheck stays true.
     */
    public ChooseStringDialog(Activity context, List<String> list,String current, ClickCallBack clickCallBack) {
        super(context, R.style.BottomDialog);
        this.activity = context;
        this.clickCallBack = clickCallBack;
        this.list = list;
        this.current=current;
    }
    public ChooseStringDialog(Activity context, List<String> list, String title,String current, ClickCallBack clickCallBack) {
        super(context, R.style.BottomDialog);
        this.activity = context;
        this.clickCallBack = clickCallBack;
        this.list = list;
        this.current=current;
        this.title=title;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_string);
        ButterKnife.bind(this);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialog_animation);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    /**
     * Must run after ButterKnife.bind, since every step uses the bound views.
     */
    private void initView() {
        if (!TextUtils.isEmpty(title)){
            dialogTitleTv.setVisibility(View.VISIBLE);
            dialogCloseImg.setVisibility(View.VISIBLE);
            showCheck=false;
        }
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        dataRv.setLayoutManager(manager);
        adapter = new StringAdapter(showCheck);
        dataRv.setAdapter(adapter);
        adapter.setNewInstance(list);
        adapter.setSelectText(current);
        // Rebinds every row once the selected text has been set.
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The item comes from the field adapter (the listener parameter of the same name
                // shadows it, hence the qualified access); with a null clickCallBack, taps do
                // nothing.
                if (clickCallBack!=null){
                    clickCallBack.lookDetailClick(ChooseStringDialog.this.adapter.getItem(position),position);
                }
            }
        });

    }


    /**
     * Close icon handler; the icon is made visible only in the titled form.
     */
    @OnClick(R.id.dialog_close_img)
    public void onClick() {
        dismiss();
    }

    public interface ClickCallBack {
        void lookDetailClick(String value, int position);
    }
}
