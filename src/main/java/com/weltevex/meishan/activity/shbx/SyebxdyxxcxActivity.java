/*
 * Lists the signed-in person's unemployment insurance benefit records page by page, beneath a
 * header with the masked name and ID number. onInit builds the views and the title, then
 * requestData sends the user's identifiers and pageIndex to API_CX_SYEBXDYXX, and this activity
 * receives the callbacks. Each successful page is appended to dataList, which the adapter draws,
 * and pageIndex moves on; onLoadMore requests the following page. Whether tvLoading is visible is
 * the only sign of a request in flight, so the finished, success and error callbacks all hide it.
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
import com.weltevex.meishan.adapter.DycxAdapter;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.ResponesSyedyxxcxData;
import app.api.ApiEndpoint;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ================================================
 * 失业保险待遇信息查询
 * ================================================
 */
public class SyebxdyxxcxActivity extends BaseActivity implements CustomRecyclerView.LoadingListener {

    private TextView tvLoading, tvName, tvIdNumber;
    private CustomRecyclerView recyclerView;
    private View headerView;
    private DycxAdapter adapter;
    /**
     * Handed to DycxAdapter when it is built; new pages are appended here before
     * notifyDataSetChanged is called.
     */
    private List<ResponesSyedyxxcxData.DATA> dataList = new ArrayList<>();
    /**
     * Number of the page to request next. It begins at 1, goes up by one only after a page that
     * has rows, and is reset to 1 by the refresh button.
     */
    private int pageIndex = 1;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_syebxdyxxcx);

        initViews();
        initTitleAndLoad();

        /*请求数据*/
        requestData();
    }

    private void requestData() {
        Map<String, String> params = new HashMap<>();
        if (!params.isEmpty()) {
            params.clear();
        }
        params.put("terminalnum", AppUtils.getTerminalNum(SyebxdyxxcxActivity.this));
        params.put("deviceType", "02");
        params.put("deviceName", AppUtils.getName(SyebxdyxxcxActivity.this));
        // If no card number is stored, the ID card number is sent instead; personalnum below uses
        // the same fallback.
        params.put("cardno", TextUtils.isEmpty(AppUtils.getCardNo(SyebxdyxxcxActivity.this)) ? AppUtils.getIdCard(SyebxdyxxcxActivity.this) : AppUtils.getCardNo(SyebxdyxxcxActivity.this));
        params.put("cardid", AppUtils.getIdCard(SyebxdyxxcxActivity.this));
        params.put("cardname", AppUtils.getName(SyebxdyxxcxActivity.this));
        params.put("personalnum", TextUtils.isEmpty(AppUtils.getPersonalNum(SyebxdyxxcxActivity.this)) ? AppUtils.getIdCard(SyebxdyxxcxActivity.this):AppUtils.getPersonalNum(SyebxdyxxcxActivity.this));
        params.put("pageIndex", pageIndex + "");

        ApiEndpoint.API_CX_SYEBXDYXX.newRequest(params, this, this).execute();
    }

    private void initViews() {
        recyclerView = (CustomRecyclerView) findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(this);

        tvLoading = (TextView) findViewById(R.id.tv_loading);

        // Created without a parent; it joins the list only when the first page with rows arrives.
        headerView = View.inflate(this, R.layout.item_grxx_head, null);

        tvName = (TextView) headerView.findViewById(R.id.tv_name);
        tvIdNumber = (TextView) headerView.findViewById(R.id.tv_sfzh);

        tvName.setText(AppUtils.maskText(AppUtils.getName(this),1,0));
        tvIdNumber.setText(AppUtils.maskIdCard(AppUtils.getIdCard(this)));

        // Passes 2 as the third DycxAdapter argument, where the maternity benefits screen passes
        // 0.
        adapter = new DycxAdapter(this, dataList, 2);
        recyclerView.setAdapter(adapter);
    }

    private void initTitleAndLoad() {
        setTitle("失业保险待遇信息查询");
        initTitleBar();
    }

    // Hidden when a request is cancelled, not when it starts: onLoadMore's loading text shows
    // until the page is answered.
    @Override
    public void onRequestFinished(ApiEndpoint api) {
        tvLoading.setVisibility(View.GONE);
        super.onRequestFinished(api);
    }

    @Override
    public void onRequestSuccess(ApiEndpoint api, BaseEntity apiResponse) {
        tvLoading.setVisibility(View.GONE);

        super.onRequestSuccess(api, apiResponse);
        switch (api) {
            case API_CX_SYEBXDYXX:
                ResponesSyedyxxcxData body = (ResponesSyedyxxcxData) apiResponse.body;
                if (!AppUtils.isEmpty(body)) {
                    if (!AppUtils.isEmpty(body.getDATA())) {
                        dataList.addAll(body.getDATA());
                        adapter.notifyDataSetChanged();

                        if (pageIndex == 1)
                            adapter.setHeaderView(headerView);

                        // Example: page 2 comes back with 5 rows, so 5 more rows join dataList, no
                        // header is added, and pageIndex becomes 3.
                        pageIndex++;
                    } else {
                        // An empty page 1 means no records and shows the empty view. An empty
                        // later page marks the end of the list with a toast and keeps the rows
                        // already shown.
                        if (pageIndex == 1)
                            showEmptyView(R.drawable.icon_wjl, R.string.no_data);
                        else
                            AppUtils.showToast(this, "暂无更多");
                    }
                } else {
                    if (pageIndex == 1)
                        showEmptyView(R.drawable.icon_wjl, R.string.no_data);
                    else
                        AppUtils.showToast(this, "暂无更多");
                }
                break;
        }
    }

    @Override
    public boolean onRequestError(ApiEndpoint api, int code, String msg) {
        tvLoading.setVisibility(View.GONE);
        // Errors on page 1 go to the base handler. For a later page this returns false and changes
        // neither the rows nor pageIndex, so the next scroll retries that same page.
        return pageIndex == 1 ? super.onRequestError(api, code, msg) : false;
    }

    @Override
    public void onLoadMore() {
        // While the loading text shows, a page is out: it is not asked for again.
        if (tvLoading.getVisibility() == View.VISIBLE) return;
        tvLoading.setVisibility(View.VISIBLE);
        requestData();
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.tv_refresh:
                // Restarting at page 1 makes this reply follow the first-page rules for the header
                // and the empty view.
                pageIndex = 1;
                requestData();
                break;
        }
    }
}
