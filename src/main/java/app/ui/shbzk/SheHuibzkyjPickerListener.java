/*
 * Turns a three-level picker selection into an address string. It stores the province, city and
 * district indices on SheHuibzkyjActivity, then looks up each name in the nested lists and shows
 * them space-separated in the address view.
 */
package app.ui.shbzk;

import com.weltevex.meishan.activity.shbzk.SheHuibzkyjActivity;
import com.weltevex.meishan.modal.Citys;
import com.weltevex.meishan.modal.Districts;

import com.lvfq.pickerview.OptionsPickerView;

import java.util.List;

public class SheHuibzkyjPickerListener implements OptionsPickerView.OnOptionsSelectListener {

  public final SheHuibzkyjActivity activity;

  public SheHuibzkyjPickerListener(SheHuibzkyjActivity activity){
    this.activity = activity;
  }

  @Override
  public void onOptionsSelect(int options1, int options2, int options3) {
    //返回的分别是三个级别的选中位置
    SheHuibzkyjActivity.setProvinceIndex(activity, options1);
    SheHuibzkyjActivity.setCityIndex(activity, options2);
    SheHuibzkyjActivity.setDistrictIndex(activity, options3);
    // Cities are indexed by province then city, and districts by province, city, then district.
    // For selections (2, 0, 1) the text is the name of provinces[2], a space, the name of
    // cities[2][0], a space, then the name of districts[2][0][1].
    String tx = SheHuibzkyjActivity.getProvinces(activity).get(options1).getName()
        + " "
        + ((Citys) ((List) SheHuibzkyjActivity.getCities(activity).get(options1)).get(options2)).getName()
        + " "
        + ((Districts) ((List) ((List) SheHuibzkyjActivity.getDistricts(activity).get(options1)).get(options2)).get(options3)).getName();
    SheHuibzkyjActivity.getAddressView(activity).setText(tx);
  }

}
