/*
 * Handles picker results for TxxxFragment in one of two modes chosen at construction. Type 0
 * treats the three indexes as province, city and district, stores them, and writes the joined
 * names to the address view. Any other type treats options1 as a bank index and shows that bank.
 */
package app.ui.listeners;

import android.view.View;

import com.weltevex.meishan.fragment.TxxxFragment;
import com.lvfq.pickerview.OptionsPickerView;

public class TxxxAddressPickerCallback implements OptionsPickerView.OnOptionsSelectListener {

    public final TxxxFragment fragment;
    public final int pickerType;

    public TxxxAddressPickerCallback(TxxxFragment fragment, int pickerType) {
        this.fragment = fragment;
        this.pickerType = pickerType;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        if (pickerType == 0) {
            TxxxFragment.setProvinceIndex(fragment, options1);
            TxxxFragment.setCityIndex(fragment, option2);
            TxxxFragment.setDistrictIndex(fragment, options3);
            //返回的分别是三个级别的选中位置
            String tx = TxxxFragment.getProvinces(fragment).get(options1).getName()
                    + " " + TxxxFragment.getCities(fragment).get(options1).get(option2).getName()
                    + " " + TxxxFragment.getDistricts(fragment).get(options1).get(option2).get(options3).getName();

            // The names come from nested lists indexed by the parent choices: indexes (2, 0, 3)
            // read provinces[2], cities[2][0] and districts[2][0][3], joined with single spaces.
            TxxxFragment.getAddressView(fragment).setText(tx);
        } else {
            TxxxFragment.setBankIndex(fragment, options1);
            TxxxFragment.getBankView(fragment).setText(TxxxFragment.getBanks(fragment).get(options1).getName());
            // In bank mode option2 and options3 are ignored. The bank's value becomes the stored
            // bank code, and the agreement label is shown with the bank name put into its text.
            TxxxFragment.setBankCode(fragment, TxxxFragment.getBanks(fragment).get(options1).getValue());
            TxxxFragment.getAgreementLayout(fragment).setVisibility(View.VISIBLE);
            TxxxFragment.getAgreementView(fragment).setText("同意开通" + TxxxFragment.getBanks(fragment).get(options1).getName() + "银行金融账户");
        }

    }
}
