/*
 * Shows the user's urban and rural resident benefit records in pages of ten rows, below a header
 * that holds the masked name and ID number. The header and the adapter are set up in initViews,
 * and page one is requested straight away. Each reply with rows is appended to items and moves
 * page forward by one, and the first such reply also adds the header. The row range in each
 * request is worked out from page, and the refresh button resets page to 1. The loading text
 * guards load-more against sending a second request while one is in flight.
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
import com.weltevex.meishan.modal.ResponesCjdyxxcxData;
import app.api.ApiEndpoint;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 城乡居民待遇信息查询
 */
public class CxjmdyxxcxActivity extends BaseActivity implements CustomRecyclerView.LoadingListener {

    private TextView nameView;
    private TextView idNumberView;
    private TextView loadingView;
    private CustomRecyclerView recyclerView;
    private View headerView;

    private DycxAdapter adapter;

    /**
     * Holds rows from all pages received so far; it is passed to the adapter in initViews and only
     * ever appended to here.
     */
    private List<ResponesCjdyxxcxData.DATA> items = new ArrayList<>();

    /**
     * Holds the 1-based page of the next request; it is advanced only after a reply that carried
     * rows.
     */
    private int page = 1;

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gsbxdyxxcx);
        initViews();
        initTitle();
        requestList();
    }

    @Override
    public void onClick_(View view) {
        super.onClick_(view);
        switch (view.getId()) {
            case R.id.tv_refresh:
                // Resetting page makes the next request ask for rows 1 to 10 again; items is not
                // cleared.
                page = 1;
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
        params.put("deviceName", "Android");
        params.put("cardno", TextUtils.isEmpty(AppUtils.getCardNo(this)) ?
                AppUtils.getIdCardNo(this) : AppUtils.getCardNo(this));
        params.put("cardid", AppUtils.getIdCardNo(this));
        params.put("cardname", AppUtils.getUserName(this));
        // The range is inclusive on both ends: page 2 sends startrow 11 and endrow 20.
        params.put("startrow", ((page - 1) * 10 + 1) + "");
        params.put("endrow", page * 10 + "");
        ApiEndpoint.API_CX_CJDYXXCX.newRequest(params, this, this).execute();
    }

    private void initViews() {
        recyclerView = (CustomRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(this);
        loadingView = (TextView) findViewById(R.id.tv_loading);

        headerView = View.inflate(this, R.layout.item_grxx_head, null);
        nameView = (TextView) headerView.findViewById(R.id.tv_name);
        idNumberView = (TextView) headerView.findViewById(R.id.tv_sfzh);

        // Name and ID are masked from stored user data as soon as the screen opens, before any
        // reply.
        nameView.setText(AppUtils.maskText(AppUtils.getUserName(this), 1, 0));
        idNumberView.setText(AppUtils.maskIdCard(AppUtils.getIdCardNo(this)));

        // Binding to the still-empty items list means nothing is drawn until page one arrives.
        adapter = new DycxAdapter(this, items, 4);
        recyclerView.setAdapter(adapter);
    }

    private void initTitle() {
        setTitle("城乡居民待遇信息查询");
        initTitleBar();
    }

    @Override
    public void onRequestFinished(ApiEndpoint apiType) {
        loadingView.setVisibility(View.GONE);
        // The loading text is hidden before the base class runs its own end-of-request handling.
        super.onRequestFinished(apiType);
    }

    @Override
    public void onResponse(ApiEndpoint apiType, BaseEntity response) {
        loadingView.setVisibility(View.GONE);
        super.onResponse(apiType, response);
        switch (apiType) {
            case API_CX_CJDYXXCX:
                ResponesCjdyxxcxData result = (ResponesCjdyxxcxData) response.body;
                if (!AppUtils.isEmpty(result)) {
                    // A reply with an empty DATA leaves page as it is: page one shows the empty
                    // view, and later pages show a "no more" toast.
                    if (!AppUtils.isEmpty(result.getDATA())) {
                        items.addAll(result.getDATA());
                        adapter.notifyDataSetChanged();
                        // 增加头布局
                        if (page == 1) {
                            // The header is added only when page one brings rows, so an empty
                            // first reply shows no header.
                            adapter.setHeaderView(headerView);
                        }
                        // Example: after page 1 returns rows, page is 2, and the next load-more
                        // sends startrow 11 and endrow 20.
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
        // The base failure handler runs only for page one; on later pages false comes back without
        // calling it.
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
