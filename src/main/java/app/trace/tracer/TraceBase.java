/*
 * Adds nothing to BaseTrace; it is an empty subclass.
 */
package app.trace.tracer;

import app.core.model.BaseTrace;

public class TraceBase extends BaseTrace {
}
