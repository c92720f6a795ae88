/*
 * Checks the social insurance query screens under Robolectric, against a BackendServer that is
 * started and signed in as zhangsan before every test. Most tests walk a menu screen to the query
 * it starts, using next to build the activity just asked for, or open a query screen directly with
 * the extras its menu would pass. Many queries land on YbzhbgmxcxActivity, whose WHERE extra
 * selects the kind of list. The helpers read results the same way throughout: rows counts list
 * items less the header, label finds the text just before a value, and pick sets the columns of a
 * shown picker dialog. Expected amounts are derived from the current month and year, so they move
 * with the clock.
 */
package com.weltevex.meishan;

import static com.weltevex.meishan.Backend.await;
import static com.weltevex.meishan.Backend.click;
import static com.weltevex.meishan.Backend.next;
import static com.weltevex.meishan.Backend.tapText;
import static com.weltevex.meishan.Backend.text;
import static com.weltevex.meishan.Backend.texts;
import static com.weltevex.meishan.Backend.type;
import static com.weltevex.meishan.Backend.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;
import backend.BackendServer;
import com.alibaba.fastjson.JSONObject;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.activity.MainActivity;
import com.weltevex.meishan.activity.WebViewActivity;
import com.weltevex.meishan.activity.shbx.CanBaoxzcxActivity;
import com.weltevex.meishan.activity.shbx.CxjgblnzhmxActivity;
import com.weltevex.meishan.activity.shbx.CxjmdyxxcxActivity;
import com.weltevex.meishan.activity.shbx.CxjmgrzhActivity;
import com.weltevex.meishan.activity.shbx.CxjmylbxcxActivity;
import com.weltevex.meishan.activity.shbx.CzqyzgbxcxActivity;
import com.weltevex.meishan.activity.shbx.CzzgzzylzhcxActivity;
import com.weltevex.meishan.activity.shbx.JgsydwylbxcxActivity;
import com.weltevex.meishan.activity.shbx.LxbxjdcxActivity;
import com.weltevex.meishan.activity.shbx.SheBaocxActivity;
import com.weltevex.meishan.activity.shbx.TuiXiuylzhcxActivity;
import com.weltevex.meishan.activity.shbx.YbzhbgmxcxActivity;
import com.weltevex.meishan.activity.shbx.YiLiaobxgrzhcxActivity;
import com.weltevex.meishan.activity.shbx.YlbxbaxxcxActivity;
import com.weltevex.meishan.activity.shbx.YlbxcxActivity;
import com.weltevex.meishan.activity.shbx.ZglnzhmxActivity;
import com.weltevex.meishan.activity.smrz.SfzyzActivity;
import app.api.LoadingManager;
import app.util.AppUtils;
import java.time.Duration;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The insurance queries behind the 社保查询 menus against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QueriesTest {

  private BackendServer server;
  private final Context app = RuntimeEnvironment.getApplication();
  /**
   * Read once when the test object is made; the expected totals below multiply by it, so a run
   * that crosses a month boundary can disagree.
   */
  private final int month = YearMonth.now().getMonthValue();

  @Before
  public void setUp() throws Exception {
    server = Backend.start();
    // Every test starts signed in as zhangsan; a test that needs another person signs in again.
    Backend.signIn(server, "zhangsan");
  }

  /** The state a login leaves: the app holds the person's token, ID and auth status. */
  private static <T extends Activity> T open(Class<T> page, Intent intent) {
    // setup() runs the activity through create, start and resume, so its first request is already
    // sent on return.
    return Robolectric.buildActivity(page, intent).setup().get();
  }

  /** Runs a Ybzhbgmxcx query from the given start (null: the page's default) and waits for its answer. */
  private static YbzhbgmxcxActivity query(YbzhbgmxcxActivity page, String start) {
    // With null the screen keeps its own start value.
    if (start != null) {
      type(page, R.id.tv_starttime, start);
    }
    click(page, R.id.btn_confirm);
    // Waits for at least one data row, not just the header.
    await(() -> rows(page) > 0);
    return page;
  }

  private static YbzhbgmxcxActivity query(int where, String start) {
    // The WHERE extra picks the kind of list; the tests use 0 for medical account changes, 1 for
    // medical contributions, 3 for retiree payouts, 4 for payout raises, 5 for hospital stays and
    // 2 for a list lisi has no data in.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), YbzhbgmxcxActivity.class).putExtra("WHERE", where);
    return query(open(YbzhbgmxcxActivity.class, intent), start);
  }

  /** The rows a list shows, less its header. */
  private static int rows(Activity page) {
    RecyclerView list = page.findViewById(R.id.recycler_view);
    // No adapter yet counts as 0 rows; otherwise the header item is dropped, so 5 items give 4
    // rows.
    return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 1;
  }

  /** The label beside the first view that shows this value. */
  private static String label(Activity page, String value) {
    List<String> shown = texts(page);
    // Relies on the label being shown right before the value; if the value is not shown, indexOf
    // gives -1 and get(-2) throws.
    return shown.get(shown.indexOf(value) - 1);
  }

  /** Picks the given row of each column of the picker just shown, and confirms. */
  private static void pick(int... rows) {
    List<NumberPicker> pickers = new ArrayList<>();
    // Pickers are collected from all dialogs still showing, in the order the shadow lists them, so
    // column 0 is the first picker found.
    for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
      if (dialog.isShowing()) {
        pickers.addAll(views(dialog.getWindow().getDecorView(), NumberPicker.class));
      }
    }
    for (int column = 0; column < rows.length; column++) {
      // Columns past the end of rows keep their current value.
      pickers.get(column).setValue(rows[column]);
    }
    tapText("确定");
  }

  @Test
  public void medicalPensionAndRetireeListsFromTheServiceTab() throws Exception {
    MainActivity main = open(MainActivity.class, new Intent());
    main.tabHost.setCurrentTab(2);
    await(() -> main.findViewById(R.id.yqh_mysb) != null);
    click(main, R.id.yqh_mysb);
    YlbxcxActivity menu = next(main, YlbxcxActivity.class);
    click(menu, R.id.tv_czqyzgylbxcx);
    CzqyzgbxcxActivity pension = next(menu, CzqyzgbxcxActivity.class);
    click(pension, R.id.ll_czzgyl);
    // the last four months of the institution pension span: 8% of 5200 a month
    YbzhbgmxcxActivity payments = query(next(pension, YbzhbgmxcxActivity.class), null);
    assertEquals(4, rows(payments));
    assertTrue(texts(payments).contains("416.00"));
    // The period is written as year times 100 plus month, for example 202503 in March 2025.
    assertEquals("费款所属期", label(payments, String.valueOf(YearMonth.now().getYear() * 100 + month)));
    // paging: a second page of the same four months is empty
    payments.onLoadMore();
    await(() -> "暂无更多".equals(ShadowToast.getTextOfLatestToast()));

    YbzhbgmxcxActivity account = query(0, null);
    assertEquals(4, rows(account));               // medical account income, 3.5% of the base a month
    assertTrue(texts(account).contains("182.00"));
    // the type chooser in the list's header (the title bar has a tv_right of its own)
    RecyclerView list = account.findViewById(R.id.recycler_view);
    // performClick returns true only when a listener is attached, which proves the header's own
    // tv_right is the chooser.
    assertTrue(list.getChildAt(0).findViewById(R.id.tv_right).performClick());
    pick(1);                                      // 支出: each spending with the balance it left
    // Running the query again from 2024-01 with the spending type chosen.
    query(account, "2024-01");
    assertEquals(3, rows(account));
    assertTrue(texts(account).contains("96.80"));
    YbzhbgmxcxActivity medical = query(1, null);
    assertEquals(4, rows(medical));               // medical contributions
    assertEquals("医保种类", label(medical, "统账结合"));
    // 14 months: the list's own scroll to the person's row stops mid-list; page 2 comes once, at its bottom
    YbzhbgmxcxActivity months = open(YbzhbgmxcxActivity.class, new Intent(app, YbzhbgmxcxActivity.class).putExtra("WHERE", 1));
    // January 2022 to February 2023 spans 14 months, more than the 10 rows of a first page.
    type(months, R.id.tv_endtime, "2023-02");
    query(months, "2022-01");
    // Lets posted work settle first; only the first page is there yet.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(10, rows(months));
    RecyclerView monthList = months.findViewById(R.id.recycler_view);
    // Scrolling to row 10 reaches the end of page 1 and triggers the next page.
    monthList.scrollToPosition(10);
    await(() -> rows(months) > 10);
    // Real time passes, then the looper drains again, so that a second delivery of page 2 would
    // already have arrived; 14 rows then prove it was added once.
    Thread.sleep(300);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(14, rows(months));
    assertEquals(4, rows(query(3, null)));        // retiree payouts
    // 3000 raised by 3% gives 3090.00 for 2024, and raised again gives 3182.70 for 2025.
    YbzhbgmxcxActivity raise = query(4, "2025");  // 3000 raised by 3% in 2024 and 2025
    assertEquals(1, rows(raise));
    assertTrue(texts(raise).containsAll(java.util.Arrays.asList("3182.70", "93")));
    assertEquals("调整后金额", label(raise, "3182.70"));
    assertEquals(2, rows(query(5, "2024-01")));   // the two hospital stays since 2024
  }

  @Test
  public void accountScreensComputeFromTheContributions() {
    Intent pension = new Intent(app, CzqyzgbxcxActivity.class).putExtra("where", 0);
    CzqyzgbxcxActivity menu = open(CzqyzgbxcxActivity.class, pension);
    click(menu, R.id.ll_czzgzzylzhcx);
    CzzgzzylzhcxActivity account = next(menu, CzzgzzylzhcxActivity.class);
    await(() -> !text(account, R.id.tv_zhzt).isEmpty());
    assertEquals("正常", text(account, R.id.tv_zhzt));
    // 4992.00 is 12 months of 416.00, a full prior year.
    assertEquals("4992.00", text(account, R.id.tv_lngrjn));
    // This year's payments so far: in March, 416.0 × 3 gives "1248.00".
    assertEquals(String.format("%.2f", 416.0 * month), text(account, R.id.tv_bngrjn));

    click(menu, R.id.ll_txylzhcx);
    TuiXiuylzhcxActivity retiree = next(menu, TuiXiuylzhcxActivity.class);
    await(() -> !text(retiree, R.id.tv_zhzt).isEmpty());
    assertEquals("正常", text(retiree, R.id.tv_zhzt));

    Intent medical = new Intent(app, CzqyzgbxcxActivity.class).putExtra("where", 1);
    CzqyzgbxcxActivity medicalMenu = open(CzqyzgbxcxActivity.class, medical);
    click(medicalMenu, R.id.ll_ylbxgrzhcx);
    YiLiaobxgrzhcxActivity medicalAccount = next(medicalMenu, YiLiaobxgrzhcxActivity.class);
    // This year's medical account income: in March, 182.0 × 3 gives "546.00".
    await(() -> texts(medicalAccount).contains(String.format("%.2f", 182.0 * month)));
  }

  @Test
  public void personalRightsPagesShowTheServersHtml() {
    Intent medical = new Intent(app, CzqyzgbxcxActivity.class).putExtra("where", 1);
    CzqyzgbxcxActivity menu = open(CzqyzgbxcxActivity.class, medical);
    click(menu, R.id.ll_grqycx);
    WebViewActivity voucher = next(menu, WebViewActivity.class);
    WebView page = voucher.findViewById(R.id.webview_activity);
    // The page is loaded by loadDataWithBaseURL once the server's HTML arrives; a non-null last
    // call means it has come.
    await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
    assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("职工基本医疗保险"));

    // TYPE 0 opens the pension rights page straight away, without its menu.
    Intent right = new Intent(app, WebViewActivity.class).putExtra("TYPE", 0);
    WebView pension = open(WebViewActivity.class, right).findViewById(R.id.webview_activity);
    await(() -> shadowOf(pension).getLastLoadDataWithBaseURL() != null);
    // 2015, a whole year of the institution span: 12 months, 416.00 a month from the person
    assertTrue(shadowOf(pension).getLastLoadDataWithBaseURL().data.contains("<td>2015</td><td>12</td><td>4992.00</td>"));
  }

  @Test
  public void insuredTypesAndReimbursementProgress() {
    MainActivity main = open(MainActivity.class, new Intent());
    main.tabHost.setCurrentTab(2);
    await(() -> main.findViewById(R.id.qyqh_my_chx) != null);
    click(main, R.id.qyqh_my_chx);
    CanBaoxzcxActivity types = next(main, CanBaoxzcxActivity.class);
    await(() -> rows(types) > 0);
    // The person is in 5 insured types.
    assertEquals(5, rows(types));

    Intent medical = new Intent(app, CzqyzgbxcxActivity.class).putExtra("where", 1);
    CzqyzgbxcxActivity menu = open(CzqyzgbxcxActivity.class, medical);
    click(menu, R.id.ll_yxbxjdcx);
    LxbxjdcxActivity progress = next(menu, LxbxjdcxActivity.class);
    await(() -> rows(progress) > 0);
    assertEquals(2, rows(progress));
  }

  @Test
  public void urbanRuralResidentQueries() {
    YlbxcxActivity pension = open(YlbxcxActivity.class, new Intent());
    click(pension, R.id.tv_cxjmylbxcx);
    CxjmylbxcxActivity menu = next(pension, CxjmylbxcxActivity.class);
    // One row per year since 2018, counting this year only from March on, at most 10: April 2025
    // gives 2025 − 2018 + 1 = 8.
    int years = Math.min(10, YearMonth.now().getYear() - 2018 + (month >= 3 ? 1 : 0));
    click(menu, R.id.tv_cxjmylbxjfmxcx);
    YbzhbgmxcxActivity paid = query(next(menu, YbzhbgmxcxActivity.class), "2018");
    assertEquals(years, rows(paid));
    assertEquals("实收金额", label(paid, "500.00"));
    click(menu, R.id.tv_cxjmbgmxcx);
    // A full date as start gives the same count of yearly rows.
    assertEquals(years, rows(query(next(menu, YbzhbgmxcxActivity.class), "2018-01-01")));
    click(menu, R.id.tv_cxjmdyffxxcx);
    assertEquals(4, rows(query(next(menu, YbzhbgmxcxActivity.class), null)));
    click(menu, R.id.tv_cxjmdyxxcx);
    CxjmdyxxcxActivity benefit = next(menu, CxjmdyxxcxActivity.class);
    await(() -> rows(benefit) > 0);
    assertEquals(1, rows(benefit));
    assertEquals("登记日期", label(benefit, "2023-12-15"));
    assertTrue(texts(benefit).contains("享受中"));
    click(menu, R.id.tv_cxjmgrzhcx);
    CxjmgrzhActivity account = next(menu, CxjmgrzhActivity.class);
    await(() -> !text(account, R.id.tv_zhzt).isEmpty());
    assertEquals("有效", text(account, R.id.tv_zhzt));
  }

  @Test
  public void institutionAndAnnuityQueriesPageThroughTheYears() {
    YlbxcxActivity pension = open(YlbxcxActivity.class, new Intent());
    click(pension, R.id.tv_jgsydwylbxcx);
    JgsydwylbxcxActivity menu = next(pension, JgsydwylbxcxActivity.class);
    click(menu, R.id.tv_jfmxcx);
    YbzhbgmxcxActivity paid = query(next(menu, YbzhbgmxcxActivity.class), null);
    assertEquals(4, rows(paid));
    assertTrue(texts(paid).contains("832.00"));   // the unit's 16% of 5200
    click(menu, R.id.tv_ffmxcx);
    YbzhbgmxcxActivity payouts = query(next(menu, YbzhbgmxcxActivity.class), null);
    assertEquals(4, rows(payouts));
    assertEquals("发放类型", label(payouts, "基本养老金"));

    // Years since 2014, this year included: 2025 gives 12, so page 1 shows 10 rows and page 2
    // brings the total to 12.
    int years = YearMonth.now().getYear() - 2014 + 1;
    click(menu, R.id.tv_zhmxcx);
    CxjgblnzhmxActivity institution = next(menu, CxjgblnzhmxActivity.class);
    await(() -> rows(institution) > 0);
    assertEquals(Math.min(10, years), rows(institution));
    institution.onLoadMore();
    await(() -> rows(institution) == Math.min(20, years));
    click(menu, R.id.tv_zgmxcx);
    ZglnzhmxActivity annuity = next(menu, ZglnzhmxActivity.class);
    await(() -> rows(annuity) > 0);
    assertTrue(texts(annuity).contains("2496.00"));   // last year: 12 months of 4% of 5200
  }

  @Test
  public void uncertifiedUsersAreSentToRealNameAndAnEmptyRecordShowsTheEmptyView() {
    // signIn returns lisi's store record, which the test changes below; lisi is not certified, so
    // the menu sends the user to real-name checking instead of the query.
    JSONObject lisi = Backend.signIn(server, "lisi");
    SheBaocxActivity menu = open(SheBaocxActivity.class, new Intent());
    click(menu, R.id.ll_ylbxcx_);
    next(menu, SfzyzActivity.class);

    // Both the store and the app's saved status are set, since the app checks its saved status
    // before the server sees the request.
    lisi.put("isAuth", "1");
    AppUtils.saveIsAuth(app, 1);
    click(menu, R.id.ll_cbxzcx);
    CanBaoxzcxActivity types = next(menu, CanBaoxzcxActivity.class);
    String noData = app.getString(R.string.no_data);
    // With no data, the screen's error view shows the no_data string.
    await(() -> noData.equals(types.errorText.getText().toString()));
    YbzhbgmxcxActivity payments = open(YbzhbgmxcxActivity.class, new Intent(app, YbzhbgmxcxActivity.class).putExtra("WHERE", 2));
    // lisi has no records of this kind, so the query ends with a toast and no rows.
    click(payments, R.id.btn_confirm);
    await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(0, rows(payments));
  }

  @Test
  public void theFilingRecordScreenShowsTheRecordAndAServerErrorReachesIt() {
    YlbxbaxxcxActivity filings = open(YlbxbaxxcxActivity.class, new Intent());
    // A loading count of 0 means every request this screen started has ended.
    await(() -> LoadingManager.getInstance(filings).count == 0);
    assertEquals(View.GONE, filings.findViewById(R.id.error_layout).getVisibility());
    assertEquals("成都市第一人民医院", ((TextView) filings.findViewById(R.id.tv_yymc)).getText().toString());

    // Signs in again and sets the token on the returned record to "expired", so the next screen's
    // request fails.
    Backend.signIn(server, "zhangsan").put("token", "expired");
    BaseActivity again = open(YlbxbaxxcxActivity.class, new Intent());
    // The server's error message reaches the screen's error text.
    await(() -> "用户信息已失效，请重新登录".equals(again.errorText.getText().toString()));
  }
}
