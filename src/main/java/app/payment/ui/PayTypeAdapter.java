/*
 * Binds each PayTypeData row of the pay-centre list to an icon, a name, tips text and a checkbox,
 * and gives each row its own PayTypeCheckListener for selection. The checkbox only mirrors the
 * item's selected flag. The listener changes flags in the shared list and then refreshes the
 * activity's adapter, so convert runs again. Each bind of a selected row also pushes that row's
 * cttype back to the activity.
 */
package app.payment.ui;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.baseadapter.CommonAdapter;
import com.baseadapter.base.ViewHolder;
import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.shbx.PayCentreActivity;
import com.weltevex.meishan.modal.PayTypeData;

import java.util.List;

public class PayTypeAdapter extends CommonAdapter<PayTypeData> {
    public final PayCentreActivity activity;

    public PayTypeAdapter(PayCentreActivity activity, Context context, int layoutId, List<PayTypeData> datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    // Static access to the adapter's data list for PayTypeCheckListener
    public static List<PayTypeData> getPayTypeList(PayTypeAdapter adapter) {
        return adapter.mDatas;
    }

    public static List<PayTypeData> getPayTypeListForSelect(PayTypeAdapter adapter) {
        return adapter.mDatas;
    }

    /**
     * Same list again; the listener uses this name when it clears the positions that were not
     * pressed.
     */
    public static List<PayTypeData> getPayTypeListForClear(PayTypeAdapter adapter) {
        return adapter.mDatas;
    }

    @Override
    public void convert(ViewHolder holder, final PayTypeData payType, final int position) {
        ImageView payLogo = holder.getView(R.id.iv_icon);
        TextView payTypeName = holder.getView(R.id.tv_pay_type);
        TextView payTypeTips = holder.getView(R.id.tv_pay_tips);
        CheckBox payTypeCheck = holder.getView(R.id.cb_select);
        payLogo.setImageResource(payType.getDrawable());
        payTypeName.setText(payType.getPayType());
        payTypeTips.setText(payType.getPayTips());
        payTypeCheck.setChecked(payType.isSelected());
        // The box does not toggle from its own taps; its state comes from setChecked with the
        // row's data.
        payTypeCheck.setClickable(false);
        // On a recycled view, the previous row's listener may still fire on the setChecked above,
        // but PayTypeCheckListener ignores changes that are not made by a press.
        payTypeCheck.setOnCheckedChangeListener(new PayTypeCheckListener(this, payType, position));
        // The activity's cttype is set again on each refresh from whichever row is selected;
        // clearing it on uncheck is left to the listener.
        if (payType.isSelected())
            PayCentreActivity.setSelectedCttype(activity, payType.getCttype());
    }
}
