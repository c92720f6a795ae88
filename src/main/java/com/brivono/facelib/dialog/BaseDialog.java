/*
 * Abstract base for dialogs that build their view tree in code: a white container holding a
 * vertical box with a one-pixel divider, a scrollable message area and a hidden two-button bar.
 * buildLayout creates these views through addMessageView and addButtons and fills the public view
 * fields, which the setters below then read. Most setters post their work through
 * FacelibHelper.mainHandler, and setMessage and setMessageVisible do nothing until messageView
 * exists. Subclasses react through empty hooks: onOkClicked, onCancelClicked, onShown, onHidden,
 * onBackPressed and onDismiss. The dialog cannot be cancelled, and key handling routes back
 * presses only to onBackPressed.
 */
package com.brivono.facelib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivono.facelib.b.FacelibHelper;
import com.brivono.facelib.b.I18n;
import network.instrument.ClickTracer;

public abstract class BaseDialog extends Dialog implements DialogInterface.OnDismissListener {
    public boolean cancelable;
    public Context context;
    public TextView messageView;
    public RelativeLayout container;
    public LinearLayout buttonBar;
    public Button okButton;
    public Button cancelButton;
    /**
     * Read by buildLayout when it creates the container; setGravity2 changes it later.
     */
    public int gravity = Gravity.CENTER;

