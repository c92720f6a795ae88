/*
 * Measures outgoing HTTP traffic at two points: connections returned by URL.openConnection, and
 * calls to Apache HttpClient.execute. When the agent is enabled, HTTP and HTTPS connections are
 * swapped for wrapper types. An HttpClient call gets a new RequestTransaction, and the request's
 * host is resolved to record DNS time and addresses. HttpTracker then attaches the request, the
 * real call runs, and HttpTracker attaches either the response or the IOException. Failures in the
 * measuring steps are logged and the caller's own connection or request carries on, while
 * IOExceptions from the real request reach the caller unchanged.
 */
package network.instrument;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSReplaceCallSite;
import com.networkbench.agent.impl.instrumentation.NBSWrapReturn;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

import apm.agent.sdk.core.AgentCore;
import apm.agent.sdk.core.config.AgentConfig;
import apm.agent.sdk.core.dns.DnsTimer;
import apm.agent.sdk.core.log.LogUtil;
import apm.agent.sdk.core.log.Logger;
import apm.agent.sdk.core.log.LoggerFactory;
import app.trace.metrics.AppStartMonitor;
import apm.agent.sdk.core.util.AddressUtils;
import apm.agent.sdk.core.util.AgentEnabledChecker;
import apm.agent.sdk.core.util.AgentStatus;
import apm.agent.sdk.core.util.ErrorReporter;

public final class NetworkInstrumentation {
    /**
     * Shared by all static methods here to log measurement failures without interrupting the
     * request.
     */
    public static final Logger logger = LoggerFactory.getLogger();

    /**
     * Receives whatever URL.openConnection() returned. A null result, a disabled agent or a
     * non-HTTP connection, such as one for a file URL, is handed back untouched.
     * HttpsURLConnection is a subclass of HttpURLConnection, so the HTTPS test must come first, or
     * HTTPS connections would get the plain HTTP wrapper.
     */
    @NBSWrapReturn(className = "java/net/URL", methodDesc = "()Ljava/net/URLConnection;", methodName = "openConnection")
    public static URLConnection wrapOpenConnection(URLConnection connection) {
        if (connection == null)
            return connection;
        try {
            if (!AgentEnabledChecker.isEnabled(AgentConfig.getConfig())) {
                return connection;
            }
            LogUtil.debug("URLConnection openConnection gather  begin !!");
            connection.getURL().getHost();

            if (connection instanceof HttpsURLConnection) {
                return new HttpsConnectionWrapper((HttpsURLConnection) connection);
            } else if (connection instanceof HttpURLConnection) {
                return new HttpConnectionWrapper((HttpURLConnection) connection);
            } else {
                return connection;
            }
        } catch (Exception e) {
            logger.error("NBSInstrumentation openConnection() has an error : " + e);
            return connection;
        }

    }


    /**
     * Same decision path as wrapOpenConnection, applied to the connection returned by
     * openConnection(Proxy).
     */
    @NBSWrapReturn(className = "java.net.URL", methodDesc = "(Ljava/net/Proxy;)Ljava/net/URLConnection;", methodName = "openConnection")
    public static URLConnection wrapOpenConnectionWithProxy(URLConnection connection) {
        if (connection == null)
            return connection;
        try {
            if (!AgentEnabledChecker.isEnabled(AgentConfig.getConfig())) {
                return connection;
            }
            LogUtil.debug("URLConnection openConnectionWithProxy gather  begin !!");
            connection.getURL().getHost();

            if (connection instanceof HttpsURLConnection) {
                return new HttpsConnectionWrapper((HttpsURLConnection) connection);
            } else if (connection instanceof HttpURLConnection) {
                return new HttpConnectionWrapper((HttpURLConnection) connection);
            } else {
                return connection;
            }
        } catch (Exception e) {
            logger.error("NBSInstrumentation openConnectionWithProxy() has an error : " + e);
            return connection;
        }
    }

    public static HttpRequest dispatchRequest(HttpRequest res, RequestTransaction transaction) {
        String hostName = res.getRequestLine().getUri();
        try {

            hostName = new URL(hostName).getHost();

        } catch (MalformedURLException e) {
            logger.error("dispatchHttpClientRequest error!" + e.getMessage() + hostName);
            hostName = null;
        }

        if (TextUtils.isEmpty(hostName)) {
            return res;
        }
        if (TextUtils.isEmpty(hostName)) {
            return res;
        }

        try {
            // Times a blocking InetAddress.getAllByName lookup for the host. The elapsed
            // milliseconds are narrowed to int and recorded per host in DnsTimer, and the resolved
            // addresses are joined into one string on the transaction.
            long s = System.currentTimeMillis();
            InetAddress[] inetAddress = InetAddress.getAllByName(hostName);
            DnsTimer.record(hostName, (int) (System.currentTimeMillis() - s));
            transaction.setDnsEndTime(System.currentTimeMillis());
            if (transaction != null) {
                String ipAddress = AddressUtils.joinAddresses(inetAddress);
                transaction.setAddresses(ipAddress);
            }
        } catch (UnknownHostException e) {
            // A host that cannot be resolved is only logged; the request is still returned so the
            // real HTTP call can go ahead.
            logger.error("dispatchHttpClientRequest error ! getByName the hostName is " + hostName);
        }
        return res;
    }

