package com.weltevex.meishan.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.TabClickListener;
import app.util.AppUtils;

/**
 * A scrolling strip with one tab per page of a ViewPager, titled by the adapter's page titles. A
 * tap on a tab shows its page (app.dialog.TabClickListener); the tab of the shown page is blue and
 * bold.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private OnTabSelectListener onTabSelectListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer);
    }

    // Accessors used by app.dialog.TabClickListener
    public static LinearLayout getTabsContainer(SlidingTabLayout layout) {
        return layout.tabsContainer;
    }

    public static ViewPager getViewPager(SlidingTabLayout layout) {
        return layout.viewPager;
    }

    public static OnTabSelectListener getOnTabSelectListener(SlidingTabLayout layout) {
        return layout.onTabSelectListener;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        tabsContainer.removeAllViews();
        int padding = AppUtils.dip2px(getContext(), 12);
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new TabClickListener(this));
            tabsContainer.addView(tab);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
        showSelected(viewPager.getCurrentItem());
    }

    private void showSelected(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == position ? Color.rgb(0x1E, 0x88, 0xE5) : Color.rgb(0x33, 0x33, 0x33));
            tab.getPaint().setFakeBoldText(i == position);
            tab.invalidate();
        }
        if (position < tabsContainer.getChildCount()) {
            smoothScrollTo(tabsContainer.getChildAt(position).getLeft(), 0);
        }
    }
}
