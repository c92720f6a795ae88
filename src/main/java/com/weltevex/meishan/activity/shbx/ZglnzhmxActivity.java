/*
 * Loads a worker's per-year account detail records ten rows at a time and lists them under a
 * header showing the card holder's name and ID number. loadAccountDetails builds each request from
 * pageIndex, and onApiSuccess appends every non-empty page to items, the list the adapter holds,
 * before advancing pageIndex. onLoadMore asks for the next page and uses loadingView as its
 * in-flight flag, which onApiSuccess, onApiError and onRequestFinished all clear. The tv_refresh
 * click resets pageIndex to 1 and requests the first page again.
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
import com.weltevex.meishan.modal.ResponesJgblnzhmxcxData;
import com.weltevex.meishan.modal.BaseEntity;
import app.api.ApiEndpoint;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 职工历年账户明细查询
 */
public class ZglnzhmxActivity extends BaseActivity implements CustomRecyclerView.LoadingListener {
    private TextView nameView;
    private TextView idView;
    private CustomRecyclerView recyclerView;
    private TextView loadingView;
    private View headerView;
    private DycxAdapter adapter;
    /**
     * Shared with the adapter, which receives this same list in initViews, so rows added here
     * appear after notifyDataSetChanged.
     */
    private List<ResponesJgblnzhmxcxData.DATA> items = new ArrayList<>();
    /**
     * One-based number of the next page to request; it moves on only after a page returns rows.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gsbxdyxxcx);
        initViews();
        initTitle();
        loadAccountDetails();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(this);
        loadingView = findViewById(R.id.tv_loading);

        // Built once here but attached to the adapter only after the first non-empty page arrives,
        // so the empty state never shows under it.
        headerView = View.inflate(this, R.layout.item_grxx_head, null);
        nameView = headerView.findViewById(R.id.tv_name);
        idView = headerView.findViewById(R.id.tv_sfzh);
        nameView.setText(AppUtils.formatText(AppUtils.getCardName(this), 1, 0));
        idView.setText(AppUtils.formatIdCard(AppUtils.getIdCard(this)));

        adapter = new DycxAdapter(this, items, 5);
        recyclerView.setAdapter(adapter);
    }

    private void initTitle() {
        setTitle("职工历年账户明细查询");
        refreshData();
    }

    private void loadAccountDetails() {
        Map<String, String> params = new HashMap<>();
        if (!params.isEmpty())
            params.clear();
        params.put("terminalnum", AppUtils.getTerminalNum(this));
        params.put("deviceType", "02");//设备类型
        params.put("deviceName", "Android");//设备名称
        params.put("cardno", TextUtils.isEmpty(AppUtils.getCardNo(this)) ? AppUtils.getIdCard(this) : AppUtils.getCardNo(this));//卡号，为空时用身份证号码
        params.put("cardid", AppUtils.getIdCard(this));//身份证号码
        params.put("cardname", AppUtils.getCardName(this));//姓名
        // Rows are requested in blocks of ten: pageIndex 3 gives startrow 21 and endrow 30.
        params.put("startrow", String.valueOf((pageIndex - 1) * 10 + 1));//开始行
        params.put("endrow", String.valueOf(pageIndex * 10));//结束行
        params.put("xztype", "180");

        ApiEndpoint.API_CX_JGBLNZHMX.newRequest(params, this, this).execute();
    }

    // Hidden when a request is cancelled, not when it starts: onLoadMore's loading text shows
    // until the page is answered.
    @Override
    public void onRequestFinished(ApiEndpoint apiType) {
        loadingView.setVisibility(View.GONE);
        super.onRequestFinished(apiType);
    }

    @Override
    public void onApiSuccess(ApiEndpoint apiType, BaseEntity result) {
        loadingView.setVisibility(View.GONE);
        super.onApiSuccess(apiType, result);
        switch (apiType) {
            case API_CX_JGBLNZHMX:
                ResponesJgblnzhmxcxData response = (ResponesJgblnzhmxcxData) result.body;
                // An empty body on the first page shows the empty state; on a later page it only
                // shows a no-more toast and keeps the rows already loaded.
                if (AppUtils.isEmpty(response)) {
                    if (pageIndex == 1) {
                        //第一次请求就为空则显示空界面
                        showEmptyState(R.drawable.icon_wjl, R.string.no_data);
                    } else {
                        AppUtils.showToast(this, "暂无更多");
                    }
                } else {
                    if (!AppUtils.isEmpty(response.getDATA())) {
                        items.addAll(response.getDATA());
                        adapter.notifyDataSetChanged();
                        if (pageIndex == 1) {
                            adapter.setHeaderView(headerView);
                        }
                        // Advanced only here, so an empty or failed later page leaves pageIndex
                        // unchanged and the next onLoadMore asks for the same rows again.
                        pageIndex++;
                    } else {
                        if (pageIndex == 1) {
                            //第一次请求就为空则显示空界面
                            showEmptyState(R.drawable.icon_wjl, R.string.no_data);
                        } else {
                            AppUtils.showToast(this, "暂无更多");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onApiError(ApiEndpoint apiType, int code, String message) {
        loadingView.setVisibility(View.GONE);
        // Only a first-page error gets the base class handling; a failed later page returns false
        // without it, leaving the loaded list in place.
        if (pageIndex == 1) {
            return super.onApiError(apiType, code, message);
        } else {
            return false;
        }
    }

    @Override
    public void onLoadMore() {
        // While the loading text shows, a page is out: it is not asked for again.
        if (loadingView.getVisibility() == View.VISIBLE) return;
        loadingView.setVisibility(View.VISIBLE);
        loadAccountDetails();
    }

    /**
     * Pull-to-refresh does nothing; reloading from the first page goes through the tv_refresh
     * click instead.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadingComplete() {
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.tv_refresh:
                // Restarts from rows 1 to 10, so the first-page rules in onApiSuccess and
                // onApiError apply to the answer.
                pageIndex = 1;
                loadAccountDetails();
                break;
        }
    }
}
