/*
 * Walks a first-time user through the login jobs, driving real activities and checking what they
 * start, what they store in preferences and which requests reach the cloud. Each test starts a
 * screen, acts on it as a user would, then follows the intent it starts into the next screen, so
 * one test covers a whole path such as terms, image captcha, SMS code and the logged-in screen.
 * The two static helpers at the end stand in for the parts the user does outside the app: they
 * answer as the WeChat app would, and they complete the image captcha page's script.
 */
package com.elvenia.axentbathbleconnect.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.BindPhoneActivity;
import com.elvenia.axentbathbleconnect.activity.CaptchaActivity;
import com.elvenia.axentbathbleconnect.activity.LoginActivity;
import com.elvenia.axentbathbleconnect.activity.MainActivity;
import com.elvenia.axentbathbleconnect.activity.PanelNameEditActivity;
import com.elvenia.axentbathbleconnect.activity.PhotoCaptchaActivity;
import com.elvenia.axentbathbleconnect.activity.PrivacyActivity;
import com.elvenia.axentbathbleconnect.activity.SplashActivity;
import com.elvenia.axentbathbleconnect.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import cn.jpush.android.api.JPushInterface;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1-5 on a phone where the app was never used: privacy terms, the logins, guest use. */
public class LoginJobsTest extends AccountJobBase {

    /**
     * A number with no account yet, so logging in with it leads to the screen for a new account.
     */
    static final String NEW_PHONE = "13912345678";

    @BeforeClass
    public static void firstLaunch() {
        // Set once before any test in this class runs, so every test here sees returning as false.
        System.setProperty("returning", "false");
    }

