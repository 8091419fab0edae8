/*
 * Form screen for adding or editing a hotel cleaner. The intent supplies an optional parcelable
 * record that prefills name and mobile, plus a "hotelId" extra. Tapping save passes the record's
 * id, or 0 when there is none, to editCleaner. editCleaner validates both fields, posts them
 * through Retrofit's saveCleaner, and on success returns result code 100 and finishes.
 */
package com.lorrevel.business.ui;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.miss.common.base.BaseResult;
import com.miss.common.widget.statebutton.StateButton;
import com.lorrevel.business.R;
import com.lorrevel.business.base.BaseActivity;
import com.lorrevel.business.base.BaseObserver;
import com.lorrevel.business.bean.CleanerItemResultBean;
import com.lorrevel.business.http.Api;
import com.lorrevel.business.net.UtilRetrofit;
import com.lorrevel.business.view.ClearEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

public class AddOrEditCleanerActivity extends BaseActivity {

    @BindView(R.id.user_name_edit)
    ClearEditText userNameEdit;
    @BindView(R.id.mobile_edit)
    ClearEditText mobileEdit;
    @BindView(R.id.save_btn)
    StateButton   saveBtn;


    private int hotelId;
    private CleanerItemResultBean cleanerItemResultBean;

    @Override
    protected void initBundleData() {
        cleanerItemResultBean = getIntent().getParcelableExtra("data");
        // Defaults to -1 when the extra is missing; the value is sent unchanged as hotelId.
        hotelId = getIntent().getIntExtra("hotelId",-1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Prefills only when an existing record was passed; otherwise the fields start empty.
        if (cleanerItemResultBean != null){
            userNameEdit.setText(cleanerItemResultBean.getRealname());
            mobileEdit.setText(cleanerItemResultBean.getMobile());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_or_edit_cleaner;
    }

    @Override
    protected String getTitleText() {
        return "保洁";
    }

    @OnClick(R.id.save_btn)
    public void onClick() {

        // 0 is the marker for creating a new cleaner.
        if (cleanerItemResultBean != null){
            editCleaner(cleanerItemResultBean.getId());
        }else {
            editCleaner(0);
        }
    }


    private void editCleaner(Integer id){

        // Name is checked before mobile, and only the first empty field is reported.
        String username = userNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(username)){
            showToast("请输入保洁员姓名");
            return;
        }

        String mobile = mobileEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)){
            showToast("请输入保洁员手机号");
            return;
        }

        // The id is left out for null or 0, so editCleaner(0) sends only realname, mobile and
        // hotelId.
        TreeMap<String, Object> map = new TreeMap<>();

        // id 0 means a new cleaner
        if (id != null && id != 0){
            map.put("id",id);
        }
        map.put("realname", username);
        map.put("mobile", mobile);
        map.put("hotelId", hotelId);


        // The response is typed as a list, but success ignores its content and only closes the
        // screen.
        BaseObserver<BaseResult<List<CleanerItemResultBean>>> observer = new BaseObserver<BaseResult<List<CleanerItemResultBean>>>(this, 13) {

            @Override
            public void success(BaseResult<List<CleanerItemResultBean>> result) {
                // Result code 100 signals the caller that the save succeeded.
                setResult(100);
                finish();
            }
        };
        mDisposable.add(observer);
        UtilRetrofit.getInstance().create(Api.class)
                .saveCleaner(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void addCleaner(){

    }
}
