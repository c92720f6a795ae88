package com.weltevex.meishan;

import static com.weltevex.meishan.Backend.await;
import static com.weltevex.meishan.Backend.click;
import static com.weltevex.meishan.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import backend.BackendServer;
import com.alibaba.fastjson.JSONObject;
import com.weltevex.meishan.activity.LoginActivity;
import com.weltevex.meishan.activity.MainActivity;
import com.weltevex.meishan.activity.mine.PersonDataActivity;
import com.weltevex.meishan.activity.mine.ResetJzdActivity;
import app.util.AppUtils;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "我的" tab's own account jobs against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

  private BackendServer server;
  private final Context app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() throws Exception {
    server = Backend.start();
  }

  private JSONObject lisi() {
    return server.store.getJSONArray("people").getJSONObject(1);
  }

  /** Signs in as lisi and opens the "我的" tab. */
  private MainActivity mineTab() {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    type(login, R.id.register_sfzh, "lisi");
    type(login, R.id.ed_jingtaimm, "lisi2019");
    click(login, R.id.btn_login);
    await(login::isFinishing);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.tabHost.setCurrentTab(3);
    await(() -> main.findViewById(R.id.activity_person_head_name_text) != null);
    return main;
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private ActivityController<PersonDataActivity> profile(MainActivity main) {
    click(main, R.id.activity_person_head_name_text);
    ActivityController<PersonDataActivity> profile =
        Robolectric.buildActivity(PersonDataActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    await(() -> text(profile.get(), R.id.tv_name).length() > 0);
    return profile;
  }

  @Test
  public void profileShowsThePersonAsTheStoreHoldsThem() {
    MainActivity main = mineTab();
    lisi().put("isAuth", "1");
    PersonDataActivity profile = profile(main).get();
    assertEquals("lisi", text(profile, R.id.tv_name));
    assertEquals("四川省 眉山市 仁寿县 文林镇", text(profile, R.id.tv_juzhudi));
    assertEquals("138****0002", text(profile, R.id.tv_phone));
    assertEquals("李*", text(profile, R.id.tv_realName));
    assertEquals("511***********2340", text(profile, R.id.tv_sfz));
  }

  @Test
  public void changeAddressPicksAnAreaAndTheStoreAndProfileFollow() {
    ActivityController<PersonDataActivity> back = profile(mineTab());
    PersonDataActivity profile = back.get();
    click(profile, R.id.ll_juzhudi);
    ResetJzdActivity jzd = Backend.next(profile, ResetJzdActivity.class);
    assertEquals("四川省 眉山市 仁寿县", text(jzd, R.id.tv_jzd));
    assertEquals("文林镇", text(jzd, R.id.ed_detail_addr));
    click(jzd, R.id.tv_jzd);
    View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    views(picker, NumberPicker.class).get(2).setValue(4);
    for (TextView button : views(picker, TextView.class)) {
      if ("确定".equals(button.getText().toString())) {
        button.performClick();
      }
    }
    assertEquals("四川省 眉山市 丹棱县", text(jzd, R.id.tv_jzd));
    assertEquals("", text(jzd, R.id.ed_detail_addr));
    click(jzd, R.id.tv_right);
    assertEquals("详细地址不能为空", ShadowToast.getTextOfLatestToast());
    type(jzd, R.id.ed_detail_addr, "齐乐镇");
    click(jzd, R.id.tv_right);
    await(jzd::isFinishing);
    assertEquals("四川省 眉山市 丹棱县 齐乐镇", lisi().getString("address"));
    back.pause().resume();
    await(() -> text(profile, R.id.tv_juzhudi).equals("四川省 眉山市 丹棱县 齐乐镇"));
  }

  private static <T extends View> List<T> views(View root, Class<T> type) {
    List<T> found = new ArrayList<>();
    if (type.isInstance(root)) {
      found.add(type.cast(root));
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        found.addAll(views(((ViewGroup) root).getChildAt(i), type));
      }
    }
    return found;
  }
}
