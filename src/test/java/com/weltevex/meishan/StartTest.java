package com.weltevex.meishan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowSystemClock;

/** The start: guide on the first run, its enter button to the four tabs, the tabs on later runs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

  private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> expected) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(expected.getName(), intent.getComponent().getClassName());
    T activity = Robolectric.buildActivity(expected, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  @org.junit.Before
  public void setUp() {
    Backend.start();
  }

  @Test
  public void firstRunShowsGuideThenTabsAndLaterRunsGoStraightToTabs() {
    WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    assertTrue(welcome.isFinishing());
    GuidePageActivity guide = next(welcome, GuidePageActivity.class);

    ViewPager pager = (ViewPager) ((android.view.ViewGroup) guide.findViewById(R.id.viewPager)).getChildAt(0);
    assertEquals(3, pager.getAdapter().getCount());
    View enter = guide.findViewById(R.id.tv_in);
    assertEquals(View.GONE, enter.getVisibility());
    pager.setCurrentItem(2);
    assertEquals(View.VISIBLE, enter.getVisibility());
    enter.performClick();
    MainActivity main = next(guide, MainActivity.class);

    Class<?>[] tabs = {HomeScreenFragment.class, PoliciesRegulationsFragment.class, MyServiceFragment.class, PersonCenterFragment.class};
    for (int i = 0; i < tabs.length; i++) {
      main.tabHost.setCurrentTab(i);
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(tabs[i], main.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent).getClass());
    }
    assertEquals("登录/注册", ((TextView) main.findViewById(R.id.activity_person_head_name_text)).getText().toString());
    main.tabHost.setCurrentTab(0);

    // back twice within 2 s leaves; the first press only warns
    main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertFalse(main.isFinishing());
    ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(1500));
    main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertTrue(main.isFinishing());

    WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    next(again, MainActivity.class);
  }
}
