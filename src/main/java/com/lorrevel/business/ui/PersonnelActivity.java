/*
 * Shows one store's staff list, page by page, and lets the user add, edit or delete staff. The
 * store id comes from the launching intent and is sent with every list request. The field page is
 * shared state: refresh, the first load and every reload after add, edit or delete reset it to 1,
 * and each successful response moves it on by one. Load-more reuses whatever page the last success
 * left behind. Add and edit open AddAndEditPersonnelActivity with request code 100, and
 * onActivityResult reloads the first page when that screen returns.
 */
package com.lorrevel.business.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miss.common.base.BaseResult;
import com.miss.common.util.SPUtil;
import com.lorrevel.business.R;
import com.lorrevel.business.adapter.PersonnelListAdapter;
import com.lorrevel.business.base.BaseActivity;
import com.lorrevel.business.base.BaseObserver;
import com.lorrevel.business.bean.PersonnelListResultBean;
import com.lorrevel.business.http.Api;
import com.lorrevel.business.net.UtilRetrofit;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class PersonnelActivity extends BaseActivity implements OnItemClickListener, OnRefreshLoadMoreListener, OnItemChildClickListener {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private PersonnelListAdapter adapter;  // 适配器
    private int page;  // 页码
    private int roleType;
    private int id;  // 门店id


    @Override
    protected void initBundleData() {
        // Falls back to -1 when the intent has no "id" extra; the value is sent as hotelId in list
        // requests and passed on to the add and edit screens.
        id = getIntent().getIntExtra("id", -1);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_personnel;
    }

    @Override
    protected String getTitleText() {
        return "员工管理";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The stored role type is handed to the adapter, so this read must happen before the
        // adapter is built.
        roleType = SPUtil.getInstance().getInt("roleType");
        titleBar.setRightText("添加");
        titleBar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                // Request code 100 must match the check in onActivityResult, or the list will not
                // reload after a staff member is added.
                intentBundleForResult(AddAndEditPersonnelActivity.class, bundle, 100);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new PersonnelListAdapter(roleType);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Only the delete and edit views inside a row are routed to onItemChildClick; taps
        // elsewhere in the row go to onItemClick.
        adapter.addChildClickViewIds(R.id.delete_tv, R.id.edit_tv);  // 设置列表自带的点击事件
        adapter.setOnItemChildClickListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {

        // Initial load of page 1.
        page = 1;
        requestData(13);  // 请求数据
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // page is not reset here: it already holds the next page number, because the previous
        // success incremented it.
        requestData(6);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // Pull-to-refresh starts over from page 1, so the response replaces the list instead of
        // extending it.
        page = 1;
        requestData(8);
    }

    /**
     * The result replaces or extends the list depending on the value of page when the response
     * arrives. showType is only passed on to BaseObserver.
     */
    private void requestData(int showType) {

        // Each request asks for 10 records of the page held in page for store id.
        TreeMap<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("current", page);
        paramsMap.put("size", 10);
        paramsMap.put("hotelId", id);

        BaseObserver<BaseResult<PersonnelListResultBean>> observer =
                new BaseObserver<BaseResult<PersonnelListResultBean>>(this, showType) {
                    @Override
                    public void success(BaseResult<PersonnelListResultBean> t) {
                        super.success(t);

                        PersonnelListResultBean resultBean = t.getData();
                        // Both finish calls run because the same callback serves refresh,
                        // load-more and plain reloads, and this code does not know which one
                        // started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        // If the data or its records are null, the list and page stay unchanged
                        // and only the spinners stop.
                        if (resultBean != null && resultBean.getRecords() != null) {

                            // A first page replaces the whole list and turns load-more back on,
                            // undoing any no-more-data state from an earlier pass.
                            if (page == 1) {

                                refreshLayout.setEnableLoadMore(true);
                                refreshLayout.setNoMoreData(false);
                                adapter.setNewInstance(resultBean.getRecords());

                                if (resultBean.getRecords() != null && resultBean.getRecords().isEmpty()) {
                                    refreshLayout.setEnableLoadMore(false);
                                }

                            } else {
                                adapter.addData(resultBean.getRecords());
                            }

                            // Example with total 25 and pages of 10: after page 1 the list holds
                            // 10, which is below 25, so more can load. After page 2 it holds 20.
                            // After page 3 it holds 25, which is not greater than 25, so the
                            // footer shows no more data.
                            if (resultBean.getTotal() > adapter.getData().size()) {
                                refreshLayout.finishLoadMore();
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }

                            // Moves to the next page only after a usable response, so a failed or
                            // empty response retries the same page.
                            page++;
                        }
                    }

                    @Override
                    public void error(BaseResult<PersonnelListResultBean> t) {
                        super.error(t);

                        // Passing false ends the refresh and load-more animations as failed rather
                        // than successful.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                };
        // The observer is registered in mDisposable before the call subscribes.
        mDisposable.add(observer);
        UtilRetrofit.getInstance().create(Api.class)
                .personnelList(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

        // The record is read from the activity's own adapter by position; its id feeds deletion
        // and the whole object feeds editing.
        PersonnelListResultBean.RecordsBean data = this.adapter.getItem(position);

        switch (view.getId()) {
            case R.id.delete_tv:  // 删除

                deletePerson(data.getId());

                break;
            case R.id.edit_tv:  // 编辑
                Bundle bundle = new Bundle();
                // The record goes to the edit screen as a Parcelable, next to the store id, under
                // the same request code 100.
                bundle.putParcelable("data", data);
                bundle.putInt("id", id);
                intentBundleForResultBottomToTop(AddAndEditPersonnelActivity.class, bundle, 100);
                break;
        }
    }

    /**
     * The parameter id is the staff record's id and shadows the store-id field; only the record id
     * is sent.
     */
    private void deletePerson(int id) {

        TreeMap<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("id", id);

        BaseObserver<BaseResult<PersonnelListResultBean>> observer =
                new BaseObserver<BaseResult<PersonnelListResultBean>>(this, 13) {
                    @Override
                    public void success(BaseResult<PersonnelListResultBean> t) {
                        super.success(t);

                        // After a successful delete the list reloads from page 1, so the removed
                        // row disappears and paging starts over.
                        page = 1;
                        requestData(13);

                    }

                    @Override
                    public void error(BaseResult<PersonnelListResultBean> t) {
                        super.error(t);
                    }
                };
        mDisposable.add(observer);
        UtilRetrofit.getInstance().create(Api.class)
                .delAcc(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the request code and the result code are both 100; any other result,
        // such as a cancel, keeps the list as it is.
        if (requestCode == 100 && resultCode == 100) {
            page = 1;
            requestData(13);
        }
    }
}
