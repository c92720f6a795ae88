/*
 * Shows a frequently-asked-questions list that is fetched in a single request and reloaded by
 * pulling down. The pull header starts a refresh on its own when the screen opens, and each
 * refresh calls loadData. loadData empties the shared item list and then sends the request. A
 * successful answer appends the returned entries, and the adapter displays the same list. The
 * canRefresh flag is switched by the recycler view's callbacks and gates whether a pull is
 * accepted.
 */
package com.weltevex.meishan.activity.mine;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.obtevo.CustomRecyclerView;
import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.adapter.NormalAdapter;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.ResponesCjwtData;
import app.api.ApiEndpoint;
import app.util.AppUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CjwtActivity extends BaseActivity implements CustomRecyclerView.LoadingListener {

    private PtrClassicFrameLayout refreshLayout;
    private CustomRecyclerView recyclerView;
    private NormalAdapter adapter;
    private boolean canRefresh = true;
    private List<ResponesCjwtData.DATA> items = new ArrayList<>();

    // Accessors used by app.ca.mine.CjwtRefreshHandler
    public static void refresh(CjwtActivity activity) {
        activity.loadData();
    }

    public static boolean canRefresh(CjwtActivity activity) {
        return activity.canRefresh;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jfjl);
        setTitle("常见问题");
        initTitleBar();

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr);
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }

            // pull only when the content is at its top, no empty layout is shown and pulling is enabled
            @Override
            @TargetApi(14)
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
                        && emptyLayout.getVisibility() == View.GONE && canRefresh;
            }
        });
        // Ratio 1.0 means the header has to be pulled its full height before releasing triggers a
        // refresh. With setPullToRefresh(false), the refresh starts on release rather than while
        // pulling. The header is hidden again during the refresh because it is not kept.
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.0f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(false);
        // Starts the first load as soon as the screen opens. items is still empty on this call, so
        // loadData skips the adapter, which is only created below.
        refreshLayout.autoRefresh(true);

        recyclerView = (CustomRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(this);
        // The adapter is given the items list itself, so loadData and onSuccess change what is
        // shown by mutating items and calling notifyDataSetChanged.
        adapter = new NormalAdapter(this,items, 0);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Only re-enables pulling; it does not fetch anything itself.
     */
    @Override
    public void onRefresh() {
        canRefresh = true;
    }

    /**
     * Clearing before the request makes a refresh replace the list instead of appending to it. If
     * the request then fails, the list stays empty.
     */
    private void loadData() {
        if (items != null && items.size() > 0) {
            items.clear();
            adapter.notifyDataSetChanged();
        }
        Map<String, String> map = new HashMap<>();
        if (!map.isEmpty())
            map.clear();
        map.put("terminalnum", AppUtils.getTerminalNum(this));
        map.put("deviceType", "02");
        ApiEndpoint.API_USER_CJWT.newRequest(map, this, this).send();
    }

    /**
     * Closes the pull header when the request ends. onSuccess and onError also call
     * refreshComplete, so the header is closed on each of those paths too.
     */
    @Override
    public void onRequestEnd(ApiEndpoint apiType) {
        super.onRequestEnd(apiType);
        refreshLayout.refreshComplete();
    }

    /**
     * A null body or an empty DATA list leaves items as loadData left it, already cleared, and no
     * empty view is shown from here.
     */
    @Override
    public void onSuccess(ApiEndpoint apiType, BaseEntity response) {
        refreshLayout.refreshComplete();
        switch (apiType) {
            case API_USER_CJWT:
                ResponesCjwtData body = (ResponesCjwtData) response.body;
                if (!AppUtils.isEmpty(body)) {
                    List<ResponesCjwtData.DATA> faqItems = body.getDATA();
                    if (!AppUtils.isEmpty(faqItems)) {
                        items.addAll(faqItems);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint apiType, int errorCode, String error) {
        refreshLayout.refreshComplete();
        return super.onError(apiType, errorCode, error);
    }

    /**
     * Load-more does nothing; the request carries no page parameter, so the whole list arrives in
     * one answer.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * While false, checkCanDoRefresh rejects every pull until onRefresh sets the flag back.
     */
    @Override
    public void onPullDisabled() {
        canRefresh = false;
    }
}
