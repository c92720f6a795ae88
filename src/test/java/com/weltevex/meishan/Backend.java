package com.weltevex.meishan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.util.AppUtils;
import backend.BackendServer;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.security.Security;
import java.util.function.BooleanSupplier;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** The backend stand-in and the steps the tests take through the app's screens. */
final class Backend {

  /**
   * Starts the backend stand-in. Android's crypto provider knows RSA/None/PKCS1Padding, which
   * RsaUtils asks for; on the host JVM BouncyCastle supplies it.
   */
  static BackendServer start() throws Exception {
    // SpHelper keeps the store of the first Context it sees; every test has a new application
    app.util.SpHelper.prefs = null;
    if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) {
      Security.addProvider(new BouncyCastleProvider());
    }
    return BackendServer.start();
  }

  /** Runs the main looper until the condition holds: answers arrive on other threads. */
  static void await(BooleanSupplier condition) {
    for (int i = 0; i < 1000; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    Assert.fail("timed out");
  }

  /**
   * Signs a person of the store in as the login screen leaves them, skipping the device check that
   * AccountTest goes through: a token the stand-in knows and the user fields the app keeps.
   */
  static JSONObject signIn(BackendServer server, String account) {
    JSONArray people = server.store.getJSONArray("people");
    for (int i = 0; i < people.size(); i++) {
      JSONObject person = people.getJSONObject(i);
      if (account.equals(person.getString("account"))) {
        Context app = RuntimeEnvironment.getApplication();
        person.put("token", "token-" + account);
        AppUtils.saveToken(app, "token-" + account);
        AppUtils.saveName(app, person.getString("name"));
        AppUtils.saveIdcardNo(app, person.getString("idcardNo"));
        AppUtils.savePhone(app, person.getString("phone"));
        AppUtils.saveSBKH(app, person.getString("SBKH"));
        AppUtils.saveAAC004(app, person.getString("AAC004"));
        AppUtils.saveIsAuth(app, person.getIntValue("isAuth"));
        return person;
      }
    }
    throw new AssertionError(account);
  }

  private static long clickedAt;

  /**
   * A click, after the app's fast-click guard has let go: it drops a click within 500 ms of the
   * one before, and the clock starts over with each test while the guard remembers.
   */
  static void click(Activity activity, int id) {
    ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(Math.max(1000, clickedAt + 1000 - SystemClock.uptimeMillis())));
    clickedAt = SystemClock.uptimeMillis();
    View view = activity.findViewById(id);
    Assert.assertTrue("not clickable: " + activity.getResources().getResourceEntryName(id), view.performClick());
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The same click on a view inside part of a screen, such as a pager's page. */
  static void click(View root, int id) {
    ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(Math.max(1000, clickedAt + 1000 - SystemClock.uptimeMillis())));
    clickedAt = SystemClock.uptimeMillis();
    Assert.assertTrue(root.findViewById(id).performClick());
    shadowOf(Looper.getMainLooper()).idle();
  }

  static void type(Activity activity, int id, String text) {
    ((TextView) activity.findViewById(id)).setText(text);
  }

  /** The activity this one started, created and resumed. */
  @SuppressWarnings("unchecked")
  static <T extends Activity> T next(Activity from, Class<T> expected) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    Assert.assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
    Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
    T activity = Robolectric.buildActivity(expected, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /** The view that shows this text, in this view or below it. */
  static View find(View view, String label) {
    if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = find(((ViewGroup) view).getChildAt(i), label);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
  private Backend() {}
}
