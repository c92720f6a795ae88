/*
 * Pages through the user's periodic benefit certification records and opens one record in
 * DqdyrzDetailActivity. requestList sends the terminal number, the user's ID number and pageIndex
 * to API_CX_SCRZJL, and onResponse appends each page's rows to items, which DycxAdapter displays.
 * pageIndex moves forward only after a page with rows arrives, so the next onLoadMore asks for the
 * following page. The loading text view also works as the in-flight flag: onLoadMore checks it,
 * and every result callback clears it.
 */
package com.weltevex.meishan.activity.shbx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.obtevo.CustomRecyclerView;
import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.adapter.DycxAdapter;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.ResponesDqdyrzcxData;
import app.api.ApiEndpoint;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 定期待遇认证查询
 */
public class DqdyrzcxActivity extends BaseActivity implements CustomRecyclerView.LoadingListener, DycxAdapter.OnItemClickListener {

    private CustomRecyclerView recyclerView;
    /**
     * Rows from every page received so far, in arrival order. onItemClick uses the adapter
     * position directly as an index into this list.
     */
    private List<ResponesDqdyrzcxData.DATA.Rows> items = new ArrayList<>();
    private DycxAdapter adapter;
    private TextView loadingView;

    /**
     * The 1-based page to request next. It goes up after each page that has rows, and only the
     * refresh button sets it back to 1.
     */
    private int pageIndex = 1;

    private void requestList() {
        Map<String, String> params = new HashMap<>();
        if (!params.isEmpty()) {
            params.clear();
        }
        // The same stored ID number fills both cardid and operatedIdcardNo. The value "02" is the
        // device code that the detail screen labels as a phone.
        params.put("terminalnum", AppUtils.getTerminalNum(this));
        params.put("deviceType", "02");
        params.put("deviceName", "Android");
        params.put("cardid", AppUtils.getIdCardNo(this));
        params.put("operatedIdcardNo", AppUtils.getIdCardNo(this));       //操作者身份证号码
        params.put("pageIndex", "" + pageIndex);
        ApiEndpoint.API_CX_SCRZJL.newRequest(params, this, this).execute();
    }

    private void initViews() {
        recyclerView = (CustomRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(this);

        loadingView = (TextView) findViewById(R.id.tv_loading);
        // This screen never sets a header on the adapter, which lets onItemClick treat positions
        // as plain indexes into items.
        adapter = new DycxAdapter(this, items, 6);
        // Row taps come back through onItemClick.
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void initTitle() {
        setTitle("定期待遇认证查询");
        initTitleBar();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onItemClick(int position) {
        // An index of 0 is the first row received. A position outside items would throw, since it
        // is not range-checked.
        final ResponesDqdyrzcxData.DATA.Rows item = items.get(position);
        final Intent intent = new Intent(this, DqdyrzDetailActivity.class);
        // These keys must match the ones DqdyrzDetailActivity.loadExtras reads. Each value is
        // copied as the raw code or text, and the detail screen does the labelling and masking.
        intent.putExtra("RZZT", item.getCertifiedStatus());
        intent.putExtra("XM", item.getCertifiedName());
        intent.putExtra("SFZH", item.getCertifiedIdcardNo());
        intent.putExtra("SBKH", item.getCertifiedSscardNo());
        intent.putExtra("RZSJ", item.getCreateTime());
        intent.putExtra("ZDLX", item.getDeviceType());
        intent.putExtra("CZRXM", item.getOperatedName());
        intent.putExtra("CZRIDCARD", item.getOperatedIdcardNo());
        intent.putExtra("ZDBH", item.getDeviceNo());

        startActivity(intent);
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gsbxdyxxcx);
        initViews();
        initTitle();

        // The first request is sent as soon as the views exist, with pageIndex still at 1.
        requestList();
    }

    @Override
    public void onRequestFinished(ApiEndpoint apiType) {
        // The loading text is hidden here and in both onResponse and onFailure, so the load-more
        // guard is released however the request ends.
        loadingView.setVisibility(View.GONE);
        super.onRequestFinished(apiType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(ApiEndpoint type, BaseEntity response) {
        loadingView.setVisibility(View.GONE);
        super.onResponse(type, response);
        switch (type) {
            case API_CX_SCRZJL: {
                // The cast assumes that this endpoint's body is a ResponesDqdyrzcxData.
                final ResponesDqdyrzcxData sbResponse = (ResponesDqdyrzcxData) response.body;
                // There are three outcomes. If rows are present, they are appended, the list
                // redraws and pageIndex goes up. If page 1 has no rows, the empty view shows. If a
                // later page has no rows, a toast shows. For example, after pages 1 and 2 load,
                // pageIndex is 3. An empty page 3 gives the toast and leaves pageIndex at 3, so
                // the next load-more asks for page 3 again.
                if (!AppUtils.isEmpty(sbResponse) && !AppUtils.isEmpty(sbResponse.getDATA())) {
                    if (!AppUtils.isEmpty(sbResponse.getDATA().getRows())) {
                        items.addAll(sbResponse.getDATA().getRows());
                        adapter.notifyDataSetChanged();
                        pageIndex++;
                    } else {
                        if (pageIndex == 1) {
                            showEmptyView(R.drawable.icon_wjl, R.string.no_data);
                        } else {
                            AppUtils.showToast(this, "暂无更多");
                        }
                    }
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
        // After the first page, a failure returns false without calling super, so the base class's
        // failure handling runs only while page 1 is loading.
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
                // This starts again from page 1. Empty results and failures are then treated as
                // first-page cases: an empty view instead of a toast.
                pageIndex = 1;
                requestList();
                break;
        }
    }
}
