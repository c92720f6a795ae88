/*
 * Pages through the signed-in user's work-injury medical records using the same flow as
 * GsbxdyxxcxActivity, but with API_CX_GSYLXX and its own layout. Each response's DATA list is
 * appended to items, which DycxAdapter displays. A masked name and ID header is attached once page
 * 1 has data. pageIndex and the loading text view together control which page is asked for next
 * and whether a request is already in flight.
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
import com.weltevex.meishan.modal.ResponesGsylxxcxData;
import app.api.ApiEndpoint;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工伤保险医疗信息查询
 */
public class GsbxylxxcxActivity extends BaseActivity implements CustomRecyclerView.LoadingListener {

    private CustomRecyclerView recyclerView;
    private View headerView;
    private DycxAdapter adapter;
    /**
     * Entries from all pages received so far. Entries are only appended, never removed, in this
     * class.
     */
    private List<ResponesGsylxxcxData.DATA> items = new ArrayList<>();
    private TextView nameView, idNumberView;
    private TextView loadingView;

    /**
     * The 1-based page to ask for next. It goes up after every non-empty response, and the refresh
     * button resets it to 1.
     */
    private int pageIndex = 1;

    private void requestList() {
        Map<String, String> params = new HashMap<>();
        if (!params.isEmpty()) {
            params.clear();
        }
        params.put("terminalnum", AppUtils.getTerminalNum(this));
        params.put("deviceType", "02");
        params.put("deviceName", AppUtils.getUserName(this));
        // The card number is used if one is stored; otherwise the ID number stands in for cardno.
        // The same fallback applies to personalnum below.
        if (TextUtils.isEmpty(AppUtils.getCardNo(this))) {
            params.put("cardno", AppUtils.getIdCardNo(this));
        } else {
            params.put("cardno", AppUtils.getCardNo(this));
        }
        params.put("cardid", AppUtils.getIdCardNo(this));
        params.put("cardname", AppUtils.getUserName(this));       // 姓名
        if (TextUtils.isEmpty(AppUtils.getPersonalNum(this))) {
            params.put("personalnum", AppUtils.getIdCardNo(this));
        } else {
            params.put("personalnum", AppUtils.getPersonalNum(this));   // 个人编号
        }
        // The page is sent as a decimal string, for example "2" for the second page. No pageSize
        // is sent, so the page length is whatever the server uses by default.
        params.put("pageIndex", "" + pageIndex);
        ApiEndpoint.API_CX_GSYLXX.newRequest(params, this, this).execute();
    }

    private void initViews() {
        recyclerView = (CustomRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(this);

        loadingView = (TextView) findViewById(R.id.tv_loading);
        // The header layout is shared with the other query screens and must contain the tv_name
        // and tv_sfzh ids.
        headerView = View.inflate(this, R.layout.item_grxx_head, null);
        nameView = (TextView) headerView.findViewById(R.id.tv_name);
        idNumberView = (TextView) headerView.findViewById(R.id.tv_sfzh);

        nameView.setText(AppUtils.maskText(AppUtils.getUserName(this), 1, 0));
        idNumberView.setText(AppUtils.maskNumber(AppUtils.getIdCardNo(this)));
        // The adapter gets the same items list that onResponse appends to, and each append is
        // followed by notifyDataSetChanged.
        adapter = new DycxAdapter(this, items, 1);
        recyclerView.setAdapter(adapter);
    }

    private void initTitle() {
        setTitle("工伤医疗保险查询");
        initTitleBar();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        // This layout must provide the recycler_view and tv_loading ids that initViews looks up.
        setContentView(R.layout.activity_gsbxylxxcx);

        initViews();
        initTitle();

        requestList();
    }

    @Override
    public void onRequestFinished(ApiEndpoint apiType) {
        loadingView.setVisibility(View.GONE);
        super.onRequestFinished(apiType);
    }

    @Override
    public void onResponse(ApiEndpoint type, BaseEntity response) {
        loadingView.setVisibility(View.GONE);
        super.onResponse(type, response);
        switch (type) {
            case API_CX_GSYLXX: {
                final ResponesGsylxxcxData response1 = (ResponesGsylxxcxData) response.body;
                // A null body, or a DATA list that AppUtils.isEmpty reports as empty, takes the
                // no-data branch: the empty view on page 1 and a toast on later pages.
                if (!AppUtils.isEmpty(response1) && !AppUtils.isEmpty(response1.getDATA())) {
                    items.addAll(response1.getDATA());
                    adapter.notifyDataSetChanged();
                    if (pageIndex == 1) {
                        // The header is added only with the first page of data, so an empty first
                        // page shows the empty view without a header.
                        adapter.setHeaderView(headerView);
                    }
                    pageIndex++;
                } else {
                    if (pageIndex == 1) {
                        showEmptyView(R.drawable.icon_wjl, R.string.no_data);
                    } else {
                        AppUtils.showToast(this, "暂无更多");
                    }
                }
            }
            break;
        }
    }

    @Override
    public boolean onFailure(ApiEndpoint apiType, int errorNo, String strMsg) {
        loadingView.setVisibility(View.GONE);
        // On page 1, the result comes from the base class. On later pages, it is false and the
        // base class is not called.
        return pageIndex == 1 && super.onFailure(apiType, errorNo, strMsg);
    }

    @Override
    public void onLoadMore() {
        // While the loading text shows, a page is out: it is not asked for again.
        if (loadingView.getVisibility() == View.VISIBLE) return;
        loadingView.setVisibility(View.VISIBLE);
        requestList();
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.tv_refresh:
                // This goes back to page 1, so the next response is handled as a first page.
                pageIndex = 1;
                requestList();
                break;
        }
    }
}
