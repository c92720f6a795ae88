/*
 * Drives the policy and service screens under Robolectric: the policy tab and its article PDF, an
 * empty sub-type and a failed download, the outlet list with its filters and links, an empty
 * search, and the ETC web page. The Renderer shadow takes over PdfiumCore.newDocument, capturing
 * the bytes the PDF viewer received and then failing. setUp clears those bytes, so each test can
 * tell whether a document arrived. settle() moves the clock between looper tasks where scrolling
 * reposts itself. rows() and text() read the list and text views under any root.
 */
package com.weltevex.meishan;

import static com.weltevex.meishan.Backend.await;
import static com.weltevex.meishan.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import backend.BackendServer;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.weltevex.meishan.activity.MainActivity;
import com.weltevex.meishan.activity.WebViewActivity;
import com.weltevex.meishan.activity.sbjg.BelleRenActivity;
import com.weltevex.meishan.activity.sbjg.BelleRenDetailActivity;
import com.weltevex.meishan.activity.zcfg.ContentActivity;
import com.weltevex.meishan.activity.zcfg.SGBXActivity;
import com.weltevex.meishan.view.SlidingTabLayout;
import com.yanzhenjie.permission.Permission;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.nio.charset.StandardCharsets;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Policies from the tab, and the service outlets and the ETC page from the services tab. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.shockwave.pdfium", shadows = PolicyTest.Renderer.class)
public class PolicyTest {

  /**
   * The PDF viewer's native renderer does not load on the host JVM: this takes the bytes that
   * PDFView hands it and fails as a renderer would on a document it cannot draw.
   */
  @Implements(PdfiumCore.class)
  public static class Renderer {
    /**
     * Static because Robolectric makes the shadow instances itself. A test reads it after the
     * viewer ran, and null means no document reached the renderer.
     */
    static byte[] opened;

    @Implementation
    protected PdfDocument newDocument(byte[] data, String password) throws IOException {
      opened = data;
      throw new IOException("no native renderer");
    }
  }

  private BackendServer server;

  @Before
  public void setUp() throws Exception {
    server = Backend.start();
    Renderer.opened = null;
  }

  private static int rows(View root) {
    RecyclerView list = root.findViewById(R.id.recycler_view);
    // Returns 0 while no adapter is set, so waits can poll before the list is filled.
    return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  private static String hex(String text) {
    StringBuilder hex = new StringBuilder();
    // Hex of the title's UTF-16BE bytes, two digits per byte. For example, 关 (U+5173) gives
    // "5173". PDF hex strings can hold Unicode text this way, so the title is searched for in that
    // form.
    for (byte b : text.getBytes(StandardCharsets.UTF_16BE)) {
      hex.append(String.format("%02X", b));
    }
    return hex.toString();
  }

  @Test
  public void policiesTabOpensTypeThenSubTypeArticlesThenTheArticlesPdf() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.tabHost.setCurrentTab(1);
    // The policy tab lists two types, and the first is 社会保险.
    await(() -> rows(main.getWindow().getDecorView()) == 2);
    assertEquals("社会保险", text(main.getWindow().getDecorView(), R.id.zcfg_title_txt));
    click(main, R.id.zcfg_title_txt);
    SGBXActivity types = Backend.next(main, SGBXActivity.class);
    assertEquals("社会保险", types.titleText.getText().toString());
    ViewPager pager = types.findViewById(R.id.viewPager);
    await(() -> pager.getAdapter() != null && rows(pager) > 0);
    LinearLayout tabs = SlidingTabLayout.getTabsContainer(types.findViewById(R.id.tabLayout));
    // That type has three sub-type tabs. The first, 养老保险, lists two articles, with the pension
    // notice first.
    assertEquals(3, tabs.getChildCount());
    assertEquals("养老保险", ((TextView) tabs.getChildAt(0)).getText().toString());
    assertEquals(2, rows(pager));
    assertEquals("关于调整退休人员基本养老金的通知", text(pager, R.id.article_title_txt));
    pager.findViewById(R.id.item_container).performClick();
    Backend.next(types, ContentActivity.class);
    await(() -> Renderer.opened != null);
    // ISO-8859-1 maps each byte to one char, so the raw PDF bytes survive for the header check and
    // the hex search.
    String pdf = new String(Renderer.opened, StandardCharsets.ISO_8859_1);
    assertTrue(pdf.startsWith("%PDF-") && pdf.contains(hex("关于调整退休人员基本养老金的通知")));
  }

  @Test
  public void aSubTypeWithoutArticlesAndAFailedPdfDownloadShowTheirNotes() {
    // The sub-type page is opened directly with a title and type id, without going through the
    // tab.
    Intent intent = new Intent().putExtra("titlename", "就业创业").putExtra("id", "jy");
    SGBXActivity types = Robolectric.buildActivity(SGBXActivity.class, intent).setup().get();
    ViewPager pager = types.findViewById(R.id.viewPager);
    await(() -> pager.getAdapter() != null && rows(pager) > 0);
    pager.setCurrentItem(1);
    // ViewPager creates the second page only once it is selected, so the wait covers both its
    // creation and its note being set.
    await(() -> pager.getChildCount() > 1 && text(pager.getChildAt(1), R.id.tv_note).length() > 0);
    assertEquals("创业扶持", pager.getAdapter().getPageTitle(1));
    assertEquals("暂无数据", text(pager.getChildAt(1), R.id.tv_note));

    // Pointing the first article's FILEURL at a missing file makes the download fail. The error
    // layout then shows the network note, and the renderer never receives bytes.
    server.store.getJSONObject("policies").getJSONArray("articles").getJSONObject(0).put("FILEURL", "policy/gone.pdf");
    ContentActivity content = Robolectric.buildActivity(ContentActivity.class, new Intent().putExtra("id", "p101")).setup().get();
    await(() -> content.errorLayout.getVisibility() == View.VISIBLE);
    assertEquals("网络异常，请检查网络后重试", content.errorText.getText().toString());
    assertNull(Renderer.opened);
  }

