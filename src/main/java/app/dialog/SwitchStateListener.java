/*
 * SwitchView listener that copies each switch event back onto the stored SwitchView: it sets it
 * opened on switch-on and closed on switch-off. The view argument is ignored.
 */
package app.dialog;

import com.weltevex.meishan.view.SwitchView;

public class SwitchStateListener implements SwitchView.SwitchListener {
    public final SwitchView switchView;

    public SwitchStateListener(SwitchView switchView) {
        this.switchView = switchView;
    }

    @Override
    public void onSwitchOff(SwitchView view) {
        this.switchView.setOpened(false);
    }

    @Override
    public void onSwitchOn(SwitchView view) {
        this.switchView.setOpened(true);
    }
}
