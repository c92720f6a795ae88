/*
 * Performs blocking GET and POST requests over HttpURLConnection and reports each outcome as an
 * HttpResult, turning every failure into a numeric code and message instead of throwing. doGet and
 * doPost follow the same path: openConnection picks a direct or proxied connection, HTTPS
 * connections get a socket factory from a freshly built SSLContext, configureConnection applies
 * headers and timeouts, the body is optionally read with readAll, and readResponse copies the
 * status and two headers. All text constants come from stringTable, which the static initializer
 * fills before any method runs. The static sslRetried flag is shared by every request and controls
 * whether a TLS handshake failure leads to a retry.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.log.AppLog;
import app.util.TrustAllManager;
import app.util.HeaderUtils;

import network.instrument.NetworkInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.TrustManager;

@NBSInstrumented
public class HttpClient2 {
   /**
    * Shared by all calls and threads. It is set by the first SSLHandshakeException and never
    * cleared in this class, so only handshake failures after the first one can trigger a retry.
    */
   public static boolean sslRetried;
   public static final String charset;
   public static final String proxyHost;
   public static final String[] stringTable;
   /**
    * Second condition for the handshake retry; the static initializer sets it to true.
    */
   public static boolean sslRetryEnabled;
   public static SSLContext sslContext;
   public static TrustManager trustManager;
   public static final SimpleDateFormat dateFormat;

   static {
      // Encoded constants: proxy host, charset, then the 32 table entries
      String[] encoded = new String[] {
         "", "",
         "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", "", ""
      };
      // Each entry is turned back into text by XOR-ing every char with a mask picked by its
      // position mod 5, and the result is interned.
      String[] decoded = new String[encoded.length];

      for(int index = 0; index < encoded.length; index++) {
         char[] buff = encoded[index].toCharArray();
         int count = 0;
         do {
            int mask;
            switch(count % 5) {
            case 0:
               mask = 108;
               break;
            case 1:
               mask = 30;
               break;
            case 2:
               mask = 43;
               break;
            case 3:
               mask = 4;
               break;
            default:
               mask = 108;
            }

            buff[count] = (char)(buff[count] ^ mask);
            count++;
         } while(count < buff.length);

         decoded[index] = new String(buff).intern();
      }

      // The layout is fixed: entry 0 is the proxy host, entry 1 the charset, and the remaining 32
      // become stringTable in order, so indexes used below are offsets into that copy.
      proxyHost = decoded[0];
      charset = decoded[1];
      String[] strings = new String[32];
      System.arraycopy(decoded, 2, strings, 0, 32);
      stringTable = strings;
      sslRetryEnabled = true;
      sslContext = null;
      trustManager = null;
      // The date pattern is table entry 31; SimpleDateFormat is not thread-safe, so sharing this
      // one static instance across threads needs outside locking.
      dateFormat = new SimpleDateFormat(stringTable[31], Locale.ENGLISH);
   }

   /**
    * Returns null only for a null request; every other outcome, including failures, yields an
    * HttpResult for the request's URL.
    */
   public static HttpResult doGet(Context context, HttpRequest2 request) {
      if(request == null) {
         return null;
      } else {
         HttpResult response = new HttpResult(request.getUrl());
         HttpURLConnection httpURLConnection = null;
         try {
            httpURLConnection = openConnection(context, request.getUrl());
            if(httpURLConnection instanceof HttpsURLConnection) {
               initSslContext();
               if(sslContext != null) {
                  ((HttpsURLConnection)httpURLConnection).setSSLSocketFactory(sslContext.getSocketFactory());
               }
            }

            configureConnection(request, httpURLConnection);
            // When the body is skipped, readResponse still calls getResponseCode, which makes the
            // connection and sends the request.
            if(request.shouldReadResponse()) {
               byte[] data = readAll(httpURLConnection.getInputStream());
               if(data != null) {
                  response.setContent(new String(data, charset));
               }
            }

            // The status code set here replaces nothing from the error paths, because this line is
            // reached only when no exception was thrown.
            readResponse(httpURLConnection, response);
            return response;
         } catch (MalformedURLException e) {
            AppLog.error(stringTable[11], stringTable[9] + e.getMessage());
            response.setCode(3004);
            response.setContent(stringTable[14]);
            return response;
         } catch (IOException e) {
            // 2998 is the fallback for any IOException; the checks below overwrite it with 3001
            // for timeout, 3003 for unknown host or 3005 for a failed handshake.
            response.setCode(2998);
            response.setContent(stringTable[7]);
            if(e instanceof SocketTimeoutException) {
               response.setCode(3001);
               response.setContent(stringTable[13]);
            } else if(e instanceof UnknownHostException) {
               response.setCode(3003);
               response.setContent(stringTable[8]);
            } else if(e instanceof SSLHandshakeException) {
               response.setCode(3005);
               response.setContent(stringTable[17]);
               // Trace: the first handshake failure finds sslRetried false, sets it and returns
               // 3005; a later failure on a URL starting with table entry 5 rewrites the URL with
               // normalizeUrl and calls doGet again, and that call's result is returned.
               if(sslRetried && sslRetryEnabled && request.getUrl().startsWith(stringTable[5])) {
                  AppLog.debug(stringTable[11], stringTable[23]);
                  request.setUrl(normalizeUrl(request.getUrl()));
                  return doGet(context, request);
               }

               sslRetried = true;
            }

            AppLog.error(stringTable[11], stringTable[6] + e.getMessage());
            return response;
         } catch (Exception e) {
            AppLog.error(stringTable[11], stringTable[10] + e.getMessage());
            response.setCode(3006);
            response.setContent(stringTable[16] + e.getMessage());
            return response;
         } catch (StackOverflowError e) {
            AppLog.error(stringTable[11], stringTable[12]);
            response.setCode(3007);
            response.setContent(stringTable[12]);
            return response;
         } finally {
            // Runs after a recursive retry has returned as well, so each level disconnects only
            // its own connection.
            if(httpURLConnection != null) {
               httpURLConnection.disconnect();
            }
         }
      }
   }

   /**
    * Same flow, codes and retry rule as doGet, plus a request body.
    */
   public static HttpResult doPost(Context context, HttpRequest2 request) {
      if(request == null) {
         return null;
      } else {
         HttpResult response = new HttpResult(request.getUrl());
         HttpURLConnection httpURLConnection = null;
         try {
            httpURLConnection = openConnection(context, request.getUrl());
            if(httpURLConnection instanceof HttpsURLConnection) {
               initSslContext();
               if(sslContext != null) {
                  ((HttpsURLConnection)httpURLConnection).setSSLSocketFactory(sslContext.getSocketFactory());
               }
            }

            configureConnection(request, httpURLConnection);
            // Method and output flags must be set before getOutputStream or getInputStream
            // connects, because HttpURLConnection rejects these changes once connected.
            httpURLConnection.setRequestMethod(stringTable[18]);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            byte[] body = request.getBody();
            if(body != null) {
               // The body is written before getInputStream, which sends the request and waits for
               // the reply; a null body sends the POST with nothing written.
               httpURLConnection.getOutputStream().write(body);
            }

            if(request.shouldReadResponse()) {
               byte[] data = readAll(httpURLConnection.getInputStream());
               if(data != null) {
                  response.setContent(new String(data, charset));
               }
            }

            readResponse(httpURLConnection, response);
            return response;
         } catch (MalformedURLException e) {
            AppLog.error(stringTable[11], stringTable[9] + e.getMessage());
            response.setCode(3004);
            response.setContent(stringTable[14]);
            return response;
         } catch (IOException e) {
            response.setCode(2998);
            response.setContent(stringTable[7]);
            if(e instanceof SocketTimeoutException) {
               response.setCode(3001);
               response.setContent(stringTable[13]);
            } else if(e instanceof UnknownHostException) {
               response.setCode(3003);
               response.setContent(stringTable[8]);
            } else if(e instanceof SSLHandshakeException) {
               response.setCode(3005);
               response.setContent(stringTable[17]);
               if(sslRetried && sslRetryEnabled && request.getUrl().startsWith(stringTable[5])) {
                  AppLog.debug(stringTable[11], stringTable[15]);
                  request.setUrl(normalizeUrl(request.getUrl()));
                  return doPost(context, request);
               }

               sslRetried = true;
            }

            AppLog.error(stringTable[11], stringTable[6] + e.getMessage());
            return response;
         } catch (Exception e) {
            AppLog.error(stringTable[11], stringTable[10] + e.getMessage());
            response.setCode(3006);
            response.setContent(stringTable[16] + e.getMessage());
            return response;
         } catch (StackOverflowError e) {
            AppLog.error(stringTable[11], stringTable[12]);
            response.setCode(3007);
            response.setContent(stringTable[12]);
            return response;
         } finally {
            if(httpURLConnection != null) {
               httpURLConnection.disconnect();
            }
         }
      }
   }

   /**
    * Joins the map into one string with each value URL-encoded in charset; a null or empty map
    * gives an empty string.
    */
   public static String buildQuery(Map<String, String> params) {
      StringBuilder query = new StringBuilder("");
      if(params != null && params.size() > 0) {
         Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
         try {
            while(iterator.hasNext()) {
               Map.Entry<String, String> param = iterator.next();
               query.append(param.getKey());
               query.append("");
               query.append(URLEncoder.encode(param.getValue(), charset));
               // The hasNext check means the second fixed string goes only between entries, never
               // after the last one.
               if(iterator.hasNext()) {
                  query.append("");
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return query.toString();
   }

   /**
    * Throws MalformedURLException from the URL constructor before any network check is made.
    */
   public static HttpURLConnection openConnection(Context context, String url) throws IOException {
      URL serverUrl = new URL(url);
      if(context != null) {
         try {
            // A result of 0 is PackageManager.PERMISSION_GRANTED; without the permission, or with
            // a null context, the connection is always direct.
            if(context.getPackageManager().checkPermission(stringTable[0], context.getPackageName()) == 0) {
               ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(stringTable[2]);
               NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
               // Route through an HTTP proxy on matching non-Wi-Fi networks
               if(networkInfo != null && networkInfo.getType() != 1) {
                  String extraInfo = networkInfo.getExtraInfo();
                  // Only these three values of extraInfo select the proxy; anything else falls
                  // through to a direct connection.
                  if(extraInfo != null && (extraInfo.equals(stringTable[3]) || extraInfo.equals(stringTable[4]) || extraInfo.equals(stringTable[1]))) {
                     // The proxy is always proxyHost on port 80, for both http and https URLs.
                     InetSocketAddress address = new InetSocketAddress(proxyHost, 80);
                     Proxy proxy = new Proxy(Proxy.Type.HTTP, address);
                     return (HttpURLConnection)NetworkInstrumentation.wrapOpenConnectionWithProxy(serverUrl.openConnection(proxy));
                  }
               }
            }
         } catch (Throwable ignored) {
         }
      }

      return (HttpURLConnection)NetworkInstrumentation.wrapOpenConnection(serverUrl.openConnection());
   }

   /**
    * Called for every HTTPS request, so each request gets a new context. Passing null key and
    * trust managers makes init use the platform default ones; a failure here is only logged and
    * the request goes on.
    */
   public static void initSslContext() {
      try {
         sslContext = SSLContext.getInstance(stringTable[30]);
         sslContext.init(null, null, new SecureRandom());
      } catch (NoSuchAlgorithmException e) {
         AppLog.error(stringTable[11], stringTable[28] + e.getMessage());
      } catch (KeyManagementException e) {
         AppLog.error(stringTable[11], stringTable[27] + e.getMessage());
      } catch (Exception e) {
         AppLog.error(stringTable[11], stringTable[29] + e.getMessage());
      }

   }

   public static void configureConnection(HttpRequest2 request, HttpURLConnection conn) {
      if(request != null && conn != null) {
         setRequestHeaders(request.getHeaders(), conn);
         // Negative timeouts leave the connection's defaults in place; zero is passed through and
         // means no timeout for HttpURLConnection.
         if(request.getConnectTimeout() >= 0) {
            conn.setConnectTimeout(request.getConnectTimeout());
         }

         if(request.getReadTimeout() >= 0) {
            conn.setReadTimeout(request.getReadTimeout());
         }

      }
   }

   public static void setRequestHeaders(Map<String, String> requestHeaders, HttpURLConnection conn) {
      if(requestHeaders != null && requestHeaders.size() != 0 && conn != null) {
         for(Map.Entry<String, String> entry : requestHeaders.entrySet()) {
            // Entries whose key HeaderUtils.isEmpty rejects are skipped; setRequestProperty
            // replaces any earlier value for the same key.
            if(!HeaderUtils.isEmpty(entry.getKey())) {
               conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
         }

      }
   }

   /**
    * Status and headers are read after the body, so the exchange has already happened;
    * getResponseCode can still throw, which the callers' IOException handler reports.
    */
   public static void readResponse(HttpURLConnection conn, HttpResult response) throws IOException {
      if(conn != null) {
         response.setCode(conn.getResponseCode());
         // Each header is stored under a name from the table that can differ from the name it is
         // read by; a missing header gives null from getHeaderField.
         response.setHeader(stringTable[21], conn.getHeaderField(stringTable[22]));
         response.setHeader(stringTable[19], conn.getHeaderField(stringTable[20]));
      }
   }

   /**
    * Reads until end of stream in 1024-byte chunks; for example, a 2500-byte body is read as 1024,
    * 1024 and 452 bytes before -1 ends the loop. The stream is closed only on that path.
    */
   public static byte[] readAll(InputStream in) throws IOException {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];

      while(true) {
         int count = in.read(buffer);
         if(count == -1) {
            in.close();
            return out.toByteArray();
         }

         out.write(buffer, 0, count);
      }
   }

   /**
    * Null or empty input is returned unchanged. Otherwise, a URL starting with table entry 24 has
    * its first five characters replaced by table entry 25, and the rest of the URL is kept.
    */
   public static String normalizeUrl(String url) {
      if(TextUtils.isEmpty(url)) {
         return url;
      } else {
         try {
            if(url.startsWith(stringTable[24])) {
               url = stringTable[25] + url.substring(5);
            }
         } catch (Exception e) {
            AppLog.debug(stringTable[11], stringTable[26] + e.getMessage());
         }

         return url;
      }
   }

}
