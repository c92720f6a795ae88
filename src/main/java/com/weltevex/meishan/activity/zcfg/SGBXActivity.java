/*
 * Builds a tabbed screen of sub-categories under the parent given by the "id" extra. loadTabs
 * requests API_SBK_ZCFG, and onRequestSuccess turns each returned entry into a tab title and a
 * ZiXunItemFragment built from that entry's type id. setupPager then binds both lists to the
 * ViewPager and the SlidingTabLayout. titles and fragments are parallel lists, rebuilt together on
 * every successful reply. A missing or empty list shows the no-data view, and refresh calls
 * loadTabs again.
 */
package com.weltevex.meishan.activity.zcfg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.ZcfgListResultData;
import app.api.ApiEndpoint;
import com.weltevex.meishan.fragment.ZiXunItemFragment;
import app.util.AppUtils;
import com.weltevex.meishan.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SGBXActivity extends BaseActivity {

    private SlidingTabLayout tabLayout;
    private FragmentStatePagerAdapter pagerAdapter;
    private ViewPager viewPager;
    /**
     * Index i here and in titles come from the same response entry; the adapter takes its page
     * count and pages from this list.
     */
    private List<ZiXunItemFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private TextView noDataView;

    /**
     * Returns the live list, so pages seen by the caller change when a reply rebuilds it.
     */
    public static List<ZiXunItemFragment> getFragments(SGBXActivity a) { return a.fragments; }

    @Override
    protected void initContent(Bundle bundle) {
        setContentView(R.layout.activity_shbx);
        // The screen title comes from the "titlename" extra.
        setTitle(getIntent().getStringExtra("titlename"));
        showTitleBar();
        // Views must be bound before the request starts, since setupPager uses viewPager and
        // tabLayout.
        bindViews();
        loadTabs();
    }

    @Override
    public void onRequestStart(ApiEndpoint apiType) {
        super.onRequestStart(apiType);
    }

    @Override
    public void onRequestSuccess(ApiEndpoint apiType, BaseEntity apiResponse) {
        super.onRequestSuccess(apiType, apiResponse);
        switch (apiType){
            case API_SBK_ZCFG:
                if (apiResponse != null){
                    // The cast assumes this endpoint's body is ZcfgListResultData; a null
                    // apiResponse is ignored.
                    ZcfgListResultData body = (ZcfgListResultData) apiResponse.body;
                    if (body.getDATA() != null && body.getDATA().size() > 0){
                        titles.clear();
                        for (ZcfgListResultData.DATA type : body.getDATA()){
                            titles.add(type.getMSSSZCFGTYPENAME());
                        }
                        fragments.clear();
                        // The loop runs over titles.size(), which equals the number of entries
                        // because each entry added one title, so get(i) pairs fragment i with
                        // title i.
                        for (int i = 0; i < titles.size(); i++){
                            ZiXunItemFragment fragment = ZiXunItemFragment.newInstance(0, body.getDATA().get(i).getMSSSZCFGTYPEID());
                            fragments.add(fragment);
                        }
                        // A new adapter is made on each success, so a refresh replaces every page.
                        setupPager(titles);
                    } else {
                        noDataView = showErrorView(R.drawable.icon_wjl, R.string.no_data);
                    }
                }
                break;
        }
    }

    @Override
    public boolean onRequestError(ApiEndpoint apiType, int statusCode, String message) {
        return super.onRequestError(apiType, statusCode, message);
    }

    /**
     * 初始化视图
     */
    public void bindViews(){
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    /**
     * 加载标签页
     */
    public void loadTabs(){
        Map<String, String> params = new HashMap<>();
        if (!params.isEmpty())
            params.clear();
        params.put("terminalnum", AppUtils.getTerminalNumber(this));
        params.put("deviceType", "02");
        params.put("deviceName", "");
        params.put("fatherid", getIntent().getStringExtra("id"));
        ApiEndpoint.API_SBK_ZCFG.newRequest(params, this, this).execute();
    }
    
    /**
     * 设置adapter
     */
    private void setupPager(List<String> titles){
        // This is the same list object as the titles field, so clearing it in a later reply also
        // changes what getPageTitle returns.
        final List<String> titleList = titles;
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) { }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titleList.get(position);
            }

        };
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // The tab strip is bound after the adapter is set so it can read the page count and
        // titles.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onClick_(View view) {
        super.onClick_(view);
        switch (view.getId()){
            case R.id.tv_refresh:
                loadTabs();
                break;
        }
    }
}
