/*
 * Feeds ApiSubscriber encrypted login answers and records which callback fired. answer() builds a
 * subscriber for the login endpoint with ResponesLoginData as the model, passes it the JSON
 * wrapped as a JSON string literal and encrypted by RsaUtils.encryptPublic, then removes the one
 * line the callback added. Success records "ok " and the name; an error records its code and
 * message.
 */
package com.weltevex.meishan;

import static org.junit.Assert.assertEquals;

import app.api.ApiCallback;
import app.api.ApiEndpoint;
import app.api.ApiSubscriber;
import app.util.RsaUtils;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.ResponesLoginData;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How ApiSubscriber turns an encrypted answer into a result or an error code for the screen. */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

  private final List<String> calls = new ArrayList<>();

  private final ApiCallback callback = new ApiCallback() {
    @Override public void onStart(ApiEndpoint endpoint) {}

    @Override public void onSuccess(ApiEndpoint endpoint, BaseEntity entity) {
      calls.add("ok " + ((ResponesLoginData) entity.body).getDATA().getName());
    }

    @Override public boolean onError(ApiEndpoint endpoint, int code, String message) {
      calls.add(code + " " + message);
      return true;
    }
  };

  private String answer(String json) {
    // The JSON is quoted, so the decrypted text is a JSON string whose content is the answer.
    new ApiSubscriber<String>(RuntimeEnvironment.getApplication(), ResponesLoginData.class, callback, null,
        ApiEndpoint.API_USER_LOGIN, true).onNext(RsaUtils.encryptPublic("\"" + json + "\""));
    // If neither callback ran, the list is empty and remove(0) throws, which fails the test.
    return calls.remove(0);
  }

  @Test
  public void answersBecomeTheModelOrTheServersCodeOrTheAppsOwn() throws Exception {
    Backend.start();
    assertEquals("ok 李四", answer("{\"CODE\":\"1000\",\"INFO\":\"登录成功\",\"DATA\":{\"id\":2,\"name\":\"李四\"}}"));
    assertEquals("1001 用户名或密码错误", answer("{\"CODE\":\"1001\",\"INFO\":\"用户名或密码错误\"}"));
    // no INFO: the app's generic text; no JSON at all: code 11; a body that is not the model: 14
    assertEquals("1001 服务器繁忙，请稍后重试", answer("{\"CODE\":\"1001\"}"));
    assertEquals("11 服务器繁忙，请稍后重试", answer("登录成功"));
    assertEquals("14 数据解析异常", answer("{\"CODE\":\"1000\",\"DATA\":[1,2]}"));
  }
}
