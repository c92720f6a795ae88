/*
 * Runs one HTTP call on its own thread through a fresh HttpClient2 and reports the outcome to an
 * optional Handler. Set url, postBody and handler with the chained setters before start(). run
 * picks get or post from method; on a 200 reply it reads errCode with fastjson and maps the body
 * with Gson onto target's class. what=100 carries the mapped object only when errCode is
 * "0X01000000"; every other outcome posts what=102 with a code string or exception message.
 */
package app.net.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

public class HttpTask extends Thread {

    /**
     * Only its runtime class is used, as the Gson target type. A null target throws inside run and
     * ends in a 102 result.
     */
    public final Object target;

    public final String method;

    public final HttpClient2 client;

    public String url = "";

    public String postBody;

    /**
     * When null, postResult does nothing and the outcome is dropped.
     */
    public Handler handler = null;


    public HttpTask(Context context, String method, Object target) {
        this.method = method;
        this.target = target;
        this.client = new HttpClient2(context);
    }

    public HttpTask setHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    public HttpTask setUrl(String url) {
        this.url = url;
        return this;
    }

    public final void postResult(int what, Object obj) {
        if (handler != null) {
            Message message = new Message();
            message.what = what;
            message.obj = obj;
            handler.sendMessage(message);
        }

    }

    public HttpTask setPostBody(String postBody) {
        this.postBody = postBody;
        return this;
    }

    @Override
    public void run() {
        try {
            String[] response = null;
            // The match ignores case. Any method other than get or post leaves response null and
            // posts 102 with "0X00500000".
            if (method.equalsIgnoreCase("get")) {
                response = client.get(url);
            }
            if (method.equalsIgnoreCase("post")) {
                response = client.post(url, postBody);
            }
            // response[0] is the body, response[1] the HTTP status code
            if (response == null || response[0] == null || response[1] == null || TextUtils.isEmpty(response[0]) || TextUtils.isEmpty(response[1])) {
                postResult(102, "0X00500000");
            } else {
                String body = response[0];
                String code = response[1];
                Gson parser = new Gson();
                String errCode = "0X00510000";
                // Only exactly "200" is parsed; another 2xx such as "204" posts "0X00530000".
                if ("200".equals(code)) {

                    JSONObject apiCall = JSON.parseObject(body);
                    Object obj = parser.fromJson(body, target.getClass());

                    // Without an errCode field, the default "0X00510000" is posted.
                    if (apiCall.getString("errCode") != null) {
                        errCode = apiCall.getString("errCode");
                        if (errCode.equals("0X01000000")) {
                            postResult(100, obj);
                            return;
                        }
                    }

                } else {
                    errCode = "0X00530000";
                }
                postResult(102, errCode);
            }
        } catch (Exception e) {
            // JSON parse errors and runtime exceptions end here; getMessage() may be null.
            postResult(102, e.getMessage());
        }
    }
}
