/*
 * Feeds SGBXActivity's fragment list into a ViewPager. The page count and pages are read from the
 * activity on each call, and the titles come from the list given to the constructor. Both lists
 * are indexed by the same position, so the titles list needs at least as many entries as the
 * fragments list.
 */
package app.ralrotor.callback;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.weltevex.meishan.activity.zcfg.SGBXActivity;

import java.util.List;

public class SgbxPagerAdapter extends FragmentStatePagerAdapter {
    public final SGBXActivity activity;
    public final List pages;

    public SgbxPagerAdapter(SGBXActivity activity, FragmentManager fm, List pages) {
        super(fm);
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int i) {
        return (Fragment) SGBXActivity.getFragments(activity).get(i);
    }

    @Override
    public int getCount() {
        return SGBXActivity.getFragments(activity).size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) pages.get(position);
    }

    /**
     * With an empty body, the base class never removes pages that scroll away or saves their
     * state, so their fragments stay attached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}
