/*
 * Robolectric tests drive the wealth box screens against the server's in-process user record,
 * reading its effects from the same `user` object that LiveApi.newUser returned. The before-step
 * registers a user with a random phone and 500 coins, logs in, and waits until UserInfoManager
 * reports that uid. Each test then shapes the record with giveBox, builds screens from the Intents
 * that AppTests reports as started, types and clicks, and asserts on the views and on the record's
 * fields. Work finishes asynchronously, so every check that follows an action polls through
 * AppTests.waitFor, either directly or inside openBox and tip. The last test skips the screens and
 * calls ConfigReposity, turning each Observable into a string with answer.
 */
package com.galmeto.moudule.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.fastjson.JSONObject;
import com.galmeto.base.dialog.CommonTipDialog;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.service.config.ConfigReposity;
import com.galmeto.base.service.login.LoginReposity;
import com.galmeto.moudule.user.R;
import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.quararen.prouter.PRouter;
import com.standin.server.LiveApi;
import com.talbevia.live.AppTests;
import io.reactivex.Observable;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The wealth box opened, its password set, coins put in and taken out, the password reset by SMS. */
@RunWith(RobolectricTestRunner.class)
public class WealthBoxTest {

    /**
     * Record of the logged-in user; the asserts read coin, coinBox and boxPwd back from it, so it
     * must stay the object the server changes rather than a copy.
     */
    private JSONObject user;
    private String phone;

    @Before
    public void logIn() {
        AppTests.started();
        // "139" plus eight zero-padded random digits, e.g. nextInt returning 42 gives
        // "13900000042", so each test registers a number that earlier users rarely share.
        phone = "139" + String.format("%08d", new Random().nextInt(100_000_000));
        user = LiveApi.newUser(phone, "password-d", null);
        // Set after registration so every deposit and withdraw sum below starts from 500.
        user.put("coin", 500);
        // Logs in by uid; only the success path is subscribed, and it hands the result to
        // EnvironmentConfig.onLogin.
        ReposityManager.get().getRepo(LoginReposity.class).login(user.getString("uid"), "password-d", "")
                .subscribe(EnvironmentConfig::onLogin);
        // Login completes asynchronously, so the tests must not open screens until the user id
        // matches.
        AppTests.waitFor("the login", () -> UserInfoManager.INSTANCE.getUserId() == user.getIntValue("uid"));
    }

    /**
     * A user has a box only once boxPwd is set; tests that skip this start without one, which the
     * setup redirect and the password-creation test rely on.
     */
    private void giveBox(String pwd, int coins) {
        user.put("boxPwd", pwd);
        user.put("coinBox", coins);
    }

