/*
 * Click handler for a SlidingTabLayout tab. It finds the clicked view's index among the children
 * of the layout's tab container. If found, it switches the ViewPager to that page and reports
 * onTabSelect, or it reports onTabReselect when that page is already current. Views outside the
 * container (index -1) are ignored, and callbacks fire only when a select listener is set.
 */
package app.dialog;

import android.view.View;

import com.weltevex.meishan.view.SlidingTabLayout;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class TabClickListener implements View.OnClickListener{
    public final SlidingTabLayout layout;
    public TabClickListener(SlidingTabLayout layout) {
        this.layout = layout;
    }
    @Override
    public void onClick(View view) {
        ClickTracer.onClickEnter(view, this);
		int index = SlidingTabLayout.getTabsContainer(this.layout).indexOfChild(view);
        if(index != -1) {
            if(SlidingTabLayout.getViewPager(this.layout).getCurrentItem() != index) {
                SlidingTabLayout.getViewPager(this.layout).setCurrentItem(index);
                if(SlidingTabLayout.getOnTabSelectListener(this.layout) != null) {
                    SlidingTabLayout.getOnTabSelectListener(this.layout).onTabSelect(index);
                }
            } else if(SlidingTabLayout.getOnTabSelectListener(this.layout) != null) {
                SlidingTabLayout.getOnTabSelectListener(this.layout).onTabReselect(index);
            }
        }

        ClickTracer.onClickExit();
    }
}
