package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

/**
 * List of choices with a cancel line at the bottom, laid out as ActionDialog does. Call init()
 * first, then setItems(), then show(). Items are numbered from 1; cancel cancels the dialog.
 */
public class ActionSheet extends ActionDialog {

    /** Told the 1-based position of the chosen item; listeners name it onItemSelected or onSelect. */
    public interface ActionSheetListener {
        default void onItemSelected(int position) {
            onSelect(position);
        }

        default void onSelect(int position) {}
    }

    public ActionSheet(Context context) {
        super(context);
    }

    // Accessor used by ItemClickListener and CancelClickListener
    public static Dialog getDialog(ActionSheet sheet) {
        return sheet.dialog;
    }

    public ActionSheet init() {
        builder();
        ViewGroup root = (ViewGroup) itemLayout.getParent();
        root.getChildAt(root.getChildCount() - 1).setOnClickListener(new CancelClickListener(this));
        return this;
    }

    public ActionSheet setItems(String[] items, ActionSheetListener listener) {
        setItems(items, (ActionListener) null);
        for (int i = 0; i < itemLayout.getChildCount(); i++) {
            itemLayout.getChildAt(i).setOnClickListener(new ItemClickListener(this, listener, i + 1));
        }
        return this;
    }
}
