package app.dialog;

import android.app.Dialog;
import android.content.Context;

import com.weltevex.meishan.R;

/**
 * Progress dialog shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.Dialog);
        setContentLayout(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }

    public void setContentLayout(int layoutId) {
        setContentView(layoutId);
    }
}
