/*
 * Drives the account screens end to end under Robolectric against the local test server from
 * AppTestBase. Each test reaches a screen, types into fields, clicks, and waits for a toast or the
 * next activity. It then checks what the app stored in preferences or what the server now answers.
 * Some tests create the account directly on the server through register and post, so that each one
 * tests a single screen.
 */
package cc.gartarix.rys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.youth.xframe.RegexUtils;
import com.youth.xframe.utils.XPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cc.gartarix.rys.activity.BanddingActivity;
import cc.gartarix.rys.activity.ForgetPwdActivity;
import cc.gartarix.rys.activity.LoginActivity;
import cc.gartarix.rys.activity.MainActivity;
import cc.gartarix.rys.activity.RegActivity;
import cc.gartarix.rys.activity.WelcomeActivity;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs from the app's start: login, register, reset password, WeChat login with phone binding. */
public class AccountTest extends AppTestBase {
    /**
     * Eleven digits starting with 1, so it passes isMobileSimple; every test that needs an account
     * uses it.
     */
    private static final String PHONE = "13912345678";

    @After
    public void signOutWechat() {
        // Runs after every test and clears the WeChat account that
        // wechatLoginBindsPhoneThenLogsInAtOnce signs in.
        ShareSDK.setSignedInAccount(Wechat.NAME, null, null);
    }

