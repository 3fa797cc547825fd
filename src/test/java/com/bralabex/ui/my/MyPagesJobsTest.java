/*
 * Exercises the My section screens under Robolectric against the inherited server: settings and
 * account, profile edits through dialogs, QR code display and scan, feedback, about, help,
 * contracts and two small dialogs. Every test starts signed in as 10001 with an empty Guider in
 * Config.info, which the screens fill from the server. click resets the app's and ButterKnife's
 * static double-click guards by reflection before each tap, so taps in quick succession are not
 * lost. next pops the most recent start and checks its class, and answer builds the dialog a
 * profile opened, runs an action on it and hands its result back.
 */
package com.bralabex.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bralabex.AppTestCase;
import com.bralabex.bean.Config;
import com.bralabex.ui.dialog.EditDialogActivity;
import com.bralabex.ui.dialog.NoticeDialog;
import com.bralabex.ui.dialog.PhoneDialog;
import com.bralabex.ui.dialog.SelCountry;
import com.bralabex.ui.dialog.SelSex;
import com.bralabex.ui.login.BindPhoneActivity;
import com.bralabex.ui.login.EditPswActivityNew;
import com.bralabex.ui.login.LoginActivity;
import com.bralabex.util.MD5Util;
import com.bralabex.util.PrefInstance;
import com.bralabex.util.User;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valvatec.mod.ui.base.WebViewBaseInfo;
import com.valvatec.mod.vo.Guider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import visitor.qmh.com.visitor.R;

/** My pages: settings, account, profile, QR code, feedback, about, help, contract, dialogs. */
public class MyPagesJobsTest extends AppTestCase {

    /**
     * Runs before each test; the screens read the signed-in id from preferences.
     */
    @Before
    public void signIn() {
        signInAs("10001");
        // A fresh Guider, so user data left by an earlier test cannot satisfy a wait on
        // Config.info.
        Config.info = new Guider();
    }

    private static void signInAs(String userid) {
        // Goes through PrefInstance, so a test may switch user before opening a screen, as the
        // contract tests do with 10002.
        PrefInstance.getInstance(RuntimeEnvironment.getApplication()).saveString("userid", userid);
    }

    private JsonObject user(String id) {
        return server.store.find("users", "userID", id);
    }

    /** Clicks as a user would, past the app's double-click guard. */
    private static void click(Activity activity, int id) {
        try {
            // Zeroing the static last-click time makes the app's guard treat this tap as far from
            // the previous one.
            Field last = User.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
            // ButterKnife re-enables its clicks by a post that a finished test's looper drops.
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test instead of clicking with a guard still armed.
            throw new AssertionError(e);
        }
        waitFor(() -> true);
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity activity, Class<?> screen) {
        // Pops the most recent start; a null fails the first assertion before the class check.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private Account openAccount() {
        // The account screen is reached as a user would: settings first, then the account row.
        MySet set = Robolectric.buildActivity(MySet.class).setup().get();
        click(set, R.id.account_rel);
        Account account = Robolectric.buildActivity(Account.class, next(set, Account.class)).setup().get();
        // The user id in Config.info is set once the user's data has loaded.
        waitFor(() -> Config.info.getUserID() != null);
        return account;
    }

    @Test
    public void settingsLoadTheUserOpenAccountAndLogOutClearsUser() {
        // A weChatID in the store makes settings show the unbind label.
        user("10001").addProperty("weChatID", "wx-10001");
        MySet settings = Robolectric.buildActivity(MySet.class).setup().get();
        waitFor(() -> text(settings, R.id.bindwebchat).equals("解除绑定"));
        assertEquals("Lin", Config.info.getUserName());
        Account account = openAccount();
        assertEquals("Lin", Config.info.getUserName());
        waitFor(() -> text(account, R.id.bindphone).equals("已绑定"));
        click(account, R.id.profile_login_out);
        // The default x shows userid was written as empty by log-out, not merely absent.
        assertEquals("", PrefInstance.getInstance(account).getString("userid", "x"));
        assertTrue(account.isFinishing());
        // With no signed-in user the account row leads to LoginActivity instead of Account.
        MySet set = Robolectric.buildActivity(MySet.class).setup().get();
        click(set, R.id.account_rel);
        next(set, LoginActivity.class);
    }

