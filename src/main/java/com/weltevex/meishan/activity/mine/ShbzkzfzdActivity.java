/*
 * Sends one API_CARD_PAY_LISTS request, using the stored card number, id card number and name, and
 * shows each payment of the result as a two-line row. An empty result shows the empty view.
 */
package com.weltevex.meishan.activity.mine;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.ResSbkzflistsData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiEndpoint;
import app.util.AppUtils;

/**
 * 社保卡支付账单: what the user's social security card paid, newest first.
 */
public class ShbzkzfzdActivity extends BaseActivity {

    private ArrayAdapter<String> adapter;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shbzkzfzd);
        initTitleBar();
        setTitle("社保卡支付账单");
        // ArrayAdapter with only a layout id needs that layout's root to be a TextView.
        adapter = new ArrayAdapter<>(this, R.layout.item_shbzkzfzd);
        ((ListView) findViewById(R.id.lv_zfzd)).setAdapter(adapter);
        Map<String, String> params = new HashMap<>();
        params.put("cardno", AppUtils.getCardNo(this));
        params.put("cardid", AppUtils.getIdCardNo(this));
        params.put("cardname", AppUtils.getName(this));
        ApiEndpoint.API_CARD_PAY_LISTS.newRequest(params, this, this).execute();
    }

    @Override
    public void onApiSuccess(ApiEndpoint endpoint, BaseEntity entity) {
        // The endpoint is not checked, as this is the only request the page sends.
        List<ResSbkzflistsData.DATA> rows = ((ResSbkzflistsData) entity.body).getDATA();
        // A null or empty list shows the empty view and leaves the adapter untouched.
        if (AppUtils.isEmpty(rows)) {
            showEmptyView(R.drawable.icon_wjl, R.string.no_data);
            return;
        }
        List<String> lines = new ArrayList<>();
        for (ResSbkzflistsData.DATA row : rows) {
            // Each row shows a date and an institution, then the total, the account payment and
            // the balance after payment, all in yuan.
            lines.add(row.getHKXFRQ() + "  " + row.getYYJGMC() + "\n消费总额 " + row.getBCXFZE() + " 元，账户支付 "
                    + row.getZHZFJE() + " 元，支付后余额 " + row.getHKHZHYE() + " 元");
        }
        // addAll appends, so a second success would add its rows after the first.
        adapter.addAll(lines);
        showContentView();
    }
}
