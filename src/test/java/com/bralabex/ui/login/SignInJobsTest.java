/*
 * Drives the sign-in screens end to end under Robolectric against the server inherited from
 * AppTestCase, checking its store, the shared preferences, Config statics and toasts. Each test
 * builds activities with start, fills fields with type and taps with click. It follows
 * screen-to-screen hops with started, and with answer, which replays a child's result code and
 * intent into the parent. Config and PrefInstance hold state across tests, so reset clears the
 * area codes, launch flag, username and chat-list listener before each one. Steps that submit a
 * screen a second time call pause first, so the repeat tap is not ignored.
 */
package com.bralabex.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralabex.AppTestCase;
import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.constant.AppURLS;
import com.bralabex.ui.base.WebviewFromWebActivity;
import com.bralabex.ui.base.WebviewLocalActivity;
import com.bralabex.ui.base.homenewVersion;
import com.bralabex.ui.dialog.SelCountry;
import com.bralabex.util.MD5Util;
import com.bralabex.util.PrefInstance;
import com.bralabex.vo.ResposeThreeLogin;
import com.google.gson.JsonObject;
import com.valvatec.mod.ui.dialog.NoticeDialogCommon;
import com.valvatec.mod.ui.my.BaseInfoEdit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import visitor.qmh.com.visitor.R;

/** Sign-in: register, log in (password, SMS code, WeChat), nickname, passwords, picture code, phone binding, deep link. */
public class SignInJobsTest extends AppTestCase {

    /**
     * Phone of the seeded account 10001: the tests log in with it and password 123456 and expect
     * user id 10001 and name Lin.
     */
    private static final String LIN_PHONE = "13800000001";
    /**
     * Robolectric application used for preferences, explicit intents and package-manager lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Config fields are static and outlive a test, so they are cleared here; emptying areaCodeList
     * is what the later waits for more than one entry rely on.
     */
    @Before
    public void reset() {
        Config.areaCodeList = new ArrayList<>();
        Config.islauch = 0;
        Config.username = "";
        // A null listener lets the password-login test prove that signing in installs a new one.
        RongIM.setConversationListBehaviorListener(null);
    }

    // ---- helpers ----

    private PrefInstance prefs() {
        return PrefInstance.getInstance(app);
    }