    @Test
    public void changePasswordFromAccount() {
        Account account = openAccount();
        click(account, R.id.edit_psw);
        EditPswActivityNew edit = Robolectric.buildActivity(EditPswActivityNew.class, next(account, EditPswActivityNew.class)).setup().get();
        ((EditText) edit.findViewById(R.id.pwd_edit)).setText("123456");
        ((EditText) edit.findViewById(R.id.pwd_new)).setText("654321");
        // Changes 123456 to 654321; the server row must hold the MD5 of the new one.
        click(edit, R.id.confirmPwdBtn);
        waitFor(edit::isFinishing);
        assertEquals(MD5Util.getMD5String("654321"), user("10001").get("passWordMD5").getAsString());
    }

    @Test
    public void bindPhoneFromAccount() {
        // An empty phone makes the account screen show the unbound label.
        user("10001").addProperty("phoneNumber", "");
        Account account = openAccount();
        assertEquals("未绑定", text(account, R.id.bindphone));
        click(account, R.id.bind_phone_re);
        Intent request = next(account, BindPhoneActivity.class);
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, request).setup().get();
        ((EditText) bind.findViewById(R.id.mobile_edit)).setText("13900000021");
        // Sends the SMS code; the success toast marks that the store now holds it.
        click(bind, R.id.mobile_auth);
        waitFor(() -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) bind.findViewById(R.id.mobile_auth_edit)).setText(server.store.smsCode("13900000021"));
        click(bind, R.id.regist_text);
        waitFor(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals("13900000021", user("10001").get("phoneNumber").getAsString());
        // Binding a phone leaves the password hash unchanged.
        assertEquals(MD5Util.getMD5String("123456"), user("10001").get("passWordMD5").getAsString());
        // Handing the binding result back is what turns the label to bound.
        shadowOf(account).receiveResult(request, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertEquals("已绑定", text(account, R.id.bindphone));
    }

    @Test
    public void unbindWeChatThenBindReportsThroughSignInStandIn() {
        user("10001").addProperty("weChatID", "wx-10001");
        Account account = openAccount();
        waitFor(() -> text(account, R.id.bindwebchat).equals("解除绑定"));
        // The first tap unbinds WeChat; the label changes and the stored id becomes empty.
        click(account, R.id.bindwebchat);
        waitFor(() -> text(account, R.id.bindwebchat).equals("绑定微信"));
        assertEquals("", user("10001").get("weChatID").getAsString());
        // The second tap tries to bind, ends with the auth_error toast, and leaves label and
        // stored id unchanged.
        click(account, R.id.bindwebchat);
        waitFor(() -> account.getString(R.string.auth_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("绑定微信", text(account, R.id.bindwebchat));
        assertEquals("", user("10001").get("weChatID").getAsString());
    }

    @Test
    public void unbindWeChatWithoutPhoneAsksToBindPhone() {
        user("10001").addProperty("weChatID", "wx-10001");
        user("10001").addProperty("phoneNumber", "");
        Account account = openAccount();
        waitFor(() -> text(account, R.id.bindwebchat).equals("解除绑定"));
        click(account, R.id.bindwebchat);
        // Checked straight after the tap, with no wait: unbinding without a phone is refused at
        // once with a toast.
        assertEquals("请先绑定手机号！", ShadowToast.getTextOfLatestToast());
        // The binding screen is opened with type set, and WeChat stays bound in the store.
        assertEquals("set", next(account, BindPhoneActivity.class).getStringExtra("type"));
        assertEquals("wx-10001", user("10001").get("weChatID").getAsString());
        // A RESULT_OK with no data from the binding screen is enough for the account to show
        // bound.
        shadowOf(account).receiveResult(new Intent(account, BindPhoneActivity.class), Activity.RESULT_OK, null);
        assertEquals("已绑定", text(account, R.id.bindphone));
    }

    /** Opens the dialog the profile started, lets it answer and hands the answer back. */
    private Activity answer(MyInfoEdit edit, Class<? extends Activity> dialog, java.util.function.Consumer<Activity> act) {
        Intent request = next(edit, dialog);
        Activity shown = Robolectric.buildActivity(dialog, request).setup().get();
        act.accept(shown);
        // The dialog must finish through its own action before the result is handed back.
        assertTrue(shown.isFinishing());
        shadowOf(edit).receiveResult(request, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        return shown;
    }

    @Test
    public void profileShowsTheUserThenEditsNicknameRealNameAndGender() {
        // sex 0 selects the label asserted below; choosing row 0 in SelSex gives the other label.
        user("10001").addProperty("sex", "0");
        MyInfoEdit edit = Robolectric.buildActivity(MyInfoEdit.class).setup().get();
        waitFor(() -> text(edit, R.id.nick_text).equals("Lin"));
        assertEquals("Lin Tao", text(edit, R.id.name_text));
        assertEquals("女", text(edit, R.id.sex_text));
        click(edit, R.id.nick_click);
        // Nickname dialog: new text, then the right button returns it.
        answer(edit, EditDialogActivity.class, d -> {
            ((EditText) d.findViewById(R.id.dialog_title)).setText("Linlin");
            click(d, R.id.btn_right);
        });
        click(edit, R.id.name_click);
        answer(edit, EditDialogActivity.class, d -> {
            // The same dialog is reused for the real name, told apart by its hint.
            assertEquals("真实姓名", ((EditText) d.findViewById(R.id.dialog_title)).getHint().toString());
            ((EditText) d.findViewById(R.id.dialog_title)).setText("Tao Lin");
            click(d, R.id.btn_right);
        });
        click(edit, R.id.sex_click);
        answer(edit, SelSex.class, d -> {
            ((SelSex) d).onValueChange((NumberPicker) d.findViewById(R.id.selpicker), 1, 0);
            d.findViewById(R.id.yes).performClick();
        });
        assertEquals("Linlin", text(edit, R.id.nick_text));
        assertEquals("Tao Lin", text(edit, R.id.name_text));
        assertEquals("男", text(edit, R.id.sex_text));
    }

    @Test
    public void emptyTextIsNotReturnedByEditDialog() {
        // nick type with empty text: refused with a toast and the dialog stays open.
        Intent intent = new Intent().putExtra("type", "nick");
        EditDialogActivity dialog = Robolectric.buildActivity(EditDialogActivity.class, intent).setup().get();
        click(dialog, R.id.btn_right);
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());
    }

    @Test
    public void pickersReturnTheHintedRowAndCloseWhenTheAreaCodesFail() {
        // Type 2 with hint text preselects the hinted row; the confirm returns it as result with
        // its position as pos.
        SelSex kind = Robolectric.buildActivity(SelSex.class, new Intent().putExtra("type", "2").putExtra("hintdata", "保险")).setup().get();
        kind.findViewById(R.id.yes).performClick();
        assertEquals("保险", shadowOf(kind).getResultIntent().getStringExtra("result"));
        assertEquals("2", shadowOf(kind).getResultIntent().getStringExtra("pos"));

        // An empty list forces SelCountry to fetch, and the server route throws, so the dialog
        // closes with RESULT_CANCELED and a failure toast.
        Config.areaCodeList = new java.util.ArrayList<>();
        server.add("getAreaCodeInfo", r -> {
            throw new IllegalStateException("area codes unavailable");
        });
        SelCountry area = Robolectric.buildActivity(SelCountry.class, new Intent().putExtra("hintdata", "")).setup().get();
        waitFor(area::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(area).getResultCode());
        assertEquals("操作失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showMyQrCodeWithNameAndAvatar() throws Exception {
        // Name, country and city are shown as name, a line break, then country and city joined by
        // a bar.
        Config.info = new Gson().fromJson("{userID:10001,userName:'Lin',countryName:'日本',cityCnName:'东京'}", Guider.class);
        MyQrCodeImg qr = Robolectric.buildActivity(MyQrCodeImg.class).setup().get();
        assertEquals("Lin\n日本|东京", text(qr, R.id.info));
        assertNotNull(((ImageView) qr.findViewById(R.id.avat)).getDrawable());
        ImageView qrimg = qr.findViewById(R.id.qrimg);
        // The code is drawn asynchronously, so the image is awaited until it holds a bitmap.
        waitFor(() -> qrimg.getDrawable() instanceof BitmapDrawable);
        Bitmap picture = ((BitmapDrawable) qrimg.getDrawable()).getBitmap();
        // Pixels are copied into an int array for RGBLuminanceSource; the decoded text must be the
        // user id.
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        assertEquals("10001", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)))).getText());
    }

    @Test
    public void scanAUsersQrCodeOpensTheirPage() throws Exception {
        MyQrCodeImg qr = Robolectric.buildActivity(MyQrCodeImg.class).setup().get();
        click(qr, R.id.scan);
        QrActivityNew scanner = Robolectric.buildActivity(QrActivityNew.class, next(qr, QrActivityNew.class)).setup().get();
        // Surface callbacks are fired by hand and the surface resized to 640x480, so the scanner
        // opens its camera preview.
        FakeSurfaceHolder holder = shadowOf((SurfaceView) scanner.findViewById(R.id.preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(PixelFormat.OPAQUE, 640, 480);
        // A 640x480 NV21 preview frame (the camera's default): white, then with the code in it.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // Every byte 255 gives a blank bright frame with no code, which must leave the scanner
        // open.
        java.util.Arrays.fill(frame, (byte) 255);
        shadowOf(scanner.camera).invokePreviewCallback(frame);
        assertFalse(scanner.isFinishing());
        // A 300x300 code for user 10002.
        BitMatrix code = new QRCodeWriter().encode("10002", BarcodeFormat.QR_CODE, 300, 300);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // Writes into the luminance plane, the first 640*480 bytes, at x+170 and y+90,
                // centring the square: (640-300)/2 = 170 and (480-300)/2 = 90; dark modules 0,
                // light 255.
                frame[(y + 90) * 640 + x + 170] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(scanner.camera).invokePreviewCallback(frame);
        // A decoded id opens that user's page with chat shown and closes the scanner.
        Intent page = next(scanner, WebViewBaseInfo.class);
        assertEquals("10002", page.getStringExtra("userID"));
        assertEquals("1", page.getStringExtra("showChat"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void sendFeedbackButRefuseAnEmptyMessage() {
        Config.info = new Gson().fromJson("{userID:10001}", Guider.class);
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.edit1)).setText("Lin");
        ((EditText) feedback.findViewById(R.id.edit2)).setText("13800000001");
        // Name and contact are filled but the message is empty, so sending is refused with a
        // toast.
        click(feedback, R.id.rightbt);
        assertEquals("请输入意见！", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edit3)).setText("More guides in Kyoto, please");
        click(feedback, R.id.rightbt);
        waitFor(feedback::isFinishing);
        // Exactly one feedback row is stored, carrying user id, message and the contact from
        // edit2.
        assertEquals(1, server.store.table("feedback").size());
        JsonObject sent = server.store.table("feedback").get(0).getAsJsonObject();
        assertEquals("10001", sent.get("userID").getAsString());
        assertEquals("More guides in Kyoto, please", sent.get("content").getAsString());
        assertEquals("13800000001", sent.get("contact").getAsString());
    }

    @Test
    public void aboutShowsTheVersionName() {
        Account account = openAccount();
        click(account, R.id.set_rel);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next(account, AboutActivity.class)).setup().get();
        // About, reached through the account screen, shows the version name v2.6.2.
        assertEquals("v2.6.2", text(about, R.id.version_isNewTv));
    }

    @Test
    public void helpShowsTouristOrGuideText() {
        // No type gives tourist help; type guide gives guide help.
        HelpActivity tourist = Robolectric.buildActivity(HelpActivity.class).setup().get();
        HelpActivity guide = Robolectric.buildActivity(HelpActivity.class, new Intent().putExtra("type", "guide")).setup().get();
        assertTrue(text(tourist, R.id.content).contains("预订前的沟通"));
        assertTrue(text(guide, R.id.content).contains("注册并填写个人资料"));
    }

    @Test
    public void readServiceTermsOrTheBundledContract() {
        CooperationActivity terms = Robolectric.buildActivity(CooperationActivity.class).setup().get();
        // Without extras the service terms load; their heading has a no-break space after the 1.
        assertTrue(text(terms, R.id.content).contains("1\u00A0服务说明"));
        CooperationActivity local = Robolectric.buildActivity(CooperationActivity.class,
                new Intent().putExtra("type", "guide").putExtra("contractID", "")).setup().get();
        assertTrue(text(local, R.id.content).startsWith("甲方："));
        assertEquals(View.GONE, local.findViewById(R.id.cancel_constant).getVisibility());
    }

    private CooperationActivity openContract() {
        // Contract 3 in guide mode, loaded from the server for the signed-in user.
        return Robolectric.buildActivity(CooperationActivity.class,
                new Intent().putExtra("type", "guide").putExtra("contractID", "3")).setup().get();
    }

    @Test
    public void guideReadsAgreesToAndRevokesTheContract() {
        signInAs("10002");
        CooperationActivity contract = openContract();
        // The button shows the agree label once contract 3 has loaded and the user has not signed
        // it.
        waitFor(() -> text(contract, R.id.cancel_constant).equals("同意")
                && contract.findViewById(R.id.cancel_constant).getVisibility() == View.VISIBLE);
        assertTrue(text(contract, R.id.content).startsWith("合作协议（第3版）"));
        click(contract, R.id.cancel_constant);
        waitFor(contract::isFinishing);
        // Agreeing finishes the screen and stores a contract snapshot for the user.
        assertNotNull(server.store.find("contractSnaps", "userID", "10002"));

        CooperationActivity signed = openContract();
        waitFor(() -> signed.findViewById(R.id.cancel_constant).getVisibility() == View.VISIBLE);
        // Once signed, the button offers revoking; revoking deletes the snapshot.
        assertEquals("解除绑定", text(signed, R.id.cancel_constant));
        assertTrue(text(signed, R.id.content).startsWith("合作协议（第3版）"));
        click(signed, R.id.cancel_constant);
        waitFor(signed::isFinishing);
        assertNull(server.store.find("contractSnaps", "userID", "10002"));
    }

    @Test
    public void agreeingTwiceIsRefused() {
        signInAs("10002");
        CooperationActivity first = openContract();
        CooperationActivity second = openContract();
        // Both screens load before either signs, so both show the agree label.
        waitFor(() -> text(second, R.id.cancel_constant).equals("同意") && text(first, R.id.cancel_constant).equals("同意"));
        click(first, R.id.cancel_constant);
        waitFor(first::isFinishing);
        // The second agreement, made after the first succeeded, is refused with a failure toast
        // and its screen stays open.
        click(second, R.id.cancel_constant);
        waitFor(() -> "操作失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
    }

    @Test
    public void noticeDialogShowsTheCancellationPolicy() {
        NoticeDialog notice = Robolectric.buildActivity(NoticeDialog.class).setup().get();
        // The notice shows its title and policy text with the OK button hidden.
        assertEquals("退订政策", text(notice, R.id.dialog_title));
        assertFalse(text(notice, R.id.tx_info).isEmpty());
        assertEquals(View.GONE, notice.findViewById(R.id.btn_ok).getVisibility());
        // Cancel is the only button and returns RESULT_OK.
        click(notice, R.id.btn_cancel);
        assertEquals(Activity.RESULT_OK, shadowOf(notice).getResultCode());
        assertTrue(notice.isFinishing());
    }

    @Test
    public void phoneDialogDialsTheNumber() {
        PhoneDialog phone = Robolectric.buildActivity(PhoneDialog.class, new Intent().putExtra("num", "4000000000")).setup().get();
        assertEquals("4000000000", text(phone, R.id.phone_num));
        click(phone, R.id.phone_call);
        // The call button starts ACTION_DIAL with the number as a tel: URI.
        Intent dial = shadowOf(phone).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
