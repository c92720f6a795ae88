package com.weltevex.meishan.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import app.dialog.SwitchStateListener;

/**
 * A two-state toggle. A tap asks the listener for the other state; the default listener
 * (app.dialog.SwitchStateListener) lets the view take it. Green is on, grey is off.
 */
public class SwitchView extends View {

    public interface SwitchListener {
        void onSwitchOn(SwitchView view);

        void onSwitchOff(SwitchView view);
    }

    private boolean opened;
    private SwitchListener switchListener = new SwitchStateListener(this);

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOpened(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opened) {
                    switchListener.onSwitchOff(SwitchView.this);
                } else {
                    switchListener.onSwitchOn(SwitchView.this);
                }
            }
        });
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        setBackgroundColor(opened ? Color.rgb(0x4C, 0xAF, 0x50) : Color.rgb(0xBD, 0xBD, 0xBD));
    }
}
