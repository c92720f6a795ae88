package com.weltevex.meishan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import com.weltevex.meishan.activity.LoginActivity;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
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
    JSONObject person = person(server, account);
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

  /** The store's person with this account. */
  static JSONObject person(BackendServer server, String account) {
    JSONArray people = server.store.getJSONArray("people");
    for (int i = 0; i < people.size(); i++) {
      if (account.equals(people.getJSONObject(i).getString("account"))) {
        return people.getJSONObject(i);
      }
    }
    throw new AssertionError(account);
  }

  /** Fills in the login page and asks to log in. */
  static LoginActivity login(Class<? extends LoginActivity> page, String account, String password) {
    LoginActivity login = Robolectric.buildActivity(page).setup().get();
    type(login, R.id.register_sfzh, account);
    type(login, R.id.ed_jingtaimm, password);
    click(login, R.id.btn_login);
    return login;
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

  static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  static void type(Activity activity, int id, String text) {
    ((TextView) activity.findViewById(id)).setText(text);
  }

  /** The activity this one started, created and resumed. */
  @SuppressWarnings("unchecked")
  static <T extends Activity> T next(Activity from, Class<T> expected) {
    await(() -> shadowOf(from).peekNextStartedActivity() != null);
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

  /** The views of this type in this view or below it, in order. */
  static <T extends View> List<T> views(View root, Class<T> type) {
    List<T> found = new ArrayList<>();
    if (type.isInstance(root)) {
      found.add(type.cast(root));
    }
    for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
      found.addAll(views(((ViewGroup) root).getChildAt(i), type));
    }
    return found;
  }

  /** The texts the window shows. */
  static List<String> texts(Activity activity) {
    List<String> texts = new ArrayList<>();
    for (TextView view : views(activity.getWindow().getDecorView(), TextView.class)) {
      if (view.isShown()) {
        texts.add(view.getText().toString());
      }
    }
    return texts;
  }

  /** Taps the line with this text in the latest dialog showing it (picker, choice list or confirmation). */
  static void tapText(String label) {
    List<Dialog> dialogs = ShadowDialog.getShownDialogs();
    View view = null;
    for (int i = dialogs.size() - 1; view == null && i >= 0; i--) {
      view = dialogs.get(i).isShowing() ? find(dialogs.get(i).getWindow().getDecorView(), label) : null;
    }
    Assert.assertTrue("no " + label, view != null && view.performClick());
    shadowOf(Looper.getMainLooper()).idle();
  }

  private Backend() {}
}