    /**
     * setup runs create, start, resume and visible, so views are inflated and clickable as soon as
     * this returns.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The activity the screen started last, checked by class. */
    private static Intent started(Activity a, Class<?> type) {
        // One-element array so the lambda can keep the peeked intent, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // Peeks without removing, so an intent for another class stays queued and the wait keeps
        // polling until the expected screen is next.
        waitFor(() -> (next[0] = shadowOf(a).peekNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(type.getName()));
        // The intent is removed only after it matched, so a later call sees the following start.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Hands the started screen's answer back to the screen that started it. */
    private static void answer(Activity a, Intent startedIntent, Activity child) {
        // Reads the result code and data the child stored through setResult.
        ShadowActivity shadow = shadowOf(child);
        // Delivers them to the parent's onActivityResult, matched to the request by the intent
        // that started the child.
        shadowOf(a).receiveResult(startedIntent, shadow.getResultCode(), shadow.getResultIntent());
    }

    private static void waitToast(String text) {
        // Compares with the latest toast only; if that toast already shows the same text from an
        // earlier step, the wait passes at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks the first area code (China, "0086") through the SelCountry dialog the screen opens. */
    private void pickChina(Activity a) {
        // The screen opens SelCountry for a result, so the request is taken from the for-result
        // queue, not the plain start queue.
        click(a, R.id.selcountry);
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        // Robolectric does not launch the intent itself, so the dialog is built by hand from it.
        SelCountry dialog = start(SelCountry.class, intent);
        // reset emptied the list, so this waits until the dialog's own load brings back more than
        // one entry before confirming.
        waitFor(() -> Config.areaCodeList.size() > 1);
        click(dialog, R.id.yes);
        // Without this hand-back the parent would never receive the pick and the label check below
        // would fail.
        answer(a, intent, dialog);
        assertEquals("中国", ((TextView) a.findViewById(R.id.selcountry)).getText().toString());
    }

    /** Asks for an SMS code on the screen and returns the code the server would have texted. */
    private String smsCode(Activity a, String phone) {
        // mobile_auth sends a code for whatever phone is typed here, so the phone must be set
        // before the tap.
        type(a, R.id.mobile_edit, phone);
        click(a, R.id.mobile_auth);
        // The success toast marks the send as done; only then does the server's store hold the
        // code read below.
        waitToast("发送验证码成功");
        return server.store.smsCode(phone);
    }

    /**
     * Looks up the users row by id; returns null when no row matches, which the binding test
     * relies on.
     */
    private JsonObject user(String id) {
        return server.store.find("users", "userID", id);
    }

    private static void pause() {
        // Blocks the test thread; an interruption is turned into an assertion failure so the test
        // does not carry on early.
        try {
            Thread.sleep(550); // the screens ignore a second tap within half a second
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Registers a third-party account through the app's own API client and returns the new user
     * id, or the text failed when the call fails.
     */
    private String thirdPartyAccount(String unionId) {
        String[] id = new String[1];
        // Arguments are an open id built from the union id, the union id, and login type 0, the
        // same type bindPhone passes as thirdLoginType.
        ApiService.getHttpService().checkthirdpartyregister("open-" + unionId, unionId, "0", new Callback<ResposeThreeLogin>() {
            @Override
            public void success(ResposeThreeLogin r, Response response) {
                // Stores the id as text; the numeric id is turned into a string by concatenation.
                id[0] = r.getDatas().getUserID() + "";
            }

            @Override
            public void failure(RetrofitError error) {
                id[0] = "failed";
            }
        });
        // The callbacks fill id[0] asynchronously; waiting until it is set makes the helper return
        // only after the server answered.
        waitFor(() -> id[0] != null);
        return id[0];
    }

    /**
     * Opens the phone-binding screen for the union id, then fills area code, SMS code, password
     * and invite code and submits. The outcome (confirmation dialog, toast or finish) is left for
     * the caller to check.
     */
    private BindPhoneActivityLogin bindPhone(String unionId, String phone, String password, String invite) {
        BindPhoneActivityLogin bind = start(BindPhoneActivityLogin.class, new Intent(app, BindPhoneActivityLogin.class)
                .putExtra("threeid", unionId).putExtra("thirdLoginType", "0"));
        pickChina(bind);
        // smsCode runs before type, so the code field receives the code the server issued for this
        // very phone.
        type(bind, R.id.mobile_auth_edit, smsCode(bind, phone));
        type(bind, R.id.pwd_edit, password);
        type(bind, R.id.code_edit, invite);
        click(bind, R.id.regist_text);
        return bind;
    }

    // ---- one test per job ----

    @Test
    public void registerWithSmsCodeAndPasswordThenFillBaseInfo() {
        RegisterActivityNew register = start(RegisterActivityNew.class, new Intent(app, RegisterActivityNew.class));
        String phone = "13900000009";
        type(register, R.id.mobile_auth_edit, smsCode(register, phone));
        type(register, R.id.pwd_edit, "secret77");
        // The first tap registers; the two extra taps below must start neither a second
        // registration nor a second base-info screen, which the last assertNull checks.
        click(register, R.id.confirmPwdBtn);
        click(register, R.id.confirmPwdBtn); // a second tap while the first is under way
        // The user id reaches preferences once registration succeeded, before the password step
        // has ended.
        waitFor(() -> !prefs().getString("userid", "").isEmpty());
        click(register, R.id.confirmPwdBtn); // and one while the password is being set
        // Registration leads to BaseInfoEdit; waiting for that start means the password step is
        // over before the checks below.
        Intent baseInfo = started(register, BaseInfoEdit.class);
        String userId = prefs().getString("userid", "");
        // Preferences must not hold the typed password as plain text.
        assertNotEquals("secret77", prefs().getString("uinPassword", ""));
        // The server keeps the MD5 of the password, so the stored hash must equal MD5Util's hash
        // of secret77.
        assertEquals(MD5Util.getMD5String("secret77"), user(userId).get("passWordMD5").getAsString());
        assertEquals(phone, user(userId).get("phoneNumber").getAsString());

        // BaseInfoEdit is built from the very intent registration started, so it works on the new
        // user.
        BaseInfoEdit info = start(BaseInfoEdit.class, baseInfo);
        type(info, R.id.nick_edit, "Mei");
        click(info, R.id.confirmPwdBtn);
        // Saving the nickname finishes the screen; the server row is checked only after that.
        waitFor(info::isFinishing);
        assertEquals("Mei", user(userId).get("userName").getAsString());
        // Handing BaseInfoEdit's result back makes registration finish with RESULT_OK.
        answer(register, baseInfo, info);
        assertTrue(register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());

        Robolectric.buildActivity(SplashScreen.class).setup(); // the next start signs in again
        waitFor(() -> userId.equals(prefs().getString("userid", "")));
        // pause plus an always-true wait give any delayed start from the repeated taps time to be
        // queued before nothing is asserted.
        pause();
        waitFor(() -> true);
        assertNull(shadowOf(register).getNextStartedActivity()); // one registration, one base-info screen
    }

    @Test
    public void logInWithAreaCodePhoneAndPasswordThenChatIsSetUp() {
        Activity login = start(LoginActivity.class, new Intent(app, LoginActivity.class));
        // Area code picked first, so the later checks see it stored with the login.
        pickChina(login);
        // Empty account fields are refused with a toast before any login attempt succeeds.
        click(login, R.id.button_signin);
        waitToast("请检查账户信息！");
        type(login, R.id.uid_edit, LIN_PHONE);
        type(login, R.id.uid_password_edit, "wrong1");
        // Waits out the tap guard so this second submission is not ignored.
        pause();
        click(login, R.id.button_signin);
        // Wrong password gives the failure toast and keeps the screen open.
        waitToast("登录失败！");
        assertFalse(login.isFinishing());

        type(login, R.id.uid_password_edit, "123456");
        pause();
        click(login, R.id.button_signin);
        // Correct password finishes the screen with RESULT_OK and stores user id, area code and
        // token.
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("10001", prefs().getString("userid", ""));
        // 0086 is the area code chosen in pickChina, stored next to the user id.
        assertEquals("0086", prefs().getString("areacode", ""));
        // The username arrives after the screen finished, so it is awaited before the token and
        // chat checks.
        waitFor(() -> "Lin".equals(Config.username));
        assertEquals("token-10001", prefs().getString("token", ""));
        // The chat client is connected as the same user, knows the user's name, and the
        // conversation-list listener that reset cleared is set again.
        assertEquals("10001", RongIMClient.getInstance().getCurrentUserId());
        assertEquals("Lin", RongIM.getInstance().getUserInfo("10001").getName());
        assertNotNull(RongIM.getConversationListBehaviorListener());

        assertNotEquals("123456", prefs().getString("uinPassword", "")); // no raw password is kept
        // Reopening the screen pre-fills the phone from the last login but leaves the password
        // blank.
        Activity again = start(LoginActivity.class, new Intent(app, LoginActivity.class));
        assertEquals(LIN_PHONE, ((EditText) again.findViewById(R.id.uid_edit)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.uid_password_edit)).getText().toString());
        Robolectric.buildActivity(SplashScreen.class).setup(); // the next start signs in again
        waitFor(() -> "10001".equals(prefs().getString("userid", "")));
    }

    @Test
    public void logInWithSmsCode() {
        // Same result as the password login, reached with only the SMS code for the seeded phone.
        LoginByVerCodeActivity byCode = start(LoginByVerCodeActivity.class, new Intent(app, LoginByVerCodeActivity.class));
        pickChina(byCode);
        type(byCode, R.id.mobile_auth_edit, smsCode(byCode, LIN_PHONE));
        click(byCode, R.id.confirmPwdBtn);
        waitFor(byCode::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(byCode).getResultCode());
        assertEquals("10001", prefs().getString("userid", ""));
        waitFor(() -> "Lin".equals(Config.username));
        assertEquals("token-10001", prefs().getString("token", ""));
    }

    @Test
    public void changeNickname() {
        // EditNick acts on the user id in preferences, so it is saved before the screen starts.
        prefs().saveString("userid", "10001");
        EditNick nick = start(EditNick.class, new Intent(app, EditNick.class));
        // An empty nickname is refused with a toast and nothing is changed.
        click(nick, R.id.confirmPwdBtn);
        waitToast("请输入昵称！");
        type(nick, R.id.pwd_edit, "Lin Tao");
        pause();
        click(nick, R.id.confirmPwdBtn);
        waitFor(nick::isFinishing);
        assertEquals("Lin Tao", user("10001").get("userName").getAsString());
    }

    @Test
    public void changePasswordCheckingTheOldOne() {
        prefs().saveString("userid", "10001");
        EditPswActivityNew edit = start(EditPswActivityNew.class, new Intent(app, EditPswActivityNew.class));
        // Old password wrong, new one valid: the server must refuse and keep the old hash.
        type(edit, R.id.pwd_edit, "nottheone");
        type(edit, R.id.pwd_new, "newpass1");
        click(edit, R.id.confirmPwdBtn);
        waitToast("原密码错误！");
        // is_click is the screen's busy flag; waiting for it to clear makes sure the refused
        // attempt has ended before retyping.
        waitFor(() -> !edit.is_click);
        pause();
        assertFalse(edit.isFinishing());
        // Stored hash is still that of 123456 after the refusal.
        assertEquals(MD5Util.getMD5String("123456"), user("10001").get("passWordMD5").getAsString());

        // Right old password this time; the pause above already covers the tap guard.
        type(edit, R.id.pwd_edit, "123456");
        click(edit, R.id.confirmPwdBtn);
        waitToast("修改成功！");
        assertTrue(edit.isFinishing());
        assertEquals(MD5Util.getMD5String("newpass1"), user("10001").get("passWordMD5").getAsString());
        // After success both the server and preferences hold the MD5 of the new password.
        assertEquals(MD5Util.getMD5String("newpass1"), prefs().getString("uinPassword", ""));
    }

    @Test
    public void resetForgottenPasswordBySmsCode() {
        prefs().saveString("userid", "10001");
        EditPswActivityNew edit = start(EditPswActivityNew.class, new Intent(app, EditPswActivityNew.class));
        // The forgot link on the edit screen starts ForgetPswActivityNew, which is then built from
        // that intent.
        click(edit, R.id.forget_psw);
        ForgetPswActivityNew forget = start(ForgetPswActivityNew.class, started(edit, ForgetPswActivityNew.class));
        pickChina(forget);
        // Reset needs no old password: SMS code for the seeded phone and a new password are
        // enough.
        type(forget, R.id.mobile_auth_edit, smsCode(forget, LIN_PHONE));
        type(forget, R.id.pwd_edit, "fresh123");
        click(forget, R.id.confirmPwdBtn);
        waitToast("修改成功！");
        assertTrue(forget.isFinishing());
        assertEquals(MD5Util.getMD5String("fresh123"), user("10001").get("passWordMD5").getAsString());
    }

    @Test
    public void solvePictureCode() {
        VerifyImageCode verify = start(VerifyImageCode.class, new Intent(app, VerifyImageCode.class));
        // picUid becomes non-empty once the first picture has loaded.
        waitFor(() -> !verify.picUid.isEmpty());
        ImageView img = verify.findViewById(R.id.img);
        assertNotNull(img.getDrawable());
        // Width stays zero until layout has run, so it is awaited before the ratio check.
        waitFor(() -> img.getWidth() > 0);
        assertEquals(3 * img.getHeight(), img.getWidth()); // the 120x40 picture, not squeezed
        String first = verify.picUid;
        // Refresh must fetch a new picture with a new id; the answer is then read for that new id.
        click(verify, R.id.refrsh);
        waitFor(() -> !verify.picUid.equals(first));
        String code = server.store.find("picCodes", "picUid", verify.picUid).get("code").getAsString();
        // wrong always differs from code: 1111 when the answer is 0000, otherwise 0000.
        String wrong = code.equals("0000") ? "1111" : "0000";
        // Typing alone triggers the check; the screen has no submit button.
        type(verify, R.id.edit, wrong);
        waitToast("图片验证码无效");
        assertFalse(verify.isFinishing());
        type(verify, R.id.edit, code);
        // The right code closes the screen with RESULT_OK and returns the code and picture id as
        // imgvercode and picuid.
        waitFor(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        assertEquals(code, shadowOf(verify).getResultIntent().getStringExtra("imgvercode"));
        assertEquals(verify.picUid, shadowOf(verify).getResultIntent().getStringExtra("picuid"));
    }

    @Test
    public void bindPhoneOfAnotherAccountAfterConfirming() {
        // placeholder is the account the third-party sign-in created; binding it to an existing
        // phone must remove it and move the union id to 10001.
        String placeholder = thirdPartyAccount("union-7");
        BindPhoneActivityLogin bind = bindPhone("union-7", LIN_PHONE, "linpass9", "");
        // LIN_PHONE already belongs to 10001, so the screen asks for confirmation through a
        // NoticeDialogCommon of type 6.
        Intent confirm = started(bind, NoticeDialogCommon.class);
        assertEquals("6", confirm.getStringExtra("type"));
        NoticeDialogCommon dialog = start(NoticeDialogCommon.class, confirm);
        click(dialog, R.id.btn_ok);
        // Only after the confirmation is handed back does the binding go ahead and finish the
        // screen.
        answer(bind, confirm, dialog);
        waitFor(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals("10001", prefs().getString("userid", ""));
        assertEquals("union-7", user("10001").get("unionID").getAsString());
        // The new password replaces 10001's hash as part of the binding.
        assertEquals(MD5Util.getMD5String("linpass9"), user("10001").get("passWordMD5").getAsString());
        assertNull(user(placeholder));
    }

    /** A link of the scheme BackApp's intent filter takes (as the manifest declares it). */
    private Intent link(String route) {
        // The scheme is read from the first intent filter registered for BackApp, so the link
        // follows whatever the manifest declares.
        ComponentName backApp = new ComponentName(app, BackApp.class);
        IntentFilter filter = shadowOf(app.getPackageManager()).getIntentFiltersForActivity(backApp).get(0);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(filter.getDataScheme(0) + "://" + route));
        // Resolving through the package manager confirms the link really lands on BackApp.
        assertEquals(backApp, link.resolveActivity(app.getPackageManager()));
        return link;
    }

    @Test
    public void deepLinkOpensItsPage() {
        Intent link = link("planOverview?planID=5");

        // islauch 1 marks the app as already running, so BackApp opens the page at once; the
        // cold-start test below leaves it 0 and gets home first.
        Config.islauch = 1;
        BackApp entry = start(BackApp.class, link);
        WebviewFromWebActivity page = start(WebviewFromWebActivity.class, started(entry, WebviewFromWebActivity.class));
        assertTrue(entry.isFinishing());
        // The route gets native=1 appended and is loaded as index.html from the server's URL.
        assertEquals(server.url() + "index.html#!/planOverview?planID=5&native=1",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void weChatSignInReportsItIsNotAvailable() {
        Activity login = start(LoginActivity.class, new Intent(app, LoginActivity.class));
        // The WeChat button ends in the auth_error toast and the login screen stays open.
        click(login, R.id.webchatlogin);
        waitToast(app.getString(R.string.auth_error));
        assertFalse(login.isFinishing());
    }

    // ---- rules and error paths ----

    @Test
    public void registrationRefusesShortPasswordWrongCodeAndWrongInviteCode() {
        RegisterActivityNew register = start(RegisterActivityNew.class, new Intent(app, RegisterActivityNew.class));
        // One code is requested and reused, so the later steps differ only in password, code or
        // invite.
        String code = smsCode(register, "13900000010");
        type(register, R.id.mobile_auth_edit, code);
        // A three-letter password is refused by format; abcdef passes that check.
        type(register, R.id.pwd_edit, "abc");
        click(register, R.id.confirmPwdBtn);
        waitToast("密码格式错误");
        type(register, R.id.pwd_edit, "abcdef");
        // A code that differs from the real one, chosen the same way as in solvePictureCode.
        type(register, R.id.mobile_auth_edit, code.equals("0000") ? "1111" : "0000");
        click(register, R.id.confirmPwdBtn);
        waitToast("操作失败，请重试！");
        // A wrong code creates no user row for the phone.
        assertNull(server.store.find("users", "phoneNumber", "13900000010"));

        type(register, R.id.mobile_auth_edit, code);
        // Right code but bad invite code: a row for the phone exists afterwards, yet its password
        // hash stays empty and no next screen starts.
        type(register, R.id.code_edit, "NOPE");
        click(register, R.id.confirmPwdBtn);
        waitToast("邀请码错误请重试！，请重试！");
        assertNull(shadowOf(register).getNextStartedActivity());
        assertEquals("", server.store.find("users", "phoneNumber", "13900000010").get("passWordMD5").getAsString());
    }

    @Test
    public void bindingAFreePhoneNeedsNoConfirmationAndAWrongInviteCodeIsRefused() {
        // The phone is free, so no confirmation is asked and the third-party account itself gains
        // the phone.
        String id = thirdPartyAccount("union-8");
        // First attempt with a bad invite code is refused and its screen stays open.
        BindPhoneActivityLogin refused = bindPhone("union-8", "13900000011", "mypass1", "NOPE");
        waitToast("邀请码错误请重试！，请重试！");
        assertFalse(refused.isFinishing());

        // A new binding screen with a valid invite code; the refused one is not reused.
        BindPhoneActivityLogin bind = bindPhone("union-8", "13900000011", "mypass1", "INVITE01");
        waitToast("绑定成功！");
        assertTrue(bind.isFinishing());
        assertEquals(id, prefs().getString("userid", ""));
        assertEquals("13900000011", user(id).get("phoneNumber").getAsString());
        // As after registration, preferences must not hold the typed password as plain text.
        assertNotEquals("mypass1", prefs().getString("uinPassword", ""));
        Robolectric.buildActivity(SplashScreen.class).setup(); // the next start signs in with the bound phone
        waitFor(() -> id.equals(prefs().getString("userid", "")));
    }

    @Test
    public void declinedConfirmationLeavesThePhoneUnbound() {
        // The returned id is not needed; only the existing account 10001 is checked.
        thirdPartyAccount("union-9");
        BindPhoneActivityLogin bind = bindPhone("union-9", LIN_PHONE, "linpass9", "");
        Intent confirm = started(bind, NoticeDialogCommon.class);
        NoticeDialogCommon dialog = start(NoticeDialogCommon.class, confirm);
        // Cancelling the dialog must leave 10001 without a union id and the binding screen open.
        click(dialog, R.id.btn_cancel);
        answer(bind, confirm, dialog);
        assertFalse(bind.isFinishing());
        assertEquals("", user("10001").get("unionID").getAsString());
    }

    @Test
    public void deepLinkAtColdStartOpensHomeThenThePageAndFailedPagesShowTheErrorPage() {
        BackApp entry = start(BackApp.class, link("orderdetail?orderid=3"));
        Intent pageIntent = shadowOf(entry).getNextStartedActivity(); // the last started: home lies beneath it
        assertEquals(WebviewLocalActivity.class.getName(), pageIntent.getComponent().getClassName());
        // The second pop gives the home screen, started before the page so it lies under it.
        assertEquals(homenewVersion.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        assertEquals("index.html#!/orderdetail?orderid=3&native=1", pageIntent.getStringExtra("url"));
        // Cold start also refills the area codes that reset emptied.
        waitFor(() -> Config.areaCodeList.size() > 1);

        WebviewLocalActivity page = start(WebviewLocalActivity.class, pageIntent);
        WebView web = page.findViewById(R.id.webview);
        // A normal load shows the route, not the error page.
        assertNotEquals(AppURLS.URL404, shadowOf(web).getLastLoadedUrl());
        // Simulates a host-lookup failure on the loaded URL; the page's client must then load
        // URL404.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", shadowOf(web).getLastLoadedUrl());
        assertEquals(AppURLS.URL404, shadowOf(web).getLastLoadedUrl());
    }
}
