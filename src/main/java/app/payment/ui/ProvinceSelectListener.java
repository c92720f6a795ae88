/*
 * Applies a picker choice to YbzhbgmxcxActivity, with level choosing which stored indices and
 * which text view change. Levels 0 and 3 fill the first view from two or three linked lists, and 1
 * and 5 fill the second view the same way. Level 2 sets the type view and then runs a new query.
 * Levels 4 and 6 build their text from options1 alone. An index outside the linked lists is
 * caught, and a toast asks the user to choose again; any setter calls made before the failing
 * lookup keep their new values.
 */
package app.payment.ui;

import com.weltevex.meishan.activity.shbx.YbzhbgmxcxActivity;

import app.util.AppUtils;
import com.lvfq.pickerview.OptionsPickerView;

public class ProvinceSelectListener implements OptionsPickerView.OnOptionsSelectListener {
    public final YbzhbgmxcxActivity activity;
    /**
     * Picks the branch in onOptionsSelect; a value outside 0 to 6 changes nothing.
     */
    public final int level;

    public ProvinceSelectListener(YbzhbgmxcxActivity activity, int level) {
        this.activity = activity;
        this.level = level;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3) {
        try {
            if (level == 0) {
                YbzhbgmxcxActivity.setFirstOption1(activity, options1);
                YbzhbgmxcxActivity.setFirstOption2(activity, options2);
                // options2 indexes the sublist under options1. With options1 = 2 and options2 = 0,
                // the text is the third top-level item, a hyphen, then the first item under it.
                YbzhbgmxcxActivity.getFirstSelectView(activity).setText(YbzhbgmxcxActivity.getOptions1Items(activity).get(options1).getPickerViewText() + "-" + YbzhbgmxcxActivity.getOptions2Items(activity).get(options1).get(options2).getPickerViewText());
            } else if (level == 1) {
                YbzhbgmxcxActivity.setSecondOption1(activity, options1);
                YbzhbgmxcxActivity.setSecondOption2(activity, options2);
                YbzhbgmxcxActivity.getSecondSelectView(activity).setText(YbzhbgmxcxActivity.getOptions1Items(activity).get(options1).getPickerViewText() + "-" + YbzhbgmxcxActivity.getOptions2Items(activity).get(options1).get(options2).getPickerViewText());
            } else if (level == 2) {
                YbzhbgmxcxActivity.setTypeSelectIndex(activity, options1);
                YbzhbgmxcxActivity.getTypeSelectView(activity).setText(YbzhbgmxcxActivity.getTypeItems(activity).get(options1).getPickerViewText());
                // Only the type level starts a new query; every other level just stores indices
                // and sets text.
                activity.queryData();
            } else if (level == 3) {
                YbzhbgmxcxActivity.setFirstOption1(activity, options1);
                YbzhbgmxcxActivity.setFirstOption2(activity, options2);
                YbzhbgmxcxActivity.setFirstOption3(activity, options3);
                // Joins three choices with hyphens; each deeper list is indexed by all the choices
                // before it, so options3 picks from the list under options1 and options2.
                YbzhbgmxcxActivity.getFirstSelectView(activity).setText(YbzhbgmxcxActivity.getOptions1Items(activity).get(options1).getPickerViewText() + "-" + YbzhbgmxcxActivity.getOptions2Items(activity).get(options1).get(options2).getPickerViewText() + "-" + YbzhbgmxcxActivity.getOptions3Items(activity).get(options1).get(options2).get(options3).getPickerViewText());
            } else if (level == 4) {
                YbzhbgmxcxActivity.setSecondOption1(activity, options1);
                YbzhbgmxcxActivity.getFirstSelectView(activity).setText(YbzhbgmxcxActivity.getOptions1Items(activity).get(options1).getPickerViewText());
            } else if (level == 5) {
                YbzhbgmxcxActivity.setSecondOption1(activity, options1);
                YbzhbgmxcxActivity.setSecondOption2(activity, options2);
                YbzhbgmxcxActivity.setSecondOption3(activity, options3);
                YbzhbgmxcxActivity.getSecondSelectView(activity).setText(YbzhbgmxcxActivity.getOptions1Items(activity).get(options1).getPickerViewText() + "-" + YbzhbgmxcxActivity.getOptions2Items(activity).get(options1).get(options2).getPickerViewText() + "-" + YbzhbgmxcxActivity.getOptions3Items(activity).get(options1).get(options2).get(options3).getPickerViewText());
            } else if (level == 6) {
                YbzhbgmxcxActivity.setFirstOption2(activity, options1);
                YbzhbgmxcxActivity.getSecondSelectView(activity).setText(YbzhbgmxcxActivity.getOptions1Items(activity).get(options1).getPickerViewText());
            }
        } catch (IndexOutOfBoundsException exe) {
            // The message asks the user to select again; the stored indices and the text shown are
            // not reset here.
            AppUtils.showToastText(activity.getApplicationContext(), "请重新选择");
        }
    }

}
