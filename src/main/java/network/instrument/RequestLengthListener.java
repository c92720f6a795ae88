/*
 * Records how many bytes a wrapped HTTPS connection sent, storing the count in its
 * RequestTransaction as connection events arrive. The final connection exception is handed back to
 * the wrapper. Byte counts are written only while the transaction is unfinished.
 */
package network.instrument;

import apm.agent.sdk.core.instrument.listener.ConnectionListener;
import apm.agent.sdk.core.instrument.listener.ConnectionResult;

public class RequestLengthListener implements ConnectionListener {
    public final HttpsConnectionWrapper connection;
    public final RequestTransaction transaction;

    public RequestLengthListener(HttpsConnectionWrapper connection, RequestTransaction transaction) {
        this.connection = connection;
        this.transaction = transaction;
    }

    @Override
    public void onResponse(ConnectionResult results) {
        // Prefers the request's content-length property over the counted bytes. For example, a
        // header of "512" with 480 counted bytes records 512. A missing or non-numeric header
        // keeps the counted value.
        if (!transaction.isFinished()) {
            String contentLength = HttpsConnectionWrapper.getConnection(connection).getRequestProperty("content-length");
            long bytes = results.getBytes();
            if (contentLength != null) {
                try {
                    bytes = Long.parseLong(contentLength);
                } catch (NumberFormatException e) {
                    // do nothing
                }
            }
            transaction.setSentBytes(bytes);
        }
    }

    @Override
    public void onComplete(ConnectionResult result) {
        // On completion the counted total overwrites any earlier value unless the transaction is
        // finished. The exception is stored on the wrapper either way.
        if (!transaction.isFinished()) {
            transaction.setSentBytes(result.getBytes());
        }
        HttpsConnectionWrapper.setException(connection, result.getException());
    }
}
