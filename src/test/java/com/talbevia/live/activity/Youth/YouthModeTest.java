/*
 * Drives the youth-mode screens under Robolectric against the server API. Each screen is built
 * from the Intent its predecessor started, so any extras carry over. Before every test a new
 * server user is created and logged in. turnOn sets youth mode on through the user repository, so
 * the off, start and reset paths begin with the mode on. A PIN is typed whole into etInputPwd and
 * read back from the four box views. Results are checked in toasts, in liveUser's isOpenAdolescent
 * flag and in UserInfoManager's login model.
 */
package com.talbevia.live.activity.Youth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.service.login.LoginReposity;
import com.galmeto.base.service.user.UserReposity;
import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.standin.server.LiveApi;
import com.talbevia.live.AppTests;
import com.talbevia.live.R;
import com.talbevia.live.activity.main.MainActivity;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Youth mode turned on with a password, turned off with it, its password reset by SMS, and enforced at the start. */
@RunWith(RobolectricTestRunner.class)
public class YouthModeTest {

    /**
     * The server's record of this test's user. Tests read isOpenAdolescent from it to see what the
     * app's calls changed, and the reset test writes cellphone into it before logging in again.
     */
    private JSONObject liveUser;

    @Before
    public void logIn() {
        AppTests.started();
        // The password must match the one login() sends.
        liveUser = LiveApi.newUser(null, "password-e", null);
        login();
    }

    /** Logged in as the account screen does it. */
    private void login() {
        // The login answers asynchronously, so done is set only after EnvironmentConfig.onLogin
        // has stored the model, and waitFor holds the test until then. Tests call this again after
        // changing server-side state so that the local login model picks up the change.
        AtomicBoolean done = new AtomicBoolean();
        ReposityManager.get().getRepo(LoginReposity.class).login(liveUser.getString("uid"), "password-e", "")
                .subscribe(model -> {
                    EnvironmentConfig.onLogin(model);
                    done.set(true);
                });
        AppTests.waitFor("the login", done::get);
    }

    /**
     * Sets all the digits at once, so a new PIN replaces the old text rather than adding to it.
     */
    private static void type(android.app.Activity screen, String digits) {
        ((EditText) screen.findViewById(R.id.etInputPwd)).setText(digits);
    }

