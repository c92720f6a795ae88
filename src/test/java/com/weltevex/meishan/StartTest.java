/*
 * Covers the app's start. On a first run WelcomeActivity finishes at once and opens the three-page
 * guide; the enter button appears only on the last page and opens MainActivity. There the test
 * checks which fragment each of the four tabs shows, the signed-out name, and that back must be
 * pressed twice to leave. A second WelcomeActivity in the same test then goes straight to
 * MainActivity. The second test raises the server's stored version so that starting MainActivity
 * offers an update dialog, whose confirm button opens the install link.
 */
package com.weltevex.meishan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import com.weltevex.meishan.activity.GuidePageActivity;
import com.weltevex.meishan.activity.MainActivity;
import com.weltevex.meishan.activity.WelcomeActivity;
import com.weltevex.meishan.fragment.HomeScreenFragment;
import com.weltevex.meishan.fragment.MyServiceFragment;
import com.weltevex.meishan.fragment.PersonCenterFragment;
import com.weltevex.meishan.fragment.PoliciesRegulationsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: guide on the first run, its enter button to the four tabs, the tabs on later runs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

  @org.junit.Before
  public void setUp() throws Exception {
    Backend.start();
  }

  @Test
  public void firstRunShowsGuideThenTabsAndLaterRunsGoStraightToTabs() {
    WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    assertTrue(welcome.isFinishing());
    GuidePageActivity guide = Backend.next(welcome, GuidePageActivity.class);

    // The R.id.viewPager view is a container whose first child is the actual ViewPager.
    ViewPager pager = (ViewPager) ((android.view.ViewGroup) guide.findViewById(R.id.viewPager)).getChildAt(0);
    assertEquals(3, pager.getAdapter().getCount());
    View enter = guide.findViewById(R.id.tv_in);
    // The enter button stays hidden on the first page and only shows once the pager reaches page
    // index 2, the last of the 3 pages.
    assertEquals(View.GONE, enter.getVisibility());
    pager.setCurrentItem(2);
    assertEquals(View.VISIBLE, enter.getVisibility());
    enter.performClick();
    MainActivity main = Backend.next(guide, MainActivity.class);

    Class<?>[] tabs = {HomeScreenFragment.class, PoliciesRegulationsFragment.class, MyServiceFragment.class, PersonCenterFragment.class};
    for (int i = 0; i < tabs.length; i++) {
      main.tabHost.setCurrentTab(i);
      // The fragment transaction that a tab switch starts runs only when the main looper idles, so
      // the lookup below needs this step.
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(tabs[i], main.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent).getClass());
    }
    // Nobody is signed in, so the person tab's name field offers login and registration.
    assertEquals("登录/注册", ((TextView) main.findViewById(R.id.activity_person_head_name_text)).getText().toString());
    main.tabHost.setCurrentTab(0);

    // back twice within 2 s leaves; the first press only warns
    main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    // The first press only warns, so the activity must still be running.
    assertFalse(main.isFinishing());
    main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertTrue(main.isFinishing());

    WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    // The first run, marked during this test, is over, so the guide is skipped this time.
    Backend.next(again, MainActivity.class);
  }

  @Test
  public void theHomeTabOffersANewerVersionFromTheServer() throws Exception {
    backend.BackendServer server = Backend.start();
    com.alibaba.fastjson.JSONObject version = server.store.getJSONObject("version");
    // The test relies on "2" being newer than the version the app knows, so the check at start
    // offers an update with this info text.
    version.put("version", "2");
    version.put("info", "新增社保卡挂失");
    try {
      MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
      // The version check answers asynchronously, so the dialog is awaited rather than expected
      // right after setup.
      Backend.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
      android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
      assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
      assertEquals("新增社保卡挂失", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
      assertEquals("下次再说", ((TextView) dialog.findViewById(R.id.dialog_cancel)).getText().toString());
      dialog.findViewById(R.id.dialog_confirm).performClick();
      // Confirming starts an activity whose data is the stored installUrl, and MainActivity itself
      // stays open.
      assertEquals(version.getString("installUrl"), shadowOf(main).getNextStartedActivity().getDataString());
      assertFalse(main.isFinishing());
    } finally {
      // The stored version is put back even when an assertion above fails.
      version.put("version", "1");
    }
  }
}
