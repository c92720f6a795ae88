/*
 * Loads the stored card holder's social-insurance arrears page by page and shows them in a list
 * headed by the masked name and ID number. loadRecords() sends the current pageIndex. A non-empty
 * reply appends its rows, adds the header after the first page and advances pageIndex. Load-more
 * requests are kept to one at a time by the visibility of the loading text, which every reply
 * hides again. A failure on the first page goes to the base class; on later pages it is only
 * hidden.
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
import com.weltevex.meishan.modal.ResponesSbqfxxcxData;
import app.api.ApiEndpoint;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 社保欠费信息查询页面
 */
public class SbqfxxcxActivity extends BaseActivity implements CustomRecyclerView.LoadingListener {

    private View headerView;
    private DycxAdapter recordAdapter;

    private TextView nameView, idNumberView;
    private CustomRecyclerView recyclerView;
    private TextView loadingView;

    /**
     * Rows of every page loaded so far, in arrival order; the adapter reads this same list.
     */
    private List<ResponesSbqfxxcxData.DATA> records = new ArrayList();

    /**
     * Number of the next page to request. It starts at 1, advances only after a non-empty page,
     * and goes back to 1 on refresh.
     */
    private int pageIndex = 1;

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gsbxdyxxcx);
        initViews();
        initTitle();

        loadRecords();
    }

    private void initTitle() {
        setTitle("社保欠费信息查询");
        showBackButton();
    }

    private void initViews() {

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(this);

        loadingView = findViewById(R.id.tv_loading);

        headerView = View.inflate(this, R.layout.item_grxx_head, null);
        nameView = headerView.findViewById(R.id.tv_name);
        idNumberView = headerView.findViewById(R.id.tv_sfzh);
        nameView.setText(AppUtils.maskString( AppUtils.getCardName(this), 1, 0));
        idNumberView.setText(AppUtils.maskIdCard(AppUtils.getCardId(this)));

        recordAdapter = new DycxAdapter(this, records,7);
        recyclerView.setAdapter(recordAdapter);
    }

    private void loadRecords() {
        Map map = new HashMap();
        if (!map.isEmpty()) map.clear();

        map.put("terminalnum", AppUtils.getTerminalNum(this));
        map.put("deviceType", "02");
        map.put("deviceName", "Android");
        // An empty card number is replaced by the card id; personalnum below falls back the same
        // way.
        String cardNo = TextUtils.isEmpty(AppUtils.getCardNo(this)) ? AppUtils.getCardId(this) : AppUtils.getCardNo(this);
        map.put("cardno", cardNo);
        map.put("cardid",AppUtils.getCardId(this));
        map.put("cardname", AppUtils.getCardName(this));
        String personalNum = TextUtils.isEmpty(AppUtils.getPersonalNum(this)) ? AppUtils.getCardId(this) : AppUtils.getPersonalNum(this);
        map.put("personalnum",personalNum);
        // Sent as text; after the first page loads, the next request sends "2".
        map.put("pageIndex", "" + pageIndex);

        ApiEndpoint.API_CX_SBQFXX.newRequest(map, this, this).execute();
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);

        switch (v.getId()) {
            case R.id.tv_refresh:
                // Restarts from page 1.
                pageIndex = 1;
                loadRecords();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // While the loading text shows, a page is out: it is not asked for again.
        if (loadingView.getVisibility() == View.VISIBLE) return;
        // Shown before the request goes out; the success, error and fail handlers all hide it
        // again.
        loadingView.setVisibility(View.VISIBLE);
        loadRecords();
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onRequestError(ApiEndpoint api) {
        loadingView.setVisibility(View.GONE);
        super.onRequestError(api);
    }

    @Override
    public void onRequestSuccess(ApiEndpoint api, BaseEntity res) {
        loadingView.setVisibility(View.GONE);
        super.onRequestSuccess(api,res);
        switch (api) {
            case API_CX_SBQFXX:
                ResponesSbqfxxcxData body = (ResponesSbqfxxcxData) res.body;
                // A null body or empty DATA ends paging. On page 1 it shows the empty view, and on
                // later pages a "no more" toast.
                if (AppUtils.isEmpty(body) ||
                        (AppUtils.isEmpty(body.getDATA()))) {

                    if (pageIndex == 1)
                        showEmptyView(R.drawable.icon_wjl, R.string.no_data);
                    else
                        AppUtils.showToast(this, "暂无更多");

                } else {
                    records.addAll(body.getDATA());
                    recordAdapter.notifyDataSetChanged();
                    // For example, a first page with 10 rows appends them, attaches the header
                    // once and sets pageIndex to 2.
                    if (pageIndex == 1) recordAdapter.setHeaderView(headerView);
                    ++pageIndex;
                }
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public boolean onRequestFail(ApiEndpoint api, int code, String msg) {
        loadingView.setVisibility(View.GONE);
        // Later pages return false without calling the base class, so only the loading text is
        // hidden.
        if (pageIndex == 1) return super.onRequestFail(api, code, msg);
        return false;
    }
}
