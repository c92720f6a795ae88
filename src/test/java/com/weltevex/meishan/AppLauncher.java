package com.weltevex.meishan;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: the manifest's LAUNCHER activity under Robolectric, following the activities it
 * starts, then writes a screenshot and prints the visible texts. Not matched by surefire's default
 * includes, so it runs only via: mvn -q test -Dtest=AppLauncher
 * Options: -Dactivity=com.weltevex.meishan.activity.SomeActivity  -Dextras=TYPE=0  -Dscreenshot=target/launch.png
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

  @Test
  @SuppressWarnings("unchecked")
  public void launch() throws Exception {
    Backend.start();
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    String name = System.getProperty("activity");
    if (name == null || name.isEmpty()) {
      List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
      assertFalse("no LAUNCHER activity in manifest", launchers.isEmpty());
      name = launchers.get(0).activityInfo.name;
    }
    intent.setClassName(app, name);
    // -Dextras=TYPE=0,key=text: the page's extras (whole numbers go in as int)
    for (String pair : System.getProperty("extras", "").split(",")) {
      String[] extra = pair.split("=", 2);
      if (extra.length == 2) {
        if (extra[1].matches("-?\\d+")) {
          intent.putExtra(extra[0], Integer.parseInt(extra[1]));
        } else {
          intent.putExtra(extra[0], extra[1]);
        }
      }
    }
    Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    // A launcher that hands on to another page finishes: follow it.
    for (Intent next; activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
      activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
      shadowOf(Looper.getMainLooper()).idle();
    }
    // let the first answers and images arrive
    for (int i = 0; i < 100; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    showTabBar(activity.getWindow().getDecorView());
    File out = new File(System.getProperty("screenshot", "target/screenshots/launch.png"));
    Screenshots.write(activity, out);
    System.out.println("LAUNCHED " + activity.getClass().getName() + " -> " + out.getAbsolutePath());
    printTexts(activity.getWindow().getDecorView());
  }

  /**
   * Robolectric's TabHost shadow adds each tab's indicator to the TabHost itself; a device puts it
   * in the TabWidget. Move them there so the picture shows the bottom bar as a device does.
   */
  private static void showTabBar(View view) {
    if (view instanceof TabHost) {
      TabHost host = (TabHost) view;
      ViewGroup bar = host.findViewById(android.R.id.tabs);
      while (host.getChildCount() > 1) {
        View indicator = host.getChildAt(1);
        host.removeView(indicator);
        bar.addView(indicator, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
      }
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        showTabBar(((ViewGroup) view).getChildAt(i));
      }
    }
  }

  private static void printTexts(View view) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
