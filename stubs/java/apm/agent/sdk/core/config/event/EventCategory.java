/* Stand-in for the APM agent's event category (Tingyun-style APM; a no-op, see README: stubs). */
package apm.agent.sdk.core.config.event;

public class EventCategory {
}
