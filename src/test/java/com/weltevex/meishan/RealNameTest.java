package com.weltevex.meishan;

import static com.weltevex.meishan.Backend.await;
import static com.weltevex.meishan.Backend.click;
import static com.weltevex.meishan.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;
import app.util.AppUtils;
import backend.BackendServer;
import com.alibaba.fastjson.JSONObject;
import com.weltevex.meishan.activity.LoginActivity;
import com.weltevex.meishan.activity.WanShanXxActivity;
import com.weltevex.meishan.activity.mine.RegistYzActivity;
import com.weltevex.meishan.activity.smrz.FaceSwipActivity;
import com.weltevex.meishan.activity.smrz.RealNameToBankCardActivity;
import com.weltevex.meishan.activity.smrz.SfzyzActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Real-name authentication, benefit certification and card activation through the face check. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RealNameTest {

  private static final String LISI_ID = "511421197506152340";
  private BackendServer server;
  private final Context app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() throws Exception {
    server = Backend.start();
  }

  private static void face(String who) {
    System.setProperty("stub.face", "stubs/server/faces/" + who + ".png");
  }

  private JSONObject person(String account) {
    for (int i = 0; i < server.store.getJSONArray("people").size(); i++) {
      if (account.equals(server.store.getJSONArray("people").getJSONObject(i).getString("account"))) {
        return server.store.getJSONArray("people").getJSONObject(i);
      }
    }
    throw new AssertionError(account);
  }

  private LoginActivity login(String account, String password) {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    type(login, R.id.register_sfzh, account);
    type(login, R.id.ed_jingtaimm, password);
    click(login, R.id.btn_login);
    await(() -> shadowOf(login).peekNextStartedActivity() != null || login.isFinishing());
    return login;
  }

  private static void awaitToast(String text) {
    await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void realNameAuthenticationFromTheLoginGate() {
    SfzyzActivity gate = Backend.next(login("lisi", "lisi2019"), SfzyzActivity.class);
    click(gate, R.id.tv_ksrz);
    RegistYzActivity identity = Backend.next(gate, RegistYzActivity.class);
    type(identity, R.id.ed_sfz, LISI_ID);
    type(identity, R.id.ed_name, "李四");
    click(identity, R.id.cb_agree);
    click(identity, R.id.btn_confirm);
    await(() -> shadowOf(identity).peekNextStartedActivity() != null);
    FaceSwipActivity faceCheck = Backend.next(identity, FaceSwipActivity.class);
    face("lisi");
    click(faceCheck, R.id.tv_next);
    await(() -> shadowOf(faceCheck).peekNextStartedActivity() != null);
    RealNameToBankCardActivity bank = Backend.next(faceCheck, RealNameToBankCardActivity.class);
    type(bank, R.id.et_bank_card, person("lisi").getString("bankCardNo"));
    type(bank, R.id.et_phone, "13800000002");
    click(bank, R.id.tv_yzm);
    await(() -> !((TextView) bank.findViewById(R.id.tv_yzm)).getText().toString().equals("获取验证码"));
    type(bank, R.id.et_yzm, server.lastCode("13800000002"));
    click(bank, R.id.cb_agree);
    click(bank, R.id.tv_approve);
    await(bank::isFinishing);
    assertEquals(1, AppUtils.getIsAuth(app));
    assertEquals("1", person("lisi").getString("isAuth"));
    WanShanXxActivity address = Backend.next(bank, WanShanXxActivity.class);
    type(address, R.id.tv_detail, "文林路8号");
    click(address, R.id.btn_save);
    await(address::isFinishing);
    assertEquals(true, person("lisi").getString("address").endsWith("文林路8号"));
  }
}
