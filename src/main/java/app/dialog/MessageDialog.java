/*
 * Builds and shows a message dialog with an optional title, a WebView page and up to two buttons.
 * Call build first: it inflates the layout, hides every optional part and creates the Dialog, and
 * otherwise the view fields stay null. The setters then fill in parts and raise one flag each.
 * show calls applyButtonState, which reads those flags to choose which views appear and which
 * button backgrounds apply. Visibility is settled only at show time, so the setters can be called
 * in any order.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.meishan.R;

public class MessageDialog {
    public Context context;
    public Dialog dialog;
    /**
     * Default display of the window manager, read in build to size the content.
     */
    public Display display;

    public LinearLayout contentLayout;
    public TextView titleView;
    public WebView webView;
    public TextView cancelButton, confirmButton;
    public ImageView divider;

    /**
     * Raised by the setters and read only by applyButtonState to choose the layout.
     */
    public boolean titleSet = false, urlSet = false, confirmSet = false, cancelSet = false;

    public MessageDialog(Context context) {
        this.context = context;
        display = ((WindowManager)context.getSystemService(context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    // Accessor used by the button click listeners
    public static Dialog getDialog(MessageDialog messageDialog) {
        return messageDialog.dialog;
    }

    public MessageDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);

        contentLayout = (LinearLayout)view.findViewById(R.id.dialog_view);

        titleView = (TextView)view.findViewById(R.id.dialog_title);
        // Every optional part starts GONE, and applyButtonState later reveals only the configured
        // ones.
        titleView.setVisibility(View.GONE);

        webView = (WebView)view.findViewById(R.id.dialog_webView);
        webView.setVisibility(View.GONE);

        cancelButton = (TextView)view.findViewById(R.id.dialog_cancel);
        cancelButton.setVisibility(View.GONE);

        confirmButton = (TextView)view.findViewById(R.id.dialog_confirm);
        confirmButton.setVisibility(View.GONE);

        divider = (ImageView)view.findViewById(R.id.dialog_divider);
        divider.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(view);

        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        // Content takes 85% of screen width and 70% of height. For example, a 1080x1920 screen
        // gives 918 by 1344 pixels, with the int cast truncating any fraction.
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams((int)(metrics.widthPixels * 0.85), (int)(metrics.heightPixels * 0.7)));
        return this;
    }

    public MessageDialog setUrl(String url) {
        // urlSet is raised even for a null or empty url, so the WebView is still made visible.
        urlSet = true;
        if (TextUtils.isEmpty(url)) {
            webView.loadUrl("");
        }
        else {
            webView.loadUrl(url);
        }
        return this;
    }

    public MessageDialog setCancelButton(String name, final View.OnClickListener listener) {
        cancelSet = true;
        if (TextUtils.isEmpty(name)) {
            cancelButton.setText("取消");
        }
        else {
            cancelButton.setText(name);
        }
        // The caller's listener is wrapped in MessageCancelListener together with this dialog
        // rather than set directly.
        cancelButton.setOnClickListener(new MessageCancelListener(this, listener));

        return this;
    }

    public MessageDialog setTitle(String title) {
        // A null or empty title still counts as set and shows a default label.
        titleSet = true;
        if (TextUtils.isEmpty(title)) {
            titleView.setText("标题");
        }
        else {
            titleView.setText(title);
        }
        return this;
    }

    public MessageDialog setConfirmButton(String name, final View.OnClickListener listener) {
        confirmSet = true;
        if (TextUtils.isEmpty(name)) {
            confirmButton.setText("确定");
        }
        else {
            confirmButton.setText(name);
        }
        // As with cancel, the caller's listener is wrapped, here in MessageConfirmListener.
        confirmButton.setOnClickListener(new MessageConfirmListener(this, listener));

        return this;
    }

    /**
     * Exactly one of the four button cases applies. Neither flag gives a lone default confirm
     * button. Both flags show both buttons with the divider. A single flag shows that button alone
     * with the single-button background.
     */
    public final void applyButtonState() {
        // With neither a title nor a url, a default title is shown so the top of the dialog is not
        // empty.
        if (!titleSet && !urlSet) {
            titleView.setText("提示");
            titleView.setVisibility(View.VISIBLE);
        }
        if (titleSet) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (urlSet) {
            webView.setVisibility(View.VISIBLE);
        }

        if (!confirmSet && !cancelSet) {
            confirmButton.setText("确定");
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setBackgroundResource(R.drawable.action_single_background);
            // No caller listener exists in this case, so the default button only gets
            // MessageDismissListener.
            confirmButton.setOnClickListener(new MessageDismissListener(this));
        }
        if (confirmSet && cancelSet) {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setBackgroundResource(R.drawable.action_right_background);

            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setBackgroundResource(R.drawable.action_cancel_background);

            divider.setVisibility(View.VISIBLE);
        }
        if (confirmSet && !cancelSet) {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setBackgroundResource(R.drawable.action_single_background);
            divider.setVisibility(View.GONE);
        }
        if (!confirmSet && cancelSet) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setBackgroundResource(R.drawable.action_single_background);
            divider.setVisibility(View.GONE);
        }
    }

    public void show() {
        // Visibility is resolved just before showing, so settings made after show have no visible
        // effect until show is called again.
        applyButtonState();
        // Taps outside the window do not cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
