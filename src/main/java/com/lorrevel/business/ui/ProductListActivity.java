/*
 * Shows a paged, pull-to-refresh list of products for one hotel and lets the user add, view,
 * delete or toggle the isPut flag of each product. The hotel id comes from the launching Intent,
 * and it is sent with every page request together with the shared page counter. requestData
 * fetches the page that page points to and advances page only after a successful response. Delete,
 * toggle and a return from the add screen with result code 100 all reset page to 1 and reload.
 * Item clicks open the detail screen, and the row buttons go through onItemChildClick.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miss.common.base.BaseResult;
import com.miss.common.util.SPUtil;
import com.lorrevel.business.R;
import com.lorrevel.business.adapter.ProductListAdapter;
import com.lorrevel.business.base.BaseActivity;
import com.lorrevel.business.base.BaseObserver;
import com.lorrevel.business.bean.PersonnelListResultBean;
import com.lorrevel.business.bean.ProductListResultBean;
import com.lorrevel.business.http.Api;
import com.lorrevel.business.net.UtilRetrofit;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

/**
 * The activity is its own listener for refresh and load-more and for row and row-button clicks.
 */
public class ProductListActivity extends BaseActivity implements OnRefreshLoadMoreListener, OnItemChildClickListener, OnItemClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private ProductListAdapter adapter;
    /**
     * Next page to request, 1-based. It is reset to 1 before any full reload and incremented after
     * each successful page.
     */
    private int page = 1;
    private int id;//酒店id
    /**
     * Read from SPUtil and passed to the adapter, which may vary the rows by role.
     */
    private int roleType;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_product_list;
    }

    @Override
    protected void initBundleData() {
        Intent intent = getIntent();
        // The current field value is the default, so a missing "id" extra leaves the hotel id at
        // 0.
        id = intent.getIntExtra("id", id);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initView reads roleType before it builds the adapter, because the adapter takes it in
        // its constructor.
        roleType = SPUtil.getInstance().getInt("roleType");
        titleBar.setRightText("添加");
        // The right-hand title text opens the add screen in add mode for this hotel with request
        // code 100, which onActivityResult checks.
        titleBar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAdd", true);
                bundle.putInt("hotelId", id);
                intentBundleForResult(AddOrEditProductActivity.class, bundle, 100);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ProductListAdapter(roleType);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Only clicks on these two child ids reach onItemChildClick; other taps on the row go to
        // onItemClick.
        adapter.addChildClickViewIds(R.id.xiajia_tv, R.id.delete_tv);
        adapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected String getTitleText() {
        return "商品管理";
    }

    @Override
    protected void initData() {
        // The numbers passed as showType are handed to BaseObserver without change; each entry
        // point uses its own value.
        requestData(13);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more does not reset page, so it requests the page after the last one that
        // succeeded.
        requestData(6);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before requesting, so that the success handler treats the response as page 1 and
        // replaces the list.
        page = 1;
       requestData(8);
    }
    /**
     * Sends the page number, a fixed page size of 10 and the hotel id, and applies the result to
     * the adapter on the main thread.
     */
    private void requestData(int showType){
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", 10);
        map.put("hotelId", id);
        BaseObserver<BaseResult<ProductListResultBean>> baseObserver = new BaseObserver<BaseResult<ProductListResultBean>>(this, showType) {
            @Override
            public void success(BaseResult<ProductListResultBean> result) {
                super.success(result);
                ProductListResultBean data = result.getData();
                // Both indicators are stopped on any success, whichever gesture started the
                // request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A null body or null records leaves the list and page unchanged, so the next
                // load-more asks for the same page again.
                if (data!=null&&data.getRecords() != null) {
                    // Page 1 replaces the adapter data and turns load-more back on in case an
                    // earlier no-more-data state disabled it.
                    if (page == 1) {
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                        adapter.setNewInstance(data.getRecords());
                        // An empty first page turns load-more off completely.
                        if (data.getRecords()!=null&&data.getRecords().isEmpty()) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        adapter.addData(data.getRecords());
                    }

                    // Example: total 25. Page 1 gives 10 rows and 25 > 10 keeps loading possible;
                    // page 3 brings the count to 25, which is not more than 25, so no-more-data is
                    // shown.
                    if (data.getTotal() > adapter.getData().size()) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Advanced only here, after the data is applied; a failed request does not
                    // skip a page.
                    page++;
                }
            }

            @Override
            public void error(BaseResult<ProductListResultBean> result) {
                super.error(result);
                // Passing false marks both gestures as failed, so their indicators show an
                // unsuccessful finish.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        };
        // The observer is added to mDisposable so that the activity can dispose of it together
        // with its other requests.
        mDisposable.add(baseObserver);
        UtilRetrofit.getInstance().create(Api.class).goodsList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver);
    }

    /**
     * The parameter id is the product id and hides the hotel-id field inside this method.
     */
    private void deleteProduct(int id) {
        BaseObserver<BaseResult<PersonnelListResultBean>> baseObserver = new BaseObserver<BaseResult<PersonnelListResultBean>>(this, 13) {
            @Override
            public void success(BaseResult<PersonnelListResultBean> result) {
                super.success(result);
                // After a delete the whole list is reloaded from page 1, not just the deleted row.
                page = 1;
                requestData(13);
            }

            @Override
            public void error(BaseResult<PersonnelListResultBean> result) {
                super.error(result);
            }
        };
        mDisposable.add(baseObserver);
        UtilRetrofit.getInstance().create(Api.class).delProduct(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver);
    }

    /**
     * Sends the opposite of the current isPut value: 1 becomes 0, and any other value, such as 0,
     * becomes 1.
     */
    private void prductPut(int id, int isPut) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("id", id);
        if (isPut == 1) {
            map.put("isPut", 0);
        } else {
            map.put("isPut", 1);
        }

        BaseObserver<BaseResult<PersonnelListResultBean>> baseObserver = new BaseObserver<BaseResult<PersonnelListResultBean>>(this, 13) {
            @Override
            public void success(BaseResult<PersonnelListResultBean> result) {
                super.success(result);
                // Reloads from page 1 so that the row shows the server's new isPut value.
                page = 1;
                requestData(13);
            }

            @Override
            public void error(BaseResult<PersonnelListResultBean> result) {
                super.error(result);
            }
        };
        mDisposable.add(baseObserver);
        UtilRetrofit.getInstance().create(Api.class).prductPut(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from this.adapter, the typed field, not from the untyped adapter
        // parameter.
        ProductListResultBean.RecordsBean item = this.adapter.getItem(position);
        switch (view.getId()) {
            case R.id.xiajia_tv:
                prductPut(item.getId(), item.getIsPut());
                break;
            case R.id.delete_tv:
                deleteProduct(item.getId());
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The detail screen gets both the product id and its merType.
        ProductListResultBean.RecordsBean item = this.adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("id", item.getId());
        bundle.putInt("merType", item.getMerType());
        intent(ProdectDetailActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the request code from the add button and a result code of 100 both
        // match; any other result leaves the list as it is.
        if (resultCode == 100 && requestCode == 100) {
            page = 1;
            requestData(8);
        }
    }
}
