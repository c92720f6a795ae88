/*
 * Login status callback that shows the card-info and insurance-card layouts of a
 * PersonCenterFragment when the status is 1, and hides both otherwise.
 */
package app.ui.listeners;

import android.view.View;

import com.weltevex.meishan.fragment.PersonCenterFragment;

import app.brarara.LoginStatusChecker;

public class PersonCenterVisibilityCallback implements LoginStatusChecker.StatusCallback {

    public final PersonCenterFragment fragment;

    public PersonCenterVisibilityCallback(PersonCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatus(int status) {
        if (status == 1) {
            PersonCenterFragment.getCardInfoLayout(fragment).setVisibility(View.VISIBLE);
            PersonCenterFragment.getInsuranceCardLayout(fragment).setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden layouts take no space. Any status other
            // than 1, such as 0 or -1, lands here.
            PersonCenterFragment.getCardInfoLayout(fragment).setVisibility(View.GONE);
            PersonCenterFragment.getInsuranceCardLayout(fragment).setVisibility(View.GONE);
        }
    }
}
