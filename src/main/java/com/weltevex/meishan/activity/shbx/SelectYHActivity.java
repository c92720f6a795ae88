/*
 * Lists the banks that can collect a fee and sends the payment for the one the user picks. Opening
 * the screen starts a refresh automatically, and each pull sends API_CX_YHLISY; onResponse then
 * swaps the results into bankList, which the adapter shows. Tapping a row stores that bank's merch
 * value in selectedBankMerch. The pay button sends API_USER_PAY with that value and the amount and
 * order id from the launching intent. A returned tn starts the UnionPay payment, and its
 * pay_result, read in onActivityResult, opens PayTheFeesSuccessAct with STATUS "1" or "0".
 */
package com.weltevex.meishan.activity.shbx;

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
import com.weltevex.meishan.adapter.DycxAdapter;
import app.request.ApiRequest;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.entity.BankCardRequest;
import com.weltevex.meishan.modal.ResponesYhData;
import com.weltevex.meishan.modal.PayHeadData;
import com.weltevex.meishan.modal.ResponesPayData;
import app.api.ApiEndpoint;
import app.util.AppUtils;
import app.dialog.LoadingDialog;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *   Desc:    选择代收银行
 *
 */

public class SelectYHActivity extends BaseActivity implements CustomRecyclerView.LoadingListener, DycxAdapter.OnItemClickListener {

