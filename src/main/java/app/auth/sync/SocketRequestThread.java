/*
 * Runs one request-and-reply exchange with the business server on its own thread. The request line
 * goes out over a plain or SSL socket, one reply line is read, and the outcome is sent to a
 * Handler. The server address, port and SSL switch come from app resources, with fixed fallbacks
 * when a resource is missing. Callers set the handler, response class and request through the
 * chained setters before start(), since run() reads them. sendRequest returns an empty string on
 * every failure, which run() reports as message 100000; a success status converts the same line
 * into responseClass and sends it as 100001.
 */
package app.auth.sync;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.net.SocketException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import b.b.a.p;
import quatetix.saas.R;
import quatetix.saas.mobileshield.sdk.business.bean.responsebean.SocketResponseForm;

public class SocketRequestThread extends Thread {
    //context上下文
    //request 请求
    //ip
    public final Context context;
    /**
     * With no handler set, results are dropped without notice.
     */
    public Handler handler = null;
    /**
     * Used only for the second conversion on a success status, so it must be set before start().
     */
    public Class responseClass = null;
    public String request = "";
    public String serverIp;
    public int serverPort;
    public boolean useSsl;

    public SocketRequestThread(Context ctx) {
        context = ctx;
        //设置IP
        try {
            // Each resource read has its own guard, so one missing value does not discard the
            // others.
            serverIp = context.getResources().getString(R.string.business_ip);
        } catch (Exception er) {
            serverIp = "203.0.113.10";
        }
        //设置端口号
        try {
            serverPort = context.getResources().getInteger(R.integer.business_port);
        } catch (Exception er) {
            serverPort = 14000;
        }
        //设置是否使用ssl
        try {
            // The boolean resource named without_safe_flag is stored directly in useSsl, and true
            // selects the SSL branch.
            useSsl = context.getResources().getBoolean(R.bool.without_safe_flag);
        } catch (Exception er) {
            useSsl = false;
        }
    }

    //通过socket发送请求并读取一行响应
    public final String sendRequest() {
        final StringBuilder stringBuilder = new StringBuilder("");
        // The empty string is the failure result of every early return, which run() detects with
        // TextUtils.isEmpty.
        final String utf8 = "";
        Socket socket = null;
        //安全加密过程
        if (useSsl) {//是否用ssl
            SSLContext sslContext;
            KeyManagerFactory km;
            TrustManagerFactory tm;
            try {//返回SSL算法的SSLContext
                sslContext = SSLContext.getInstance("SSL");
                //返回X509协议的密钥管理工厂
                km = KeyManagerFactory.getInstance("X509");
                //生成指定算法的信任管理器工厂。
                tm = TrustManagerFactory.getInstance("X509");
            } catch (NoSuchAlgorithmException e) {
                return utf8;
            }

            KeyStore ksClient;
            KeyStore ksServer;
            //keystore用来管理密钥
            try {
                // Both stores are BKS files loaded from raw resources. c2 feeds the key manager
                // that supplies this side's certificate and key, and rootrsa feeds the trust
                // manager that checks the server's chain.
                ksClient = KeyStore.getInstance("BKS");
                ksServer = KeyStore.getInstance("BKS");
            } catch (KeyStoreException e) {
                return utf8;
            }
            try (java.io.InputStream c2In = context.getResources().openRawResource(R.raw.c2);
                 java.io.InputStream rootIn = context.getResources().openRawResource(R.raw.rootrsa)) {
                ksClient.load(c2In, "KEYSTORE_PASSWORD".toCharArray());
                ksServer.load(rootIn, "KEYSTORE_PASSWORD".toCharArray());
            } catch (IOException e) {
                return utf8;
            } catch (NoSuchAlgorithmException e) {
                return utf8;
            } catch (CertificateException e) {
                return utf8;
            }
            try {
                km.init(ksClient, "KEYSTORE_PASSWORD".toCharArray());
                tm.init(ksServer);
            } catch (KeyStoreException e) {
                return utf8;
            } catch (NoSuchAlgorithmException e) {
                return utf8;
            } catch (UnrecoverableKeyException e) {
                return utf8;
            }
            try {
                //初始化SslContext上下文。
                sslContext.init(km.getKeyManagers(), tm.getTrustManagers(), null);
            } catch (KeyManagementException e) {
                return utf8;
            }
            try {//创建SSL SocketFactory -->返回了SSLSocket
                socket = sslContext.getSocketFactory().createSocket(serverIp, serverPort);
            } catch (Exception er) {
                return utf8;
            }
        } else {
            //没有安全加密过程
            //使用普通Socket
            try {
                socket = new Socket(serverIp, serverPort);
            } catch (Exception er) {
                return utf8;
            }
        }
        //设置读取超时时间
        try {
            // A read waits at most 3000 ms; if the server sends nothing in that time, readLine
            // throws and the call returns empty.
            socket.setSoTimeout(3000);
        } catch (SocketException e) {
            return utf8;
        }
        //IO缓冲流
        BufferedReader in;
        java.io.PrintStream out;
        try {
            //注意采用的是低级流和高级流的套接
            //因为IO请求要发送到 低级流（网络）包括输入流和输出流
            in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            //java.io.PrintStream 打印流是属于输出流，提供了打印方法可以将各种数据类型原样打印。
            out = new java.io.PrintStream(socket.getOutputStream());
        } catch (IOException e) {
            return utf8;
        }
        //发送请求
        out.println(request);

        // PrintStream does not throw on write errors, so a failed send is noticed only when the
        // read fails. Only the first reply line is read, and an empty or missing line counts as
        // failure.
        String line;
        try {
            //读取响应
            line = in.readLine();
        } catch (IOException e) {
            closeQuietly(socket);
            return utf8;
        }
        if (line == null || line.isEmpty()) {
            closeQuietly(socket);
            return utf8;
        }
        stringBuilder.append(line);
        //关闭in
        try {
            in.close();
        } catch (IOException e) {
            return utf8;
        }
        //关闭out输出流
        out.close();
        try {
            //关闭套接字
            socket.close();
        } catch (IOException e) {
            return utf8;
        }
        // The result is the single reply line without its line terminator.
        return stringBuilder.toString();
    }

