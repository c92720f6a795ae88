/*
 * Shows a list fetched from ApiEndpoint.API_SBK_ZCFG. initView attaches the adapter with an empty
 * list, then fires the request with this fragment as the ApiCallback. onSuccess swaps the returned
 * DATA list into the adapter and redraws it.
 */
package com.weltevex.meishan.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.adapter.ZcfgListItemRecycleAdapter;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.ZcfgListResultData;

import app.api.ApiCallback;
import app.api.ApiEndpoint;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Tab of the policy types: each row opens SGBXActivity with the type's sub-types.
 */
public class PoliciesRegulationsFragment extends HomeBaseFragment implements ApiCallback {

    private final ZcfgListItemRecycleAdapter adapter = new ZcfgListItemRecycleAdapter();

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_inner_fill_zj_wyzj_template_layout);
        setTitleText("政策法规");
        adapter.context = getActivity();
        // Giving the adapter an empty list before it is attached means the RecyclerView shows zero
        // rows until the response arrives.
        adapter.items = new ArrayList<>();
        RecyclerView list = (RecyclerView) findView(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        Map<String, String> params = new HashMap<>();
        params.put("terminalnum", AppUtils.getTerminalNumber(getActivity()));
        params.put("deviceType", "02");
        params.put("deviceName", "");
        // The top-level types have no father.
        params.put("fatherid", "");
        ApiEndpoint.API_SBK_ZCFG.newRequest(params, getActivity(), this).execute();
    }

    @Override
    public void onStart(ApiEndpoint endpoint) {
    }

    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity entity) {
        // The cast assumes this endpoint's body is a ZcfgListResultData; a null body or null DATA
        // leaves the current rows in place.
        ZcfgListResultData body = (ZcfgListResultData) entity.body;
        if (body != null && body.getDATA() != null) {
            adapter.items = body.getDATA();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onError(ApiEndpoint endpoint, int code, String message) {
        return false;
    }
}
