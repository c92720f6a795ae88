/*
 * Times JSONArray serialisation and parsing as JSON-category trace segments. Each method opens a
 * MethodTracer segment named with the agent prefix plus the call it stands for, runs the real
 * org.json call, and ends the segment before returning.
 */
package network.instrument;

import com.networkbench.agent.impl.instrumentation.NBSReplaceCallSite;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

import apm.agent.sdk.core.config.event.EventCategory;
import apm.agent.sdk.core.util.AgentEnabledChecker;

public class JsonArrayInstrumentation {
    /**
     * Tag list passed to every MethodTracer.begin call here, marking segments with the
     * EventCategory class name and the JSON label.
     */
    public static final ArrayList<String> scopes = new ArrayList<String>(Arrays.asList("category", EventCategory.class.getName(), "JSON"));

    @NBSReplaceCallSite(scope = "org.json.JSONArray")
    public static String toJsonString(JSONArray object) {
        MethodTracer.begin(AgentEnabledChecker.getPrefix() + "JSONArray#toString", scopes);
        String result = object.toString();
        MethodTracer.end();
        return result;
    }

    public static JSONArray parseJsonArray(String source) throws JSONException {
        try {
            MethodTracer.begin(AgentEnabledChecker.getPrefix() + "JSONArray#<init>", scopes);
            JSONArray result = new JSONArray(source);
            MethodTracer.end();
            return result;
        } catch (JSONException e) {
            MethodTracer.end();
            throw e;
        }
    }
}
