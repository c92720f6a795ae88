/*
 * Drives the app's electronic social security card screens under Robolectric, then checks both the
 * text shown and the records kept under "essc" in server.store. Each test signs a seeded person
 * in, builds MainActivity, switches tabs through tab(), clicks views and waits on a condition. The
 * card(), liveCard() and store lookups read or seed the cards, payments, web logins and patients
 * that the backend answers from. The "essc.action" system property picks which card job a click
 * runs, so tearDown clears it after every test. scan() hands the QR scanner a camera frame that
 * encodes the given text.
 */
package com.weltevex.meishan;

import static com.weltevex.meishan.Backend.await;
import static com.weltevex.meishan.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.hardware.Camera;
import android.widget.TextView;
import android.widget.ListView;
import app.ca.SelectHospitalDistrictClickListener;
import app.ca.SelectHospitalRegionClickListener;
import app.util.SpHelper;
import backend.BackendServer;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.weltevex.meishan.activity.IllegalQRCodeActivity;
import com.weltevex.meishan.activity.MainActivity;
import com.weltevex.meishan.activity.SelectHospitalActivity;
import com.weltevex.meishan.activity.smrz.SfzyzActivity;
import com.weltevex.meishan.essc.EsscPayStatusActivity;
import com.weltevex.meishan.essc.authorizedlogin.AuthorizedLoginActivity;
import com.weltevex.meishan.qrcodelibrary.android.CaptureActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The electronic card jobs and the QR scan, on the card SDK stand-in and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EcardTest {

  /**
   * The identity number that keys the signed-in person's card and seeded payment in the store, and
   * that an authorised web login must record as idcardNo.
   */
  private static final String ZHANGSAN = "511402198001011230";
  /**
   * Started fresh for each test in setUp. Tests seed its store JSON directly to set up state, and
   * read it back to check what the app sent.
   */
  private BackendServer server;
  private final Context app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() throws Exception {
    server = Backend.start();
  }

  @After
  public void tearDown() {
    // System properties outlive the test instance, so clearing the chosen card job here keeps one
    // test's action from leaking into the next.
    System.clearProperty("essc.action");
  }

  /**
   * fastjson returns null for a missing key, so this is null until a card exists for idNo. Tests
   * use that both to wait for signing and to assert that no card was made.
   */
  private JSONObject card(String idNo) {
    return server.store.getJSONObject("essc").getJSONObject("cards").getJSONObject(idNo);
  }

  /**
   * Idling the main looper after the switch runs the new tab's posted work before the caller looks
   * up its views. It returns the same activity, so calls can chain.
   */
  private MainActivity tab(ActivityController<MainActivity> controller, int index) {
    MainActivity main = controller.get();
    main.tabHost.setCurrentTab(index);
    shadowOf(android.os.Looper.getMainLooper()).idle();
    return main;
  }

  /**
   * Reads the status line of the home tab's card tile. The tests compare it with the apply text
   * and the use text.
   */
  private String tileStatus(MainActivity main) {
    return ((TextView) main.findViewById(R.id.statusText)).getText().toString();
  }

  @Test
  public void homeTileOpensTheCardAPersonWithoutOneSignsAndTheTileShowsItOnResume() {
    Backend.signIn(server, "zhangsan");
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity main = tab(controller, 0);
    // no card yet: the query's 9999 shows the apply text, and on the tile it goes on to sign
    await(() -> "电子社会保障卡申请".equals(tileStatus(main)));
    click(main, R.id.a_home_screen_id_card_layout);
    await(() -> card(ZHANGSAN) != null);
    // A newly signed card is live (islogout "0") at level 2. Its sign number is also kept through
    // SpHelper under "signNo".
    assertEquals("0", card(ZHANGSAN).getString("islogout"));
    assertEquals("2", card(ZHANGSAN).getString("signlevel"));
    assertEquals(card(ZHANGSAN).getString("signno"), SpHelper.getString(app, "signNo", ""));
    // Per this test's name, the tile reflects the new card on resume, so the pause/resume cycle
    // comes before the use text is expected.
    controller.pause().resume();
    await(() -> "电子社会保障卡应用".equals(tileStatus(main)));

    // wangfang holds no social security card (SBKH ""): she signs a level 1 card, which the tile does not count
    Backend.signIn(server, "wangfang");
    // A fresh MainActivity is built after the second sign-in so that its home tab works for the
    // new person.
    click(tab(Robolectric.buildActivity(MainActivity.class).setup(), 0), R.id.a_home_screen_id_card_layout);
    await(() -> card("511421199003153420") != null);
    assertEquals("1", card("511421199003153420").getString("signlevel"));
  }

  @Test
  public void cancellingTheCardFromTheMyTabSavesItAndTheHomeTileOffersToApplyAgain() {
    Backend.signIn(server, "zhangsan");
    // With action "001", the click on the My tab's login name ends in a card being signed. Later,
    // "003" makes the same click cancel it, which shows as islogout turning "1".
    System.setProperty("essc.action", "001");
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity main = tab(controller, 3);
    click(main, R.id.aty_person_loginname_text);
    await(() -> card(ZHANGSAN) != null);
    tab(controller, 0);
    await(() -> "电子社会保障卡应用".equals(tileStatus(main)));
    System.setProperty("essc.action", "003");
    tab(controller, 3);
    click(main, R.id.aty_person_loginname_text);
    await(() -> "1".equals(card(ZHANGSAN).getString("islogout")));
    tab(controller, 0);
    await(() -> "电子社会保障卡申请".equals(tileStatus(main)));
  }

  /** Pays with the card's pay code from the 服务 tab; the test alone gives the payment its state. */
  private EsscPayStatusActivity payWithTheCard(String payState, String info) {
    JSONObject payment = new JSONObject();
    payment.put("payState", payState);
    payment.put("info", info);
    payment.put("paymentAmount", "35.50");
    payment.put("settlingTime", "2026-12-01 09:30:12");
    // Seeding the payment under ZHANGSAN before the click fixes what the status page receives.
    // payState "1" gives the success text, while "2" gives failure with info as the detail, as the
    // two tests below check.
    server.store.getJSONObject("essc").getJSONObject("payments").put(ZHANGSAN, payment);
    Backend.signIn(server, "zhangsan");
    // Action "007" makes the 服务 tab's row open the card's pay code, which leads on to
    // EsscPayStatusActivity.
    System.setProperty("essc.action", "007");
    MainActivity main = tab(Robolectric.buildActivity(MainActivity.class).setup(), 2);
    click(main, R.id.yqh_cz_jf);
    return Backend.next(main, EsscPayStatusActivity.class);
  }

  @Test
  public void payingWithTheCardPollsThePaymentAndShowsItsResult() {
    EsscPayStatusActivity status = payWithTheCard("1", "支付成功");
    // The detail puts the seeded amount and settling time on two lines, each with its own label.
    assertEquals("支付成功", ((TextView) status.findViewById(R.id.tv_pay_status)).getText().toString());
    assertEquals("支付金额：35.50元\n支付时间：2026-12-01 09:30:12",
        ((TextView) status.findViewById(R.id.tv_pay_detail)).getText().toString());
  }

  @Test
  public void aFailedPaymentShowsTheServersMessage() {
    EsscPayStatusActivity status = payWithTheCard("2", "余额不足，支付失败");
    assertEquals("支付失败", ((TextView) status.findViewById(R.id.tv_pay_status)).getText().toString());
    assertEquals("余额不足，支付失败", ((TextView) status.findViewById(R.id.tv_pay_detail)).getText().toString());
  }

  @Test
  public void anUncertifiedUserIsSentToTheRealNameCheck() {
    Backend.signIn(server, "lisi");
    MainActivity main = tab(Robolectric.buildActivity(MainActivity.class).setup(), 0);
    click(main, R.id.a_home_screen_id_card_layout);
    // This seeded person is not real-name certified. The tile sends them to SfzyzActivity, and no
    // card is stored under their number.
    Backend.next(main, SfzyzActivity.class);
    assertNull(card("511421197506152340"));
  }

  /** The home tab's scanner, its camera showing a QR code of the text. */
  private CaptureActivity scan(String text) throws Exception {
    // The camera permission is granted first so that CaptureActivity can open the camera whose
    // preview callback is fed below.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    MainActivity main = tab(Robolectric.buildActivity(MainActivity.class).setup(), 0);
    click(main, R.id.title_right);
    CaptureActivity scanner = Backend.next(main, CaptureActivity.class);
    // The code is drawn at the preview size the camera manager chose, so the frame matches the
    // size the scanner expects.
    Camera.Size size = scanner.cameraManager.previewSize;
    BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
    // Width × height × 3/2 is the size of a YUV 4:2:0 preview frame: a full luminance plane
    // followed by a half-size chroma plane, left at zero. For example, 640×480 gives 307200
    // luminance bytes plus 153600 chroma bytes.
    byte[] frame = new byte[size.width * size.height * 3 / 2];
    for (int y = 0; y < size.height; y++) {
      for (int x = 0; x < size.width; x++) {
        // Only the luminance plane is written. A set module becomes 0 (dark) and an empty one
        // becomes 255 (light), one byte per pixel in row order.
        frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
      }
    }
    // The frame arrives through the shadow camera's preview callback, as a real preview frame
    // would.
    shadowOf(scanner.cameraManager.camera).invokePreviewCallback(frame);
    return scanner;
  }

  /**
   * Seeds a live level 2 card directly, so the scan tests need not go through signing. Its signno
   * is the value the hospital test later expects as the patient's insrCardNo.
   */
  private void liveCard(String idNo) {
    JSONObject card = new JSONObject();
    card.put("id", "1");
    card.put("signno", "ESSC198001011");
    card.put("signlevel", "2");
    card.put("islogout", "0");
    server.store.getJSONObject("essc").getJSONObject("cards").put(idNo, card);
  }

  @Test
  public void scanningAWebLoginCodeLetsTheCardHolderAuthoriseThatLogin() throws Exception {
    Backend.signIn(server, "zhangsan");
    liveCard(ZHANGSAN);
    // qrType "01" is a web login code. Its UUID keys the record in webLogins that authorising
    // updates.
    CaptureActivity scanner = scan("{\"qrType\":\"01\",\"UUID\":\"7f3c2a9e51d84b6c\",\"DEVICEID\":\"PC-0001\"}");
    AuthorizedLoginActivity confirm = Backend.next(scanner, AuthorizedLoginActivity.class);
    TextView message = confirm.findViewById(R.id.tv_login_message);
    await(() -> message.getText().toString().startsWith("眉山人社网上服务大厅"));
    click(confirm, R.id.btn_authorized_login);
    await(confirm::isFinishing);
    // Authorising sets the stored login's state to "1" and records the card holder's identity
    // number.
    JSONObject login = server.store.getJSONObject("essc").getJSONObject("webLogins").getJSONObject("7f3c2a9e51d84b6c");
    assertEquals("1", login.getString("state"));
    assertEquals(ZHANGSAN, login.getString("idcardNo"));
  }

  @Test
  public void aLoginCodeScannedWithoutACardOffersToApplyAndAuthorisesNothing() throws Exception {
    Backend.signIn(server, "zhangsan");
    CaptureActivity scanner = scan("{\"qrType\":\"01\",\"UUID\":\"7f3c2a9e51d84b6c\",\"DEVICEID\":\"PC-0001\"}");
    // With no card, the scan raises a confirm dialog instead of the login page. Confirming it
    // signs a card and closes the scanner.
    await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
        && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm) != null);
    org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
    await(() -> card(ZHANGSAN) != null && scanner.isFinishing());
    // Nothing was started, so no authorise page opened, and the login record stays at state "0".
    assertNull(shadowOf(scanner).getNextStartedActivity());
    assertEquals("0", server.store.getJSONObject("essc").getJSONObject("webLogins").getJSONObject("7f3c2a9e51d84b6c").getString("state"));
  }

  @Test
  public void aCodeOfNoKnownKindIsShownAsIllegal() throws Exception {
    Backend.signIn(server, "zhangsan");
    // A plain URL has no known qrType, so the illegal-code page shows the raw scanned text.
    CaptureActivity scanner = scan("https://example.com/x");
    IllegalQRCodeActivity page = Backend.next(scanner, IllegalQRCodeActivity.class);
    assertEquals("https://example.com/x", ((TextView) page.findViewById(R.id.tv_error_qrcode)).getText().toString());
  }

  @Test
  public void aHospitalCodeOpensTheHospitalsWhereTheCardHolderFilesAPatientRecordAndBindsTheCard() throws Exception {
    Backend.signIn(server, "zhangsan");
    liveCard(ZHANGSAN);
    CaptureActivity scanner = scan("{\"qrType\":\"02\"}");
    SelectHospitalActivity page = Backend.next(scanner, SelectHospitalActivity.class);
    // Six hospitals are listed before any filter, and the first area option is 附近.
    await(() -> page.rows.size() == 6 && "附近".equals(page.areas[0]));
    // nearby, within 3 km of the position, nearest first
    click(page, R.id.tv_area);
    // The area popup's choices are made by calling its listeners directly with positions: region
    // 0, then district 1.
    new SelectHospitalRegionClickListener(page).onItemClick(null, null, 0, 0);
    new SelectHospitalDistrictClickListener(page).onItemClick(null, null, 1, 1);
    await(() -> page.rows.size() == 2);
    // Each row holds the name, a newline, then the address and the distance.
    assertEquals("眉山市中医医院\n四川省眉山市东坡区三苏大道  1.0千米", page.rows.get(0));
    ListView list = page.findViewById(R.id.lv_hospital);
    list.performItemClick(null, 0, 0);
    TextView panel = page.findViewById(R.id.tv_patient);
    await(() -> panel.getText().toString().endsWith("您还未在该医院建档"));
    // The same action button acts twice: first it files a patient record, which gives a visit card
    // number, then it binds the card.
    click(page, R.id.tv_patient_action);
    await(() -> panel.getText().toString().contains("就诊卡号：H5114002"));
    click(page, R.id.tv_patient_action);
    await(() -> panel.getText().toString().endsWith("电子社保卡：已绑定"));
    // The new patient record is read at index 1 of patients and must carry the card's sign number.
    JSONObject patient = server.store.getJSONObject("essc").getJSONArray("patients").getJSONObject(1);
    assertEquals("张三", patient.getString("patName"));
    assertEquals("ESSC198001011", patient.getString("insrCardNo"));
    await(() -> page.rows.get(0).startsWith("眉山市中医医院（已绑定）"));
  }
}
