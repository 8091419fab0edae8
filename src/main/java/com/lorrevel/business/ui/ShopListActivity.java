/*
 * Lists shops page by page with pull-to-refresh and load-more, and opens a shop's manager home on
 * tap. Each request sends the current page and a size of 10. On success, the first page replaces
 * the adapter data, later pages are appended, and page then advances by one. Refresh resets page
 * to 1 before requesting, while load more reuses the page left by the last success. The server's
 * total decides whether load more stays open.
 */
package com.lorrevel.business.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miss.common.base.BaseResult;
import com.miss.common.view.RecyclerviewDivider;
import com.lorrevel.business.R;
import com.lorrevel.business.adapter.ShopListAdapter;
import com.lorrevel.business.base.BaseActivity;
import com.lorrevel.business.base.BaseObserver;
import com.lorrevel.business.bean.ShopListResultBean;
import com.lorrevel.business.http.Api;
import com.lorrevel.business.net.UtilRetrofit;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class ShopListActivity extends BaseActivity implements OnRefreshLoadMoreListener, OnItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private ShopListAdapter adapter;
    /**
     * 1-based number of the next page to request, advanced only after a successful response with
     * records.
     */
    private int page = 1;

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ShopListAdapter();
        // Separates rows with a 10dp divider in the given colour, starting from the first item.
        recyclerView.addItemDecoration(RecyclerviewDivider.newDrawableDivider()
                .setColor(Color.parseColor("#F3F4F7"),false)
                .setSizeDp(10)
                .setStartSkipCount(0));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // The values 13, 6 and 8 are the show types passed to BaseObserver, one for each trigger:
        // first load, load more and refresh.
        requestData(13);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Leaves page unchanged, because the last successful load already advanced it.
        requestData(6);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset so the response is treated as page 1 and replaces the list.
        page = 1;
        requestData(8);
    }

    private void requestData(int showType) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        // The TreeMap keeps the query keys ordered by name.
        treeMap.put("current", page);
        treeMap.put("size", 10);
        BaseObserver<BaseResult<ShopListResultBean>> baseObserver = new BaseObserver<BaseResult<ShopListResultBean>>(this, showType) {
            @Override
            public void success(BaseResult<ShopListResultBean> data) {
                // Runs the base observer's own success handling before the list updates.
                super.success(data);
                ShopListResultBean shopListResultBean = data.getData();
                // Ends both indicators on every success, whichever gesture started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A null body or null records skips all list updates and leaves page as it was, so
                // the next load more asks for the same page.
                if (shopListResultBean != null && shopListResultBean.getRecords() != null) {
                    if (page == 1) {
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                        adapter.setNewInstance(shopListResultBean.getRecords());
                        // An empty first page turns load more off entirely.
                        if (shopListResultBean.getRecords() != null && shopListResultBean.getRecords().isEmpty()) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        adapter.addData(shopListResultBean.getRecords());
                    }

                    // Compares the server total with the rows held so far. For example, with a
                    // total of 25, pages 1 and 2 hold 20 rows and load more stays on; once page 3
                    // brings the count to 25, loading ends with no more data.
                    if (shopListResultBean.getTotal() > adapter.getData().size()) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Advancing only after records arrive means each request asks for the page
                    // after the last one shown.
                    page += 1;
                }

            }

            @Override
            public void error(BaseResult<ShopListResultBean> data) {
                super.error(data);
                // Passing false ends both indicators as failed, and page is unchanged, so a retry
                // requests the same page.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        };
        mDisposable.add(baseObserver);
        UtilRetrofit.getInstance()
                .create(Api.class)
                .hotelList(treeMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Uses the tapped row's own id as the extra that ShopManagerHomeActivity reads.
        int id = this.adapter.getItem(position).getId();
        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        intent(ShopManagerHomeActivity.class,bundle);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shop_list;
    }

    @Override
    protected String getTitleText() {
        return "门店管理";
    }
}
