/*
 * Times JSONObject serialisation, both compact and indented, and parsing by wrapping each org.json
 * call between MethodTracer.begin and MethodTracer.end. The segment name is built from the agent
 * prefix, and the tag list is shared by all three methods.
 */
package network.instrument;

import com.networkbench.agent.impl.instrumentation.NBSReplaceCallSite;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import apm.agent.sdk.core.config.event.EventCategory;
import apm.agent.sdk.core.util.AgentEnabledChecker;

public class JsonObjectInstrumentation {
    public static final ArrayList<String> scopes = new ArrayList<String>(Arrays.asList("category", EventCategory.class.getName(), "JSON"));

    @NBSReplaceCallSite(scope = "org.json.JSONObject")
    public static String toJsonString(JSONObject object) {
        MethodTracer.begin(AgentEnabledChecker.getPrefix() + "JSONObject#toString", scopes);
        String result = object.toString();
        MethodTracer.end();
        return result;
    }

    @NBSReplaceCallSite(scope = "org.json.JSONObject")
    public static String toIndentedJsonString(JSONObject object, int indentSpaces) throws JSONException {
        // Uses the same segment name as the compact toString, so indented and compact
        // serialisation are reported alike; indentSpaces is passed straight through to org.json.
        MethodTracer.begin(AgentEnabledChecker.getPrefix() + "JSONObject#toString", scopes);
        String result = object.toString(indentSpaces);
        MethodTracer.end();
        return result;
    }

    public static JSONObject parseJsonObject(String source) throws JSONException {
        try {
            MethodTracer.begin(AgentEnabledChecker.getPrefix() + "JSONObject#<init>", scopes);
            JSONObject result = new JSONObject(source);
            MethodTracer.end();
            return result;
        } catch (JSONException e) {
            // Ending the segment before rethrowing keeps begin and end calls paired when the
            // source text is not valid JSON.
            MethodTracer.end();
            throw e;
        }
    }
}
