/*
 * Pages through the progress of the user's sporadic reimbursement claims. requestList sends stored
 * user data, pageIndex and a fixed pageSize of 15 to API_CX_LXBXJD, and onResponse appends each
 * non-empty DATA list to items, which DycxAdapter shows. The masked name and ID header is inflated
 * in initViews and attached with the first page of data. The loading text view keeps load-more
 * from sending a second request while one is out, and every result callback clears it.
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
import com.weltevex.meishan.modal.ResponesCxlxbxjdData;
import app.api.ApiEndpoint;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 零星报销进度查询
 */

public class LxbxjdcxActivity extends BaseActivity implements CustomRecyclerView.LoadingListener {

    private CustomRecyclerView recyclerView;
    private View headerView;
    private DycxAdapter adapter;
    private List<ResponesCxlxbxjdData.DATA> items = new ArrayList<>();
    private TextView nameView, idNumberView;
    private TextView loadingView;

    /**
     * The 1-based page to request next. It goes up after each non-empty page and goes back to 1 on
     * refresh.
     */
    private int pageIndex = 1;

    private void requestList() {
        Map<String, String> params = new HashMap<>();
        if (!params.isEmpty()) {
            params.clear();
        }
        params.put("terminalnum", AppUtils.getTerminalNum(this));
        params.put("deviceType", "02");
        // Unlike the two work-injury screens, this one sends the fixed text "Android" as
        // deviceName rather than the user name.
        params.put("deviceName", "Android");
        // With no stored card number, the ID number is sent as cardno. personalnum falls back to
        // the ID number in the same way below.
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
        params.put("pageIndex", "" + pageIndex);
        // Only this screen sends a pageSize. With 15 entries per page, page 3 covers entries 31 to
        // 45 if the server pages that way.
        params.put("pageSize", "15");
        ApiEndpoint.API_CX_LXBXJD.newRequest(params, this, this).execute();
    }

    private void initViews() {
        recyclerView = (CustomRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(this);

        loadingView = (TextView) findViewById(R.id.tv_loading);
        headerView = View.inflate(this, R.layout.item_grxx_head, null);
        nameView = (TextView) headerView.findViewById(R.id.tv_name);
        idNumberView = (TextView) headerView.findViewById(R.id.tv_sfzh);

        nameView.setText(AppUtils.maskText(AppUtils.getUserName(this), 1, 0));
        idNumberView.setText(AppUtils.maskNumber(AppUtils.getIdCardNo(this)));
        // The same DycxAdapter class is used as on the other query screens, created with its own
        // integer argument.
        adapter = new DycxAdapter(this, items, 8);
        recyclerView.setAdapter(adapter);
    }

    private void initTitle() {
        setTitle("零星报销进度查询");
        initTitleBar();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        // This reuses the work-injury medical layout, so that layout must keep the recycler_view
        // and tv_loading ids.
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
            case API_CX_LXBXJD: {
                final ResponesCxlxbxjdData response1 = (ResponesCxlxbxjdData) response.body;
                // The DATA list is checked directly for null and for emptiness. An empty list on
                // page 1 shows the empty view; on later pages it shows a toast.
                if (!AppUtils.isEmpty(response1) && response1.getDATA() != null && !response1.getDATA().isEmpty()) {
                    items.addAll(response1.getDATA());
                    adapter.notifyDataSetChanged();
                    if (pageIndex == 1) {
                        // The header is attached only when page 1 returns entries.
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
        // Failures after the first page are not passed to the base class, and false is returned.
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
                // Refresh starts again at page 1, so first-page handling applies to the next
                // response.
                pageIndex = 1;
                requestList();
                break;
        }
    }
}
