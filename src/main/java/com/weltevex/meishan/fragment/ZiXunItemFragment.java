/*
 * Shows one tab of articles of a given type, fetched from API_ZCFG_SHBX and displayed through
 * ZiXunAdapter inside a pull-to-refresh layout. newInstance puts the type id and an action type
 * into the arguments, and they are read when the page becomes visible. The first load runs either
 * from setUserVisibleHint once an activity exists, or from onActivityCreated for a page already
 * marked visible. isLoaded blocks repeat loads after the first non-empty reply. A page-one reply
 * replaces items and later replies are appended; errors and empty replies swap the list for an
 * empty-state view.
 */
package com.weltevex.meishan.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtevo.CustomRecyclerView;
import com.weltevex.meishan.R;
import com.weltevex.meishan.adapter.ZiXunAdapter;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.ShbxResultData;
import app.api.ApiCallback;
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

/**
 * 功能描述：资讯列表页面
 */
public class ZiXunItemFragment extends Fragment implements CustomRecyclerView.LoadingListener, ApiCallback {
    private View rootView;
    private CustomRecyclerView recyclerView;
    private ZiXunAdapter adapter;
    private LinearLayout emptyLayout, contentLayout;
    private TextView refreshButton, emptyNoteText, emptyNoteSubText, loadingText;
    private ImageView emptyImage;
    /**
     * Set to true only after a reply with at least one item. Until then loadIfNeeded keeps
     * requesting and pull-to-refresh stays off.
     */
    protected boolean isLoaded;
    /**
     * Next page number. onSuccess resets it to 1 on a refresh and adds one for each non-empty
     * reply, so it is 2 after the first load.
     */
    private int pageNo = 1;
    private PtrClassicFrameLayout ptrLayout;
    /**
     * Toggled by the recycler view's onRefreshEnabled and onRefreshDisabled; pulling is allowed
     * only while it is true.
     */
    private boolean canLoadMore = true;
    private String typeId;
    private List<ShbxResultData.DATA> items = new ArrayList<>();
    private int actionType;
    /**
     * True when the latest request was for page 1, so that onSuccess replaces the items instead of
     * appending to them.
     */
    private boolean isRefresh = false;

    /**
     * M_ID is later sent as zcfgtypeid in every request.
     */
    public static ZiXunItemFragment newInstance(int actionType, String M_ID) {
        ZiXunItemFragment fragment = new ZiXunItemFragment();
        Bundle args = new Bundle();
        args.putString("M_ID", M_ID);
        args.putInt("actionType", actionType);
        fragment.setArguments(args);
        return fragment;
    }

    public ZiXunItemFragment() {
    }

    @Override
    public void onRefreshEnabled() {
        canLoadMore = true;
    }

