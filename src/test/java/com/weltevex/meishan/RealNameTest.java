/*
 * Drives the real-name flows end to end under Robolectric: authentication from the login gate
 * through identity, face check, bank card and address; yearly benefit certification for oneself
 * and for another person; and social security card activation. The face check's outcome is chosen
 * per step by the system property stub.face, which face() points at a per-person picture; a
 * missing or unreadable picture fails the liveness check. Each test drives screens through the
 * Backend helpers and then reads the server's stored person records to check what the app sent.
 * The property is JVM-wide and stays set until a test changes or clears it.
 */
package com.weltevex.meishan;

import static com.weltevex.meishan.Backend.await;
import static com.weltevex.meishan.Backend.click;
import static com.weltevex.meishan.Backend.login;
import static com.weltevex.meishan.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;
import app.util.AppUtils;
import backend.BackendServer;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.weltevex.meishan.activity.LoginActivity;
import com.weltevex.meishan.activity.MainActivity;
import com.weltevex.meishan.activity.WanShanXxActivity;
import com.weltevex.meishan.activity.dyrz.DingQiDyActivity;
import com.weltevex.meishan.activity.mine.RegistYzActivity;
import com.weltevex.meishan.activity.shbzk.SheHuiBZKActivity;
import com.weltevex.meishan.activity.shbzk.SheHuiBZKzxjhActivity;
import com.weltevex.meishan.activity.shbzk.ShStatusActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Real-name authentication, benefit certification and card activation through the face check. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RealNameTest {

  /**
   * The ID number typed for lisi in both the identity form and the card-activation form.
   */
  private static final String LISI_ID = "511421197506152340";
  private BackendServer server;
  /**
   * Read by AppUtils.getIsAuth to check the app's local real-name flag, as opposed to the server's
   * record.
   */
  private final Context app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() throws Exception {
    // Each test keeps the server that Backend.start returns, so its store, verification codes and
    // person records can be read after the UI steps.
    server = Backend.start();
  }

  /**
   * The path is relative to the working directory; a person with no picture there makes the
   * capture fail just as clearing the property does.
   */
  private static void face(String who) {
    System.setProperty("stub.face", "stubs/server/faces/" + who + ".png");
  }

  /**
   * Only the latest toast is compared, so a matching toast that a later one replaced never
   * satisfies the wait.
   */
  private static void awaitToast(String text) {
    await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void realNameAuthenticationFromTheLoginGate() {
    // lisi is not yet certified, so signing in lands on the real-name gate rather than the main
    // screen.
    SfzyzActivity gate = Backend.next(login(LoginActivity.class, "lisi", "lisi2019"), SfzyzActivity.class);
    click(gate, R.id.tv_ksrz);
    RegistYzActivity identity = Backend.next(gate, RegistYzActivity.class);
    type(identity, R.id.ed_sfz, LISI_ID);
    type(identity, R.id.ed_name, "李四");
    click(identity, R.id.cb_agree);
    click(identity, R.id.btn_confirm);
    FaceSwipActivity faceCheck = Backend.next(identity, FaceSwipActivity.class);
    face("lisi");
    // This screen is reached from the gate and is advanced with tv_next, whereas the certification
    // and activation flows use tv_action.
    click(faceCheck, R.id.tv_next);
    RealNameToBankCardActivity bank = Backend.next(faceCheck, RealNameToBankCardActivity.class);
    // The card number has to be the one the server stores for lisi; the activation test shows a
    // different number being rejected.
    type(bank, R.id.et_bank_card, Backend.person(server, "lisi").getString("bankCardNo"));
    type(bank, R.id.et_phone, "13800000002");
    click(bank, R.id.tv_yzm);
    // The label changes only once the request has gone out, so the server has issued a code before
    // lastCode reads it.
    await(() -> !((TextView) bank.findViewById(R.id.tv_yzm)).getText().toString().equals("获取验证码"));
    type(bank, R.id.et_yzm, server.lastCode("13800000002"));
    click(bank, R.id.cb_agree);
    click(bank, R.id.tv_approve);
    await(bank::isFinishing);
    // Approving closes the bank screen and the identity screen opened earlier in the flow.
    assertTrue(identity.isFinishing());
    assertEquals(1, AppUtils.getIsAuth(app));
    // Both the local flag and the server's person record must show the certification.
    assertEquals("1", Backend.person(server, "lisi").getString("isAuth"));
    WanShanXxActivity address = Backend.next(bank, WanShanXxActivity.class);
    type(address, R.id.tv_detail, "文林路8号");
    click(address, R.id.btn_save);
    await(address::isFinishing);
    // Only the end of the stored address is compared, because the stored value may hold more text
    // in front of the typed detail.
    assertEquals(true, Backend.person(server, "lisi").getString("address").endsWith("文林路8号"));
  }

  /** The home tab's benefit certification, zhangsan (certified) signed in. */
  private DingQiDyActivity certificationScreen() {
    // Unlike lisi, zhangsan is already certified, so the home tab's certification entry opens the
    // certification screen directly.
    Backend.signIn(server, "zhangsan");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The home fragment's views appear only after setup, so the click waits until the layout can
    // be found.
    await(() -> main.findViewById(R.id.a_home_screen_dingqi_layout) != null);
    click(main, R.id.a_home_screen_dingqi_layout);
    return Backend.next(main, DingQiDyActivity.class);
  }

  @Test
  public void benefitCertificationForOneselfNeedsTheMatchingFaceAndIsDueOnceAYear() {
    DingQiDyActivity screen = certificationScreen();
    click(screen, R.id.tv_zkjd);
    FaceSwipActivity faceCheck = Backend.next(screen, FaceSwipActivity.class);
    face("lisi");
    click(faceCheck, R.id.tv_action);
    // Lisi's picture against zhangsan's record fails the comparison, and the button then offers a
    // retry.
    awaitToast("人脸比对不通过");
    assertEquals("重新认证", ((TextView) faceCheck.findViewById(R.id.tv_action)).getText().toString());
    face("zhangsan");
    click(faceCheck, R.id.tv_action);
    await(faceCheck::isFinishing);
    // After a successful check the label goes back to its starting text even though the screen is
    // finishing.
    assertEquals("开始认证", ((TextView) faceCheck.findViewById(R.id.tv_action)).getText().toString());
    awaitToast("认证成功");
    JSONArray log = Backend.person(server, "zhangsan").getJSONArray("certifiedLog");
    // New entries are appended, so the newest certification is the last one in the log.
    JSONObject entry = log.getJSONObject(log.size() - 1);
    assertEquals("511402198001011230", entry.getString("certifiedIdcardNo"));
    assertEquals("0", entry.getString("certifiedStatus"));
    assertEquals("张三", entry.getString("operatedName"));

    // A second attempt in the same year is refused by a toast alone; the null below shows that no
    // face-check screen was started.
    click(screen, R.id.tv_zkjd);
    awaitToast("本年度已完成待遇认证，无需重复认证");
    assertEquals(null, shadowOf(screen).getNextStartedActivity());
  }

  @Test
  public void certificationForAnotherPersonChecksTheirIdAndName() {
    DingQiDyActivity screen = certificationScreen();
    click(screen, R.id.tv_ztcx);
    // Certifying someone else first asks for confirmation in a dialog.
    ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
    // zhangsan's log size is taken here so the last assertion can show that certifying wangfang
    // added nothing to it.
    int logged = Backend.person(server, "zhangsan").getJSONArray("certifiedLog").size();
    RegistYzActivity identity = Backend.next(screen, RegistYzActivity.class);
    type(identity, R.id.ed_sfz, "511421199003153420");
    type(identity, R.id.ed_name, "王三");
    click(identity, R.id.btn_confirm);
    // An ID number with a name that does not match it is refused before any face check.
    awaitToast("身份证号码与姓名不一致");
    type(identity, R.id.ed_name, "王芳");
    click(identity, R.id.btn_confirm);
    FaceSwipActivity faceCheck = Backend.next(identity, FaceSwipActivity.class);
    face("wangfang");
    click(faceCheck, R.id.tv_action);
    await(faceCheck::isFinishing);
    // The entry goes into wangfang's log, not into the log of the signed-in person.
    JSONObject entry = Backend.person(server, "wangfang").getJSONArray("certifiedLog").getJSONObject(0);
    assertEquals("511421199003153420", entry.getString("certifiedIdcardNo"));
    // the history's 操作人 is the signed-in person who certified
    assertEquals("511402198001011230", entry.getString("operatedIdcardNo"));
    assertEquals(logged, Backend.person(server, "zhangsan").getJSONArray("certifiedLog").size());
  }

  @Test
  public void cardActivationAfterALiveFaceWithTheCardsOwnNumbers() {
    // Sets lisi's stored isAuth to "1", the value the first test checks after real-name
    // authentication, so this test starts from a certified account.
    Backend.person(server, "lisi").put("isAuth", "1");
    Backend.signIn(server, "lisi");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    await(() -> main.findViewById(R.id.a_home_screen_service_second_layout) != null);
    click(main, R.id.a_home_screen_service_second_layout);
    SheHuiBZKActivity card = Backend.next(main, SheHuiBZKActivity.class);
    click(card, R.id.tv_zxjh);
    SheHuiBZKzxjhActivity form = Backend.next(card, SheHuiBZKzxjhActivity.class);
    type(form, R.id.ed_name, "李四");
    type(form, R.id.ed_card, LISI_ID);
    type(form, R.id.ed_yh, "6217003810000000099");
    type(form, R.id.ed_card_, "M51140002");
    click(form, R.id.tv_next);
    FaceSwipActivity faceCheck = Backend.next(form, FaceSwipActivity.class);
    // With no picture named, the liveness check fails before any card numbers are checked.
    System.clearProperty("stub.face");
    click(faceCheck, R.id.tv_action);
    awaitToast("活体检测失败");
    face("lisi");
    click(faceCheck, R.id.tv_action);
    // A live face with a wrong bank card number is rejected, and the server's AAZ502 stays "0".
    awaitToast("社会保障卡号或银行卡号不正确");
    assertEquals("0", Backend.person(server, "lisi").getJSONObject("card").getString("AAZ502"));

    type(form, R.id.ed_yh, Backend.person(server, "lisi").getString("bankCardNo"));
    click(form, R.id.tv_next);
    // Submitting the form again opens a new face-check screen; stub.face still names lisi's
    // picture, so this check passes.
    FaceSwipActivity again = Backend.next(form, FaceSwipActivity.class);
    click(again, R.id.tv_action);
    await(again::isFinishing);
    ShStatusActivity status = Backend.next(again, ShStatusActivity.class);
    assertEquals("1", Backend.person(server, "lisi").getJSONObject("card").getString("AAZ502"));
    // The status screen is told through its "where" extra which result to show; activation passes
    // "1".
    assertEquals("1", status.getIntent().getStringExtra("where"));
  }
}
