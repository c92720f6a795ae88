package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Sheet of choices at the bottom of the screen: init() builds it, setItems(...) adds one row per
 * item, numbered from 1 for the listener (ItemClickListener), and a "取消" row (CancelClickListener).
 */
public class ActionSheet {

    public interface ActionSheetListener {
        void onItemSelected(int position);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout rows;

    public ActionSheet(Context context) {
        this.context = context;
    }

    public static Dialog getDialog(ActionSheet sheet) {
        return sheet.dialog;
    }

    public ActionSheet init() {
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(0xFFFFFFFF);
        dialog = new Dialog(context);
        dialog.setContentView(rows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return this;
    }

    public ActionSheet setItems(String[] items, ActionSheetListener listener) {
        for (int i = 0; i < items.length; i++) {
            row(items[i]).setOnClickListener(new ItemClickListener(this, listener, i + 1));
        }
        row("取消").setOnClickListener(new CancelClickListener(this));
        return this;
    }

    private TextView row(String text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(16);
        row.setTextColor(0xFF333333);
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return row;
    }

    public void show() {
        dialog.show();
    }
}
