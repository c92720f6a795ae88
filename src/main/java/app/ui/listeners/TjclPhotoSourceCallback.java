/*
 * Action sheet listener for TjclFragment that starts the chosen photo source for a result. Choice
 * 1 opens the gallery picker with request code 101, and choice 2 opens TakePhotoActivity with
 * request code 12305. Other values do nothing.
 */
package app.ui.listeners;

import android.content.Intent;
import android.provider.MediaStore;

import com.weltevex.meishan.activity.TakePhotoActivity;
import com.weltevex.meishan.fragment.TjclFragment;

import app.dialog.ActionSheet;

public class TjclPhotoSourceCallback implements ActionSheet.ActionSheetListener {

    public final TjclFragment fragment;

    public TjclPhotoSourceCallback(TjclFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(int result) {
        switch (result) {
            case 1:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                fragment.startActivityForResult(intent, 101);
                break;
            case 2:
                Intent intent2 = new Intent(fragment.getActivity(), TakePhotoActivity.class);
                // Select type 1 sends "0", and any other type, such as 2, sends "1".
                intent2.putExtra("TYPE", TjclFragment.getSelectType(fragment) == 1 ? "0" : "1");
                fragment.startActivityForResult(intent2, 12305);
                break;
        }
    }
}
