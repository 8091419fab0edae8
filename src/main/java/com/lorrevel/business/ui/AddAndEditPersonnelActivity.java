/*
 * Form screen for creating or editing a staff account. The intent supplies an int "id" and an
 * optional parcelable record; when the record is present, its fields prefill the form and its id
 * is added to the save request. Saving checks role, name, account, mobile and password in that
 * order and stops at the first empty one with a toast. Otherwise it posts the values through
 * Retrofit, running on the io scheduler and observing on the main thread. On success it returns
 * result code 100 and closes.
 */
package com.lorrevel.business.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miss.common.base.BaseResult;
import com.lorrevel.business.R;
import com.lorrevel.business.base.BaseActivity;
import com.lorrevel.business.base.BaseObserver;
import com.lorrevel.business.bean.PersonnelListResultBean;
import com.lorrevel.business.bean.RoleListResultBean;
import com.lorrevel.business.http.Api;
import com.lorrevel.business.net.UtilRetrofit;
import com.lorrevel.business.view.ClearEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

public class AddAndEditPersonnelActivity extends BaseActivity {

    @BindView(R.id.role_tv)
    TextView roleTv;
    @BindView(R.id.user_name_edit)
    ClearEditText userNameEdit;
    @BindView(R.id.user_account_edit)
    ClearEditText userAccountEdit;
    @BindView(R.id.user_mobile_edit)
    ClearEditText userMobileEdit;
    @BindView(R.id.user_pwd_edit)
    ClearEditText userPwdEdit;

    private int hotelId;
    private List<RoleListResultBean.RecordsBean> resultBeans;

    private int id;
    private PersonnelListResultBean.RecordsBean recordsBean;

    @Override
    protected void initBundleData() {
        // The "id" extra defaults to -1 when absent and is what savePerson sends as hotelId.
        id = getIntent().getIntExtra("id",-1);
        recordsBean = getIntent().getParcelableExtra("data");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // Only runs when editing. Note that the stored password is also copied into the visible
        // field.
        if (recordsBean != null){
            userNameEdit.setText(recordsBean.getRealname());
            userAccountEdit.setText(recordsBean.getUsername());
            userMobileEdit.setText(recordsBean.getMobile());
            userPwdEdit.setText(recordsBean.getPassword());
        }
    }

    /**
     * Requests the first page of roles with up to 100 entries and keeps the records in
     * resultBeans; a null records list is tolerated.
     */
    private void getRoleList() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current",1);
        map.put("size",100);
        BaseObserver<BaseResult<RoleListResultBean>> observer = new BaseObserver<BaseResult<RoleListResultBean>>(this, 13) {

            @Override
            public void success(BaseResult<RoleListResultBean> result) {
                resultBeans = result.getData().getRecords();
                if (resultBeans != null){
                    if (!resultBeans.isEmpty()){
                    }
                }
            }
        };
        // Adding the observer to mDisposable ties the request to the activity's disposable
        // container.
        mDisposable.add(observer);
        UtilRetrofit.getInstance().create(Api.class)
                .roleList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_and_edit_personnel;
    }

    @Override
    protected String getTitleText() {
        return "员工管理";
    }


    @Override
    @OnClick({R.id.role_tv, R.id.save_btn})
    public void onClick(View view) {
        // Dispatches on the clicked view id; only save_btn leads to further work.
        switch (view.getId()) {
            case R.id.role_tv:
                break;
            case R.id.save_btn:
                savePerson();
                break;
        }
    }

    private void savePerson(){

        //角色
        String roleText = roleTv.getText().toString().trim();
        // Each check trims first, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(roleText)){
            showToast("请选择角色");
            return;
        }

        //员工姓名
        String username = userNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(username)){
            showToast("请输入员工姓名");
            return;
        }

        //员工账号
        String account = userAccountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account)){
            showToast("请输入员工账号");
            return;
        }

        //员工手机号
        String mobile = userMobileEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)){
            showToast("请输入员工手机号");
            return;
        }

        //员工密码
        String pwd = userPwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)){
            showToast("请输入员工密码");
            return;
        }

        // TreeMap keeps the request keys sorted. roleType and sysRoleId are both sent as the fixed
        // value 7, whatever roleTv shows.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("mobile", mobile);
        map.put("password", pwd);
        map.put("realname", username);
        map.put("roleType", 7);
        map.put("sysRoleId", 7);
        map.put("username", account);
        map.put("hotelId", id);
        // The record id is added only when editing, which separates an edit request from a new
        // entry.
        if (recordsBean != null){
            map.put("id",recordsBean.getId());
        }

        BaseObserver<BaseResult> observer = new BaseObserver<BaseResult>(this, 13) {

            @Override
            public void success(BaseResult result) {
                // Result code 100 tells the calling screen the save went through.
                setResult(100);
                finish();
            }
        };
        mDisposable.add(observer);
        UtilRetrofit.getInstance().create(Api.class)
                .savePerson(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }
}
