/*
 * Applies a choice from one of four option pickers to the SelectPayLevelActivity. It writes the
 * chosen label into a view and the chosen index or code back through the activity's static
 * setters. The pickerType given at construction picks the branch: 0 writes the payer view, 1 the
 * pay type, 2 the level and 3 the year. Choosing a pay type or a year triggers a new level query,
 * and a payer choice shows or hides the name and ID fields. Only options1 is read; the second and
 * third wheel positions are ignored.
 */
package app.payment.ui;

import android.view.View;

import com.weltevex.meishan.activity.shbx.SelectPayLevelActivity;
import com.weltevex.meishan.bean.ProvinceBean;
import com.lvfq.pickerview.OptionsPickerView;

public class SelectPayLevelPickerListener implements OptionsPickerView.OnOptionsSelectListener {

    public final SelectPayLevelActivity activity;
    /**
     * Selects the switch branch; any value outside 0 to 3 makes a selection do nothing.
     */
    public final int pickerType;

    public SelectPayLevelPickerListener(SelectPayLevelActivity activity, int pickerType){
        this.activity = activity;
        this.pickerType = pickerType;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3) {

        switch(pickerType){
            case 0:
                SelectPayLevelActivity.getPayerView(activity).setText((CharSequence) SelectPayLevelActivity.getPayerOptions(activity).get(options1));
                SelectPayLevelActivity.setPayerIndex(activity,options1);
                // Index 0 hides the name and ID rows with their lines and empties both inputs, so
                // stale text is not carried over. Any other index shows them again.
                if (SelectPayLevelActivity.getPayerIndex(activity) == 0) {
                    SelectPayLevelActivity.getNameRow(activity).setVisibility(View.GONE);
                    SelectPayLevelActivity.getNameLine(activity).setVisibility(View.GONE);
                    SelectPayLevelActivity.getIdRow(activity).setVisibility(View.GONE);
                    SelectPayLevelActivity.getIdLine(activity).setVisibility(View.GONE);
                    // The extra row, line, label and input are toggled only when the insurance
                    // type is the string "390". For other types they keep whatever visibility they
                    // already had. The extra input's text is not cleared here.
                    if (SelectPayLevelActivity.getInsuranceType(activity).equals("390")) {
                        SelectPayLevelActivity.getExtraRow(activity).setVisibility(View.GONE);
                        SelectPayLevelActivity.getExtraLine(activity).setVisibility(View.GONE);
                        SelectPayLevelActivity.getExtraLabel(activity).setVisibility(View.GONE);
                        SelectPayLevelActivity.getExtraInput(activity).setVisibility(View.GONE);
                    }
                    SelectPayLevelActivity.getNameInput(activity).setText("");
                    SelectPayLevelActivity.getIdInput(activity).setText("");
                } else {
                    SelectPayLevelActivity.getNameRow(activity).setVisibility(View.VISIBLE);
                    SelectPayLevelActivity.getNameLine(activity).setVisibility(View.VISIBLE);
                    SelectPayLevelActivity.getIdRow(activity).setVisibility(View.VISIBLE);
                    SelectPayLevelActivity.getIdLine(activity).setVisibility(View.VISIBLE);
                    if (SelectPayLevelActivity.getInsuranceType(activity).equals("390")) {
                        SelectPayLevelActivity.getExtraRow(activity).setVisibility(View.VISIBLE);
                        SelectPayLevelActivity.getExtraLine(activity).setVisibility(View.VISIBLE);
                        SelectPayLevelActivity.getExtraLabel(activity).setVisibility(View.VISIBLE);
                        SelectPayLevelActivity.getExtraInput(activity).setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Stores both the label and the description of the chosen pay-type entry, using the
            // description as the pay-type code. It then re-queries the levels for the newly
            // selected pay type.
            case 1:
                SelectPayLevelActivity.getPayTypeView(activity).setText(SelectPayLevelActivity.getPayTypeList(activity).get(options1).getPickerViewText());
                SelectPayLevelActivity.setPayTypeCode(activity, SelectPayLevelActivity.getPayTypeList(activity).get(options1).getDescription());
                SelectPayLevelActivity.setPayTypeIndex(activity, options1);
                activity.queryPayLevels(SelectPayLevelActivity.getSelectedPayType(activity));
                break;
            case 2:
                // For type "150" the level comes from the raw level list: AAA102 becomes the code,
                // and the label is AAA103, a space, then AAA011. Other types read the picker-ready
                // level options instead. Both paths record options1 as the level index.
                if (SelectPayLevelActivity.getInsuranceType(activity).equals("150")) {
                    SelectPayLevelActivity.setLevelCode(activity, SelectPayLevelActivity.getLevelList(activity).get(options1).getAAA102());
                    SelectPayLevelActivity.getLevelView(activity).setText(SelectPayLevelActivity.getLevelList(activity).get(options1).getAAA103() + " " + SelectPayLevelActivity.getLevelList(activity).get(options1).getAAA011());
                } else {
                    SelectPayLevelActivity.getLevelView(activity).setText(SelectPayLevelActivity.getLevelOptions(activity).get(options1).getPickerViewText());
                    SelectPayLevelActivity.setLevelCode(activity, SelectPayLevelActivity.getLevelOptions(activity).get(options1).getDescription());
                }
                SelectPayLevelActivity.setLevelIndex(activity, options1);
                break;
            case 3:
                SelectPayLevelActivity.getYearView(activity).setText((CharSequence) SelectPayLevelActivity.getYearOptions(activity).get(options1));
                SelectPayLevelActivity.setYearIndex(activity, options1);
                // The level list is emptied before queryPayLevels(0), so entries loaded for the
                // previous year are dropped before the new query runs.
                SelectPayLevelActivity.getLevelList(activity).clear();
                activity.queryPayLevels(0);
                break;
        }

    }
}
