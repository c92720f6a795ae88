/*
 * Drives the account screens under Robolectric against a BackendServer started before each test:
 * password and phone login, device verification, registration and password reset. Each test builds
 * real activities, types into their fields and clicks with Backend's helpers, then follows started
 * intents with Backend.next. It checks both what AppUtils saved and what the server's JSON store
 * now holds. Server answers come back on other threads, so results are polled with await rather
 * than read right after a click, and the SMS codes the app needs are read back from the server by
 * phone number.
 */
package com.weltevex.meishan;

import static com.weltevex.meishan.Backend.await;
import static com.weltevex.meishan.Backend.click;
import static com.weltevex.meishan.Backend.login;
import static com.weltevex.meishan.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import java.time.Duration;
import backend.BackendServer;
import com.weltevex.meishan.activity.LoginActivity;
import com.weltevex.meishan.activity.LoginForPhoneActivity;
import com.weltevex.meishan.activity.MainActivity;
import com.weltevex.meishan.activity.RegistActivity;
import com.weltevex.meishan.activity.mine.ResetPhoneActivity;
import com.weltevex.meishan.activity.mine.ResetPwdActivity;
import com.weltevex.meishan.activity.smrz.SfyzActivity;
import com.weltevex.meishan.activity.smrz.SfzyzActivity;
import app.util.AppUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account jobs against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

  /**
   * Replaced in setUp for each test; its store is the JSON the app reads and writes, so tests seed
   * or inspect it directly.
   */
  private BackendServer server;
  /**
   * The application AppUtils keeps the login in; a logged-in check here sees what the activities
   * saved.
   */
  private final Context app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() throws Exception {
    // Backend.start also clears SpHelper's cached preferences and installs BouncyCastle, so it has
    // to run before any activity is built.
    server = Backend.start();
  }

  @Test
  public void loginWithPasswordSavesTheUserAndAsksAnUncertifiedOneForRealName() {
    LoginActivity login = login(LoginActivity.class, "lisi", "lisi2019");
    // The login page finishing is the sign that the server's answer arrived, so the asserts below
    // wait for it.
    await(login::isFinishing);
    assertTrue(AppUtils.isLoggedIn(app));
    assertEquals("李四", AppUtils.getName(app));
    assertEquals("511421197506152340", AppUtils.getCardId(app));
    // The saved user is not yet certified, so the login page hands on to SfzyzActivity; next fails
    // if anything else was started.
    Backend.next(login, SfzyzActivity.class);
  }

  @Test
  public void loginRefusesEmptyFieldsAndAWrongPassword() {
    // Built directly rather than through login(), so the button can be clicked with both fields
    // still empty.
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    click(login, R.id.btn_login);
    // Empty fields are refused without a request, account first, so each toast is read right after
    // its click.
    assertEquals("用户名或手机号不能为空", ShadowToast.getTextOfLatestToast());
    type(login, R.id.register_sfzh, "13800000002");
    click(login, R.id.btn_login);
    assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
    type(login, R.id.ed_jingtaimm, "wrong1");
    click(login, R.id.btn_login);
    // A wrong password needs the server's answer, so this toast is awaited instead of read at
    // once.
    await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(AppUtils.isLoggedIn(app));
    // After a refusal the page stays open for another try.
    assertFalse(login.isFinishing());
  }

  @Test
  public void phoneLoginVerifiesANewDeviceWithACertificateThenSignsInWithItsSignature() {
    // the "我的" tab's login gate
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The tab's content appears only after the switch, so its header text is awaited before it is
    // clicked.
    main.tabHost.setCurrentTab(3);
    await(() -> main.findViewById(R.id.activity_person_head_name_text) != null);
    click(main, R.id.activity_person_head_name_text);
    // Assigning to LoginActivity compiles only because LoginForPhoneActivity extends it, which is
    // also why login() accepts it.
    LoginActivity login = Backend.next(main, LoginForPhoneActivity.class);
    type(login, R.id.register_sfzh, "13800000003");
    type(login, R.id.ed_jingtaimm, "wang2019");
    click(login, R.id.btn_login);
    // A correct password on a device without this user's certified key goes to SfyzActivity
    // instead of signing in, and nothing is saved yet.
    SfyzActivity check = Backend.next(login, SfyzActivity.class);
    assertFalse(AppUtils.isLoggedIn(app));
    type(check, R.id.ed_sfz, "511421199003153420");
    type(check, R.id.ed_name, "王芳");
    type(check, R.id.et_phone, "13800000003");
    click(check, R.id.tv_yzm);
    // The code is read only after the button is disabled, taken here as the sign that the request
    // was made.
    await(() -> !check.findViewById(R.id.tv_yzm).isEnabled());
    type(check, R.id.et_yzm, server.lastCode("13800000003"));
    click(check, R.id.btn_confirm);
    await(check::isFinishing);
    assertTrue(AppUtils.isLoggedIn(app));
    assertEquals("王芳", AppUtils.getName(app));
    // Verification also records the account in the server's caUsers list.
    assertTrue(server.store.getJSONArray("caUsers").contains("wangfang"));

    // this device now holds the certified key: the next login signs with it and goes straight in
    AppUtils.logout(app);
    // Same phone and password again; with the key now on the device no page is started, as the
    // null next intent proves.
    LoginActivity again = login(LoginForPhoneActivity.class, "13800000003", "wang2019");
    await(again::isFinishing);
    assertTrue(AppUtils.isLoggedIn(app));
    assertEquals(null, shadowOf(again).getNextStartedActivity());
  }

  @Test
  public void aUserTheCaKnowsButWhoseKeyIsNotOnThisDeviceVerifiesTheDevice() {
    // Listing the account in caUsers makes it known as certified, yet this test's new application
    // holds no key for it, so login still routes to SfyzActivity.
    server.store.getJSONArray("caUsers").add("zhangsan");
    LoginActivity login = login(LoginForPhoneActivity.class, "zhangsan", "abc123");
    Backend.next(login, SfyzActivity.class);
    assertFalse(AppUtils.isLoggedIn(app));
  }

  @Test
  public void registerChecksTheSmsCodeAndTheNewUserCanLogIn() {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    click(login, R.id.tv_newper);
    RegistActivity regist = Backend.next(login, RegistActivity.class);
    type(regist, R.id.ed_name, "wangwu");
    type(regist, R.id.ed_phone, "13900000003");
    click(regist, R.id.tv_yzm);
    // The phone field is locked while the resend wait runs.
    await(() -> !regist.findViewById(R.id.ed_phone).isEnabled());
    // the resend wait runs out and the number is edited: the account takes the number the code was sent to
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
    type(regist, R.id.ed_phone, "13900000004");
    type(regist, R.id.ed_pwd, "123456");
    type(regist, R.id.ed_pwd_, "123456");
    // The code is looked up by the number it was sent to, not by the edited one.
    type(regist, R.id.ed_yzm, server.lastCode("13900000003"));
    click(regist, R.id.btn_confirm);
    // 123456 is refused by the local password check before any request, so this toast is read at
    // once.
    assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
    type(regist, R.id.ed_pwd, "wang1");          // five characters: the hints say 5-15
    type(regist, R.id.ed_pwd_, "wang1");
    // Types a code sure to differ from the real one: if the sent code happens to be 000000, 111111
    // is typed instead.
    type(regist, R.id.ed_yzm, "000000".equals(server.lastCode("13900000003")) ? "111111" : "000000");
    click(regist, R.id.btn_confirm);
    // A wrong code is refused by the server, so this toast is awaited.
    await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    type(regist, R.id.ed_yzm, server.lastCode("13900000003"));
    click(regist, R.id.btn_confirm);
    await(() -> AppUtils.isLoggedIn(app));
    assertEquals("wangwu", AppUtils.getAccount(app));
    // The stored phone is the one the code went to, and the ID number stays empty until the
    // real-name check.
    assertEquals("13900000003", Backend.person(server, "wangwu").getString("phone"));
    assertEquals("", Backend.person(server, "wangwu").getString("idcardNo"));
    // the new user is offered the real-name check
    org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
    // Confirming the latest dialog has to start RegistYzActivity from the registration page, or
    // next fails.
    Backend.next(regist, com.weltevex.meishan.activity.mine.RegistYzActivity.class);

    AppUtils.logout(app);
    // Logging in with the five-character password proves the account was created with it.
    LoginActivity newUser = login(LoginActivity.class, "wangwu", "wang1");
    await(newUser::isFinishing);
    assertTrue(AppUtils.isLoggedIn(app));
  }

  @Test
  public void forgotPasswordSetsANewOneByAnSmsCodeAndTheOldOneStopsWorking() {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    click(login, R.id.tv_forget_jingtaimm);
    ResetPhoneActivity phone = Backend.next(login, ResetPhoneActivity.class);
    type(phone, R.id.ed_phone, "13800000002");
    click(phone, R.id.tv_yzm);
    // Waits for both a code on the server and the locked phone field, so the code typed next is
    // the one just sent.
    await(() -> server.lastCode("13800000002") != null && !phone.findViewById(R.id.ed_phone).isEnabled());
    type(phone, R.id.ed_yzm, server.lastCode("13800000002"));
    click(phone, R.id.tv_next);
    // The right code leads on to ResetPwdActivity.
    ResetPwdActivity reset = Backend.next(phone, ResetPwdActivity.class);
    type(reset, R.id.ed_mima, "lisi2020");
    type(reset, R.id.ed_queren_mima, "lisi2020");
    click(reset, R.id.tv_done);
    // The reset page finishes after the new password was accepted.
    await(reset::isFinishing);

    // The old password now draws the wrong-credentials toast.
    LoginActivity old = login(LoginActivity.class, "lisi", "lisi2019");
    await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    LoginActivity fresh = login(LoginActivity.class, "lisi", "lisi2020");
    // A second login page with the new password finishes, so signing in worked.
    await(fresh::isFinishing);
    assertTrue(AppUtils.isLoggedIn(app));
  }
}
