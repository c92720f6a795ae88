/*
 * Walks the social insurance contribution flows under Robolectric: choosing a scheme, level or
 * year, confirming, reaching the pay centre and handing the order to the payment plug-in. It then
 * checks both the screens and the bills stored for each person in server.store. Each test first
 * calls signIn(), which applies for a CA certificate on the device and logs in with a password.
 * payThroughUnionPay() takes a PayCentreActivity through choosing a bank to the plug-in, then
 * feeds back either the plug-in activity's own result or an Intent the test supplies. clickText()
 * and pick() operate views located by their shown text, and the picker dialogs.
 */
package com.weltevex.meishan;

import static com.weltevex.meishan.Backend.await;
import static com.weltevex.meishan.Backend.click;
import static com.weltevex.meishan.Backend.find;
import static com.weltevex.meishan.Backend.next;
import static com.weltevex.meishan.Backend.type;
import static com.weltevex.meishan.Backend.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import backend.BackendServer;
import cn.com.torromex.sdk.msk.CallBack;
import cn.com.torromex.sdk.msk.MskApiTool;
import cn.com.torromex.sdk.msk.module.ErrorInfo;
import com.alibaba.fastjson.JSONObject;
import com.unionpay.uppay.PayActivity;
import com.weltevex.meishan.activity.LoginActivity;
import com.ccb.companybank.CcbMainActivity;
import com.weltevex.meishan.activity.ComingSoonActivity;
import com.weltevex.meishan.activity.MainActivity;
import com.weltevex.meishan.activity.WebViewActivity;
import com.weltevex.meishan.activity.mine.JFJLDetailActivity;
import com.weltevex.meishan.activity.smrz.SfyzActivity;
import com.weltevex.meishan.activity.shbx.ConfirmJFXXActivity;
import com.weltevex.meishan.activity.shbx.PayCentreActivity;
import com.weltevex.meishan.activity.shbx.PayTheFeesSuccessAct;
import com.weltevex.meishan.activity.shbx.SelectPayLevelActivity;
import com.weltevex.meishan.activity.shbx.SelectYHActivity;
import com.weltevex.meishan.activity.shbx.SelfPayActivity;
import com.weltevex.meishan.activity.shbx.SheBaoJingBanActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The contribution-payment jobs against the backend stand-in and the payment plug-in stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

  /**
   * Started fresh for each test. Tests both seed its store (CA users, keys and bills) and read
   * back the bills the app caused.
   */
  private BackendServer server;
  private final Context app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() throws Exception {
    server = Backend.start();
  }

  /** zhangsan, whose device holds his CA certificate, logs in with his password. */
  private void signIn() {
    // The user is listed in caUsers before the certificate is applied for. Waiting for onSuccess
    // then means login runs with the certificate already on the device.
    server.store.getJSONArray("caUsers").add("zhangsan");
    // A one-element array lets the anonymous callback set a flag that the await lambda reads,
    // since captured locals must be effectively final.
    boolean[] done = {false};
    MskApiTool.getApi().applyCertSM2("zhangsan", app, null, null, null, new CallBack<Boolean>() {
      public void onSuccess(Boolean ok) { done[0] = true; }
      // onError does nothing, so a failed application surfaces only as the await below not being
      // met.
      public void onError(ErrorInfo error) {}
    });
    await(() -> done[0]);
    LoginActivity login = Backend.login(LoginActivity.class, "zhangsan", "abc123");
    // The login screen finishing is the sign that the password login went through.
    await(login::isFinishing);
  }

  private com.alibaba.fastjson.JSONArray bills(int person) {
    // person is an index into the people array. Tests use 0 for the signed-in user's bills and 1
    // for the person paid for on their behalf.
    return server.store.getJSONArray("people").getJSONObject(person).getJSONArray("payments");
  }

  private JSONObject lastBill(int person) {
    // The newest bill is taken to be the last one appended, so the list must hold at least one
    // bill.
    return bills(person).getJSONObject(bills(person).size() - 1);
  }

  /** Clicks the nearest clickable view around the text shown. */
  private static void clickText(View root, String text) {
    View view = find(root, text);
    assertNotNull("no " + text, view);
    // The shown text usually sits in a plain TextView inside a clickable row. The loop climbs
    // parents until one has a click listener, so the text must lie inside some clickable view.
    while (!view.hasOnClickListeners()) {
      view = (View) view.getParent();
    }
    // past the app's fast-click guard
    org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
    view.performClick();
    // Idling runs whatever the click posted before the caller checks its effect.
    shadowOf(android.os.Looper.getMainLooper()).idle();
  }

  /** Picks an option in the picker that is showing and confirms it. */
  private static void pick(int option) {
    // The picker dialog may not be up when this is called. The wait requires the latest dialog to
    // be showing and to contain a NumberPicker.
    await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && !views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).isEmpty());
    View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    // option is the picker's value, not a label. For example, pick(1) on the level picker below
    // leads to "100%档 12000.00".
    views(picker, NumberPicker.class).get(0).setValue(option);
    clickText(picker, "确定");
  }


  /** Pays at the pay centre through the first bank; the UnionPay plug-in's answer comes back. */
  private PayTheFeesSuccessAct payThroughUnionPay(PayCentreActivity centre, Intent answer) {
    click(centre, R.id.tv_pay);
    SelectYHActivity banks = next(centre, SelectYHActivity.class);
    await(() -> find(banks.getWindow().getDecorView(), "中国工商银行") != null);
    clickText(banks.getWindow().getDecorView(), "中国工商银行");
    // Pay on the bank screen starts the payment after 中国工商银行 was chosen. The list is awaited first
    // because the banks appear only once loaded.
    click(banks, R.id.tv_pay);
    // the screens started before it may be listed ahead of the plug-in
    await(() -> {
      // Each pass peeks at the next started activity and drops it if it is not the plug-in, so the
      // queue advances. The wait ends only when the plug-in's intent is at the head, which is then
      // taken.
      ShadowActivity.IntentForResult started = shadowOf(banks).peekNextStartedActivityForResult();
      if (started != null && !PayActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
        shadowOf(banks).getNextStartedActivityForResult();
      }
      return started != null && PayActivity.class.getName().equals(started.intent.getComponent().getClassName());
    });
    ShadowActivity.IntentForResult plugin = shadowOf(banks).getNextStartedActivityForResult();
    // The plug-in intent must carry a "tn" extra, showing that an order reached it.
    assertNotNull(plugin.intent.getStringExtra("tn"));
    if (answer == null) {
      // the plug-in stand-in itself answers
      PayActivity pay = Robolectric.buildActivity(PayActivity.class, plugin.intent).setup().get();
      // The plug-in activity's own result code and intent are returned to the bank screen, as its
      // activity result.
      shadowOf(banks).receiveResult(plugin.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
    } else {
      // A supplied answer comes back with RESULT_OK, the only way these tests reach a paid
      // outcome.
      shadowOf(banks).receiveResult(plugin.intent, Activity.RESULT_OK, answer);
    }
    return next(banks, PayTheFeesSuccessAct.class);
  }

  @Test
  public void payEmployeePensionForOneselfUpToTheUnionPayPlugInWhichAnswersUnpaid() {
    signIn();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    await(() -> main.findViewById(R.id.a_home_screen_shebao_layout) != null);
    click(main, R.id.a_home_screen_shebao_layout);
    SheBaoJingBanActivity office = next(main, SheBaoJingBanActivity.class);
    click(office, R.id.ll_zzjf);
    SelfPayActivity self = next(office, SelfPayActivity.class);
    clickText(self.getWindow().getDecorView(), "城镇职工养老保险缴费");
    SelectPayLevelActivity level = next(self, SelectPayLevelActivity.class);

    click(level, R.id.tv_next);
    // Pressing next before choosing a level is refused with a toast and does not move on.
    assertEquals("请选择缴费档次", ShadowToast.getTextOfLatestToast());
    click(level, R.id.ll_jfdc);
    pick(1);
    assertEquals("100%档 12000.00", ((TextView) level.findViewById(R.id.tv_jfdc)).getText().toString());
    click(level, R.id.tv_next);
    ConfirmJFXXActivity confirm = next(level, ConfirmJFXXActivity.class);
    click(confirm, R.id.tv_sure_pay);
    PayCentreActivity centre = next(confirm, PayCentreActivity.class);
    assertEquals("12000.00元", ((TextView) centre.findViewById(R.id.tv_jfje)).getText().toString());
    // The bill the confirm step created is the last one under person 0. It has insureNo "110", and
    // its tradeNo is the number shown at the pay centre.
    JSONObject bill = lastBill(0);
    assertEquals("110", bill.getString("insureNo"));
    assertEquals(bill.getString("tradeNo"), ((TextView) centre.findViewById(R.id.tv_jfbh)).getText().toString());

    PayTheFeesSuccessAct result = payThroughUnionPay(centre, null);
    // With the plug-in's own answer, the result page shows failure and the bill's tradeStatus
    // stays "0".
    assertEquals("缴费失败", ((TextView) result.findViewById(R.id.tv_status)).getText().toString());
    assertEquals("0", bill.getString("tradeStatus"));
  }

  /** The "服务" tab, with the permissions its payment rows ask for granted. */
  private MainActivity serviceTab() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.tabHost.setCurrentTab(2);
    // The row only exists once the tab's content is in place, so the caller can click it right
    // away.
    await(() -> main.findViewById(R.id.yqh_mi_sl) != null);
    return main;
  }

  @Test
  public void payEmployeeMedicalOnBehalfOfAnotherAndThePlugInAnsweringPaidShowsTheReceipt() {
    signIn();
    MainActivity main = serviceTab();
    click(main, R.id.yqh_mi_sl);
    SelectPayLevelActivity level = next(main, SelectPayLevelActivity.class);
    // This scheme has no levels, so the level field shows "---".
    assertEquals("---", ((TextView) level.findViewById(R.id.tv_jfdc)).getText().toString());
    // pick(1) on the payment form picker switches to paying for another person, whose name and
    // identity number are then typed in.
    click(level, R.id.ll_jfxs);
    pick(1);
    type(level, R.id.tv_name, "李四");
    type(level, R.id.tv_sfzh, "511421197506152340");
    click(level, R.id.tv_next);
    ConfirmJFXXActivity confirm = next(level, ConfirmJFXXActivity.class);
    click(confirm, R.id.tv_sure_pay);
    PayCentreActivity centre = next(confirm, PayCentreActivity.class);
    assertEquals("2880.00元", ((TextView) centre.findViewById(R.id.tv_jfje)).getText().toString());
    // That bill is stored under person 1 and marked 帮人代缴.
    JSONObject bill = lastBill(1);
    assertEquals("帮人代缴", bill.getString("descrip"));

    // only a test makes the plug-in answer paid
    PayTheFeesSuccessAct result = payThroughUnionPay(centre, new Intent().putExtra("pay_result", "success"));
    // A success answer shows 受理中 rather than a settled state, and the bill's tradeMethod becomes
    // "06".
    assertEquals("受理中", ((TextView) result.findViewById(R.id.tv_status)).getText().toString());
    assertEquals("2880.00 元", ((TextView) result.findViewById(R.id.tv_pay_money)).getText().toString());
    assertEquals("06", bill.getString("tradeMethod"));
  }

  @Test
  public void payAgainAFailedContributionFromItsRecord() {
    signIn();
    // the seeded open bill the records list shows first, numbered as the stand-in numbers its bills
    JSONObject failed = (JSONObject) bills(0).stream()
        .filter(bill -> "JF2026112000000002".equals(((JSONObject) bill).getString("tradeNo"))).findFirst().get();
    // Counted before paying again, so a later check can show that no new bill was created.
    int count = bills(0).size();
    // the extras JFJLActivity hands over for a failed record
    Intent record = new Intent(app, JFJLDetailActivity.class)
        .putExtra("JFZT", "2").putExtra("XM", failed.getString("name")).putExtra("SFZH", failed.getString("idcardNo"))
        .putExtra("JFXZ", failed.getString("insureNo")).putExtra("JFJE", failed.getDoubleValue("sum"))
        .putExtra("JFBH", failed.getString("tradeNo")).putExtra("JFDC", failed.getString("tradeLevel"))
        .putExtra("JFND", failed.getString("byzd1")).putExtra("SBKBH", failed.getString("sscardNo"))
        .putExtra("GRSBBH", failed.getString("personalNo")).putExtra("XZQHDM", failed.getString("regionId"))
        .putExtra("SEX", failed.getString("sex")).putExtra("sbyy", failed.getString("Memo"));
    // The record detail is built straight from those extras, without opening the records list.
    JFJLDetailActivity detail = Robolectric.buildActivity(JFJLDetailActivity.class, record).setup().get();
    click(detail, R.id.tv_pay_again);
    PayCentreActivity centre = next(detail, PayCentreActivity.class);
    // the open bill of that period is found again, under a new bank order
    assertEquals(failed.getString("tradeNo"), ((TextView) centre.findViewById(R.id.tv_jfbh)).getText().toString());
    assertEquals(count, bills(0).size());
    PayTheFeesSuccessAct result = payThroughUnionPay(centre, new Intent().putExtra("pay_result", "success"));
    assertEquals("受理中", ((TextView) result.findViewById(R.id.tv_status)).getText().toString());
  }

  @Test
  public void payResidentMedicalThroughTheIcbcForm() {
    signIn();
    MainActivity main = serviceTab();
    click(main, R.id.yqh_gq_sl);
    SelectPayLevelActivity level = next(main, SelectPayLevelActivity.class);
    click(level, R.id.ll_jfdc);
    pick(1);
    click(level, R.id.tv_next);
    WebViewActivity page = next(level, WebViewActivity.class);
    // This scheme goes to a web form instead of the plug-in. TYPE 2 carries an HTML form in DATA,
    // which must post amount 58000 and contain the new bill's orderNo under insureNo "340".
    assertEquals(2, page.getIntent().getIntExtra("TYPE", 0));
    String form = page.getIntent().getStringExtra("DATA");
    assertTrue(form, form.contains("name=\"amount\" value=\"58000\""));
    JSONObject bill = lastBill(0);
    assertEquals("340", bill.getString("insureNo"));
    assertTrue(form.contains(bill.getString("orderNo")));
  }

  @Test
  public void theCcbPageOpensWithTheServersParametersAndResidentPensionIsComingSoon() {
    signIn();
    MainActivity main = serviceTab();
    click(main, R.id.yqh_ddbx_jf);
    CcbMainActivity ccb = next(main, CcbMainActivity.class);
    // The bank page opens with a URL carrying the server's ccbParam, while the resident pension
    // row opens ComingSoonActivity.
    assertTrue(ccb.getIntent().getStringExtra("URL").contains("ccbParam="));
    click(main, R.id.qyqh_my_tc);
    next(main, ComingSoonActivity.class);
  }

  @Test
  public void anOpenBillIsOfferedAgainWhileAPaidPeriodAndAnUnknownSignatureAreRefused() {
    signIn();
    MainActivity main = serviceTab();
    click(main, R.id.yqh_mi_sl);
    SelectPayLevelActivity level = next(main, SelectPayLevelActivity.class);
    // the open bill is this year's: next year has none to offer
    bills(0).getJSONObject(3).put("byzd1", String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)));
    // Year option 1 has no open bill, so next goes straight to the confirm page.
    click(level, R.id.ll_jfnd);
    pick(1);
    click(level, R.id.tv_next);
    next(level, ConfirmJFXXActivity.class);
    // Year option 0 finds the open bill. A dialog then offers 前往缴费, which reaches the pay centre
    // with the seeded bill's number.
    click(level, R.id.ll_jfnd);
    pick(0);
    click(level, R.id.tv_next);
    await(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "前往缴费") != null);
    clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "前往缴费");
    PayCentreActivity centre = next(level, PayCentreActivity.class);
    assertEquals("JF2025120100000001", ((TextView) centre.findViewById(R.id.tv_jfbh)).getText().toString());
    // paid for oneself, the receipt names the payer
    PayTheFeesSuccessAct receipt = payThroughUnionPay(centre, new Intent().putExtra("pay_result", "success"));
    // For someone paying for themselves, the receipt shows the payer's name masked after the first
    // character.
    assertEquals("张*", ((TextView) receipt.findViewById(R.id.tv_name)).getText().toString());
    // Clears what the receipt started, so nothing from this payment stays queued.
    shadowOf(receipt).clearNextStartedActivities();

    // A paid (tradeStatus "1") pension bill, insureNo "110", for the current year is appended.
    // Declaring that period again is then refused with a toast, and nothing starts.
    JSONObject paid = new JSONObject();
    paid.put("insureNo", "110");
    paid.put("byzd1", String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)));
    paid.put("tradeStatus", "1");
    bills(0).add(paid);
    SelfPayActivity self = Robolectric.buildActivity(SelfPayActivity.class).setup().get();
    clickText(self.getWindow().getDecorView(), "城镇职工养老保险缴费");
    SelectPayLevelActivity pension = next(self, SelectPayLevelActivity.class);
    click(pension, R.id.ll_jfdc);
    pick(0);
    click(pension, R.id.tv_next);
    ConfirmJFXXActivity confirm = next(pension, ConfirmJFXXActivity.class);
    click(confirm, R.id.tv_sure_pay);
    await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("已缴费，请勿重复申报"));
    assertEquals(null, shadowOf(confirm).getNextStartedActivity());

    // the CA no longer holds this device's key: the device check is asked for
    server.store.getJSONObject("caKeys").put("zhangsan", "unknown");
    clickText(self.getWindow().getDecorView(), "城镇职工养老保险缴费");
    next(self, SfyzActivity.class);
  }
}