    public void loadPage(int page) {
        Map<String, String> map = new HashMap<>();
        if (!map.isEmpty()) {
            map.clear();
        }

        // Only page 1 counts as a refresh.
        if (page == 1) {
            isRefresh = true;
        } else {
            isRefresh = false;
        }

        map.put("terminalnum", AppUtils.getTerminalNum(getActivity()));
        map.put("deviceType", "02");//设备类型
        map.put("deviceName", "");
        // typeId comes from the arguments read in setUserVisibleHint.
        map.put("zcfgtypeid", typeId);
        map.put("titlename", "");
        map.put("wenhao", "");
        ApiEndpoint.API_ZCFG_SHBX.newRequest(map, getActivity(), this).execute();
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onStart(ApiEndpoint type) {
        // Hides the loading text and ends the pull-to-refresh animation when the request reports
        // that it has started.
        loadingText.setVisibility(View.GONE);
        ptrLayout.refreshComplete();
    }

    @Override
    public boolean onError(ApiEndpoint type, int errCode, String errMsg) {
        loadingText.setVisibility(View.GONE);
        ptrLayout.refreshComplete();
        // The empty-state view replaces the list only when nothing is shown yet; if items are
        // already present, this returns false and the current list stays on screen.
        if (items == null || items.size() <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // errCode 13 gets its own image, text and sub note. Any other error shows its message,
            // and the retry button appears only when that message equals the net_error_ string.
            if (errCode == 13) {
                emptyImage.setImageResource(R.drawable.icon_wl);
                emptyNoteText.setText(R.string.no_wl);
                emptyNoteSubText.setVisibility(View.VISIBLE);
            } else {
                if (errMsg.equals(getResources().getString(R.string.net_error_))) {
                    emptyImage.setImageResource(R.drawable.icon_wsj);
                    refreshButton.setVisibility(View.VISIBLE);
                } else {
                    emptyImage.setImageResource(R.drawable.icon_wjl);
                    refreshButton.setVisibility(View.GONE);
                }
                emptyNoteText.setText(errMsg);
                emptyNoteSubText.setVisibility(View.GONE);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onSuccess(ApiEndpoint type, BaseEntity response) {
        ptrLayout.refreshComplete();
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        switch (type) {
            case API_ZCFG_SHBX:
                // pageNo is 1 only until the first non-empty reply, so the adapter is attached
                // then and kept afterwards.
                if (pageNo == 1) {
                    recyclerView.setAdapter(adapter);
                }
                ShbxResultData ziXunResponse = (ShbxResultData) response.body;
                // A missing or empty DATA list shows the no-data state without a retry button and
                // leaves items unchanged.
                if (ziXunResponse.getDATA() == null || ziXunResponse.getDATA().size() <= 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    refreshButton.setVisibility(View.GONE);
                    emptyImage.setImageResource(R.drawable.icon_wjl);
                    emptyNoteText.setText(R.string.no_data);
                } else {
                    // Example: a pull refresh after two pages sets pageNo back to 1, clears items,
                    // adds the new entries and ends with pageNo at 2.
                    if (isRefresh) {
                        pageNo = 1;
                        if (items != null && items.size() > 0) {
                            items.clear();
                        }
                    }
                    items.addAll(ziXunResponse.getDATA());
                    adapter.setItems(items);
                    pageNo++;
                    isLoaded = true;
                }
                break;
        }
    }

    @Override
    public void onRefreshDisabled() {
        canLoadMore = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The pager marks its first page visible before attaching it; that page loads here.
        if (getUserVisibleHint()) {
            loadIfNeeded();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void loadData(int page) { loadPage(page); }
    public static boolean canRefresh(ZiXunItemFragment f) { return f.canLoadMore; }
    public static boolean isLoaded(ZiXunItemFragment f) { return f.isLoaded; }

    /**
     * Loads page 1 until a non-empty reply sets isLoaded; empty or failed replies leave it false,
     * so the next call tries again.
     */
    public void loadIfNeeded() {
        if (!isLoaded) {
            loadPage(1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Views and the adapter are created only on the first call; later calls reuse them, so the
        // list keeps its items when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_zixun_list, null);
            emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_null);
            emptyImage = (ImageView) rootView.findViewById(R.id.iv_null);
            emptyNoteText = (TextView) rootView.findViewById(R.id.tv_note);
            emptyNoteSubText = (TextView) rootView.findViewById(R.id.tv_note_);
            refreshButton = (TextView) rootView.findViewById(R.id.tv_refresh);
            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadPage(1);
                }
            });
            contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_content);
            ptrLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptr);
            ptrLayout.disableWhenHorizontalMove(true);
            ptrLayout.setLastUpdateTimeRelateObject(this);
            ptrLayout.setPtrHandler(new PtrHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    loadPage(1);
                }

                @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // A pull is allowed only when the content is scrolled to its top, the recycler
                    // reports refresh enabled, and a first load has succeeded.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && canLoadMore && isLoaded;
                }
            });
            ptrLayout.setResistance(1.7f);
            ptrLayout.setRatioOfHeaderHeightToRefresh(1f);
            ptrLayout.setDurationToClose(200);
            ptrLayout.setDurationToCloseHeader(500);
            // With pull-to-refresh off, the refresh starts on release rather than while pulling,
            // and the header stays shown until refreshComplete.
            ptrLayout.setPullToRefresh(false);
            ptrLayout.setKeepHeaderWhenRefresh(true);
            recyclerView = (CustomRecyclerView) rootView.findViewById(R.id.recycler_view);
            recyclerView.setLoadingListener(this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            loadingText = (TextView) rootView.findViewById(R.id.tv_loading);
            adapter = new ZiXunAdapter(getActivity());
        }
        // A reused rootView may still belong to its old container, so it is detached before being
        // returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The arguments are read each time the page becomes visible; actionType falls back to
            // -1 when it is absent.
            if (getArguments() != null) {
                typeId = getArguments().getString("M_ID");
                actionType = getArguments().getInt("actionType", -1);
            }
            // Before the fragment is attached there is no activity for the request, so loading is
            // left to onActivityCreated.
            if (getActivity() != null) {
                loadIfNeeded();
            }
        }
    }
}
