/* Stand-in for the APM agent's method tracer (Tingyun-style APM; a no-op, see README: stubs). */
package network.instrument;

import java.util.ArrayList;

public class MethodTracer {

    public static void begin(String name, ArrayList<String> scopes) {
    }

    public static void end() {
    }
}