    /** Job 1: the terms on first launch; the links open the documents, agreeing goes on to the login. */
    @Test
    public void job01_privacyTermsAgree() {
        // The terms dialog is expected as soon as the splash screen starts, before anything else
        // is started.
        SplashActivity splash = start(SplashActivity.class);
        Dialog terms = shownDialog();
        assertNotNull("privacy dialog", terms);
        assertTrue(dialogMessage(terms).contains("User agreement"));

        // Both links are tapped on the same dialog, which stays open; each tap is expected to
        // start the document page, with the document named in the URL fragment.
        tapLink(terms, "User agreement");
        Intent doc = started(PrivacyActivity.class);
        assertTrue(doc.getStringExtra("url").endsWith("#/terms/user-agreement"));
        tapLink(terms, "Privacy policy");
        doc = started(PrivacyActivity.class);
        assertTrue(doc.getStringExtra("url").endsWith("#/terms/privacy-policy"));
        // The page builds its own URL from the intent; the value after "t=" is not fixed, so only
        // the start and the fragment are compared.
        PrivacyActivity page = start(PrivacyActivity.class, doc);
        String loaded = shadowOf((WebView) page.findViewById(R.id.privacy_web_view)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://suite.example/web/dist/index.html?t=") && loaded.endsWith("#/terms/privacy-policy"));

        // Agreeing is expected to store both flags as false, start the login screen and finish the
        // splash screen.
        confirm(terms);
        assertEquals(false, pref("isFirstOpen"));
        assertEquals(false, pref("isRejectPrivacy"));
        started(LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    /** Job 1, refusing: the second refusal closes the app, and the next launch asks again. */
    @Test
    public void job01_refuseTwiceClosesAndAsksAgain() {
        SplashActivity splash = start(SplashActivity.class);
        // The first refusal does not close anything; it replaces the terms dialog with a second
        // one that asks again.
        refuse(shownDialog());
        Dialog again = shownDialog();
        assertTrue(dialogMessage(again).contains("Without your consent"));
        refuse(again);
        assertTrue(splash.isFinishing());
        assertEquals(true, pref("isRejectPrivacy"));
        // After the second refusal nothing is started, so the app simply closes.
        assertNull(nextStarted());

        // Because isRejectPrivacy was stored as true, the relaunch goes straight to the dialog
        // that asks again, not to the first terms dialog.
        SplashActivity relaunch = start(SplashActivity.class);
        Dialog reject = shownDialog();
        assertTrue(dialogMessage(reject).contains("Without your consent"));
        confirm(reject);
        assertEquals(false, pref("isRejectPrivacy"));
        started(LoginActivity.class);
        assertTrue(relaunch.isFinishing());
    }

    /** Job 2: phone, terms tick, image captcha, SMS code; a new account has no bathroom yet. */
    @Test
    public void job02_phoneLogin() {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone_edit)).setText(NEW_PHONE);
        ((CheckBox) login.findViewById(R.id.check_agree)).setChecked(true);
        // With a number and the tick, the login button opens the image captcha page, not the SMS
        // step.
        login.findViewById(R.id.login_button).performClick();
        Intent captchaPage = started(PhotoCaptchaActivity.class);
        assertEquals("login", captchaPage.getStringExtra("type"));

        PhotoCaptchaActivity photo = start(PhotoCaptchaActivity.class, captchaPage);
        // The verify parameter given to the page script is carried unchanged into the SMS code
        // screen's intent.
        Intent sms = passImageCaptcha(photo, "{\"code\":\"K7P2\"}");
        assertEquals(NEW_PHONE, sms.getStringExtra("phoneNumber"));

        CaptchaActivity captcha = start(CaptchaActivity.class, sms);
        // Starting the SMS code screen sends the code request on its own, with the verify
        // parameter passed on verbatim as verifyCode.
        RecordedRequest sent = request("GET /user/captcha/new");
        assertEquals(NEW_PHONE, sent.getRequestUrl().queryParameter("phone"));
        assertEquals("login", sent.getRequestUrl().queryParameter("type"));
        assertEquals("{\"code\":\"K7P2\"}", sent.getRequestUrl().queryParameter("verifyCode"));
        // Resending is not possible right after the code was sent.
        assertFalse(captcha.binding.tvResend.isEnabled());

        String code = cloud().smsCode(NEW_PHONE, "login");
        // Typing the full code is enough to log in; no button is pressed. An account without a
        // bathroom goes on to the naming screen with the flag "main".
        captcha.binding.captchaInputLayout.input.setText(code);
        assertEquals("main", started(PanelNameEditActivity.class).getStringExtra("activityFlag"));
        assertEquals(code, request("POST /user/login").getRequestUrl().queryParameter("captcha"));
        assertEquals(true, pref("isLogin"));
        assertEquals(NEW_PHONE, pref("user_phone"));
        assertEquals(cloud().account(NEW_PHONE).userId, pref("user_id"));
        assertTrue(cloud().tokens.containsKey((String) pref("token")));
    }

    /** Job 2 for an account with bathrooms, after a wrong SMS code: the code is refused, the retry logs in. */
    @Test
    public void job02_wrongCodeThenMain() {
        String phone = "13800000001";
        Intent sms = new Intent().setClassName("com.elvenia.axentbathbleconnect", CaptchaActivity.class.getName())
                .putExtra("phoneNumber", phone).putExtra("captchaVerifyParam", "{\"code\":\"A1\"}");
        CaptchaActivity captcha = start(CaptchaActivity.class, sms);
        String code = cloud().smsCode(phone, "login");
        // Picks a six-digit code that surely differs from the issued one: if the issued code is
        // "000000", the wrong code is "111111", otherwise "000000".
        String wrong = code.equals("000000") ? "111111" : "000000";
        captcha.binding.captchaInputLayout.input.setText(wrong);
        // The refused code clears the input so the retry can be typed, stores no isLogin at all
        // (null, not false) and leaves the screen open.
        untilToast("验证码错误");
        assertEquals("", captcha.binding.captchaInputLayout.input.getText().toString());
        assertNull(pref("isLogin"));
        assertFalse(captcha.isFinishing());

        captcha.binding.captchaInputLayout.input.setText(code);
        // This account already has bathrooms, so the right code leads to the main screen rather
        // than the naming screen.
        started(MainActivity.class);
        assertEquals(true, pref("isLogin"));
    }

    /** Job 2's checks on the login screen: no terms tick, empty and invalid numbers stop before the captcha. */
    @Test
    public void job02_loginScreenChecks() {
        LoginActivity login = start(LoginActivity.class);
        EditText phone = login.findViewById(R.id.phone_edit);
        phone.setText(NEW_PHONE);
        // Without the tick the button only shows a toast.
        login.findViewById(R.id.login_button).performClick();
        untilToast(login.getString(R.string.please_agree_terms));
        ((CheckBox) login.findViewById(R.id.check_agree)).setChecked(true);
        phone.setText("");
        // Both clicks happen before any toast is awaited; the empty number and then the invalid
        // number are each expected to give their own toast.
        login.findViewById(R.id.login_button).performClick();
        phone.setText("12345");
        login.findViewById(R.id.login_button).performClick();
        untilToast(login.getString(R.string.phone_empty));
        untilToast(login.getString(R.string.phone_invalid));
        // Neither check reaches the captcha page, so nothing at all was started.
        assertNull(nextStarted());
    }

    /** Job 3: WeChat hands WXEntryActivity a code for an account bound to a phone; the app logs in with it. */
    @Test
    public void job03_wechatLogin() {
        // Binding the WeChat id to an existing account first makes the login succeed directly,
        // without the binding step.
        cloud().bindWechat("13800000001", "wx-ann");
        LoginActivity login = start(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.check_agree)).setChecked(true);
        login.findViewById(R.id.wx_login_button).performClick();
        Intent wx = started(WXEntryActivity.class);
        // The default of 0 tells an absent extra apart from the expected 2.
        assertEquals(2, wx.getIntExtra("from", 0));

        // The returned code is the one the cloud issued, so the login request below can be matched
        // against it.
        String code = wechatAnswers(start(WXEntryActivity.class, wx), "wx-ann", BaseResp.ErrCode.ERR_OK);
        started(MainActivity.class);
        RecordedRequest sent = request("POST /user/login");
        assertEquals(code, sent.getRequestUrl().queryParameter("wxCode"));
        assertEquals("app", sent.getRequestUrl().queryParameter("client"));
        assertEquals(true, pref("isLogin"));
        assertEquals("13800000001", pref("user_phone"));
        assertTrue(cloud().tokens.containsKey((String) pref("token")));
        // After the login the push alias is the account's user id as text.
        assertEquals(String.valueOf(cloud().account("13800000001").userId), JPushInterface.getAlias());
        assertTrue(login.isFinishing());
    }

