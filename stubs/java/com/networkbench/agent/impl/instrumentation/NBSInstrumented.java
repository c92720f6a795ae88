/** Stand-in for the Tingyun (NetworkBench) APM SDK's class marker annotation: it carries no behaviour (see README). */
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NBSInstrumented {
}