    /**
     * Null until the first pay response that carries a tn. It is dismissed in onActivityResult,
     * which is why that method checks it for null first.
     */
    private LoadingDialog progressDialog;       // 进度圈
    private PtrClassicFrameLayout refreshLayout;
    private CustomRecyclerView recyclerView;
    /**
     * The adapter gets this same list instance, so its contents are replaced in place rather than
     * the field being reassigned. Row positions from onItemClick index straight into it.
     */
    private List<ResponesYhData.DATA> bankList = new ArrayList<>();
    private DycxAdapter adapter;
    /**
     * An empty string means no bank is chosen, and the pay button refuses to send while it is
     * empty. requestBankList clears it on every fetch, so a choice from an earlier list can't be
     * paid after a refresh.
     */
    private String selectedBankMerch = "";
    /**
     * Flipped by the CustomRecyclerView callbacks enableLoading and disableLoading. The pull-down
     * check and canRefresh both read it.
     */
    private boolean refreshEnabled = true;
    /** The status view, under the name the extracted refresh handler reads. */
    public View loadingView;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_selectyh);
        initBaseViews();
        // Copies the reference statusView holds at this moment. If statusView is assigned again
        // later, the alias won't follow it.
        loadingView = statusView;

        setTitle("请选择代收银行");
        showBackButton();

        // 刷新控件
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr);
        refreshLayout.disableWhenHorizontalMove(true);
        // header关联的对象
        refreshLayout.setLastUpdateTimeRelateObject(this);
        // 下拉处理器
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every pull, and the autoRefresh below, fetches the list again. The header is
                // closed by refreshComplete in onResponse, onRequestFinished or onRequestFailed.
                requestBankList();
            }

            @TargetApi(14)
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when all three hold: the content is scrolled to its top, the
                // status view is hidden, and refreshEnabled is true.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
                        && statusView.getVisibility() == View.GONE
                        && refreshEnabled;
            }
        });
        // 阻尼
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.0f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(false);
        // Runs the first load as soon as the screen opens, so the list appears without the user
        // pulling.
        refreshLayout.autoRefresh(true);

        recyclerView = (CustomRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(this);

        // The list instance is shared with the adapter; the 9 is passed as it stands.
        adapter = new DycxAdapter(this, bankList, 9);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // 支付
        ((TextView) findViewById(R.id.tv_pay)).setOnClickListener(this);
    }

    @Override
    public void onRequestFinished(ApiEndpoint type) {
        super.onRequestFinished(type);

        // This runs after every request, including API_USER_PAY, so the header closes whatever
        // request ended.
        refreshLayout.refreshComplete();
    }

    @Override
    public void onResponse(ApiEndpoint type, BaseEntity response) {
        switch (type) {
            case API_CX_YHLISY:
                refreshLayout.refreshComplete();
                ResponesYhData bankListResponse = (ResponesYhData) response.body;
                // The list is replaced only when the response has entries. An empty result leaves
                // the old rows on screen, while the selection has already been cleared by
                // requestBankList.
                if (!AppUtils.isEmpty(bankListResponse.getDATA())) {
                    if (bankList != null && bankList.size() > 0) {
                        bankList.clear();
                    }
                    bankList.addAll(bankListResponse.getDATA());
                    adapter.notifyDataSetChanged();

                }
                break;
            // 支付
            case API_USER_PAY:
                ResponesPayData payResponse = (ResponesPayData) response.body;
                // Nothing is shown unless DATA is present and its tn is non-empty. With no tn the
                // screen stays as it is.
                if (!AppUtils.isEmpty(payResponse.getDATA())
                        && !TextUtils.isEmpty(payResponse.getDATA().getTn())) {
                    // The dialog can't be cancelled, so it blocks the screen until
                    // onActivityResult dismisses it when the payment result arrives.
                    progressDialog = new LoadingDialog(this);
                    progressDialog.setContentLayout(R.layout.progressbar);
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    // 是否开发模式，如果参数为“00”将以正式环境发起支付；
                    //                     测试请使用“01”
                    UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null,
                            payResponse.getDATA().getTn(), "00");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no data does nothing at all, not even the dialog dismiss.
        if (data != null) {
            // pay_result is compared case-insensitively. A value other than success, fail or
            // cancel opens nothing.
            String str = data.getExtras().getString("pay_result");
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // All three branches forward the same extras, renaming "paymoney" to JE and stamping
            // JFSJ with the time the result came back. Only STATUS differs: "1" for success and
            // "0" for both fail and cancel.
            if (str.equalsIgnoreCase("success")) {
                Intent intent = new Intent(this, PayTheFeesSuccessAct.class);
                intent.putExtra("PAY_METHOD", getIntent().getStringExtra("PAY_METHOD"));
                intent.putExtra("JFXZ", getIntent().getStringExtra("JFXZ"));
                intent.putExtra("SFZH", getIntent().getStringExtra("SFZH"));
                intent.putExtra("NAME", getIntent().getStringExtra("NAME"));
                intent.putExtra("JFND", getIntent().getStringExtra("JFND"));
                intent.putExtra("JE", getIntent().getStringExtra("paymoney"));
                intent.putExtra("JFSJ", AppUtils.getCurrentTime());
                intent.putExtra("STATUS", "1");
                startActivity(intent);
            } else if (str.equalsIgnoreCase("fail")) {
                Intent intent = new Intent(this, PayTheFeesSuccessAct.class);
                intent.putExtra("PAY_METHOD", getIntent().getStringExtra("PAY_METHOD"));
                intent.putExtra("JFXZ", getIntent().getStringExtra("JFXZ"));
                intent.putExtra("SFZH", getIntent().getStringExtra("SFZH"));
                intent.putExtra("NAME", getIntent().getStringExtra("NAME"));
                intent.putExtra("JFND", getIntent().getStringExtra("JFND"));
                intent.putExtra("JE", getIntent().getStringExtra("paymoney"));
                intent.putExtra("JFSJ", AppUtils.getCurrentTime());
                intent.putExtra("STATUS", "0");
                startActivity(intent);
            } else if (str.equalsIgnoreCase("cancel")) {
                Intent intent = new Intent(this, PayTheFeesSuccessAct.class);
                intent.putExtra("PAY_METHOD", getIntent().getStringExtra("PAY_METHOD"));
                intent.putExtra("JFXZ", getIntent().getStringExtra("JFXZ"));
                intent.putExtra("SFZH", getIntent().getStringExtra("SFZH"));
                intent.putExtra("NAME", getIntent().getStringExtra("NAME"));
                intent.putExtra("JFND", getIntent().getStringExtra("JFND"));
                intent.putExtra("JE", getIntent().getStringExtra("paymoney"));
                intent.putExtra("JFSJ", AppUtils.getCurrentTime());
                intent.putExtra("STATUS", "0");
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean onRequestFailed(ApiEndpoint type, int responseCode, String message) {
        // A failed list or pay request still closes the refresh header, so the spinner doesn't
        // hang.
        refreshLayout.refreshComplete();
        return false;
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.tv_pay:
                // No request is built until a bank row has been tapped since the last list fetch.
                if (TextUtils.isEmpty(selectedBankMerch)) {
                    AppUtils.showToast(this, "请选择银行");
                    return;
                }
                ApiRequest request1 = new ApiRequest();
                PayHeadData payHead = new PayHeadData();
                BankCardRequest prepayRequest = new BankCardRequest();
                payHead.setAction("PAY");
                payHead.setTid("");
                prepayRequest.setToken(AppUtils.getToken(this));
                // The date and token are read at the moment of the click, not when the screen
                // opened.
                prepayRequest.setDate(AppUtils.getCurrentTime());
                prepayRequest.setMerId(selectedBankMerch);
                // The amount comes from the "paymoney" extra, passed through AppUtils.formatMoney.
                // The order id is the "yhbussnumber" extra exactly as received.
                prepayRequest.setMoney(AppUtils.formatMoney(getIntent().getStringExtra("paymoney")));
                prepayRequest.setOrderId(getIntent().getStringExtra("yhbussnumber"));
                request1.setHead(payHead);
                request1.setBody(prepayRequest);
                // Its answer is handled by the API_USER_PAY case of onResponse.
                ApiEndpoint.API_USER_PAY.newRequest(request1, this, this).send();
                break;
        }
    }

    @Override
    public void enableLoading() {
        // 允许下拉刷新
        refreshEnabled = true;
    }

    /**
     * The list is a single page, so load-more events do nothing.
     */
    @Override
    public void onLoadMore() {
    }

    @Override
    public void disableLoading() {
        refreshEnabled = false;
    }

    @Override
    public void onItemClick(int position) {
        // The position is used directly as an index into bankList, which requires the adapter's
        // positions to line up one-to-one with the list.
        selectedBankMerch = bankList.get(position).getBankmerch();
    }

    //获取银行列表
    private void requestBankList() {
        // The selection is cleared before each fetch, so it can only ever refer to a row of the
        // current list.
        selectedBankMerch = "";
        Map<String, String> map = new HashMap<>();
        if (!map.isEmpty()) {
            map.clear();
        }
        map.put("terminalnum", AppUtils.getTerminalNum(this));
        map.put("deviceType", "02");
        ApiEndpoint.API_CX_YHLISY.newRequest(map, this, this).send();
    }

    // for the pull-to-refresh handler of app.payment.ui
    public static void loadData(SelectYHActivity a) { a.requestBankList(); }
    /**
     * Returns the same flag that checkCanDoRefresh requires, so outside code sees the same pull
     * rule.
     */
    public static boolean canRefresh(SelectYHActivity a) { return a.refreshEnabled; }
}
