/* Stand-in for the APM agent's state check (Tingyun-style APM; a no-op, see README: stubs). */
package apm.agent.sdk.core.util;

public class AgentEnabledChecker {

    public static String getPrefix() {
        return "";
    }
}
