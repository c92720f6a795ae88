/*
 * Lists the user's payment records ten at a time and opens a detail screen for a tapped record.
 * Page 1 is requested on every resume, on a pull-down and from the tv_refresh view; load-more asks
 * for currentPage. An answer to a page-1 request replaces the records, while a later page is
 * appended, and currentPage advances after each non-empty answer. loadingMore and reloadPending
 * hold back a page-1 reload until an in-flight load-more has ended, and then send it once. A tap
 * turns the record's trade and correction status into a JFZT code and passes the record's fields
 * to JFJLDetailActivity.
 */
package com.weltevex.meishan.activity.mine;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obtevo.CustomRecyclerView;
import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.adapter.JFJLAdapter;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.JFJLData;
import com.weltevex.meishan.modal.ResponesJFJLcxData;
import app.api.ApiEndpoint;
import app.util.AppUtils;
import app.util.AppConstants;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JFJLActivity extends BaseActivity implements CustomRecyclerView.LoadingListener, JFJLAdapter.OnItemClickListener {

    private PtrClassicFrameLayout refreshLayout;
    private CustomRecyclerView recyclerView;
    private JFJLAdapter adapter;
    /**
     * Shared with the adapter and changed in place, so positions from onItemClick index straight
     * into this list.
     */
    private List<JFJLData.ROWS> records = new ArrayList<>();
    private boolean canRefresh = true;
    /**
     * Set by the most recent loadPage call and read in onSuccess to decide whether the answer
     * replaces the records or is appended to them.
     */
    private boolean reloading = false;
    private TextView emptyView;
    /**
     * Next page to request. For example, a reload that returns rows sets it to 1 and then
     * increments it to 2, so the next load-more asks for page 2.
     */
    private int currentPage = 1;
    /** True from a load-more request until its answer, error or cancel: a page is asked for once. */
    private boolean loadingMore;
    /** A page 1 reload asked for while a load-more request was in flight; sent once it ends. */
    private boolean reloadPending;

    public static boolean canRefresh(JFJLActivity activity) {
        return activity.canRefresh;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jfjl);
        setTitle("我的缴费记录");
        initTitleBar();

        initRecyclerView();
    }

    @Override
    public void onRefresh() {
        canRefresh = true;
    }

    /**
     * A page-1 request made during a load-more is deferred, not sent. For example, if page 3 is
     * loading and the screen resumes, only reloadPending is set; when page 3 answers,
     * startPendingReload sends page 1.
     */
    public void loadPage(int page) {
        if (page == 1 && loadingMore) {
            reloadPending = true;
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (!map.isEmpty())
            map.clear();
        if (page == 1) {
            reloading = true;
        } else {
            reloading = false;
        }
        map.put("agentIdcardNo", AppUtils.getIdCardNo(this));
        map.put("terminalnum", AppUtils.getTerminalNum(this));
        map.put("deviceType", "02");
        map.put("cardtype", "1");
        // Asks for 10 rows per page; the page number comes from the caller.
        map.put("rows", "10");
        map.put("page", String.valueOf(page));
        map.put("declareStatus", "1");
        ApiEndpoint.API_SB_MINE_JFJL.newRequest(map, this, this).send();
    }

    /**
     * Clears loadingMore and sends any deferred reload. onSuccess and onError do the same, and
     * startPendingReload resets its flag before sending, so a deferred reload is sent once even
     * when several of these callbacks run.
     */
    @Override
    public void onRequestEnd(ApiEndpoint apiType) {
        super.onRequestEnd(apiType);
        refreshLayout.refreshComplete();
        loadingMore = false;
        startPendingReload();
    }

    @Override
    public void onSuccess(ApiEndpoint apiType, BaseEntity response) {
        super.onSuccess(apiType, response);
        refreshLayout.refreshComplete();
        loadingMore = false;
        switch (apiType) {
            case API_SB_MINE_JFJL:
                if (response != null) {
                    ResponesJFJLcxData pm = (ResponesJFJLcxData) response.body;
                    // Takes this branch only when the answer holds at least one row; a null
                    // response skips the whole case.
                    if (pm != null && pm.getDATA() != null && pm.getDATA().getRows() != null && pm.getDATA().getRows().size() > 0) {
                        List<JFJLData.ROWS> recordList = pm.getDATA().getRows();
                        // A page-1 answer drops the current records and restarts counting from
                        // page 1 before the new rows are added.
                        if (reloading) {
                            currentPage = 1;
                            if(records != null && records.size() > 0) {
                                records.clear();
                            }
                        }
                        records.addAll(recordList);
                        if (records != null && records.size() > 0) {
                            adapter.notifyDataSetChanged();
                            // The page counter advances only here, after rows were added; empty
                            // answers and errors leave it unchanged.
                            currentPage++;
                        } else {
                            if (currentPage == 1)
                                emptyView = showEmptyView(R.drawable.icon_wjl, R.string.no_data);
                        }
                    } else {
                        // An empty result shows the empty view only while currentPage is 1.
                        // Otherwise it shows a toast and keeps the current records. A reload that
                        // returns no rows first clears the records and resets currentPage to 1.
                        if (reloading) {
                            currentPage = 1;
                            records.clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (currentPage == 1) {
                            emptyView = showEmptyView(R.drawable.icon_wjl, R.string.no_data);
                        } else {
                            AppUtils.showToast(this, "暂无更多");
                        }
                    }
                }
                break;
        }
        // Runs after the records are updated, so a deferred page-1 reload starts from the list as
        // this answer left it.
        startPendingReload();
    }

    /**
     * Records and currentPage stay as they were, so the next load-more asks for the same page
     * again.
     */
    @Override
    public boolean onError(ApiEndpoint apiType, int errorCode, String error) {
        refreshLayout.refreshComplete();
        loadingMore = false;
        startPendingReload();
        return super.onError(apiType, errorCode, error);
    }

    /**
     * The flag is set after loadPage on purpose. When currentPage is 1, setting it first would
     * make loadPage(1) defer itself and send nothing.
     */
    @Override
    public void onLoadMore() {
        if (loadingMore) return;
        loadPage(currentPage);
        loadingMore = true;
    }

    /**
     * Clears the flag before calling loadPage, so the reload it sends cannot set off another.
     */
    private void startPendingReload() {
        if (reloadPending) {
            reloadPending = false;
            loadPage(1);
        }
    }

    @Override
    public void onPullDisabled() {
        canRefresh = false;
    }

    /**
     * The JFZT code is chosen this way: trade status "1" gives "1". Trade status "0" gives "2"
     * with an empty correction status, "0" with correction "1", and "3" with correction "0". Any
     * other correction value adds no JFZT. Any other or empty trade status gives "2". A
     * non-numeric trade status makes Integer.parseInt throw.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, JFJLDetailActivity.class);
        JFJLData.ROWS record = records.get(position);
        if (!TextUtils.isEmpty(record.getTradeStatus()) && Integer.parseInt(record.getTradeStatus()) == 1) {
            intent.putExtra("JFZT", "1");
        } else {
            if (!TextUtils.isEmpty(record.getTradeStatus()) && Integer.parseInt(record.getTradeStatus()) == 0) {
                if (record.getCorrectStatus() == null || TextUtils.isEmpty(record.getCorrectStatus())) {
                    intent.putExtra("JFZT", "2");
                } else {
                    if (record.getCorrectStatus().equals("1")) {
                        intent.putExtra("JFZT", "0");
                    } else if (record.getCorrectStatus().equals("0")) {
                        intent.putExtra("JFZT", "3");
                    }
                }
            } else {
                intent.putExtra("JFZT", "2");
            }
        }
        // Empty text fields get AppConstants.DEFAULT_VALUE. XM, SFZH, JFXZ, JFJE, ZFFS and JFDC are
        // passed unchanged, even if null.
        intent.putExtra("JFXS", TextUtils.isEmpty(record.getDescrip()) ? AppConstants.DEFAULT_VALUE : record.getDescrip());
        intent.putExtra("XM", record.getName());
        intent.putExtra("SFZH", record.getIdcardNo());
        intent.putExtra("JFXZ", record.getInsureNo());
        intent.putExtra("JFJE", record.getSum());
        intent.putExtra("JFBH", TextUtils.isEmpty(record.getTradeNo()) ? AppConstants.DEFAULT_VALUE : record.getTradeNo());
        intent.putExtra("ZFFS", record.getTradeMethod());
        intent.putExtra("JFSJ", TextUtils.isEmpty(record.getUpdateTime()) ? AppConstants.DEFAULT_VALUE : record.getUpdateTime());
        intent.putExtra("JFDC", record.getTradeLevel());
        intent.putExtra("TJSJ", TextUtils.isEmpty(record.getCreateTime()) ? AppConstants.DEFAULT_VALUE : record.getCreateTime());
        intent.putExtra("JFND", TextUtils.isEmpty(record.getByzd1()) ? AppConstants.DEFAULT_VALUE : record.getByzd1());
        intent.putExtra("SBKBH", TextUtils.isEmpty(record.getSscardNo()) ? AppConstants.DEFAULT_VALUE : record.getSscardNo());
        intent.putExtra("GRSBBH", TextUtils.isEmpty(record.getPersonalNo()) ? AppConstants.DEFAULT_VALUE : record.getPersonalNo());
        intent.putExtra("XZQHDM", TextUtils.isEmpty(record.getRegionId()) ? AppConstants.DEFAULT_VALUE : record.getRegionId());
        intent.putExtra("SEX", TextUtils.isEmpty(record.getSex()) ? AppConstants.DEFAULT_VALUE : record.getSex());
        intent.putExtra("sbyy", TextUtils.isEmpty(record.getMemo()) ? AppConstants.DEFAULT_VALUE : record.getMemo());
        startActivity(intent);
    }

    /**
     * Sets up pulling the same way as the FAQ screen but never calls autoRefresh; the first load
     * comes from onResume.
     */
    public void initRecyclerView() {
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr);
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always starts again from page 1, which replaces the records when the
                // answer arrives.
                loadPage(1);
            }

            // pull only when the content is at its top, no empty layout is shown and pulling is enabled
            @Override
            @TargetApi(14)
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
                        && emptyLayout.getVisibility() == View.GONE && canRefresh;
            }
        });
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.0f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(false);

        recyclerView = (CustomRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(this);
        // The adapter reports taps to this activity through onItemClick.
        adapter = new JFJLAdapter(this, records).setItemListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            // Reloads from page 1, with the same deferral rule as any other page-1 request.
            case R.id.tv_refresh:
                loadPage(1);
                break;
        }
    }

    /**
     * Reloads page 1 on every return to the screen, for example when coming back from the detail
     * screen, so the list is refreshed rather than restored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadPage(1);
    }
}
