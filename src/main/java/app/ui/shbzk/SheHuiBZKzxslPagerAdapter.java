/*
 * Supplies the activity's fragment list as the pages of a view pager. The count is the list size,
 * each position returns the fragment at that index, and every title is empty.
 */
package app.ui.shbzk;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.weltevex.meishan.activity.shbzk.SheHuiBZKzxslActivity;

public class SheHuiBZKzxslPagerAdapter extends FragmentStatePagerAdapter {

  public final SheHuiBZKzxslActivity activity;

  public SheHuiBZKzxslPagerAdapter(SheHuiBZKzxslActivity activity, FragmentManager fm){
    super(fm);
    this.activity = activity;
  }

  @Override
  public int getCount() {
    return SheHuiBZKzxslActivity.getFragments(activity).size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return "";
  }

  @Override
  public Fragment getItem(int position) {
    return SheHuiBZKzxslActivity.getFragments(activity).get(position);
  }

  /**
   * Because super is not called, the base class never removes the fragment or saves its state as
   * the pager moves away from it.
   */
  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // pages are kept alive
  }

  /**
   * The base class returns POSITION_UNCHANGED, so notifyDataSetChanged keeps existing pages
   * instead of recreating them.
   */
  @Override
  public int getItemPosition(Object object) {
    return super.getItemPosition(object);
  }

}