    public BaseDialog(Context context) {
        // Uses the platform Theme_Dialog style when no theme is given.
        this(context, android.R.style.Theme_Dialog);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public void onHidden() {
    }

    /**
     * Stores the gravity for a later buildLayout and also applies it at once if the container
     * already exists.
     */
    public void setGravity2(int gravity) {
        this.gravity = gravity;
        if (container != null) {
            container.setGravity(this.gravity);
        }
    }

    public void addMessageView(LinearLayout parent) {
        messageView = new TextView(this.context);
        messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        messageView.setPadding(15, 15, 15, 15);
        messageView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
        parent.addView(messageView);
    }

    public void setMessage(final String message) {
        if (messageView == null) return;
        // The null test runs inside the posted runnable: a null message hides the view, while a
        // non-null one only sets text, so a hidden view stays hidden until
        // setMessageVisible(true).
        FacelibHelper.mainHandler.post(context, new Runnable() {
            @Override
            public void run() {
                if (message == null) {
                    messageView.setVisibility(View.GONE);
                } else {
                    messageView.setText(message);
                }
            }
        });

    }

    public void setButtonBarVisible(boolean visible) {
        // Runs on the calling thread, unlike the posted setters, and needs buildLayout to have set
        // buttonBar first.
        this.buttonBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setButtonsVisible(final boolean okVisible, final boolean cancelVisible) {
        FacelibHelper.mainHandler.post(context, new Runnable() {
            @Override
            public void run() {
                if (buttonBar != null) {
                    // The bar shows if either button is visible: (true, false) shows the bar and
                    // OK and hides Cancel, while (false, false) hides the whole bar.
                    buttonBar.setVisibility(okVisible || cancelVisible ? View.VISIBLE : View.GONE);
                }
                if (okButton != null) {
                    okButton.setVisibility(okVisible ? View.VISIBLE : View.GONE);
                }
                if (cancelButton != null) {
                    cancelButton.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    public void onShown() {
    }

    public void setContainerVisibility(int visibility) {
        if (container != null)
            container.setVisibility(visibility);
    }

    public void addButtons(LinearLayout buttonBar) {
        // buildLayout adds the bar with its own RelativeLayout params, and those replace the
        // params set here.
        LayoutParams params = new WindowManager.LayoutParams();
        params.height = LayoutParams.WRAP_CONTENT;
        params.width = LayoutParams.FILL_PARENT;
        buttonBar.setBackgroundResource(android.R.drawable.bottom_bar);
        buttonBar.setLayoutParams(params);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        okButton = new Button(this.context);
        okButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View buttonbar) {
                // Each click is bracketed by ClickTracer.trackClick and trackEnd, with the
                // overridable hook called between them.
                ClickTracer.trackClick(buttonbar, this);
                onOkClicked();
                ClickTracer.trackEnd();
            }

        });
        // Labels are looked up by key in I18n.LocaleStrings, with no format arguments.
        okButton.setText(I18n.LocaleStrings.get("icbc_ok", new Object[0]));
        cancelButton = new Button(this.context);
        cancelButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View buttonbar) {
                ClickTracer.trackClick(buttonbar, this);
                onCancelClicked();
                ClickTracer.trackEnd();
            }

        });
        cancelButton.setText(I18n.LocaleStrings.get("cancel", new Object[0]));
        // One params object serves both buttons; weight 1 on each splits the bar width equally.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        params2.topMargin = 8;
        params2.weight = 1;
        okButton.setLayoutParams(params2);
        cancelButton.setLayoutParams(params2);
        buttonBar.addView(okButton);
        buttonBar.addView(cancelButton);
        // The bar starts hidden, so setButtonsVisible or setButtonBarVisible must show it.
        buttonBar.setVisibility(View.GONE);
    }

    public void setMessageVisible(final boolean visible) {
        if (messageView == null) return;
        FacelibHelper.mainHandler.post(context, new Runnable() {
            @Override
            public void run() {
                messageView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * close dismisses on the calling thread, while dismissSafely posts dismiss through
     * mainHandler.
     */
    public void close() {
        dismiss();
    }

    public void dismissSafely() {
        FacelibHelper.mainHandler.post(context, new Runnable() {

            @Override
            public void run() {
                dismiss();
            }

        });
    }

    public void buildLayout() {
        // Build order is container, box, divider, scroll view with message area, then button bar,
        // and setContentView comes last.
        container = new RelativeLayout(context);
        container.setBackgroundResource(android.R.color.white);
        container.setGravity(gravity);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_SYSTEM_ERROR, LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSPARENT);
        container.setLayoutParams(params);
        LinearLayout box = new LinearLayout(this.context);
        WindowManager.LayoutParams boxParams = new WindowManager.LayoutParams();
        boxParams.height = LayoutParams.WRAP_CONTENT;
        boxParams.width = LayoutParams.FILL_PARENT;
        box.setOrientation(LinearLayout.VERTICAL);
        box.setLayoutParams(boxParams);
        View split = new View(this.context);
        {
            LinearLayout.LayoutParams splitParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            // Height is forced to 1 pixel, so this view draws a thin divider above the message
            // area.
            splitParams.height = 1;
            split.setLayoutParams(splitParams);
        }
        box.addView(split);
        ScrollView scrollView = new ScrollView(context);
        LinearLayout.LayoutParams paramsScroll = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the scroll view take the box's spare height, so a long message scrolls
        // inside it.
        paramsScroll.weight = 1;
        scrollView.setLayoutParams(paramsScroll);
        LinearLayout main = new LinearLayout(this.context);
        main.setBackgroundColor(Color.GREEN);
        main.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        main.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(main);
        // messageView is assigned here, so setMessage and setMessageVisible have no effect before
        // this point.
        addMessageView(main);
        box.addView(scrollView);

        buttonBar = new LinearLayout(this.context);
        RelativeLayout.LayoutParams buttonBarParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Creates okButton and cancelButton and leaves the bar hidden.
        addButtons(buttonBar);
        box.addView(buttonBar, buttonBarParams);
        container.addView(box);
        setContentView(container);
    }

    public void onOkClicked() {
    }

    public void onCancelClicked() {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The dialog is its own dismiss listener, so onDismiss is the subclass hook;
        // setCancelable(false) blocks back and outside-touch cancellation.
        setOnDismissListener(this);
        setCancelable(false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, so no key-down reaches default Dialog handling; back goes
        // only to onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back key-up is reported as unhandled, and every other key-up as handled.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // onHidden can also run from focus loss, so one hide may call it twice.
        onHidden();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // The hooks run before super, on each focus change.
            onShown();
        } else {
            onHidden();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void show() {
        // Repeated show calls return early, and any exception from super.show is caught, so
        // callers get no error when the window cannot be shown.
        if (isShowing()) {
            return;
        }
        try {
            super.show();
        } catch (Exception e) {
        }
    }

}