    /** The box screen opened by its route, once its balances came. */
    private WealthBoxMainActivity openBox() {
        // The route launches the screen, and AppTests.started returns that Intent so the activity
        // is built with the router's extras; a null here means the route did not resolve.
        PRouter.openUrl(RuntimeEnvironment.getApplication(), "/userCenter/WealthBoxMainActivity");
        Intent intent = AppTests.started(WealthBoxMainActivity.class);
        assertNotNull(intent);
        WealthBoxMainActivity box = Robolectric.buildActivity(WealthBoxMainActivity.class, intent).setup().get();
        // The wait ends when the screen finishes, which is the no-box case, or when rlRoot turns
        // visible, which the tests treat as the balances having loaded.
        AppTests.waitFor("the box", () -> box.isFinishing() || box.findViewById(R.id.rlRoot).getVisibility() == View.VISIBLE);
        return box;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits for a tip dialog saying that, and returns it. */
    private static CommonTipDialog tip(FragmentActivity screen, String content) {
        // Holds the match, because the polling lambda cannot assign a local variable.
        AtomicReference<CommonTipDialog> found = new AtomicReference<>();
        AppTests.waitFor("the tip " + content, () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // A dialog whose view is not yet created is skipped, and the content must match
                // exactly, so polling continues until the right dialog has been laid out.
                if (f instanceof CommonTipDialog && f.getView() != null
                        && content.equals(((TextView) f.getView().findViewById(R.id.tvContent)).getText().toString())) {
                    found.set((CommonTipDialog) f);
                    return true;
                }
            }
            return false;
        });
        // Returned so a test can press the dialog's own buttons.
        return found.get();
    }

    @Test
    public void withoutABoxTheSetupOpensElseTheBalancesShow() {
        // No giveBox yet, so the screen closes itself and starts the password setup screen.
        WealthBoxMainActivity none = openBox();
        assertTrue(none.isFinishing());
        assertNotNull(AppTests.started(WealthBoxPasswordActivity.class));

        giveBox("123456", 70);
        WealthBoxMainActivity box = openBox();
        assertFalse(box.isFinishing());
        // 70 comes from giveBox, and the 500 in tvCanSave comes from the user's coin field.
        assertEquals("70", text(box, R.id.tvWealthCoin));
        assertEquals("可存入的金币：500", text(box, R.id.tvCanSave));
    }

    @Test
    public void aSixDigitPasswordTwiceCreatesTheBox() {
        WealthBoxPasswordActivity first = Robolectric.buildActivity(WealthBoxPasswordActivity.class).setup().get();
        // Five digits keep Next disabled; six enable it.
        type(first, R.id.etPwd, "12345");
        assertFalse(first.findViewById(R.id.btnNext).isEnabled());
        type(first, R.id.etPwd, "123456");
        AppTests.click(first.findViewById(R.id.btnNext));
        Intent toAgain = AppTests.started(WealthBoxPasswordAgainActivity.class);
        assertNotNull(toAgain);

        WealthBoxPasswordAgainActivity again = Robolectric.buildActivity(WealthBoxPasswordAgainActivity.class, toAgain).setup().get();
        type(again, R.id.etAgainPwd, "654321");
        AppTests.click(again.findViewById(R.id.btnNext));
        // The mismatch is refused with a toast, and the record still has no boxPwd.
        assertEquals("两次输入密码不一致!", ShadowToast.getTextOfLatestToast());
        assertFalse(user.containsKey("boxPwd"));

        type(again, R.id.etAgainPwd, "123456");
        AppTests.click(again.findViewById(R.id.btnNext));
        // The box screen starts only after the password is accepted, and the record then holds it.
        AppTests.waitFor("the box screen", () -> AppTests.started(WealthBoxMainActivity.class) != null);
        assertEquals("123456", user.getString("boxPwd"));
    }

    @Test
    public void depositMovesCoinsIntoTheBox() {
        giveBox("123456", 0);
        WealthBoxMainActivity box = openBox();
        // Save stays disabled while the amount field is empty.
        assertFalse(box.findViewById(R.id.btnSave).isEnabled());
        type(box, R.id.etSave, "200");
        AppTests.click(box.findViewById(R.id.btnSave));
        tip(box, "存入保险箱成功");
        // 500 − 200 = 300 coins left, and the box grows from 0 to 200.
        assertEquals(300, user.getIntValue("coin"));
        assertEquals(200, user.getIntValue("coinBox"));

        // 301 exceeds the 300 left, so the deposit is refused and coin stays at 300.
        type(box, R.id.etSave, "301");
        AppTests.click(box.findViewById(R.id.btnSave));
        tip(box, "金币不足");
        assertEquals(300, user.getIntValue("coin"));
    }

    @Test
    public void withdrawNeedsTheBoxPassword() {
        giveBox("123456", 200);
        WealthBoxMainActivity box = openBox();
        // The take-out panel getCoin is hidden until ivGetOut is tapped.
        AppTests.click(box.findViewById(R.id.ivGetOut));
        assertEquals(View.VISIBLE, box.findViewById(R.id.getCoin).getVisibility());
        type(box, R.id.etOutCoin, "50");
        type(box, R.id.etOutPwd, "111111");
        AppTests.click(box.findViewById(R.id.btnOut));
        // A wrong password leaves the box balance at 200.
        tip(box, "保险箱密码错误");
        assertEquals(200, user.getIntValue("coinBox"));

        type(box, R.id.etOutPwd, "123456");
        AppTests.click(box.findViewById(R.id.btnOut));
        CommonTipDialog done = tip(box, "金币已经成功取出");
        // Confirming the success dialog refreshes the balance: box 200 − 50 = 150, coins 500 + 50
        // = 550.
        AppTests.click(done.getView().findViewById(R.id.btnConfirm));
        AppTests.waitFor("the new balance", () -> "150".equals(text(box, R.id.tvWealthCoin)));
        assertEquals(550, user.getIntValue("coin"));
    }

    @Test
    public void theBoxPasswordIsResetBySms() {
        // Started without a cellphone extra, the reset screen shows a toast and disables the
        // send-code control.
        WealthModifyPwdActivity unbound = Robolectric.buildActivity(WealthModifyPwdActivity.class).setup().get();
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(unbound.findViewById(R.id.tvStrCode).isEnabled());

        giveBox("123456", 0);
        WealthBoxMainActivity box = openBox();
        AppTests.click(box.findViewById(R.id.tvForgetPwd));
        Intent toReset = AppTests.started(WealthModifyPwdActivity.class);
        // The forgotten-password link passes the user's phone in the cellphone extra.
        assertEquals(phone, toReset.getStringExtra("cellphone"));
        WealthModifyPwdActivity reset = Robolectric.buildActivity(WealthModifyPwdActivity.class, toReset).setup().get();
        type(reset, R.id.etCode, "1234");
        type(reset, R.id.etPassWord, "654321");
        // Confirming before any code has been requested is refused.
        AppTests.click(reset.findViewById(R.id.btnSure));
        assertEquals("请先点击发送验证码", ShadowToast.getTextOfLatestToast());

        AppTests.click(reset.findViewById(R.id.tvStrCode));
        AppTests.waitFor("the code", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // LiveApi.CODES is keyed as phone + "#" + SMS type, and element 0 holds the issued code.
        String code = LiveApi.CODES.get(phone + "#9")[0];
        // A five-digit password fails the length check first; after it is fixed, a two-digit code
        // fails the code-length check.
        type(reset, R.id.etPassWord, "65432");
        AppTests.click(reset.findViewById(R.id.btnSure));
        assertEquals("请检查密码是否为6位", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.etPassWord, "654321");
        type(reset, R.id.etCode, "12");
        AppTests.click(reset.findViewById(R.id.btnSure));
        assertEquals("请检查验证码是否为4位", ShadowToast.getTextOfLatestToast());

        // With the real code and a six-digit password, the screen finishes and the record's boxPwd
        // changes.
        type(reset, R.id.etCode, code);
        AppTests.click(reset.findViewById(R.id.btnSure));
        AppTests.waitFor("the reset", reset::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", user.getString("boxPwd"));
    }

    /** The server's box rules: a 6-digit password set once, whole amounts that the side they leave holds, the password to take out. */
    @Test
    public void boxRules() {
        // Calls the repository directly so that each server message can be checked without
        // screens.
        ConfigReposity repo = ReposityManager.get().getRepo(ConfigReposity.class);
        int uid = user.getIntValue("uid");
        // The user has no boxPwd yet, so depositing is refused.
        assertEquals("请先开通财富保险箱", answer(repo.saveCoin(uid, "10")));
        assertEquals("请设置6位数字密码", answer(repo.lockBox(uid, "12345", "12345")));
        assertEquals("两次输入密码不一致", answer(repo.lockBox(uid, "123456", "123457")));
        // "" means success; the second lockBox is refused, so the password stays 123456 for the
        // take-outs below.
        assertEquals("", answer(repo.lockBox(uid, "123456", "123456")));
        assertEquals("保险箱已开通", answer(repo.lockBox(uid, "654321", "654321")));

        // Zero and negative amounts are both refused.
        assertEquals("请输入正确的金币数量", answer(repo.saveCoin(uid, "0")));
        assertEquals("请输入正确的金币数量", answer(repo.saveCoin(uid, "-5")));
        // 501 exceeds the 500 coins; depositing all 500 succeeds and leaves coin at 0 and the box
        // at 500.
        assertEquals("金币不足", answer(repo.saveCoin(uid, "501")));
        assertEquals("", answer(repo.saveCoin(uid, "500")));
        assertEquals(0, user.getIntValue("coin"));

        // 654321 was never stored, because the second lockBox was refused.
        assertEquals("保险箱密码错误", answer(repo.takeoutCoin(uid, "100", "654321")));
        // 501 exceeds the 500 in the box; taking out 500 empties it and restores coin to 500.
        assertEquals("保险箱金币不足", answer(repo.takeoutCoin(uid, "501", "123456")));
        assertEquals("", answer(repo.takeoutCoin(uid, "500", "123456")));
        assertEquals(500, user.getIntValue("coin"));
        assertEquals(0, user.getIntValue("coinBox"));
    }

    /** "" when the call succeeds, else the server's message. */
    private static String answer(Observable<?> call) {
        AtomicReference<String> result = new AtomicReference<>();
        // The result stays null until either callback fires, which is what the wait below polls
        // for.
        call.subscribe(ok -> result.set(""), err -> result.set(err.getMessage()));
        AppTests.waitFor("the answer", () -> result.get() != null);
        return result.get();
    }
}
