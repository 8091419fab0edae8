/*
 * Lists one hotel's cleaners and lets the user add, edit or delete them. requestData fetches the
 * whole list and replaces the adapter's contents. Both the title-bar "添加" action and an item's
 * edit action open AddOrEditCleanerActivity with the hotel id and request code 100. When that
 * screen returns result code 100, the list is fetched again. Deleting calls the server and reloads
 * the list on success. The roleType stored in shared preferences is handed to the adapter.
 */
package com.lorrevel.business.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.miss.common.base.BaseResult;
import com.miss.common.util.SPUtil;
import com.lorrevel.business.R;
import com.lorrevel.business.adapter.CleanerListAdapter;
import com.lorrevel.business.base.BaseActivity;
import com.lorrevel.business.base.BaseObserver;
import com.lorrevel.business.bean.CleanerItemResultBean;
import com.lorrevel.business.http.Api;
import com.lorrevel.business.net.UtilRetrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CleanerListActivity extends BaseActivity implements OnItemChildClickListener {

    @BindView(R.id.data_rv)
    RecyclerView dataRv;
    private int hotelId;
    private CleanerListAdapter adapter;
    private int roleType;

    @Override
    protected void initBundleData() {
        // Defaults to -1 when the extra is missing, and that value is then used as-is in requests
        // and passed on as hotelId.
        hotelId = getIntent().getIntExtra("id", -1);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cleaner_list;
    }

    @Override
    protected String getTitleText() {
        return "保洁";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        roleType = SPUtil.getInstance().getInt("roleType");
        titleBar.setRightText("添加");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        dataRv.setLayoutManager(manager);
        adapter = new CleanerListAdapter(roleType);
        // Only views registered here reach onItemChildClick; other taps inside an item are not
        // reported.
        adapter.addChildClickViewIds(R.id.edit_tv, R.id.delete_tv);
        adapter.setOnItemChildClickListener(this);
        dataRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        requestData();
        titleBar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("hotelId", hotelId);
                intentBundleForResult(AddOrEditCleanerActivity.class, bundle, 100);
            }
        });
    }

    private void requestData() {
        BaseObserver observer = new BaseObserver<BaseResult<List<CleanerItemResultBean>>>(this, 13) {
            @Override
            public void success(BaseResult<List<CleanerItemResultBean>> result) {
                // setNewInstance replaces the whole list, so every reload shows exactly what the
                // server returned.
                adapter.setNewInstance(result.getData());
            }
        };
        // Registered in mDisposable alongside the activity's other requests.
        mDisposable.add(observer);
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // success can update the adapter directly.
        UtilRetrofit.getInstance()
                .create(Api.class)
                .cleanerList(hotelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the activity's own adapter field, which shadows the parameter of
        // the same name.
        CleanerItemResultBean itemResultBean = this.adapter.getItem(position);
        int id = view.getId();
        if (id == R.id.delete_tv) {
            deleteCleaner(itemResultBean.getId());
        } else if (id == R.id.edit_tv) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", itemResultBean);
            bundle.putInt("hotelId", hotelId);
            // The item goes under "data" together with the hotel id; it reuses request code 100,
            // so edits and additions share the reload in onActivityResult.
            intentBundleForResultBottomToTop(AddOrEditCleanerActivity.class, bundle, 100);
        }
    }

    private void deleteCleaner(int id) {
        BaseObserver observer = new BaseObserver<BaseResult<List<CleanerItemResultBean>>>(this, 13) {
            @Override
            public void success(BaseResult<List<CleanerItemResultBean>> result) {
                // After a successful call the whole list is fetched again rather than the row
                // being removed locally.
                requestData();
            }
        };
        mDisposable.add(observer);
        UtilRetrofit.getInstance()
                .create(Api.class)
                .editCleaner(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both the request code and the result code are 100; any other result,
        // such as a cancel, leaves the list as it is.
        if (requestCode == 100 && resultCode == 100) {
            requestData();
        }
    }
}
