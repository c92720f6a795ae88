/*
 * Applies a three-level province, city and district choice on ResetJzdActivity. It stores the
 * three indices, shows the joined names in the address view, saves each name and clears the detail
 * address.
 */
package app.ca.mine;

import com.weltevex.meishan.activity.mine.ResetJzdActivity;

import com.lvfq.pickerview.OptionsPickerView;

public class ResetAddressPickerListener implements OptionsPickerView.OnOptionsSelectListener {
    public final ResetJzdActivity activity;

    public ResetAddressPickerListener(ResetJzdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3) {
        ResetJzdActivity.setProvinceIndex(activity, options1);
        ResetJzdActivity.setCityIndex(activity, options2);
        // The indices are stored before the lists are read, so an out-of-range index makes a get
        // call throw after the stored indices have already changed. For example, options 2, 0, 3
        // read provinces[2], citys[2][0] and districts[2][0][3].
        ResetJzdActivity.setDistrictIndex(activity, options3);
        //返回的分别是三个级别的选中位置
        String tx = ResetJzdActivity.getProvinces(activity).get(options1).getName()
                + " " + ResetJzdActivity.getCitys(activity).get(options1).get(options2).getName()
                + " " + ResetJzdActivity.getDistricts(activity).get(options1).get(options2).get(options3).getName();
        // The shown text is the three names joined by single spaces.
        ResetJzdActivity.getAddressView(activity).setText(tx);
        ResetJzdActivity.setProvinceName(activity, ResetJzdActivity.getProvinces(activity).get(options1).getName());
        ResetJzdActivity.setCityName(activity, ResetJzdActivity.getCitys(activity).get(options1).get(options2).getName());
        // The district name is stored from getPickerViewText, while the province and city names
        // come from getName.
        ResetJzdActivity.setDistrictName(activity, ResetJzdActivity.getDistricts(activity).get(options1).get(options2).get(options3).getPickerViewText());
        // The detail address is cleared so that a detail entered for the earlier choice does not
        // stay with the new area.
        ResetJzdActivity.getDetailAddressView(activity).setText(null);
    }
}
