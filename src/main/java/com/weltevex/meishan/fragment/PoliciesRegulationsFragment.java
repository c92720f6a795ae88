package com.weltevex.meishan.fragment;

import android.os.Bundle;

import com.weltevex.meishan.R;

/**
 * Tab that only sets the policies layout and its title.
 */
public class PoliciesRegulationsFragment extends HomeBaseFragment {

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_inner_fill_zj_wyzj_template_layout);
        setTitleText("政策法规");
    }
}
