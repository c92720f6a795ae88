/*
 * Shows the logged-in user's insured-type records as a paged list below a header that holds the
 * masked name and ID number. initLayout builds the views and asks for page one. Each reply with
 * rows is appended to items. The first such reply also hands items to the adapter, attaches the
 * adapter to the list and fills the header. page moves forward only after a reply that carried
 * rows, so the next load-more request continues from there. The loading text is the in-flight flag
 * that onLoadMore checks.
 */
package com.weltevex.meishan.activity.shbx;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obtevo.CustomRecyclerView;
import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.adapter.ShebaocxAdapter;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.CanBaoxzData;
import app.api.ApiEndpoint;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 参保险种查询
 */
public class CanBaoxzcxActivity extends BaseActivity implements CustomRecyclerView.LoadingListener {

    private TextView loadingView;
    private CustomRecyclerView recyclerView;
    private View headerView;
    private TextView nameView;
    private TextView idNumberView;

    private ShebaocxAdapter adapter;

    /**
     * Holds rows from every page received so far, in arrival order, and is never cleared here;
     * page one passes it to the adapter through setData.
     */
    private List<CanBaoxzData.DATA> items = new ArrayList<>();

    /**
     * Holds the 1-based number of the next page to ask for, sent as pageIndex with 15 rows per
     * page.
     */
    private int page = 1;

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cbxzcx);
        setTitle("参保险种查询");
        initTitleBar();
        initViews();
        requestList();
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            // The refresh button re-sends the query with whatever page currently holds; page is
            // not reset here.
            case R.id.tv_refresh:
                requestList();
                break;
        }
    }

    private void requestList() {
        Map<String, String> params = new HashMap<>();
        if (!params.isEmpty()) {
            params.clear();
        }
        params.put("terminalnum", AppUtils.getTerminalNum(this));
        params.put("deviceType", "02");
        params.put("deviceName", AppUtils.getUserName(this));
        // When no card number is stored, the ID card number is sent in its place; personalnum
        // below falls back the same way.
        params.put("cardno", TextUtils.isEmpty(AppUtils.getCardNo(this)) ?
                AppUtils.getIdCardNo(this) : AppUtils.getCardNo(this));
        params.put("cardid", AppUtils.getIdCardNo(this));
        params.put("cardname", AppUtils.getUserName(this));
        params.put("personalnum", TextUtils.isEmpty(AppUtils.getPersonalNum(this)) ?
                AppUtils.getIdCardNo(this) : AppUtils.getPersonalNum(this));
        // Page numbers start at 1, so the first request sends pageIndex "1".
        params.put("pageIndex", page + "");
        params.put("pageSize", "15");
        ApiEndpoint.API_CBXZCX.newRequest(params, this, this).execute();
    }

    private void initViews() {
        recyclerView = (CustomRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(this);
        loadingView = (TextView) findViewById(R.id.tv_loading);

        // Inflates the header without a parent and gives it to the adapter; its name and ID fields
        // stay blank until page one arrives with rows.
        headerView = View.inflate(this, R.layout.item_grxx_head, null);
        adapter = new ShebaocxAdapter(this);
        adapter.setHeaderView(headerView);

        nameView = (TextView) headerView.findViewById(R.id.tv_name);
        idNumberView = (TextView) headerView.findViewById(R.id.tv_sfzh);
    }

    @Override
    public void onRequestFinished(ApiEndpoint apiType) {
        // Hiding the loading text when any request ends lets onLoadMore send the next page.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(ApiEndpoint apiType, BaseEntity response) {
        super.onResponse(apiType, response);
        loadingView.setVisibility(View.GONE);
        // Only API_CBXZCX is handled; replies from other endpoints pass through the switch with no
        // effect here.
        switch (apiType) {
            case API_CBXZCX:
                CanBaoxzData result = (CanBaoxzData) response.body;
                if (!AppUtils.isEmpty(result)) {
                    List<CanBaoxzData.DATA> data = result.getDATA();
                    // A reply without rows ends paging and leaves page unchanged: on page one it
                    // shows the empty view, and after that a "no more" toast.
                    if (data != null && data.size() > 0) {
                        items.addAll(data);
                        adapter.notifyDataSetChanged();
                        // Only the first page wires the adapter and fills the header; later pages
                        // are shown by the notify above, since items has already grown.
                        if (page == 1) {
                            adapter.setData(items, 6);
                            recyclerView.setAdapter(adapter);

                            nameView.setText(AppUtils.maskText(AppUtils.getUserName(this), 1, 0));
                            idNumberView.setText(AppUtils.maskIdCard(AppUtils.getIdCardNo(this)));
                        }
                        // Example: page one returns rows, page becomes 2, and the next onLoadMore
                        // asks for pageIndex 2.
                        page++;
                    } else {
                        if (page == 1) {
                            showEmptyView(R.drawable.icon_wjl, R.string.no_data);
                        } else {
                            AppUtils.showToast(this, "暂无更多");
                        }
                    }
                } else {
                    if (page == 1) {
                        showEmptyView(R.drawable.icon_wjl, R.string.no_data);
                    } else {
                        AppUtils.showToast(this, "暂无更多");
                    }
                }
                break;
        }
    }

    @Override
    public boolean onFailure(ApiEndpoint apiType, int code, String message) {
        loadingView.setVisibility(View.GONE);
        // A failure reaches the base handler only while page is 1; on later pages the &&
        // short-circuits and false is returned without calling it.
        return page == 1 && super.onFailure(apiType, code, message);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // While the loading text shows, a page is out: it is not asked for again.
        if (loadingView.getVisibility() == View.VISIBLE) return;
        loadingView.setVisibility(View.VISIBLE);
        requestList();
    }

    @Override
    public void onLoadComplete() {

    }
}
