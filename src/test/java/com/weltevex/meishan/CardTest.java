/*
 * Drives the social security card screens under Robolectric against a BackendServer started before
 * each test: online application for counter pickup or mail, progress and status queries, the list
 * of applications and its edits, temporary and formal loss. Most tests sign a user in with
 * Backend.signIn, open the card page from MainActivity and walk on with click, tapText and
 * Backend.next. The application form lives in fragments of SheHuiBZKzxslActivity, reached through
 * page, and pictures come from temp files handed back as gallery, crop and camera results.
 * Assertions read the server's store through applications and card to see what each step wrote.
 */
package com.weltevex.meishan;

import static com.weltevex.meishan.Backend.await;
import static com.weltevex.meishan.Backend.click;
import static com.weltevex.meishan.Backend.tapText;
import static com.weltevex.meishan.Backend.text;
import static com.weltevex.meishan.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import backend.BackendServer;
import com.alibaba.fastjson.JSONObject;
import com.weltevex.meishan.activity.LoginForPhoneActivity;
import com.weltevex.meishan.activity.MainActivity;
import com.weltevex.meishan.activity.TakePhotoActivity;
import com.weltevex.meishan.activity.mine.MyBusinessActivity;
import com.weltevex.meishan.activity.mine.MyBusinessDetailsActivity;
import com.weltevex.meishan.activity.shbzk.ShStatusActivity;
import com.weltevex.meishan.activity.shbzk.SheHuiBZKActivity;
import com.weltevex.meishan.activity.shbzk.SheHuiBZKFormalActivity;
import com.weltevex.meishan.activity.shbzk.SheHuiBZKFormalSuccessActivity;
import com.weltevex.meishan.activity.shbzk.SheHuiBZKzxslActivity;
import com.weltevex.meishan.activity.shbzk.SheHuibzkcxActivity;
import com.weltevex.meishan.activity.shbzk.SheHuibzkgsActvity;
import com.weltevex.meishan.activity.shbzk.SheHuibzkgs_Actvity;
import com.weltevex.meishan.activity.shbzk.SheHuibzkyjActivity;
import com.weltevex.meishan.activity.shbzk.SheHuibzkztActvity;
import app.util.AppUtils;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The social security card jobs, from the home tab's 社会保障卡 against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CardTest {

  /**
   * Replaced in setUp; its store holds each person's applications and card, which tests read and
   * edit in place.
   */
  private BackendServer server;
  /**
   * The application AppUtils keeps the login in; used to check that formal loss signs the user
   * out.
   */
  private final Context app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() throws Exception {
    // Must run before signIn or any activity: it clears SpHelper's cached preferences and installs
    // BouncyCastle.
    server = Backend.start();
  }

  @Test
  public void applyOnlineForCounterPickupAndTheApplicationShowsInTheProductionProgress() throws Exception {
    SheHuiBZKActivity card = cardPage("wangfang");
    SheHuiBZKzxslActivity apply = startApplying(card);
    View details = page(apply, 0);
    // Next on the empty details page is refused without a request, so the first missing field's
    // toast is read at once.
    click(details, R.id.tv_next);
    assertEquals("发证机关不能为空", ShadowToast.getTextOfLatestToast());
    fillDetailsAndPhotos(apply);
    // tv_sl2 on the photos page shows the ll_vp overlay, and clicking the overlay hides it again.
    click(page(apply, 1), R.id.tv_sl2);
    assertEquals(View.VISIBLE, apply.findViewById(R.id.ll_vp).getVisibility());
    click(apply, R.id.ll_vp);
    assertEquals(View.GONE, apply.findViewById(R.id.ll_vp).getVisibility());
    // Choosing counter pickup submits and opens ShStatusActivity, whose text names the pickup way.
    tapText("柜台领卡");
    ShStatusActivity done = Backend.next(apply, ShStatusActivity.class);
    assertTrue(text(done, R.id.tv_sl).contains("“柜台领取”"));
    JSONObject application = applications("wangfang").getJSONObject(0);
    // The stored application's pickup type, review state and bank are pinned to the codes the
    // server wrote.
    assertEquals("01", application.getString("grantBankType"));
    assertEquals("01", application.getString("isCheck"));
    assertEquals("102", application.getString("grantBank"));

    click(card, R.id.tv_zkjd);
    SheHuibzkcxActivity progress = Backend.next(card, SheHuibzkcxActivity.class);
    // The progress page loads from the server, so its status text is awaited.
    await(() -> "未进入制卡流程".equals(text(progress, R.id.tv_zkzt)));
    // once the application fails, its card record without a status does not stop a new one
    application.put("isCheck", "03");
    // Editing the stored map changes what the server answers next; startApplying fails in
    // Backend.next if applying is still refused.
    startApplying(card);
  }

  @Test
  public void applyByMailThenChangeTheMailingAddressInMyApplications() throws Exception {
    SheHuiBZKActivity card = cardPage("wangfang");
    SheHuiBZKzxslActivity apply = startApplying(card);
    fillDetailsAndPhotos(apply);
    // Mail pickup opens the mailing page instead of finishing the application.
    tapText("邮寄领卡");
    SheHuibzkyjActivity mail = Backend.next(apply, SheHuibzkyjActivity.class);
    click(mail, R.id.tv_address);
    // The address picker is a dialog; confirming takes whatever it shows.
    tapText("确定");
    type(mail, R.id.ed_detail_addr, "陵州大道1号");
    type(mail, R.id.ed_name, "王芳");
    type(mail, R.id.ed_phone, "1380000000");
    click(mail, R.id.tv_next);
    // Ten digits are refused by the local phone check, so the toast is read at once.
    assertEquals("联系电话格式不正确", ShadowToast.getTextOfLatestToast());
    type(mail, R.id.ed_phone, "13800000003");
    click(mail, R.id.tv_next);
    // The mailing page finishes once the address was accepted; only then is its started
    // ShStatusActivity followed.
    await(mail::isFinishing);
    ShStatusActivity done = Backend.next(mail, ShStatusActivity.class);
    // The status text joins detail address, recipient and phone.
    assertTrue(text(done, R.id.tv_sl).contains("陵州大道1号，收件人王芳，联系电话13800000003"));

    // a second application waits for this one
    click(card, R.id.tv_zxsl);
    // A second application while this one is under review is refused by the server, so the toast
    // is awaited.
    await(() -> "您有正在审核的申领业务，请勿重复申请".equals(ShadowToast.getTextOfLatestToast()));

    // Built on its own; the login saved by cardPage still holds.
    MyBusinessActivity mine = Robolectric.buildActivity(MyBusinessActivity.class).setup().get();
    RecyclerView list = mine.findViewById(R.id.recycler_view);
    // Two entries: the one this account already had, as the failed-application test shows, plus
    // the new one.
    await(() -> list.getAdapter().getItemCount() == 2);
    // A RecyclerView has no child views until measured and laid out, so it is sized by hand before
    // getChildAt.
    list.measure(0, 0);
    list.layout(0, 0, 480, 800);
    // The new application comes first in the list.
    assertEquals("审核中", ((TextView) list.getChildAt(0).findViewById(R.id.business_status_txt)).getText().toString());
    list.getChildAt(0).performClick();
    MyBusinessDetailsActivity detail = Backend.next(mine, MyBusinessDetailsActivity.class);
    await(() -> "审核中".equals(text(detail, R.id.tv_flag)));
    assertEquals("邮寄领取", text(detail, R.id.tv_receive_type));
    // The first tv_right click opens the fields for editing and the second saves them.
    click(detail, R.id.tv_right);
    type(detail, R.id.tv_receive_person, "王小芳");
    type(detail, R.id.tv_contact_type, "13800000009");
    type(detail, R.id.tv_address, "四川省眉山市东坡区苏祠路2号");
    click(detail, R.id.tv_right);
    JSONObject application = applications("wangfang").getJSONObject(0);
    // Saving answers on another thread, so the store is polled; the recipient lands in byzd1.
    await(() -> "13800000009".equals(application.getString("postMobile")));
    assertEquals("王小芳", application.getString("byzd1"));
    assertEquals("四川省眉山市东坡区苏祠路2号", application.getString("address"));
  }

  @Test
  public void myApplicationsShowAFailedOneWithItsReasonAndApplyAgain() {
    // The stored application of this account is a failed one with a reason.
    Backend.signIn(server, "wangfang");
    MyBusinessActivity mine = Robolectric.buildActivity(MyBusinessActivity.class).setup().get();
    RecyclerView list = mine.findViewById(R.id.recycler_view);
    await(() -> list.getAdapter().getItemCount() == 1);
    list.measure(0, 0);
    list.layout(0, 0, 480, 800);
    // The list has one entry, shown as failed.
    assertEquals("失败", ((TextView) list.getChildAt(0).findViewById(R.id.business_status_txt)).getText().toString());
    list.getChildAt(0).performClick();
    MyBusinessDetailsActivity detail = Backend.next(mine, MyBusinessDetailsActivity.class);
    await(() -> "失败".equals(text(detail, R.id.tv_flag)));
    assertEquals("手持身份证照片不清晰，请重新申请", text(detail, R.id.tv_fail_reason));
    // Applying again from the detail page opens the application form.
    click(detail, R.id.btn_again);
    Backend.next(detail, SheHuiBZKzxslActivity.class);
  }

  @Test
  public void cardStatusAndAHolderMayNotApplyAgain() {
    // This account already holds a card.
    SheHuiBZKActivity card = cardPage("zhangsan");
    click(card, R.id.tv_ztcx);
    SheHuibzkcxActivity status = Backend.next(card, SheHuibzkcxActivity.class);
    // The status page shows the card state and issuing area from the server.
    await(() -> "正常".equals(text(status, R.id.tv_sbkzt)));
    assertEquals("东坡区", text(status, R.id.tv_sbjg));

    click(card, R.id.tv_zxsl);
    // A holder is refused, and no page is started, as the null intent confirms.
    await(() -> "您已申领社会保障卡，不能重复申领".equals(ShadowToast.getTextOfLatestToast()));
    assertNull(shadowOf(card).getNextStartedActivity());
  }

  @Test
  public void temporaryLossAfterTheSmsCodeThenTheStatusCheckShowsTheCardLost() {
    SheHuiBZKActivity card = cardPage("zhangsan");
    click(card, R.id.tv_gs);
    // Reporting loss first asks for an SMS code.
    SheHuibzkgsActvity sms = Backend.next(card, SheHuibzkgsActvity.class);
    click(sms, R.id.tv_yzm);
    await(() -> !sms.findViewById(R.id.tv_yzm).isEnabled());
    // Read by the phone number on this account.
    String code = server.lastCode("13800000001");
    // A code surely different from the real one is typed first, so the server's refusal can be
    // checked.
    type(sms, R.id.ed_yzm, "000000".equals(code) ? "111111" : "000000");
    click(sms, R.id.btn_next);
    await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    type(sms, R.id.ed_yzm, code);
    click(sms, R.id.btn_next);
    SheHuibzkgs_Actvity confirm = Backend.next(sms, SheHuibzkgs_Actvity.class);
    click(confirm, R.id.btn_next);
    // Next opens a confirmation dialog; tapping its confirm button submits the loss.
    tapText("确定");
    SheHuibzkztActvity lost = Backend.next(confirm, SheHuibzkztActvity.class);
    assertEquals(View.VISIBLE, lost.findViewById(R.id.tv_status).getVisibility());
    // Temporary loss sets the card's AAZ502 to 4 in the store.
    assertEquals("4", card("zhangsan").getString("AAZ502"));

    click(card, R.id.tv_gs);
    await(() -> shadowOf(card).peekNextStartedActivity() != null);
    // Asked again, the card page starts a page whose type extra carries the same 4 the store now
    // holds.
    assertEquals("4", shadowOf(card).getNextStartedActivity().getStringExtra("type"));
  }

  @Test
  public void formalLossSignsTheUserOutAndALostCardCannotBeReportedAgain() {
    Backend.signIn(server, "zhangsan");
    // The formal loss page is built directly once signed in.
    SheHuiBZKFormalActivity formal = Robolectric.buildActivity(SheHuiBZKFormalActivity.class).setup().get();
    click(formal, R.id.btn_next);
    // Polling for the started page also waits for the server's answer, after which the store is
    // checked.
    await(() -> shadowOf(formal).peekNextStartedActivity() != null);
    // Formal loss writes 2 into AAZ502.
    assertEquals("2", card("zhangsan").getString("AAZ502"));
    SheHuiBZKFormalSuccessActivity success = Backend.next(formal, SheHuiBZKFormalSuccessActivity.class);
    click(success, R.id.btn_next);
    // Leaving the success page signs out and opens phone login with guashi set to 4.
    Intent login = shadowOf(success).getNextStartedActivity();
    assertEquals(LoginForPhoneActivity.class.getName(), login.getComponent().getClassName());
    assertEquals("4", login.getStringExtra("guashi"));
    assertFalse(AppUtils.isLoggedIn(app));

    // Signing in again restores the token, but the card's state now draws the server's refusal.
    Backend.signIn(server, "zhangsan");
    SheHuiBZKFormalActivity again = Robolectric.buildActivity(SheHuiBZKFormalActivity.class).setup().get();
    click(again, R.id.btn_next);
    await(() -> "当前社会保障卡状态不能办理挂失".equals(ShadowToast.getTextOfLatestToast()));
    // The page stays open after the refusal.
    assertFalse(again.isFinishing());
  }

  // ------------------------------------------------------------------ steps

  /** Signed in as the login screen leaves a certified user: its saved fields and a token. */
  private SheHuiBZKActivity cardPage(String account) {
    // signIn fills AppUtils with the person's fields and a token the server knows, so MainActivity
    // opens logged in.
    Backend.signIn(server, account);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The home tab's card service entry.
    click(main, R.id.a_home_screen_service_second_layout);
    return Backend.next(main, SheHuiBZKActivity.class);
  }

  private SheHuiBZKzxslActivity startApplying(SheHuiBZKActivity card) {
    // Backend.next fails the test if the page refused to open the form.
    click(card, R.id.tv_zxsl);
    return Backend.next(card, SheHuiBZKzxslActivity.class);
  }

  /** The details page with its address and bank pickers, then the five photos. */
  private void fillDetailsAndPhotos(SheHuiBZKzxslActivity apply) throws Exception {
    // Each step searches inside its fragment's view, since both pages have views with the same
    // ids, such as tv_next.
    View details = page(apply, 0);
    ((TextView) details.findViewById(R.id.ed_name_)).setText("仁寿县公安局");
    ((TextView) details.findViewById(R.id.ed_start)).setText("2010.03.01");
    ((TextView) details.findViewById(R.id.ed_end)).setText("2030.03.01");
    // The address picker dialog; confirming takes its current choice.
    click(details, R.id.tv_address);
    tapText("确定");
    ((TextView) details.findViewById(R.id.ed_detail_addr)).setText("文林镇陵州大道1号");
    click(details, R.id.tv_yh);
    // the bank list comes from the server, then its picker opens over the loading dialog
    await(() -> Backend.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
    tapText("确定");
    // The confirmed bank name is written back into tv_yh.
    assertEquals("中国工商银行", ((TextView) details.findViewById(R.id.tv_yh)).getText().toString());
    ((CheckBox) details.findViewById(R.id.cb_agree)).setChecked(true);
    // With the agreement box ticked, Next moves to the photos page.
    click(details, R.id.tv_next);
    View photos = page(apply, 1);
    // Five slots in order: the first from the gallery through a crop, the other four from the
    // app's camera page.
    int[] slots = {R.id.iv_mg_ph, R.id.iv_sfz_front, R.id.iv_sfz_back, R.id.iv_sfz_front_sc, R.id.iv_sfz_back_sc};
    for (int slot : slots) {
      click(photos, slot);
      if (slot == R.id.iv_mg_ph) {
        // from the gallery, then the system's crop writes where the app asked
        tapText("相册");
        // The gallery request targets the external images URI; its result hands back a temp
        // picture.
        Intent pick = shadowOf(apply).getNextStartedActivity();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        Intent crop = shadowOf(apply).getNextStartedActivity();
        // The crop names its output file in EXTRA_OUTPUT and its result carries no data, so the
        // picture is moved into that file first.
        File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The output directory may not exist yet on the host.
        out.getParentFile().mkdirs();
        picture().renameTo(out);
        shadowOf(apply).receiveResult(crop, Activity.RESULT_OK, null);
      } else {
        // the app's camera page takes the picture that the camera.picture setting names
        tapText("拍照");
        // Set before TakePhotoActivity is built, so the shutter finds the picture to take.
        System.setProperty("camera.picture", picture().getPath());
        // Peeked, not taken: Backend.next still needs it in the queue, and it is kept to deliver
        // the result.
        Intent camera = shadowOf(apply).peekNextStartedActivity();
        TakePhotoActivity take = Backend.next(apply, TakePhotoActivity.class);
        click(take, R.id.btn_shutter);
        // The camera page's own result code and data go back to the form, as the system does on
        // return.
        shadowOf(apply).receiveResult(camera, shadowOf(take).getResultCode(), shadowOf(take).getResultIntent());
      }
    }
    // Checked visible once all five photos are in, before Next submits the page.
    assertEquals(View.VISIBLE, photos.findViewById(R.id.iv_bj5).getVisibility());
    click(photos, R.id.tv_next);
  }

  private static View page(SheHuiBZKzxslActivity apply, int index) {
    // The form's fragments by page index, as used here: 0 is details, 1 is photos.
    return ((Fragment) SheHuiBZKzxslActivity.getFragments(apply).get(index)).getView();
  }


  /** A picture as a camera or the gallery would hand it over: wangfang's face, as on her ID card. */
  private static File picture() throws Exception {
    // A new file each call, because the crop step moves the file away.
    File file = File.createTempFile("photo", ".png");
    // REPLACE_EXISTING because createTempFile has already made the empty file.
    java.nio.file.Files.copy(new File("stubs/server/faces/wangfang.png").toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    return file;
  }

  private com.alibaba.fastjson.JSONArray applications(String account) {
    // The person's applications array as the server holds it; edits here show in its next answers.
    return Backend.person(server, account).getJSONArray("applications");
  }

  private JSONObject card(String account) {
    // The person's card object, whose AAZ502 the loss tests read.
    return Backend.person(server, account).getJSONObject("card");
  }
}
