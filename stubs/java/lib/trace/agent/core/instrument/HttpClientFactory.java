/**
 * Stand-in for the Tingyun (NetworkBench) APM rewrite of {@code new OkHttpClient.Builder()}, under
 * the name the app calls: it returns a plain OkHttp 3 builder with no tracing (see README).
 */
package lib.trace.agent.core.instrument;

import okhttp3.OkHttpClient;

public final class HttpClientFactory {
    private HttpClientFactory() {
    }

    public static OkHttpClient.Builder createBuilder() {
        return new OkHttpClient.Builder();
    }
}
