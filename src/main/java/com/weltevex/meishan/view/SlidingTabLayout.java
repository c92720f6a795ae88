/*
 * Builds one TextView tab per adapter page inside a horizontal scroll strip and keeps the tab
 * colours in step with the pager. setViewPager must run after the pager has its adapter; it
 * rebuilds the tabs, attaches a page listener and colours the current tab. Tab taps go to
 * TabClickListener, which is given this layout.
 */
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

/**
 * Tab strip over a ViewPager: one tab per page title; a tap on a tab turns the pager
 * (TabClickListener), and the tab of the current page is drawn in the title colour.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private OnTabSelectListener onTabSelectListener;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer);
    }

    /**
     * These static accessors give code outside the class read access to the private strip, pager
     * and listener. The pager is null until setViewPager runs.
     */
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
        // Clearing the strip first means a repeated call rebuilds the tabs to match the adapter's
        // current page count instead of adding to the old ones.
        tabsContainer.removeAllViews();
        // This is 15 density-independent pixels on each side. At density 2.0 that is 30 px, and
        // the int cast truncates any fraction.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new TabClickListener(this));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markSelected(position);
            }
        });
        // onPageSelected fires only on a page change, so the starting page is coloured here.
        // Without this call, no tab would look selected until the first change.
        markSelected(viewPager.getCurrentItem());
    }

    /**
     * A position outside 0 to count minus 1 leaves every tab in the unselected colour.
     */
    private void markSelected(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(Color.parseColor(i == position ? "#1E88E5" : "#333333"));
        }
    }
}