    /** Job 3's other answers: a refusal in WeChat sends nothing; a WeChat account without a phone (1019) goes to binding. */
    @Test
    public void job03_refusedAndUnboundWechat() {
        LoginActivity login = start(LoginActivity.class);
        // Started directly with from=2, without the tick or the button, since only the answer
        // handling is under test here.
        Intent wx = new Intent(login, WXEntryActivity.class).putExtra("from", 2);
        // A cancelled answer carries no code, so the login is never requested and only a failure
        // toast shows.
        wechatAnswers(start(WXEntryActivity.class, wx), "wx-bob", BaseResp.ErrCode.ERR_USER_CANCEL);
        untilToast("微信登录失败");
        assertTrue(requests("POST /user/login").isEmpty());

        // wx-bob has no bound phone: the login request is sent once, and its answer opens the
        // binding screen with the same code, while nothing is stored and the login screen stays
        // open.
        String code = wechatAnswers(start(WXEntryActivity.class, wx), "wx-bob", BaseResp.ErrCode.ERR_OK);
        assertEquals(code, started(BindPhoneActivity.class).getStringExtra("wxCode"));
        assertEquals(1, requests("POST /user/login").size());
        assertNull(pref("isLogin"));
        assertFalse(login.isFinishing());
    }

    /** Job 4: the WeChat account gets a phone: image captcha, SMS code with its 60 s countdown, bind. */
    @Test
    public void job04_bindPhone() {
        // Issuing a code for a WeChat id not yet known to the cloud sets up the binding case
        // without going through the login screen.
        String wxCode = cloud().issueWxCode("wx-carol");
        BindPhoneActivity bind = start(BindPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("wxCode", wxCode));
        ((EditText) bind.findViewById(R.id.W5)).setText(NEW_PHONE);
        TextView sendCode = bind.findViewById(R.id.p3);
        // Asking for an SMS code first opens the image captcha page, with the type "bind".
        sendCode.performClick();
        Intent captchaPage = started(PhotoCaptchaActivity.class);
        assertEquals("bind", captchaPage.getStringExtra("type"));
        Intent result = passImageCaptcha(start(PhotoCaptchaActivity.class, captchaPage), "{\"code\":\"Q9\"}");
        // Robolectric does not carry a finished activity's result back by itself, so the captcha
        // page's result intent is handed to the binding screen here.
        shadowOf(bind).receiveResult(captchaPage, Activity.RESULT_OK, result);
        // The SMS code request goes out only after that result arrives, with the type "bind".
        RecordedRequest sms = request("GET /user/captcha/new");
        assertEquals("bind", sms.getRequestUrl().queryParameter("type"));
        assertEquals(NEW_PHONE, sms.getRequestUrl().queryParameter("phone"));
        assertFalse(sendCode.isEnabled());
        until("countdown shown", () -> sendCode.getText().toString().endsWith("秒后重新获取"));

        // Pressed before any code is typed, so only the toast is expected and nothing is sent.
        bind.findViewById(R.id.W).performClick();
        untilToast(bind.getString(R.string.w2));
        ((EditText) bind.findViewById(R.id.c1)).setText(cloud().smsCode(NEW_PHONE, "bind"));
        bind.findViewById(R.id.W).performClick();
        // The new phone has no bathroom, so binding ends on the naming screen just as a new login
        // does.
        assertEquals("main", started(PanelNameEditActivity.class).getStringExtra("activityFlag"));
        RecordedRequest bound = request("POST /user/weixin/bindPhone");
        assertEquals(wxCode, bound.getRequestUrl().queryParameter("wxCode"));
        assertEquals(NEW_PHONE, bound.getRequestUrl().queryParameter("phone"));
        assertEquals("wx-carol", cloud().account(NEW_PHONE).wxOpenId);
        assertEquals(true, pref("isLogin"));
        assertEquals(NEW_PHONE, pref("user_phone"));

        // Advancing the clock by 60 000 ms runs the whole countdown; the send button is enabled
        // again with its reset label.
        run(60000);
        assertTrue(sendCode.isEnabled());
        assertEquals("重新获取", sendCode.getText().toString());
    }

