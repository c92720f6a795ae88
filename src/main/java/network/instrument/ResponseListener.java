/*
 * Records the status code and response size of a wrapped HTTPS connection into its
 * RequestTransaction as connection events arrive. It then links that transaction to the wrapper
 * and passes the final exception back to it.
 */
package network.instrument;

import java.io.IOException;

import apm.agent.sdk.core.instrument.listener.ConnectionListener;
import apm.agent.sdk.core.instrument.listener.ConnectionResult;

public class ResponseListener implements ConnectionListener {
    public final HttpsConnectionWrapper connection;
    public final RequestTransaction transaction;

    public ResponseListener(HttpsConnectionWrapper connection, RequestTransaction transaction) {
        this.connection = connection;
        this.transaction = transaction;
    }

    @Override
    public void onResponse(ConnectionResult results) {
        if (!transaction.isFinished()) {
            // Stays 0 if getResponseCode throws IOException; 0 then takes the non-206 branch
            // below.
            int statusCode = 0;
            try {
                statusCode = HttpsConnectionWrapper.getConnection(connection).getResponseCode();
                transaction.setStatusCode(statusCode);
            } catch (IOException e) {
                // do nothing
            }
            long bytes = results.getBytes();
            // For a 206 partial response the counted bytes are kept. Otherwise a known
            // Content-Length replaces them, and getContentLength returns -1 when the header is
            // absent. For example, a 200 with Content-Length 2048 records 2048, while a 206
            // records the counted bytes.
            if (statusCode != 206) {
                long length = HttpsConnectionWrapper.getConnection(connection).getContentLength();
                if (length >= 0) {
                    bytes = length;
                }
            }

            transaction.setReceivedBytes(bytes);
            // The transaction is linked to the wrapper only on this unfinished path.
            HttpsConnectionWrapper.attachTransaction(connection, transaction);
        }
    }

    @Override
    public void onComplete(ConnectionResult result) {
        // Unlike the byte count, the status code is refreshed even for a finished transaction. A
        // failing getResponseCode simply leaves the earlier value.
        try {
            int statusCode = HttpsConnectionWrapper.getConnection(connection).getResponseCode();
            transaction.setStatusCode(statusCode);
        } catch (IOException ignored) {
        }
        if (!transaction.isFinished()) {
            transaction.setReceivedBytes(result.getBytes());
        }
        HttpsConnectionWrapper.setException(connection, result.getException());
    }
}
