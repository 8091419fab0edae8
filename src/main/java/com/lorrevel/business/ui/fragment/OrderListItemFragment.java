/*
 * Shows a paged list of orders for a hotel, filtered by an order status given at creation, with
 * pull-to-refresh and load-more. Every fetch goes through requestData, which builds the query from
 * the shared page counter, the type and hotelId; refresh resets page to 1, and every successful
 * response with records moves it on. Tapping a row opens the order detail. The check-in and verify
 * buttons open the scanner after a camera permission check, and the checkout button posts a
 * checkout and then reloads from page 1.
 */
package com.lorrevel.business.ui.fragment;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miss.common.base.BaseResult;
import com.miss.common.util.SPUtil;
import com.miss.common.util.UtilPermission;
import com.miss.common.view.RecyclerviewDivider;
import com.lorrevel.business.R;
import com.lorrevel.business.adapter.OderListAdapter;
import com.lorrevel.business.base.BaseFragment;
import com.lorrevel.business.base.BaseObserver;
import com.lorrevel.business.bean.OrderListResultBean;
import com.lorrevel.business.http.Api;
import com.lorrevel.business.net.UtilRetrofit;
import com.lorrevel.business.ui.HexiaoActivity;
import com.lorrevel.business.ui.OrderDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

/**
 * 用于订单列表专用的fragment
 */