    /**
     * Passes the response to HttpTracker for the transaction and returns the same object, so the
     * caller's response is not replaced.
     */
    public static HttpResponse dispatchResponse(HttpResponse res, RequestTransaction transaction) {
        HttpTracker.attachResponse(transaction, res);
        return res;
    }

    /**
     * Stands in for HttpClient.execute(request). When the agent is disabled it just delegates;
     * otherwise it builds a fresh transaction for this one call.
     */
    @NBSReplaceCallSite
    public static HttpResponse execute(HttpClient client , HttpUriRequest request) throws IOException {
        if (!AgentEnabledChecker.isEnabled(AgentConfig.getConfig())) {
            return client.execute(request);
        }
        LogUtil.debug("httpClient execute gather  begin !!");
        RequestTransaction transaction = new RequestTransaction();


        // Setting limits, app state and the DNS measurement are guarded together, so a failure in
        // any of them is logged and does not stop the request.
        try {

            transaction.setTransactionLimit(AgentStatus.transactionLimit.intValue());
            transaction.setAppState(AppStartMonitor.startState);
            dispatchRequest(request, transaction);

        } catch (Exception e) {
            logger.error("error set transaction e:"+e.getMessage());
        }
        // HttpTracker.begin runs before the request is attached and executed. An IOException from
        // the real call is recorded through reportError and then rethrown as is.
        try {
            HttpTracker.begin(request);
            HttpUriRequest recordRequest = recordRequest(request, transaction);
            HttpResponse response = client.execute(recordRequest);
            dispatchResponse(response, transaction);
            return response;
        } catch (IOException e) {
            reportError(transaction, e);
            throw e;
        }
    }

    /**
     * Same flow as the two-argument execute, with the HttpContext passed through to the real call
     * unchanged.
     */
    @NBSReplaceCallSite
    public static HttpResponse execute(HttpClient client , HttpUriRequest request ,HttpContext context) throws IOException {
        if (!AgentEnabledChecker.isEnabled(AgentConfig.getConfig())) {
            return client.execute(request,context);
        }
        LogUtil.debug("httpClient execute gather  begin !!");
        RequestTransaction transaction = new RequestTransaction();


        try {

            transaction.setTransactionLimit(AgentStatus.transactionLimit.intValue());
            transaction.setAppState(AppStartMonitor.startState);
            dispatchRequest(request, transaction);

        } catch (Exception e) {
            logger.error("error set transaction e:"+e.getMessage());
        }
        try {
            HttpTracker.begin(request);
            HttpUriRequest recordRequest = recordRequest(request, transaction);
            HttpResponse response = client.execute(recordRequest,context);
            dispatchResponse(response, transaction);
            return response;
        } catch (IOException e) {
            reportError(transaction, e);
            throw e;
        }
    }

    /**
     * Attaches the request to the transaction through HttpTracker and returns the same instance,
     * which is then executed.
     */
    public static HttpUriRequest recordRequest(HttpUriRequest request, RequestTransaction transaction) {
        HttpTracker.attachRequest(transaction, request);
        return request;
    }

    /**
     * Returns a plain DefaultHttpClient with no extra setup.
     */
    @NBSReplaceCallSite
    public static DefaultHttpClient newHttpClient() {
        return new DefaultHttpClient();
    }

    /**
     * Records a failed request at most once. Nothing happens if the agent is disabled or the
     * transaction is already finished. Otherwise the error is attached and the transaction
     * finished, which blocks later calls, and then the error reporter is triggered if AgentCore
     * has one. Any exception along the way is logged rather than thrown, so it cannot hide the
     * caller's original IOException.
     */
    public static void reportError(RequestTransaction transaction, Exception e) {
        try {
            if (!AgentEnabledChecker.isEnabled(AgentConfig.getConfig())) {
                return;
            }

            if (transaction.isFinished()) {
                return;
            }

            HttpTracker.attachError(transaction, e);
            transaction.finish();
            ErrorReporter errorReporter = AgentCore.getErrorReporter();
            if (errorReporter == null) return;
            errorReporter.report();

        } catch (Exception ex) {
            logger.error("error httpClientError e:" + ex.getMessage());
        }
    }
}