    /**
     * Joins the four box texts: "" once the screen has cleared them, "2468" after typing 2468.
     */
    private static String boxes(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_ps_one)).getText().toString()
                + ((TextView) screen.findViewById(R.id.tv_ps_two)).getText()
                + ((TextView) screen.findViewById(R.id.tv_ps_three)).getText()
                + ((TextView) screen.findViewById(R.id.tv_ps_four)).getText();
    }

    @Test
    public void passwordTwiceTurnsYouthModeOn() {
        YouthStartActivity start = Robolectric.buildActivity(YouthStartActivity.class).setup().get();
        AppTests.click(start.findViewById(R.id.btn_start_youth));
        // The start button's Intent; the next screen is built from it.
        Intent toOne = AppTests.started(YouthSetPasswordOneActivity.class);
        assertNotNull(toOne);

        YouthSetPasswordOneActivity one = Robolectric.buildActivity(YouthSetPasswordOneActivity.class, toOne).setup().get();
        Button next = one.findViewById(R.id.btn_next);
        // Three digits keep Next disabled. The fourth digit enables it and fills every box.
        type(one, "246");
        assertFalse(next.isEnabled());
        type(one, "2468");
        assertEquals("2468", boxes(one));
        assertTrue(next.isEnabled());
        AppTests.click(next);
        Intent toAgain = AppTests.started(YouthSetpasswordAgainActivity.class);
        assertNotNull(toAgain);

        YouthSetpasswordAgainActivity again = Robolectric.buildActivity(YouthSetpasswordAgainActivity.class, toAgain).setup().get();
        // A second PIN that differs from the first raises the mismatch toast, empties the boxes
        // and disables Next, so the PIN can be typed again on the same screen.
        type(again, "1357");
        AppTests.click(again.findViewById(R.id.btn_next));
        assertEquals("密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("", boxes(again));
        assertFalse(again.findViewById(R.id.btn_next).isEnabled());

        type(again, "2468");
        AppTests.click(again.findViewById(R.id.btn_next));
        // The server flag and the youth screen's start both follow asynchronous calls, so each is
        // waited for rather than asserted at once.
        AppTests.waitFor("youth mode on", () -> liveUser.getBooleanValue("isOpenAdolescent"));
        AppTests.waitFor("the youth mode screen", () -> AppTests.started(YouthModeActivity.class) != null);
    }

    @Test
    public void rightPasswordTurnsYouthModeOff() {
        turnOn(1234);
        CloseYouthActivity close = Robolectric.buildActivity(CloseYouthActivity.class).setup().get();
        type(close, "4321");
        AppTests.click(close.findViewById(R.id.btn_next));
        // Empty boxes mark the server's answer. Only after that are the toast, the cleared input
        // and the unchanged flag checked.
        AppTests.waitFor("the refusal", () -> "".equals(boxes(close)));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) close.findViewById(R.id.etInputPwd)).getText().toString());
        assertTrue(liveUser.getBooleanValue("isOpenAdolescent"));

        type(close, "1234");
        AppTests.click(close.findViewById(R.id.btn_next));
        // Carries the Intent found inside the lambda out to the asserts, because a lambda can only
        // capture effectively final locals.
        AtomicReference<Intent> toMain = new AtomicReference<>();
        AppTests.waitFor("the main screen", () -> {
            toMain.set(AppTests.started(MainActivity.class));
            return toMain.get() != null;
        });
        // The main screen under the youth screens comes back (single task) and they close: Back from it leaves the app.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, close.getPackageManager().resolveActivity(toMain.get(), 0).activityInfo.launchMode);
        // Youth mode must be off in two copies: the server record and the cached login model.
        assertEquals("关闭青少年模式成功", ShadowToast.getTextOfLatestToast());
        assertFalse(liveUser.getBooleanValue("isOpenAdolescent"));
        assertFalse(UserInfoManager.INSTANCE.getLoginModel().isOpenAdolescent());
    }

    @Test
    public void youthModeOnSendsTheStartToTheYouthScreen() {
        // After turnOn only the server has the flag. The second login brings it into the login
        // model, which is asserted before MainActivity is built.
        turnOn(5678);
        login();
        assertTrue(UserInfoManager.INSTANCE.getLoginModel().isOpenAdolescent());

        Robolectric.buildActivity(MainActivity.class).setup();
        Intent toYouth = AppTests.started(YouthModeActivity.class);
        assertNotNull(toYouth);
        YouthModeActivity youth = Robolectric.buildActivity(YouthModeActivity.class, toYouth).setup().get();
        // Back does not close the youth screen. The close button is what leads on to
        // CloseYouthActivity.
        youth.onBackPressed();
        assertFalse(youth.isFinishing());
        AppTests.click(youth.findViewById(R.id.btn_close_youth));
        assertNotNull(AppTests.started(CloseYouthActivity.class));
    }

    @Test
    public void forgottenPasswordIsResetBySms() {
        // %08d pads the random part to eight digits. For example, 42 gives "00000042" and the
        // phone "13700000042", so the number is always 11 digits and differs between runs.
        String phone = "137" + String.format("%08d", new java.util.Random().nextInt(100_000_000));
        liveUser.put("cellphone", phone);
        // Logs in again so the login model carries the new cellphone before youth mode is turned
        // on.
        login();
        turnOn(1234);
        CloseYouthActivity close = Robolectric.buildActivity(CloseYouthActivity.class).setup().get();
        // The close screen built above stays alive and is used again after the reset.
        AppTests.click(close.findViewById(R.id.tv_forget_psd));
        Intent toForget = AppTests.started(YouthForgetPsdActivity.class);
        assertNotNull(toForget);

        YouthForgetPsdActivity forget = Robolectric.buildActivity(YouthForgetPsdActivity.class, toForget).setup().get();
        ((EditText) forget.findViewById(R.id.etCode)).setText("0000");
        ((EditText) forget.findViewById(R.id.etPassWord)).setText("0642");
        // Before a code is requested, Sure is refused even though both fields are filled.
        AppTests.click(forget.findViewById(R.id.btnSure));
        assertEquals("请先点击发送验证码", ShadowToast.getTextOfLatestToast());
        AppTests.click(forget.findViewById(R.id.tvStrCode));
        AppTests.waitFor("the code", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) forget.findViewById(R.id.etCode)).setText(LiveApi.CODES.get(phone + "#10")[0]);
        // The code was taken from LiveApi.CODES under the phone plus "#10". A right code with a
        // new PIN finishes the forget screen.
        AppTests.click(forget.findViewById(R.id.btnSure));
        AppTests.waitFor("the reset", forget::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // The new password, leading zero and all, turns youth mode off.
        type(close, "0642");
        // The server now checks the PIN that was set on the forget screen.
        AppTests.click(close.findViewById(R.id.btn_next));
        AppTests.waitFor("youth mode off", () -> !liveUser.getBooleanValue("isOpenAdolescent"));
    }

    /**
     * The PIN goes to the repository as an int. A Java int literal with a leading zero is octal
     * (0642 is 418), so PINs like that are entered through the screens as strings.
     */
    private void turnOn(int password) {
        AtomicBoolean done = new AtomicBoolean();
        ReposityManager.get().getRepo(UserReposity.class).startAdolescent(liveUser.getIntValue("uid"), password)
                .subscribe(answer -> done.set(true));
        AppTests.waitFor("youth mode on", done::get);
    }
}
