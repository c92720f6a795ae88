/*
 * Reads the harvest data count, then `throw null` raises a NullPointerException every time it
 * runs.
 */
package app.monitor.agent;

import app.agent.harvest.AgentConfig;

public final class FlushRunnable implements Runnable {

	@Override
	public void run() {

		AgentConfig.getInstance().getHarvestData().getCount();
		throw null;

	}

}
