/*
 * Drives the account screens behind the fourth tab of MainActivity under Robolectric, against a
 * BackendServer started before every test. Most tests call mineTab first, which logs in as lisi
 * and switches tabs, and many then call profile, which opens PersonDataActivity from that tab.
 * Each test acts on the screens through the Backend helpers and checks both the text shown and the
 * server's store. The store is the shared state between app and test: tests change it directly to
 * set up a case, or read it afterwards to prove that a screen wrote through to it.
 */
package com.weltevex.meishan;

import static com.weltevex.meishan.Backend.await;
import static com.weltevex.meishan.Backend.click;
import static com.weltevex.meishan.Backend.login;
import static com.weltevex.meishan.Backend.tapText;
import static com.weltevex.meishan.Backend.text;
import static com.weltevex.meishan.Backend.type;
import static com.weltevex.meishan.Backend.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import backend.BackendServer;
import com.alibaba.fastjson.JSONObject;
import com.weltevex.meishan.activity.DebugLogActivity;
import com.weltevex.meishan.activity.LoginActivity;
import com.weltevex.meishan.activity.MainActivity;
import com.weltevex.meishan.activity.SheZhiActivity;
import com.weltevex.meishan.activity.mine.CjwtActivity;
import com.weltevex.meishan.activity.mine.PersonDataActivity;
import com.weltevex.meishan.activity.mine.ResetJzdActivity;
import com.weltevex.meishan.activity.mine.ResetPhoneActivity;
import com.weltevex.meishan.activity.mine.ResetPwdActivity;
import app.util.AppUtils;
import in.srain.cube.views.ptr.PtrFrameLayout;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "我的" tab's own account jobs against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

  private BackendServer server;
  private final Context app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() throws Exception {
    // A fresh server for each test, so changes one test makes to the store never carry into
    // another.
    server = Backend.start();
  }

  /** Signs in as lisi and opens the "我的" tab. */
  private MainActivity mineTab() {
    // Logs in with the account whose store record the later assertions read; the wait below means
    // the login request has come back before MainActivity is built.
    LoginActivity login = login(LoginActivity.class, "lisi", "lisi2019");
    await(login::isFinishing);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Index 3 is the fourth tab; its content is built later, so the head name view is awaited
    // rather than read at once.
    main.tabHost.setCurrentTab(3);
    await(() -> main.findViewById(R.id.activity_person_head_name_text) != null);
    return main;
  }

  private ActivityController<PersonDataActivity> profile(MainActivity main) {
    // Tapping the head name starts PersonDataActivity; that intent is taken from the shadow and
    // replayed, since Robolectric does not start the activity itself.
    click(main, R.id.activity_person_head_name_text);
    ActivityController<PersonDataActivity> profile =
        Robolectric.buildActivity(PersonDataActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    // A non-empty name means the profile request has answered.
    await(() -> text(profile.get(), R.id.tv_name).length() > 0);
    return profile;
  }

  @Test
  public void profileShowsThePersonAsTheStoreHoldsThem() {
    MainActivity main = mineTab();
    // The change is made after login, so it only shows if the profile screen loads the person
    // anew.
    Backend.person(server, "lisi").put("isAuth", "1");
    PersonDataActivity profile = profile(main).get();
    assertEquals("lisi", text(profile, R.id.tv_name));
    assertEquals("四川省 眉山市 仁寿县 文林镇", text(profile, R.id.tv_juzhudi));
    // The phone, real name and ID number are expected partly masked, not as the store holds them.
    assertEquals("138****0002", text(profile, R.id.tv_phone));
    assertEquals("李*", text(profile, R.id.tv_realName));
    assertEquals("511***********2340", text(profile, R.id.tv_sfz));
    assertEquals("女", text(profile, R.id.tv_sex));
    assertEquals("在职", text(profile, R.id.tv_zglb));
  }

  @Test
  public void changeAddressPicksAnAreaAndTheStoreAndProfileFollow() {
    ActivityController<PersonDataActivity> back = profile(mineTab());
    PersonDataActivity profile = back.get();
    click(profile, R.id.ll_juzhudi);
    // Backend.next builds the activity that the profile screen just asked to start.
    ResetJzdActivity jzd = Backend.next(profile, ResetJzdActivity.class);
    assertEquals("四川省 眉山市 仁寿县", text(jzd, R.id.tv_jzd));
    assertEquals("文林镇", text(jzd, R.id.ed_detail_addr));
    click(jzd, R.id.tv_jzd);
    // The area picker is the latest dialog; its NumberPickers are found in its decor view.
    View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    // Setting the third picker to 4 changes the county; as the next assertions show, the new
    // county clears the detail address.
    views(picker, NumberPicker.class).get(2).setValue(4);
    tapText("确定");
    assertEquals("四川省 眉山市 丹棱县", text(jzd, R.id.tv_jzd));
    assertEquals("", text(jzd, R.id.ed_detail_addr));
    click(jzd, R.id.tv_right);
    // With the detail address empty, saving is refused with a toast and nothing is sent.
    assertEquals("详细地址不能为空", ShadowToast.getTextOfLatestToast());
    type(jzd, R.id.ed_detail_addr, "齐乐镇");
    click(jzd, R.id.tv_right);
    await(jzd::isFinishing);
    assertEquals("四川省 眉山市 丹棱县 齐乐镇", Backend.person(server, "lisi").getString("address"));
    // Pausing and resuming the profile drives its resume step, which must reload the address saved
    // on the other screen.
    back.pause().resume();
    await(() -> text(profile, R.id.tv_juzhudi).equals("四川省 眉山市 丹棱县 齐乐镇"));
  }

  @Test
  public void changePhoneChecksTheSmsCodeOfTheNewNumberWhichThenLogsIn() {
    PersonDataActivity profile = profile(mineTab()).get();
    click(profile, R.id.tv_phone);
    ResetPhoneActivity phone = Backend.next(profile, ResetPhoneActivity.class);
    type(phone, R.id.ed_phone, "13900000010");
    click(phone, R.id.tv_yzm);
    await(() -> !phone.findViewById(R.id.ed_phone).isEnabled());
    // the resend wait runs out and the number is edited: that number needs a code of its own
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
    // Editing the number after the code was sent for 13900000010 means that code no longer counts,
    // so submitting is refused before any check of the code.
    type(phone, R.id.ed_phone, "13900000009");
    type(phone, R.id.ed_yzm, server.lastCode("13900000010"));
    click(phone, R.id.tv_right);
    assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());
    click(phone, R.id.tv_yzm);
    await(() -> !phone.findViewById(R.id.ed_phone).isEnabled());
    String code = server.lastCode("13900000009");
    // Picks a wrong code that surely differs from the real one: 000000, or 111111 if the real one
    // happens to be 000000.
    type(phone, R.id.ed_yzm, "000000".equals(code) ? "111111" : "000000");
    click(phone, R.id.tv_right);
    await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    type(phone, R.id.ed_yzm, code);
    click(phone, R.id.tv_right);
    await(phone::isFinishing);
    assertEquals("13900000009", Backend.person(server, "lisi").getString("phone"));
    // The app's saved phone must follow as well as the store, since the login below uses the new
    // number.
    assertEquals("13900000009", AppUtils.getPhone(app));

    AppUtils.logout(app);
    // Signing in with the new number as the user name proves the store now matches on it.
    LoginActivity login = login(LoginActivity.class, "13900000009", "lisi2019");
    await(login::isFinishing);
  }

  @Test
  public void changePasswordChecksTheOldOneThenOpensLoginWhereOnlyTheNewOneWorks() {
    MainActivity main = mineTab();
    click(main, R.id.inner_set_layout);
    SheZhiActivity settings = Backend.next(main, SheZhiActivity.class);
    click(settings, R.id.ll_resetMm);
    ResetPwdActivity reset = Backend.next(settings, ResetPwdActivity.class);
    click(reset, R.id.tv_right);
    assertEquals("原密码不能为空", ShadowToast.getTextOfLatestToast());
    type(reset, R.id.ed_old_mima, "lisi2018");
    type(reset, R.id.ed_mima, "lisi2020");
    type(reset, R.id.ed_queren_mima, "lisi2020");
    click(reset, R.id.tv_right);
    // A wrong old password is rejected by the server; the store's password is then checked to be
    // unchanged.
    await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("lisi2019", Backend.person(server, "lisi").getString("password"));
    type(reset, R.id.ed_old_mima, "lisi2019");
    click(reset, R.id.tv_right);
    await(reset::isFinishing);
    // Success closes both the reset screen and the settings screen under it, and logs the app out.
    assertTrue(settings.isFinishing());
    assertFalse(AppUtils.isLoggedIn(app));
    LoginActivity login = Backend.next(reset, LoginActivity.class);
    type(login, R.id.register_sfzh, "lisi");
    type(login, R.id.ed_jingtaimm, "lisi2019");
    click(login, R.id.btn_login);
    // The old password must fail before the new one succeeds.
    await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    type(login, R.id.ed_jingtaimm, "lisi2020");
    click(login, R.id.btn_login);
    await(login::isFinishing);
  }

  @Test
  public void logOutFromSettingsAndTheTabAsksToLogInAgain() {
    MainActivity main = mineTab();
    // Signed in, the head shows the person instead of the log-in prompt.
    assertFalse("登录/注册".equals(text(main, R.id.activity_person_head_name_text)));
    click(main, R.id.inner_set_layout);
    SheZhiActivity settings = Backend.next(main, SheZhiActivity.class);
    click(settings, R.id.linear_tcdl);
    // Logging out asks for confirmation in a dialog first.
    tapText("确定");
    assertTrue(settings.isFinishing());
    assertFalse(AppUtils.isLoggedIn(app));
    // A new MainActivity is built so its tab reads the logged-out state from scratch.
    MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
    again.tabHost.setCurrentTab(3);
    await(() -> again.findViewById(R.id.activity_person_head_name_text) != null);
    assertEquals("登录/注册", text(again, R.id.activity_person_head_name_text));
  }

  @Test
  public void faqListsTheOpenEntriesOfTheStoreAndPullingRefreshesThem() {
    // No login happens in this test: the FAQ is reached while logged out.
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.tabHost.setCurrentTab(3);
    await(() -> main.findViewById(R.id.activity_person_my_ques_layout) != null);
    click(main, R.id.activity_person_my_ques_layout);
    CjwtActivity faq = Backend.next(main, CjwtActivity.class);
    RecyclerView list = faq.findViewById(R.id.recycler_view);
    await(() -> list.getAdapter().getItemCount() == 3);
    // Marks the third FAQ entry open in the store; the list only grows from 3 to 4 if the refresh
    // fetches again.
    server.store.getJSONArray("faq").getJSONObject(2).put("isopen", "1");
    // the header moves with the clock, which stands still here: it closes at once, after the
    // least time a refresh shows
    PtrFrameLayout pull = faq.findViewById(R.id.ptr);
    pull.setDurationToCloseHeader(0);
    // Advances the main looper's clock by one second before the pull, as the comment above
    // explains.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    pull.autoRefresh(true, 0);
    await(() -> list.getAdapter().getItemCount() == 4);
  }

  @Test
  public void requestLogListsTheRequestsNewestFirstWithWhatWasSentAndAnswered() {
    // A failed login still records its request in the log.
    login(LoginActivity.class, "lisi", "wrong1");
    await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    DebugLogActivity log = Robolectric.buildActivity(DebugLogActivity.class).setup().get();
    ListView list = log.findViewById(R.id.recycler_view);
    // Item 0 is the newest request, the failed login.
    assertTrue(list.getItemAtPosition(0).toString().endsWith("API_USER_LOGIN"));
    shadowOf(list).performItemClick(0);
    // Clicking an entry shows the JSON that was sent and the answer that came back.
    assertTrue(text(log, R.id.tv_request).contains("\"password\":\"wrong1\""));
    assertTrue(text(log, R.id.tv_respones).contains("用户名或密码错误"));
  }

}
