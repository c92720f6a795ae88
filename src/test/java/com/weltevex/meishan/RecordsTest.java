/*
 * Checks the insurance record queries against the test backend with zhangsan signed in, mostly
 * from the "我的" tab and the insurance tab (index 2). signedIn() signs in and opens tab 3; tab()
 * switches tabs and waits for a view that only that tab inflates; shown() waits for an awaited
 * text, then returns every text the window shows; contributions() runs a 2026 contribution query
 * and counts its rows. Later tests cover the gating of rows for guests and uncertified users, the
 * card bill row that depends on the card host, paging of the certification history and a session
 * the server no longer knows.
 */
package com.weltevex.meishan;

import static com.weltevex.meishan.Backend.await;
import static com.weltevex.meishan.Backend.click;
import static com.weltevex.meishan.Backend.next;
import static com.weltevex.meishan.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import backend.BackendServer;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.weltevex.meishan.activity.LoginActivity;
import com.weltevex.meishan.activity.LoginForPhoneActivity;
import com.weltevex.meishan.activity.MainActivity;
import com.weltevex.meishan.activity.mine.JFJLActivity;
import com.weltevex.meishan.activity.mine.JFJLDetailActivity;
import com.weltevex.meishan.activity.mine.ShbzkzfzdActivity;
import com.weltevex.meishan.activity.mine.YlzhyecxActivity;
import com.weltevex.meishan.activity.shbx.DqdyrzDetailActivity;
import com.weltevex.meishan.activity.shbx.DqdyrzcxActivity;
import com.weltevex.meishan.activity.shbx.GsbxcxActivity;
import com.weltevex.meishan.activity.shbx.GsbxdyxxcxActivity;
import com.weltevex.meishan.activity.shbx.GsbxylxxcxActivity;
import com.weltevex.meishan.activity.shbx.SbqfxxcxActivity;
import com.weltevex.meishan.activity.shbx.SybxcxActivity;
import com.weltevex.meishan.activity.shbx.SybxdyxxcxActivity;
import com.weltevex.meishan.activity.shbx.SyebxcxActivity;
import com.weltevex.meishan.activity.shbx.SyebxdyxxcxActivity;
import com.weltevex.meishan.activity.shbx.YbzhbgmxcxActivity;
import com.weltevex.meishan.activity.smrz.SfzyzActivity;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The insurance record queries against the backend stand-in, from the tabs of the app's start. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

  private BackendServer server;

  @Before
  public void setUp() throws Exception {
    server = Backend.start();
  }

  /** zhangsan signed in, on the "我的" tab. */
  private MainActivity signedIn() {
    Backend.signIn(server, "zhangsan");
    return tab(Robolectric.buildActivity(MainActivity.class).setup().get(), 3);
  }

  private static MainActivity tab(MainActivity main, int index) {
    main.tabHost.setCurrentTab(index);
    // Any index other than 3 waits for yqh_gs_bx, a view of the insurance tab, so tab() is meant
    // for indexes 2 and 3 only.
    await(() -> main.findViewById(index == 3 ? R.id.activity_person_records_layout : R.id.yqh_gs_bx) != null);
    return main;
  }

  /** Every text the window shows once its answer has come. */
  private static List<String> shown(Activity activity, String awaited) {
    // The wait matches a substring, but callers test the returned list with List.contains, which
    // needs a whole text to be equal.
    await(() -> Backend.texts(activity).stream().anyMatch(text -> text.contains(awaited)));
    return Backend.texts(activity);
  }

  /** The contribution query of an insurance's menu, asked for 2026: the rows under its header. */
  private static int contributions(Activity menu, int row, String awaited) {
    click(menu, row);
    YbzhbgmxcxActivity query = next(menu, YbzhbgmxcxActivity.class);
    // The query asks for January to December 2026, so records outside those months do not appear.
    type(query, R.id.tv_starttime, "2026-01");
    type(query, R.id.tv_endtime, "2026-12");
    click(query, R.id.btn_confirm);
    shown(query, awaited);
    // The adapter's first item is a header, so 4 items mean 3 contribution rows.
    return ((RecyclerView) query.findViewById(R.id.recycler_view)).getAdapter().getItemCount() - 1;
  }

  private static void clickRow(Activity activity, int position) {
    RecyclerView list = activity.findViewById(R.id.recycler_view);
    // findViewHolderForAdapterPosition gives null for a row that has not been laid out, so callers
    // first wait for the list's text.
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
  }

  @Test
  public void workInjuryContributionsBenefitsAndMedicalRecords() {
    MainActivity main = tab(signedIn(), 2);
    click(main, R.id.yqh_gs_bx);
    GsbxcxActivity menu = next(main, GsbxcxActivity.class);
    // 202604 to 202602; 202512 lies outside the asked months
    assertEquals(3, contributions(menu, R.id.ll_gsbxjfxxcx, "202604"));
    click(menu, R.id.ll_gsbxdyxxcx);
    // The benefits screen is awaited by the item name, then must show the amount exactly as
    // "40040.00".
    assertTrue(shown(next(menu, GsbxdyxxcxActivity.class), "一次性伤残补助金").contains("40040.00"));
    click(menu, R.id.ll_gsylbxcx);
    assertTrue(shown(next(menu, GsbxylxxcxActivity.class), "GS2025031201").contains("8650.00"));
  }

  @Test
  public void maternityContributionsAndBenefits() {
    MainActivity main = tab(signedIn(), 2);
    click(main, R.id.qyqh_sybx);
    SybxcxActivity menu = next(main, SybxcxActivity.class);
    assertEquals(2, contributions(menu, R.id.ll_sybxjfxxcx, "40.04"));
    click(menu, R.id.ll_sybxdyxxcx);
    assertTrue(shown(next(menu, SybxdyxxcxActivity.class), "2024-10-08").contains("2000.00"));
  }

  @Test
  public void unemploymentContributionsAndNoBenefitsShowTheEmptyView() {
    MainActivity main = tab(signedIn(), 2);
    click(main, R.id.yqh_syebx);
    SyebxcxActivity menu = next(main, SyebxcxActivity.class);
    assertEquals(2, contributions(menu, R.id.ll_syebxjfxxcx, "22.88"));
    click(menu, R.id.ll_syebxdyxxcx);
    SyebxdyxxcxActivity benefits = next(menu, SyebxdyxxcxActivity.class);
    // The screen shows the app's no_data string and hides the content view when there are no
    // benefits.
    shown(benefits, benefits.getString(R.string.no_data));
    assertEquals(View.GONE, benefits.contentView.getVisibility());
  }

  @Test
  public void myTabArrearsBalancePaymentRecordsAndCertificationHistory() {
    MainActivity main = signedIn();
    // arrears: the declared contribution still unpaid; the refunded one is not owed
    click(main, R.id.activity_person_records_layout);
    List<String> arrears = shown(next(main, SbqfxxcxActivity.class), "380.00");
    // 580.00 belongs to a refunded contribution, which must not be listed as owed.
    assertFalse(arrears.contains("580.00"));
    // the balance left after the last card payment
    click(main, R.id.activity_person_pension_balance_layout);
    shown(next(main, YlzhyecxActivity.class), "1403.20元");

    click(main, R.id.activity_person_jifen_layout);
    JFJLActivity records = next(main, JFJLActivity.class);
    // No text equals "合计金额" alone, which shows that the label and the total are shown in one text.
    assertFalse(shown(records, "合计金额：7200.0元").contains("合计金额"));
    clickRow(records, 0);
    // The first payment record is the failed one; its detail screen shows the amount and the tier.
    List<String> bill = shown(next(records, JFJLDetailActivity.class), "缴费失败");
    assertTrue(bill.contains("380.0元") && bill.contains("一档"));   // 一档's yearly amount

    click(main, R.id.aty_personal_operation_message_layout);
    DqdyrzcxActivity history = next(main, DqdyrzcxActivity.class);
    shown(history, "2025-06-10 09:20:11");
    clickRow(history, 0);
    List<String> detail = shown(next(history, DqdyrzDetailActivity.class), "认证成功");
    assertTrue(detail.contains("手机"));
    assertTrue(detail.contains("M51***001"));       // a 9-character card number still hides its middle
  }

  @Test
  public void cardBillListsCardPaymentsWithTheBalanceBeforeAndAfter() {
    MainActivity main = signedIn();
    // the row shows only once the card host answers that the person's e-card is live
    View row = main.findViewById(R.id.bgy_my_insurance_cardinfo_layout);
    // At first the card host has no e-card for zhangsan, so the row stays hidden.
    await(() -> row.getVisibility() == View.GONE);
    // Puts a live e-card record under zhangsan's ID number into the card host's store.
    server.store.getJSONObject("essc").getJSONObject("cards").put("511402198001011230", JSONObject.parseObject("{\"islogout\":\"0\"}"));
    // Switching to tab 2 and back to 3 lets the person tab check the card again; the row then
    // becomes visible.
    tab(tab(main, 2), 3);
    await(() -> row.getVisibility() == View.VISIBLE);
    click(main, R.id.bgy_my_insurance_cardinfo_layout);
    List<String> bill = shown(next(main, ShbzkzfzdActivity.class), "眉山市人民医院");
    // Joining with newlines requires the date and hospital text to sit directly above the amounts
    // text.
    assertTrue(String.join("\n", bill).contains("2026-11-02  眉山市人民医院\n消费总额 156.80 元，账户支付 96.80 元，支付后余额 1403.20 元"));
  }

  @Test
  public void myTabRowsAskForLoginThenForRealNameBeforeTheQueries() {
    int[] rows = {R.id.activity_person_records_layout, R.id.activity_person_pension_balance_layout,
        R.id.activity_person_jifen_layout, R.id.aty_personal_operation_message_layout};
    // No one is signed in, so every row should open the phone login.
    MainActivity guest = tab(Robolectric.buildActivity(MainActivity.class).setup().get(), 3);
    for (int row : rows) {
      click(guest, row);
      // getNextStartedActivity removes the intent it returns, so each iteration checks only the
      // intent that its own click started.
      assertEquals(LoginForPhoneActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
    }
    // lisi is not yet real-name certified
    LoginActivity login = Backend.login(LoginActivity.class, "lisi", "lisi2019");
    // Building a new MainActivity only after the login screen has finished means the new one sees
    // lisi signed in.
    await(login::isFinishing);
    MainActivity main = tab(Robolectric.buildActivity(MainActivity.class).setup().get(), 3);
    for (int row : rows) {
      click(main, row);
      assertEquals(SfzyzActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
  }

  @Test
  public void certificationHistoryPagesByTenAndAnExpiredSessionShowsTheServerError() {
    MainActivity main = signedIn();
    // zhangsan is assumed to be the first entry of the store's people.
    JSONObject zhangsan = server.store.getJSONArray("people").getJSONObject(0);
    JSONArray log = zhangsan.getJSONArray("certifiedLog");
    // Adds ten copies of the first entry with createTime 2024-01-00 to 2024-01-09; since the full
    // list ends at 12, the log held 2 entries before this.
    for (int i = 0; i < 10; i++) {
      JSONObject entry = (JSONObject) log.getJSONObject(0).clone();
      entry.put("createTime", "2024-01-0" + i + " 08:00:00");
      log.add(entry);
    }
    click(main, R.id.aty_personal_operation_message_layout);
    DqdyrzcxActivity history = next(main, DqdyrzcxActivity.class);
    RecyclerView list = history.findViewById(R.id.recycler_view);
    await(() -> list.getAdapter().getItemCount() == 10);
    // A small scroll stays away from the bottom, so the loading view remains hidden and no next
    // page is asked for.
    list.scrollBy(0, 10); // mid-list: the next page waits for the bottom
    assertEquals(View.GONE, history.findViewById(R.id.tv_loading).getVisibility());
    list.scrollToPosition(9);
    // Reaching the last row of the first page loads the remaining 2 entries: 10 + 2 = 12.
    await(() -> list.getAdapter().getItemCount() == 12);
    // Asking for another page when none is left gives only the "暂无更多" toast.
    history.onLoadMore();
    await(() -> "暂无更多".equals(ShadowToast.getTextOfLatestToast()));

    // signed in elsewhere since: the server no longer knows this session
    zhangsan.put("token", "another-device");
    click(main, R.id.activity_person_records_layout);
    shown(next(main, SbqfxxcxActivity.class), "用户信息已失效，请重新登录");
  }
}
