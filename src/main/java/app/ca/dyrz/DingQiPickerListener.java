/*
 * Handles a choice in an options picker on DingQiDyActivity: it stores the first index, then runs
 * the activity's handler for index 0 or 1.
 */
package app.ca.dyrz;

import com.weltevex.meishan.activity.dyrz.DingQiDyActivity;

import com.lvfq.pickerview.OptionsPickerView;

public class DingQiPickerListener implements OptionsPickerView.OnOptionsSelectListener {
    public final DingQiDyActivity activity;

    public DingQiPickerListener(DingQiDyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3) {
        // The index is stored before the branch, so any other value is still recorded but runs no
        // handler. options2 and options3 are ignored.
        DingQiDyActivity.setSelectedIndex(activity, options1);
        if (options1 == 0) {
            DingQiDyActivity.onFirstOptionSelected(activity);
        } else if (options1 == 1) {
            DingQiDyActivity.onSecondOptionSelected(activity);
        }
    }
}