    @Test
    public void login() {
        // The account is created on the server first, so the token the app stores after login can
        // be compared with the one the server issued.
        String token = register(PHONE, "secret1").get("token").getAsString();
        LoginActivity login = openLogin();
        click(login, R.id.btn_login);
        // An empty phone is rejected before any dialog opens.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, "wrong");
        click(login, R.id.btn_login);
        waitForToast("密码错误");
        // A wrong password leaves the login flag false and starts no activity.
        assertFalse((Boolean) XPreferencesUtils.get(Constant.ISLOGIN, false));
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.et_password, "secret1");
        click(login, R.id.btn_login);
        next(login, MainActivity.class);
        assertTrue((Boolean) XPreferencesUtils.get(Constant.ISLOGIN, false));
        // After a successful login, the token is stored on its own and also inside the saved
        // user-info JSON.
        assertEquals(token, XPreferencesUtils.get(Constant.TOKEN, ""));
        assertEquals(token, new JsonParser().parse((String) XPreferencesUtils.get(Constant.USER_INFO, ""))
                .getAsJsonObject().get("token").getAsString());
    }

    @Test
    public void register() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_register);
        RegActivity reg = next(login, RegActivity.class);
        type(reg, R.id.et_phone, PHONE);
        click(reg, R.id.btn_send);
        Button send = reg.findViewById(R.id.btn_send);
        // Waits for the countdown to start at 60s with the button disabled; one second of looper
        // time later it must read 59s.
        waitUntil(() -> "60s".equals(send.getText().toString()));
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", send.getText().toString());

        // Fills in the code the server holds for this phone, then accepts the agreement so the
        // form can go through.
        type(reg, R.id.et_code, server.lastCode(PHONE));
        type(reg, R.id.et_password, "secret1");
        ((CheckBox) reg.findViewById(R.id.cb_agree)).setChecked(true);
        click(reg, R.id.btn_commit);
        waitForToast("注册成功！");
        // The new account must then log in from the login screen the form returns to.
        loginWith(next(reg, LoginActivity.class), "secret1");
    }

    @Test
    public void resetPassword() {
        register(PHONE, "old111");
        LoginActivity login = openLogin();
        click(login, R.id.tv_forget_pwd);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        type(forget, R.id.et_phone, PHONE);
        click(forget, R.id.btn_send);
        // Waits until the server has a code and the send button has been disabled.
        waitUntil(() -> server.lastCode(PHONE) != null && !((Button) forget.findViewById(R.id.btn_send)).isEnabled());
        type(forget, R.id.et_code, server.lastCode(PHONE));
        type(forget, R.id.et_password, "new222");
        click(forget, R.id.btn_commit);
        waitForToast("密码修改成功！");
        login = next(forget, LoginActivity.class);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, "old111");
        click(login, R.id.btn_login);
        // The old password must now fail and the new one succeed.
        waitForToast("密码错误");
        loginWith(login, "new222");
    }

    @Test
    public void wechatLoginBindsPhoneThenLogsInAtOnce() {
        // Signs in a WeChat account with these union and open ids; the first WeChat login opens
        // BanddingActivity carrying them.
        ShareSDK.setSignedInAccount(Wechat.NAME, "union-1", "open-1");
        LoginActivity login = openLogin();
        click(login, R.id.tv_wechat_login);
        BanddingActivity bind = next(login, BanddingActivity.class);
        Bundle data = bind.getIntent().getBundleExtra("data");
        assertEquals("wechat", data.getString("type"));
        assertEquals("union-1", data.getString("unionid"));
        assertEquals("open-1", data.getString("openid"));
        assertFalse((Boolean) XPreferencesUtils.get(Constant.ISLOGIN, false));

        type(bind, R.id.et_phone, PHONE);
        click(bind, R.id.btn_send);
        waitUntil(() -> !((Button) bind.findViewById(R.id.btn_send)).isEnabled());
        type(bind, R.id.et_code, server.lastCode(PHONE));
        type(bind, R.id.et_password, "secret1");
        click(bind, R.id.btn_commit);
        waitForToast("手机号绑定成功！");
        next(bind, MainActivity.class);
        String token = (String) XPreferencesUtils.get(Constant.TOKEN, "");
        // The token the app stored after binding must equal the one a plain phone-and-password
        // login returns.
        assertEquals(token, new JsonParser().parse(post("index.php/apisimple/login_act.html", "phone", PHONE, "password", "secret1"))
                .getAsJsonObject().getAsJsonObject("data").get("token").getAsString());

        // Logs out by hand; a second WeChat login must then go straight to MainActivity with the
        // same token, skipping the binding screen.
        XPreferencesUtils.put(Constant.ISLOGIN, false);
        XPreferencesUtils.put(Constant.TOKEN, "");
        login = openLogin();
        click(login, R.id.tv_wechat_login);
        next(login, MainActivity.class);
        assertEquals(token, XPreferencesUtils.get(Constant.TOKEN, ""));
    }

    /** Register: empty phone, code, password, then format, then agreement; none sends the account. */
    @Test
    public void registerChecksRunInOrderAndSendNothing() {
        // Asks the server for a code first, so the code field can be filled with a real one.
        post("index.php/Sample/send_sms.html", "phone", PHONE);
        RegActivity reg = start(RegActivity.class, null);
        click(reg, R.id.btn_commit);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // Ten digits, so the format check fails; that toast only appears once code and password
        // are filled, which shows that the empty checks run first.
        type(reg, R.id.et_phone, "1391234567");
        click(reg, R.id.btn_commit);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_code, server.lastCode(PHONE));
        click(reg, R.id.btn_commit);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_password, "secret1");
        click(reg, R.id.btn_commit);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_phone, PHONE);
        click(reg, R.id.btn_commit);
        assertEquals("请先同意用户协议", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // The server still reports the phone as not registered, so no failed check let the form
        // through.
        assertTrue(post("index.php/apisimple/login_act.html", "phone", PHONE, "password", "secret1").contains("该手机号未注册"));
    }

    /** The eye icon shows the password, a second tap masks it again; the cursor stays at the end. */
    @Test
    public void passwordVisibilityToggles() {
        int masked = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        Activity[] screens = {start(LoginActivity.class, null), start(RegActivity.class, null)};
        int[] eyes = {R.id.login_see_pwd_iv, R.id.register_see_pwd_iv};
        for (int i = 0; i < screens.length; i++) {
            EditText pwd = screens[i].findViewById(R.id.et_password);
            type(screens[i], R.id.et_password, "abc123");
            // Moving the cursor to 0 first shows that the toggle puts it back at the end: position
            // 6, the length of abc123.
            pwd.setSelection(0);
            click(screens[i], eyes[i]);
            assertEquals(InputType.TYPE_CLASS_TEXT, pwd.getInputType());
            assertEquals(6, pwd.getSelectionStart());
            click(screens[i], eyes[i]);
            assertEquals(masked, pwd.getInputType());
        }
    }

    @Test
    public void mobileSimpleRule() {
        assertTrue(RegexUtils.isMobileSimple("13800000000"));
        assertTrue(RegexUtils.isMobileSimple("19999999999"));
        // Covers null, empty, 10 and 12 digits, a leading 2, a letter and a leading space; each
        // input doubles as the assertion message.
        for (String bad : new String[]{null, "", "1380000000", "138000000000", "23800000000", "1380000000a", " 13800000000"}) {
            assertFalse(bad, RegexUtils.isMobileSimple(bad));
        }
    }

    private LoginActivity openLogin() {
        // Starts from WelcomeActivity and follows it to LoginActivity, failing if it opens
        // anything else.
        return next(start(WelcomeActivity.class, null), LoginActivity.class);
    }

    private void loginWith(LoginActivity login, String password) {
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        next(login, MainActivity.class);
        assertTrue((Boolean) XPreferencesUtils.get(Constant.ISLOGIN, false));
    }

    /** Waits for the screen that {@code from} opens, checks its class and brings it up. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // waitForStarted consumes the started intent, so each call moves exactly one screen ahead.
        Intent intent = waitForStarted(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // MainActivity is checked by class but not built, and null is returned for it.
        return cls == MainActivity.class ? null : start(cls, intent);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        // Idling runs the work the click posted before the test reads toasts or started
        // activities.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
