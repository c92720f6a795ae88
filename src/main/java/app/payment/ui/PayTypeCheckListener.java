/*
 * Makes a pressed pay type the selected one and keeps the rows in step with that choice. A press
 * that checks a box leaves only that position selected in the adapter's list. A press that
 * unchecks clears that item and the activity's cttype. In both cases the activity's adapter is
 * notified, so every row rebinds from the updated flags.
 */
package app.payment.ui;

import android.widget.CompoundButton;

import com.weltevex.meishan.activity.shbx.PayCentreActivity;
import com.weltevex.meishan.modal.PayTypeData;

public class PayTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PayTypeAdapter adapter;
    public final PayTypeData payType;
    public final int position;

    public PayTypeCheckListener(PayTypeAdapter adapter, PayTypeData payType, int position) {
        this.adapter = adapter;
        this.payType = payType;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only user presses count, so setChecked calls made while binding rows do nothing here.
        if (compoundButton.isPressed()) {
            if (isChecked) {
                payType.setSelected(isChecked);
                int size = PayTypeAdapter.getPayTypeList(adapter).size();
                // With three items and position 1, the loop marks item 1 selected and clears items
                // 0 and 2.
                for (int j = 0; j < size; j++) {
                    if (j == position)
                        PayTypeAdapter.getPayTypeListForSelect(adapter).get(j).setSelected(true);
                    else
                        PayTypeAdapter.getPayTypeListForClear(adapter).get(j).setSelected(false);
                }
            } else {
                payType.setSelected(isChecked);
                PayCentreActivity.setSelectedCttype(adapter.activity, "");
            }
            PayCentreActivity.getPayTypeAdapter(adapter.activity).notifyDataSetChanged();
        }
    }
}
