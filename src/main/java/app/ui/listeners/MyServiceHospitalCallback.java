/*
 * Listens for a sign-flow result on behalf of MyServiceFragment. For any result it starts
 * SelectHospitalActivity from the fragment, then closes the EsscSDK instance.
 */
package app.ui.listeners;

import android.content.Intent;

import com.weltevex.meishan.activity.SelectHospitalActivity;
import com.weltevex.meishan.fragment.MyServiceFragment;

import app.brarara.SignFlow;
import hc.mhis.paic.com.essclibrary.EsscSDK;

public class MyServiceHospitalCallback implements SignFlow.SignResultListener {

    public final MyServiceFragment fragment;

    public MyServiceHospitalCallback(MyServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object obj) {
        // The result object is never inspected, so each callback leads to the hospital screen.
        fragment.startActivity(new Intent(fragment.getActivity(), SelectHospitalActivity.class));
        EsscSDK.getInstance().closeSDK();
    }
}