public class OrderListItemFragment extends BaseFragment implements OnItemClickListener,
        OnItemChildClickListener, OnRefreshLoadMoreListener, UtilPermission.PermissionCallbacks {

    // the fragment initialization parameters
    private static final String ARG_TYPE = "param1";
    /**
     * Bundle key for the hotel id; ARG_TYPE's key holds the order status filter, where -1 means no
     * filter.
     */
    private static final String ARG_HOTEL_ID = "hotelId";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private int type;
    /**
     * Next page to request, starting at 1; it is read when the request is built and raised only
     * after a successful response, so a failed load retries the same page.
     */
    private int page = 1;
    private OderListAdapter mAdapter;
    private int hotelId;
    public OrderListItemFragment() {

    }

    /**
     * The arguments go in a Bundle so the framework can restore them when it recreates the
     * fragment; onCreate reads them back.
     */
    public static OrderListItemFragment newInstance(int type, int hotelId) {
        OrderListItemFragment fragment = new OrderListItemFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putInt(ARG_HOTEL_ID, hotelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_TYPE);
            hotelId = getArguments().getInt(ARG_HOTEL_ID);
        }
    }

    @Override
    protected int getRootLayoutResID() {
        return R.layout.fragment_order_list_item;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle state) {
       // The hotelId that requestData sends comes from the "hotelId" preference whenever this
       // runs, replacing the value read from the arguments in onCreate.
       hotelId =  SPUtil.getInstance().getInt("hotelId");
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);
        mAdapter = new OderListAdapter();
        // Dividers of 12 dp separate the rows, with none skipped at the start.
        recyclerView.addItemDecoration(RecyclerviewDivider.newDrawableDivider()
                .setColor(Color.parseColor("#F9F9FA"), false)
                .setSizeDp(12).setStartSkipCount(0));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        mAdapter.setOnItemClickListener(this);
        // Only these three row children report through onItemChildClick; taps elsewhere on a row
        // go to onItemClick.
        mAdapter.addChildClickViewIds(R.id.hexiao_tv, R.id.banli_ruzhu_tv, R.id.tuifang_tv);
    }
    @Override
    protected void initData() {

    }
    @Override
    protected void setListener() {

    }

    /**
     * 重写 onLazyLoadOnce() 实现联网只加载一次
     */
    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
        // The first load happens lazily and only once; later loads come from refresh, load-more or
        // a finished checkout.
        requestData(13);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more uses the current page without changing it; a successful response raises it.
        requestData(6);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        page = 1;
        requestData(8);
    }

    private void requestData(final int showType) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", 10);
        map.put("hotelId", hotelId);
        // A type of -1 sends orderStatus as null instead of a status number; TreeMap accepts null
        // as a value, though not as a key.
        if (type == -1) {
            map.put("orderStatus", null);
        } else {
            map.put("orderStatus", type);
        }
        BaseObserver<BaseResult<OrderListResultBean>> observer = new BaseObserver<BaseResult<OrderListResultBean>>(this, showType) {
            @Override
            public void success(BaseResult<OrderListResultBean> result) {
                super.success(result);
                OrderListResultBean data = result.getData();
                // Both indicators are stopped even when data or records are null.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (data != null) {
                    if (data.getRecords() != null) {
                        // Page 1 replaces the adapter's list and turns load-more back on, clearing
                        // any no-more-data state left from the last round; later pages are
                        // appended.
                        if (page == 1) {
                            refreshLayout.setEnableLoadMore(true);
                            refreshLayout.setNoMoreData(false);
                            mAdapter.setNewInstance(data.getRecords());
                            // An empty first page turns load-more off, since there is nothing to
                            // continue from.
                            if (data.getRecords() != null && data.getRecords().isEmpty()) {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            mAdapter.addData(data.getRecords());
                        }
                        // Compares the server total with the rows held. With a total of 25 and a
                        // size of 10, pages 1 and 2 leave 10 and then 20 rows, so more can load;
                        // page 3 brings the count to 25, which marks no more data.
                        if (data.getTotal() > mAdapter.getData().size()) {
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Raised even for an empty or final page, so the next load-more asks for
                        // the page after it.
                        page++;
                    }
                }
            }

            @Override
            public void error(BaseResult<OrderListResultBean> result) {
                super.error(result);
                // Passing false ends both indicators in the failed state.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        };
        mActivity.mDisposable.add(observer);
        UtilRetrofit.getInstance().create(Api.class)
                .orderList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // position comes from the adapter, so getItem returns the tapped order; only its id goes
        // to the detail screen, under "id".
        OrderListResultBean.RecordsDTO bean = mAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("id", bean.getId());
        mActivity.intent(OrderDetailActivity.class,bundle);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        OrderListResultBean.RecordsDTO bean = mAdapter.getItem(position);
        // Check-in and verify do the same thing here: both open the scanner without using the
        // row's order, and only checkout uses the row's id.
        switch (view.getId()) {
            //办理入住
            case R.id.banli_ruzhu_tv:
                checkPermissionAndScan();
                break;
            case R.id.hexiao_tv:
                checkPermissionAndScan();
                break;
            case R.id.tuifang_tv:
                checkout(bean.getId());
                break;
        }
    }

    private void checkPermissionAndScan() {
        if(UtilPermission.hasPermissions(getActivity(), Manifest.permission.CAMERA)){
            toScan();
        }else{
            // The fragment's own requestPermissions is used so the result returns to
            // onRequestPermissionsResult below; code 10 is the value onPermissionGranted checks
            // for.
            requestPermissions(new String[]{ Manifest.permission.CAMERA}, 10);
        }
    }

    private void toScan() {
        mActivity.intent(HexiaoActivity.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UtilPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    /**
     * A refused camera permission does nothing, and the scanner stays closed.
     */
    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {

    }
    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        if(requestCode == 10){
            toScan();
        }
    }

    /**
     * Posts a check-in for the order; on success it shows a toast and reloads the list from page
     * 1.
     */
    private void checkIn(int orderId) {
        BaseObserver<BaseResult> observer = new BaseObserver<BaseResult>(this,13){
            @Override
            public void success(BaseResult data) {
                showToast("办理入住成功");
                page = 1;
                requestData(13);
            }
            @Override
            public void error(BaseResult result) {
                super.error(result);
            }
        };
        mActivity.mDisposable.add(observer);
        UtilRetrofit.getInstance().create(Api.class)
                .checkIn(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * Same flow as checkIn, but through checkOut: after the toast, page is reset to 1 before
     * requestData, so the reload replaces the list instead of appending to it.
     */
    private void checkout(int orderId) {
        BaseObserver<BaseResult> observer = new BaseObserver<BaseResult>(this,13){
            @Override
            public void success(BaseResult data) {
                showToast("退房成功");
                page = 1;
                requestData(13);
            }
            @Override
            public void error(BaseResult result) {
                super.error(result);
            }
        };
        mActivity.mDisposable.add(observer);
        UtilRetrofit.getInstance().create(Api.class)
                .checkOut(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
