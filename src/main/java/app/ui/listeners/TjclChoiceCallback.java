/*
 * Dialog callback for TjclFragment. Buttons 1 and 2 store that number as the fragment's select
 * type and then call pickPhoto; any other button value does nothing.
 */
package app.ui.listeners;

import com.weltevex.meishan.fragment.TjclFragment;

import app.dialog.ActionDialog;

public class TjclChoiceCallback implements ActionDialog.ActionListener {

    public final TjclFragment fragment;

    public TjclChoiceCallback(TjclFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirmed(int button) {
        switch (button) {
            case 1:
                // The type is set before pickPhoto so that later steps can read it;
                // TjclPhotoSourceCallback maps it to the TYPE extra.
                TjclFragment.setSelectType(fragment, 1);
                fragment.pickPhoto();
                break;
            case 2:
                TjclFragment.setSelectType(fragment, 2);
                fragment.pickPhoto();
                break;
        }
    }
}