    /**
     * Used on read failures so the socket is closed before returning empty; a close error is
     * ignored.
     */
    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Each setter returns this so calls can be chained, e.g. new
     * SocketRequestThread(ctx).setHandler(h).setResponseClass(c).setRequest(r).start().
     */
    public SocketRequestThread setHandler(Handler h) {
        this.handler = h;
        return  this;
    }

    public SocketRequestThread setResponseClass(Class rspCls) {
        this.responseClass = rspCls;
        return  this;
    }

    public SocketRequestThread setRequest(String req) {
        this.request = req;
        return  this;
    }

    public final void sendHandlerMessage(int msgWhat, Object msgObj) {
        if (handler != null) {
            // msg.obj carries either an error code string, the server's status string or the
            // converted response object.
            Message msg = new Message();
            msg.what = msgWhat;
            msg.obj = msgObj;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void run() {
        super.run();
        try {
            String rspStr = sendRequest();
            // Any failure inside sendRequest arrives here as an empty string and is reported with
            // one fixed code.
            if (TextUtils.isEmpty(rspStr)) {
                sendHandlerMessage(100000, "0X00100000");
                return;
            }
            //将JSON字符串解析为SocketResponseForm对象
            p parser = new p();
            SocketResponseForm rspForm = parser.a(rspStr, SocketResponseForm.class);

            // The reply line goes through parser.a twice: first into SocketResponseForm only to
            // read Data.result, then, on success, into responseClass for the handler.
            String status = rspForm.Data.result;
            // The comparison is case-sensitive against the lowercase "0x00000000"; any other
            // status string is sent as 100000 with the status itself.
            if ("0x00000000".equals(status)) {
                sendHandlerMessage(100001, parser.a(rspStr,responseClass));
            } else {
                sendHandlerMessage(100000, status);
            }
        } catch (Exception er) {
            // Any exception here, such as a null Data field or a failed conversion, is reported
            // with this fixed code.
            sendHandlerMessage(100000, "0X00110000");
        }
    }
}
