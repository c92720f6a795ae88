package com.weltevex.meishan;

import static com.weltevex.meishan.Backend.await;
import static com.weltevex.meishan.Backend.click;
import static com.weltevex.meishan.Backend.next;
import static com.weltevex.meishan.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import backend.BackendServer;
import com.alibaba.fastjson.JSONArray;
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
import app.util.AppUtils;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The insurance queries behind the 社保查询 menus against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QueriesTest {

  private BackendServer server;
  private final Context app = RuntimeEnvironment.getApplication();
  private final int month = YearMonth.now().getMonthValue();

  @Before
  public void setUp() throws Exception {
    server = Backend.start();
    signIn("zhangsan");
  }

  /** The state a login leaves: the app holds the person's token, ID and auth status. */
  private JSONObject signIn(String account) {
    JSONArray people = server.store.getJSONArray("people");
    for (int i = 0; i < people.size(); i++) {
      JSONObject person = people.getJSONObject(i);
      if (account.equals(person.getString("account"))) {
        person.put("token", "token-" + account);
        AppUtils.saveToken(app, "token-" + account);
        AppUtils.saveName(app, person.getString("name"));
        AppUtils.saveIdcardNo(app, person.getString("idcardNo"));
        AppUtils.saveIsAuth(app, person.getIntValue("isAuth"));
        return person;
      }
    }
    throw new AssertionError(account);
  }

  private static <T extends Activity> T open(Class<T> page, Intent intent) {
    return Robolectric.buildActivity(page, intent).setup().get();
  }

  /** Runs a Ybzhbgmxcx query from the given start (null: the page's default) and waits for its answer. */
  private static YbzhbgmxcxActivity query(YbzhbgmxcxActivity page, String start) {
    if (start != null) {
      type(page, R.id.tv_starttime, start);
    }
    click(page, R.id.btn_confirm);
    await(() -> page.findViewById(R.id.tv_loading) != null && rows(page) > 0 || page.isFinishing());
    return page;
  }

  private static YbzhbgmxcxActivity query(int where, String start) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), YbzhbgmxcxActivity.class).putExtra("WHERE", where);
    return query(open(YbzhbgmxcxActivity.class, intent), start);
  }

  /** The rows a list shows, less its header. */
  private static int rows(Activity page) {
    RecyclerView list = page.findViewById(R.id.recycler_view);
    return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 1;
  }

  private static List<String> texts(View view, List<String> into) {
    if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
      into.add(((TextView) view).getText().toString());
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      texts(((ViewGroup) view).getChildAt(i), into);
    }
    return into;
  }

  private static List<String> texts(Activity page) {
    return texts(page.getWindow().getDecorView(), new ArrayList<>());
  }

  private static String text(Activity page, int id) {
    return ((TextView) page.findViewById(id)).getText().toString();
  }

  @Test
  public void medicalPensionAndRetireeListsFromTheServiceTab() {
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
    // paging: a second page of the same four months is empty
    payments.onLoadMore();
    await(() -> "暂无更多".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

    assertEquals(4, rows(query(0, null)));        // medical account income, one a month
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
    assertEquals("4992.00", text(account, R.id.tv_lngrjn));
    assertEquals(String.format("%.2f", 416.0 * month), text(account, R.id.tv_bngrjn));

    click(menu, R.id.ll_txylzhcx);
    TuiXiuylzhcxActivity retiree = next(menu, TuiXiuylzhcxActivity.class);
    await(() -> !text(retiree, R.id.tv_zhzt).isEmpty());
    assertEquals("正常", text(retiree, R.id.tv_zhzt));

    Intent medical = new Intent(app, CzqyzgbxcxActivity.class).putExtra("where", 1);
    CzqyzgbxcxActivity medicalMenu = open(CzqyzgbxcxActivity.class, medical);
    click(medicalMenu, R.id.ll_ylbxgrzhcx);
    YiLiaobxgrzhcxActivity medicalAccount = next(medicalMenu, YiLiaobxgrzhcxActivity.class);
    await(() -> texts(medicalAccount).contains(String.format("%.2f", 182.0 * month)));
  }
}