  /**
   * Like Backend.await, with time passing between tasks: the pull-to-refresh header scrolls by
   * reposting itself until its scroller's time is up, which idle() alone never lets happen.
   */
  private static void settle(BooleanSupplier done) {
    ShadowLooper looper = shadowOf(Looper.getMainLooper());
    // At most 1000 rounds, each moving the clock 20 ms and sleeping 10 ms of real time. The loop
    // ends early only when done holds and the looper is idle.
    for (int i = 0; i < 1000 && !(done.getAsBoolean() && looper.isIdle()); i++) {
      ShadowSystemClock.advanceBy(Duration.ofMillis(20));
      // At most 100 tasks run per round, so a task that reposts itself cannot keep one round going
      // forever.
      for (int n = 0; n < 100 && !looper.isIdle(); n++) {
        looper.runOneTask();
      }
      try {
        // The real sleep gives threads off the main looper time to run between rounds.
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    assertTrue("timed out", done.getAsBoolean());
  }

  private static MainActivity servicesTab() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.tabHost.setCurrentTab(2);
    // Idling lets the services tab's posted work run before its rows are clicked.
    shadowOf(Looper.getMainLooper()).idle();
    return main;
  }

  @Test
  public void outletsByCategoryAndDistanceThenAnOutletsPhoneAndRoute() {
    MainActivity main = servicesTab();
    click(main, R.id.tv_khfw);
    BelleRenActivity outlets = Backend.next(main, BelleRenActivity.class);
    View root = outlets.getWindow().getDecorView();
    // Four outlets of the first category load first, headed by the city's social insurance office.
    await(() -> rows(root) == 4 && "社保经办机构".equals(text(root, R.id.btn_leibie)));
    assertEquals("眉山市社会保险事业管理局", text(root, R.id.title_txt));
    click(outlets, R.id.btn_leibie);
    await(() -> BelleRenActivity.getZdcxPopup(outlets) != null);
    // Position 2 of the category popup's primary list selects 定点医疗机构, leaving two outlets.
    BelleRenActivity.getZdcxPopup(outlets).primaryList.performItemClick(null, 2, 2);
    settle(() -> rows(root) == 2);
    assertEquals("定点医疗机构", text(root, R.id.btn_leibie));
    click(outlets, R.id.tv_area);
    // The first region and its first sub-area narrow the list to one hospital.
    BelleRenActivity.getCategoryPopup(outlets).primaryList.performItemClick(null, 0, 0);
    BelleRenActivity.getCategoryPopup(outlets).secondaryList.performItemClick(null, 0, 0);
    settle(() -> rows(root) == 1);
    assertEquals("眉山市人民医院", text(root, R.id.title_txt));

    ((RecyclerView) outlets.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
    BelleRenDetailActivity detail = Backend.next(outlets, BelleRenDetailActivity.class);
    assertEquals("眉山市东坡区百坡西路", text(detail.getWindow().getDecorView(), R.id.tv_dizhi));
    TextView phone = detail.findViewById(R.id.tv_phone);
    Spannable digits = (Spannable) phone.getText();
    // The phone number is a ClickableSpan. Selecting its range, then calling onClick as a tap
    // would, opens the dialer with that number.
    ClickableSpan number = digits.getSpans(0, digits.length(), ClickableSpan.class)[0];
    Selection.setSelection(digits, digits.getSpanStart(number), digits.getSpanEnd(number));
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // past the fast-click guard
    number.onClick(phone);
    Intent dial = shadowOf(detail).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:028-38100120", dial.getDataString());
    click(detail, R.id.tv_dizhi);
    // The address opens a chooser dialog, and the map option there starts WebViewActivity. Its URL
    // must name this outlet's coordinates and name as the destination.
    Backend.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "高德地图").performClick();
    Intent route = shadowOf(detail).getNextStartedActivity();
    assertEquals(WebViewActivity.class.getName(), route.getComponent().getClassName());
    assertTrue(route.getStringExtra("url").contains("to=103.8400,30.0720,眉山市人民医院"));
    assertTrue(route.getStringExtra("url").startsWith("https://uri.amap.com/navigation?from="));
  }

  @Test
  public void aSearchThatFindsNoOutletSaysSo() {
    BelleRenActivity outlets = Robolectric.buildActivity(BelleRenActivity.class).setup().get();
    View root = outlets.getWindow().getDecorView();
    // With no filter, all nine outlets are listed.
    await(() -> rows(root) == 9);
    Backend.type(outlets, R.id.ed_xx, "养老院");
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // past the fast-click guard
    // Searching for a term no outlet matches empties the list and shows 暂无数据 as a toast.
    outlets.findViewById(R.id.img_sousuo).performClick();
    settle(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(0, rows(root));
  }

  @Test
  public void servicesTabOpensTheEtcPageForASignedInPerson() {
    Backend.signIn(server, "lisi");
    // Both permission groups are granted first, so the ETC row can open the page.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.STORAGE);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.CAMERA);
    MainActivity main = servicesTab();
    click(main, R.id.yqh_hx);
    WebViewActivity page = Backend.next(main, WebViewActivity.class);
    assertEquals("ETC", page.titleText.getText().toString());
    WebView web = page.findViewById(R.id.webview_activity);
    // The page is titled ETC and loads a fixed URL that carries its query parameters.
    assertEquals("https://etc.ccbjrfw.com/etc?jg=510697200&yg=65382583&fx=65382583renshe", shadowOf(web).getLastLoadedUrl());
  }
}
