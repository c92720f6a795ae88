/*
 * Touch listener that returns true for every event, which marks each touch as consumed. It keeps
 * the k_2 reference passed to its constructor.
 */
package app.monitor.agent;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.f.k_2;

public class TouchBlocker implements View.OnTouchListener {

	public final k_2 agent;

	public TouchBlocker(k_2 agent) {
		this.agent = agent;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
