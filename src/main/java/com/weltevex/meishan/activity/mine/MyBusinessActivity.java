/*
 * Shows the user's business records as a paged list of ten rows per page, with pull-to-refresh for
 * the first page and load-more for the pages after it. requestList sends API_MY_BUSNIESS_LIST and
 * records in isRefresh whether the page asked for was 1. onRequestSuccess reads that flag to
 * replace or append items, and advances pageIndex only after a non-empty page. loadingMore and
 * refreshEnabled are shared with the pull handler, so a pull does not start while a load-more is
 * pending. Tapping a row opens MyBusinessDetailsActivity with that record's id.
 */
package com.weltevex.meishan.activity.mine;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.obtevo.CustomRecyclerView;
import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.adapter.MyBusinessAdapter;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.MyBusinessData;
import com.weltevex.meishan.modal.ResponseMyBusinessData;
import app.api.ApiEndpoint;
import app.util.AppUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyBusinessActivity extends BaseActivity implements CustomRecyclerView.LoadingListener, MyBusinessAdapter.OnItemClickListener {

    private PtrClassicFrameLayout refreshLayout;
    private CustomRecyclerView recyclerView;
    private ArrayList<MyBusinessData> items;
    private MyBusinessAdapter adapter;

    private boolean refreshEnabled = true;
    /**
     * Set by requestList when a request is sent and read when an answer arrives, so it always
     * reflects the most recent request sent.
     */
    private boolean isRefresh = false;
    //默认开始页数
    private int pageIndex = 1;
    /** True from a load-more request until its answer, error or cancel: a page is asked for once. */
    private boolean loadingMore;

    private TextView emptyView;


    /**
     * Part of LoadingListener; checkCanDoRefresh reads this flag to allow or refuse a pull.
     */
    @Override
    public void enableRefresh() {
        refreshEnabled = true;
    }

    @Override
    public void disableRefresh() {
        refreshEnabled = false;
    }

    @Override
    public void onLoadMore() {
        // pageIndex already holds the next page to fetch, not the last one loaded.
        if (loadingMore) return;
        loadingMore = true;
        requestList(pageIndex);
    }

    @Override
    public void onItemClick(int position) {
        // position indexes items, the same list passed to the adapter through setItems.
        int businessId = items.get(position).getId();

        Intent intent = new Intent(this, MyBusinessDetailsActivity.class);
        intent.putExtra("id", businessId);
        startActivity(intent);

    }

    // Accessors the extracted refresh handler uses
    public static void loadData(MyBusinessActivity activity, int pageIndex) { activity.requestList(pageIndex); }
    /**
     * loadData above goes straight to requestList, neither checking nor setting loadingMore.
     * canRefresh reports only refreshEnabled, without the other conditions in checkCanDoRefresh.
     */
    public static boolean canRefresh(MyBusinessActivity activity) { return activity.refreshEnabled; }

    /**
     * 获取我的业务列表
     */
    private void requestList(int pageIndex) {
        Map<String, String> params = new HashMap<>();

        if (!params.isEmpty()) {
            params.clear();
        }

        // Page 1 marks the answer as a refresh, which resets pageIndex and replaces the list. Any
        // other page is appended.
        if (pageIndex == 1) {
            isRefresh = true;
        } else {
            isRefresh = false;
        }

        params.put("terminalnum", AppUtils.getTerminalNum(this));
        params.put("deviceType", "02");
        params.put("token", AppUtils.getToken(this));
        params.put("idcardNo", AppUtils.getIdCardNo(this));
        // Ten rows per page, and page is the page number starting from 1.
        params.put("rows", "10");
        params.put("page", String.valueOf(pageIndex));

        ApiEndpoint.API_MY_BUSNIESS_LIST.newRequest(params, this, this).send();
    }


    @Override
    protected void onInitialize(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_business);
        setTitle("我的业务");
        initTitleBar();
        initViews();
        items = new ArrayList<>();
        adapter = new MyBusinessAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setItemListener(this);

        // items and adapter must exist before this first request, because the response handler
        // adds to items and hands that list to the adapter.
        requestList(1);

    }

    @Override
    public void onRequestFinished(ApiEndpoint apiType) {
        super.onRequestFinished(apiType);
        // refreshLayout.refreshComplete() is called on the finish, success and error paths alike.
        refreshLayout.refreshComplete();
        loadingMore = false;
    }

    @Override
    public void onRequestSuccess(ApiEndpoint apiType, BaseEntity result) {
        super.onRequestSuccess(apiType, result);
        refreshLayout.refreshComplete();
        loadingMore = false;
        switch (apiType) {
            //请求业务列表
            case API_MY_BUSNIESS_LIST:
                if (result != null) {
                    ResponseMyBusinessData businessListResponse = (ResponseMyBusinessData) result.body;
                    // An absent or empty DATA list means there are no rows, and it is handled in
                    // the else branch below.
                    if (businessListResponse != null && businessListResponse.getDATA() != null && businessListResponse.getDATA().size() > 0) {
                        ArrayList<MyBusinessData> list = (ArrayList<MyBusinessData>) businessListResponse.getDATA();
                        if (isRefresh) {
                            pageIndex = 1;
                            if (null != items && items.size() > 0) {
                                items.clear();
                            }
                        }

                        // After a refresh, these rows are appended to a list that was just
                        // cleared.
                        items.addAll(list);
                        if (null != items && items.size() > 0) {
                            adapter.setItems(items);
                            // pageIndex advances once per non-empty page. For example, page 1 with
                            // rows leaves it at 2, and a following load-more of page 2 with rows
                            // leaves it at 3.
                            pageIndex++;
                        } else {
                            if (pageIndex == 1) {
                                emptyView = showEmptyView(R.drawable.icon_wjl, R.string.no_data);
                            }
                        }


                    } else {
                        // An empty first page clears the list and shows the empty view. An empty
                        // later page only shows the 暂无更多 toast and keeps pageIndex, so the next
                        // load-more asks for the same page again.
                        if (isRefresh) {
                            pageIndex = 1;
                            items.clear();
                            adapter.setItems(items);
                            emptyView = showEmptyView(R.drawable.icon_wjl, R.string.no_data);
                        } else {
                            AppUtils.showToast(this, "暂无更多");
                        }

                    }

                }
                break;

        }
    }

    @Override
    public boolean onRequestError(ApiEndpoint apiType, int code, String message) {
        // Both loading states are cleared before the superclass decides how to report the error,
        // so a failed page can be requested again.
        this.refreshLayout.refreshComplete();
        loadingMore = false;
        return super.onRequestError(apiType, code, message);
    }

    private void initViews() {
        //下拉刷新控件
        this.refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr);
        this.refreshLayout.disableWhenHorizontalMove(true);
        this.refreshLayout.setLastUpdateTimeRelateObject(this);
        this.refreshLayout.setPtrHandler(new PtrHandler() {

            @Override
            @TargetApi(14)
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull is allowed only when the list is at its top, the empty layout is hidden, no
                // load-more is pending and refreshEnabled is set.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && emptyLayout.getVisibility() == View.GONE && refreshEnabled && !loadingMore;
            }

            // A pull always requests page 1, which requestList marks as a refresh.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //下拉刷新，重新加载第一页
                requestList(1);
            }
        });
        // Pull tuning: resistance 1.7, refresh triggered at one header height, 200 ms and 500 ms
        // close durations, refresh on release rather than during the pull, and the header not kept
        // while refreshing.
        this.refreshLayout.setResistance(1.7f);
        this.refreshLayout.setRatioOfHeaderHeightToRefresh(1.0f);
        this.refreshLayout.setDurationToClose(200);
        this.refreshLayout.setDurationToCloseHeader(500);
        this.refreshLayout.setPullToRefresh(false);
        this.refreshLayout.setKeepHeaderWhenRefresh(false);


        //recyclerview
        this.recyclerView = (CustomRecyclerView) findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The list reports load-more requests and refresh enable or disable changes to this
        // activity.
        this.recyclerView.setLoadingListener(this);

    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            // Reloads page 1 directly, without going through checkCanDoRefresh.
            case R.id.tv_refresh:
                this.requestList(1);
                break;


        }
    }
}
