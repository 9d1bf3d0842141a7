/*
 * Drives the login screens under Robolectric: one-tap tourist login, the agreement link,
 * account-and-password login and phone-code login. Each test builds an activity, clicks through
 * AppTests.click and polls with AppTests.waitFor until the screen finishes. It then checks the
 * logged-in state held by UserInfoManager.INSTANCE and the account saved in the "login" SpUtil
 * store. LiveApi supplies users and sent codes, and StandInServer.TABLES supplies the user rows
 * the screens write. setUp calls AppTests.started() before every test, ahead of any activity being
 * built.
 */
package com.galmeto.biz.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.alibaba.fastjson.JSONObject;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.widget.CompatWebView;
import com.quararen.ut.SpUtil;
import com.standin.server.LiveApi;
import com.standin.server.StandInServer;
import com.talbevia.live.AppTests;
import com.talbevia.live.activity.main.MainActivity;
import com.talbevia.live.activity.splash.SplashActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import web.WebSubActivity;

/** The ways to log in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        AppTests.started();
    }

    /**
     * Reads "account" from the "login" store with "" as the default, so a device that never logged
     * in compares equal to "" rather than null.
     */
    private static String savedAccount() {
        return SpUtil.get("login").readString("account", "");
    }

    @Test
    public void oneTapLoginRegistersThisDeviceThenLogsItIn() {
        // The first tap is made with the agreement box cleared: the screen must refuse, show the
        // agreement tip and save no account.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cbAgree)).setChecked(false);
        AppTests.click(login.findViewById(R.id.btnLoginTourist));
        assertEquals(View.VISIBLE, login.findViewById(R.id.ivTipAgree).getVisibility());
        // The "" default of savedAccount is what shows that nothing was written.
        assertEquals("", savedAccount());

        ((CheckBox) login.findViewById(R.id.cbAgree)).setChecked(true);
        AppTests.click(login.findViewById(R.id.btnLoginTourist));
        // The activity finishing is the signal that registration and login both completed; waitFor
        // polls because the requests complete asynchronously.
        AppTests.waitFor("the registration", login::isFinishing);
        // This device's tourist is logged in to the live API as well.
        assertTrue(UserInfoManager.INSTANCE.getUserId() > 0);
        String account = savedAccount();
        // The saved account is the userId of a row in the user table; the filter is a JSON array
        // of [field, operator, value] conditions joined by "and", and the test expects err_code 0
        // from that lookup.
        JSONObject row = StandInServer.TABLES.findOne("new_51manhua_userinfo", "and", "[[\"userId\",\"=\",\"" + account + "\"]]");
        assertEquals(0, row.getIntValue("err_code"));

        // The same device again: the account exists, so it is logged in without a password.
        SpUtil.get("login").clear();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTests.click(again.findViewById(R.id.btnLoginTourist));
        AppTests.waitFor("the login", again::isFinishing);
        assertEquals(account, savedAccount());
        // The table-store user kept as sub user info must carry the same id as the saved account.
        assertEquals(account, UserInfoManager.INSTANCE.getSubUserInfo().getUserId());
    }

    @Test
    public void agreementLinkOpensThePageUnderItsTitle() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTests.click(login.findViewById(R.id.tvUserAgreement));
        // The test treats the intent returned here as the launch of WebSubActivity, then builds
        // the page from it to check its title and the URL its CompatWebView last loaded.
        Intent intent = AppTests.started(WebSubActivity.class);
        assertNotNull(intent);
        WebSubActivity page = Robolectric.buildActivity(WebSubActivity.class, intent).setup().get();
        assertEquals("用户协议", page.getTitle().toString());
        CompatWebView webView = page.findViewById(com.galmeto.base.R.id.webView);
        assertEquals("https://www.app-host.example/register.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void accountLoginNeedsTheRightPasswordThenLogsThisDeviceInUntilTheNextStart() {
        // A live user with a phone number and password; the returned JSON carries the "uid" used
        // below as the second kind of account.
        JSONObject user = LiveApi.newUser("13800000004", "password-b4", null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTests.click(login.findViewById(R.id.btnLoginAccount));
        LoginByAccountActivity screen = Robolectric.buildActivity(LoginByAccountActivity.class,
                AppTests.started(LoginByAccountActivity.class)).setup().get();
        EditText account = screen.findViewById(R.id.etAccount);
        EditText password = screen.findViewById(R.id.etPwd);
        View submit = screen.findViewById(R.id.btnSubmit);
        // The submit button's state follows the format of both fields, not their correctness: "1"
        // as the account keeps it off, and so does the seven-character "1234567" as the password,
        // while a wrong but longer password turns it on.
        account.setText("1");
        password.setText("password-b4");
        assertFalse(submit.isEnabled());
        account.setText("13800000004");
        password.setText("1234567");
        assertFalse(submit.isEnabled());
        password.setText("wrong-password");
        assertTrue(submit.isEnabled());

        AppTests.click(submit);
        // The refusal comes back asynchronously as a dialog tagged "AccountErrorDialog"; the user
        // id stays -1, the value the test expects while nobody is logged in.
        AppTests.waitFor("the refusal", () -> screen.getSupportFragmentManager().findFragmentByTag("AccountErrorDialog") != null);
        DialogFragment error = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("AccountErrorDialog");
        assertEquals("账号或密码错误", ((TextView) error.requireView().findViewById(R.id.tvErrorTip)).getText().toString());
        assertEquals(-1, UserInfoManager.INSTANCE.getUserId());

        // By ID this time.
        account.setText(user.getString("uid"));
        password.setText("password-b4");
        AppTests.click(submit);
        AppTests.waitFor("the login", screen::isFinishing);
        assertEquals(user.getIntValue("uid"), UserInfoManager.INSTANCE.getUserId());
        // The login screen then logs this device's table-store user in and opens the main screen.
        AppTests.waitFor("the table-store login", login::isFinishing);
        assertEquals(savedAccount(), UserInfoManager.INSTANCE.getSubUserInfo().getUserId());
        assertNotNull(AppTests.started(MainActivity.class));

        // The next start: the splash logs both in again.
        UserInfoManager.INSTANCE.init();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTests.waitFor("the start", splash::isFinishing);
        assertNotNull(AppTests.started(MainActivity.class));
        assertEquals(user.getIntValue("uid"), UserInfoManager.INSTANCE.getUserId());
        assertEquals(savedAccount(), UserInfoManager.INSTANCE.getSubUserInfo().getUserId());
    }

    @Test
    public void codeLoginNeedsAValidPhoneAndTheSentCode() {
        LoginByCodeActivity screen = Robolectric.buildActivity(LoginByCodeActivity.class).setup().get();
        EditText phone = screen.findViewById(R.id.etUserId);
        EditText code = screen.findViewById(R.id.etCode);
        // tv_time_count is the send-code button; after a successful send its text becomes a
        // countdown ending in "s后重新发送".
        TextView send = screen.findViewById(R.id.tv_time_count);
        // A seven-digit number is rejected with a toast before any code is requested.
        phone.setText("1380000");
        AppTests.click(send);
        assertEquals("请输入正确格式", ShadowToast.getTextOfLatestToast());

        phone.setText("13800000005");
        // A code typed before any was requested is refused with "请先获取验证码".
        code.setText("0000");
        AppTests.click(screen.findViewById(R.id.btn_login_code));
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

        AppTests.click(send);
        AppTests.waitFor("the countdown", () -> send.getText().toString().endsWith("s后重新发送"));
        // LiveApi.CODES is keyed by the phone plus "#2", and its first element is the code that
        // was sent; the entry is gone after the login, so a code serves only once.
        code.setText(LiveApi.CODES.get("13800000005#2")[0]);
        AppTests.click(screen.findViewById(R.id.btn_login_code));
        AppTests.waitFor("the login", screen::isFinishing);
        assertTrue(UserInfoManager.INSTANCE.getUserId() > 0);
        assertNull(LiveApi.CODES.get("13800000005#2"));
    }

    @Test
    public void codeLoginEnablesTheButtonWhenThePhoneIsTypedAfterTheCode() {
        LoginByCodeActivity screen = Robolectric.buildActivity(LoginByCodeActivity.class).setup().get();
        View login = screen.findViewById(R.id.btn_login_code);
        ((EditText) screen.findViewById(R.id.etCode)).setText("1234");
        // With only the code filled in, the button stays off; typing the phone afterwards must
        // re-check both fields and turn it on.
        assertFalse(login.isEnabled());
        ((EditText) screen.findViewById(R.id.etUserId)).setText("13800000005");
        assertTrue(login.isEnabled());
    }
}