    /** Job 5: "no account" opens the main screen; what needs an account asks for a login first. */
    @Test
    public void job05_guest() {
        LoginActivity login = start(LoginActivity.class);
        // Using the app without an account first asks in a dialog; the main screen is started only
        // after confirming.
        login.findViewById(R.id.no_account_link).performClick();
        Dialog ask = shownDialog();
        assertTrue(dialogMessage(ask).contains("没有账号"));
        confirm(ask);
        MainActivity main = start(MainActivity.class, started(MainActivity.class));
        assertTrue(login.isFinishing());

        main.findViewById(R.id.tab_4).performClick();
        // Lets the tab switch settle before the user icon on the new tab is tapped.
        run(500);
        main.findViewById(R.id.mine_user_icon).performClick();
        Dialog needLogin = shownDialog();
        assertNotNull("login dialog", needLogin);
        assertEquals("您还未登录，请先登录", dialogMessage(needLogin));
        // Tapping the icon only shows the dialog; the login screen starts only after confirming
        // it.
        assertNull(nextStarted());
        confirm(needLogin);
        started(LoginActivity.class);
        // A guest never asks for the user's data.
        assertTrue(requests("GET /user").isEmpty());
    }

    /** What the WeChat app hands back: an auth response, with a code for the WeChat account when it agreed. */
    static String wechatAnswers(WXEntryActivity entry, String openId, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        // A code is issued only when the user agreed; any other error code leaves it null, as a
        // refusal would.
        resp.code = errCode == BaseResp.ErrCode.ERR_OK ? cloud().issueWxCode(openId) : null;
        // Called directly, as the WeChat library would call it; the entry screen is expected to
        // finish whatever the answer.
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        return resp.code;
    }

    /** The image captcha page's script hands its verify parameter to the app through AndroidBridge. */
    static Intent passImageCaptcha(PhotoCaptchaActivity photo, String verifyParam) {
        WebView web = photo.findViewById(R.id.photo_captcha_webView);
        // The captcha page is loaded from the app's bundled assets, not from the network.
        assertEquals("file:///android_asset/index.html", shadowOf(web).getLastLoadedUrl());
        // Runs the page-load callbacks so the activity finishes its page setup before the bridge
        // is called.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        // The bridge is fetched by the name under which the activity registered it, the name the
        // page script uses.
        PhotoCaptchaActivity.CaptchaJsBridge bridge = (PhotoCaptchaActivity.CaptchaJsBridge) shadowOf(web).getJavascriptInterface("AndroidBridge");
        try {
            // The call declares a checked exception; wrapping it in an AssertionError fails the
            // test with the cause attached.
            bridge.getCaptchaVerifyParam(verifyParam);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Lets work posted by the bridge run before the page is checked.
        run(500);
        assertTrue(photo.isFinishing());
        // For a login the page goes on to start the SMS code screen; for any other type it ends
        // with a result for its caller, which is returned instead.
        if ("login".equals(photo.type)) {
            return started(CaptchaActivity.class);
        }
        return shadowOf(photo).getResultIntent();
    }
}
