/*
 * Robolectric tests of PayBottomDialogFragment against the LiveApi and PayApi test servers. The
 * @Before step logs in a new user, loads their user info, sets their coins on the server record,
 * and shows the dialog on MainActivity until its amounts have arrived. The tests check that the
 * amounts and the balance come from the server, that Alipay and WeChat payments place orders that
 * stay unpaid, that ¥648 needs an SMS code once per day for a user without a bound phone, and how
 * the code dialogs' send countdowns behave. orders counts this user's unpaid orders on one
 * channel.
 */
package com.galmeto.base.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.galmeto.base.R;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.service.login.LoginReposity;
import com.galmeto.base.service.user.UserReposity;
import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.standin.server.LiveApi;
import com.standin.server.PayApi;
import com.talbevia.live.AppTests;
import com.talbevia.live.activity.main.MainActivity;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Q: the recharge dialog. Only the live room (not in the first commit) opens it, so it is shown here on the
 * main screen as the room would show it.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * This is the server's record for the user; writes to it change what the server answers
     * afterwards.
     */
    private JSONObject user;
    private PayBottomDialogFragment pay;

    @Before
    public void openPayDialog() {
        AppTests.started();
        user = LiveApi.newUser(null, "password-q", null);
        ReposityManager.get().getRepo(LoginReposity.class).login(user.getString("uid"), "password-q", "")
                .subscribe(EnvironmentConfig::onLogin);
        AppTests.waitFor("the login", () -> UserInfoManager.INSTANCE.getUserId() == user.getIntValue("uid"));
        // As the Mine tab does: the live API's own user info.
        ReposityManager.get().getRepo(UserReposity.class).getUserInfo(user.getIntValue("uid"))
                .subscribe(UserInfoManager.INSTANCE::updateUserInfo);
        AppTests.waitFor("my info", () -> UserInfoManager.INSTANCE.getUserInfo() != null
                && user.getString("uid").equals(UserInfoManager.INSTANCE.getUserInfo().getUid()));
        // The coins are set before the dialog is shown, so the balance it loads reads 120.
        user.put("coin", 120);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pay = new PayBottomDialogFragment();
        pay.setData("", 0, "1");
        pay.show(main.getSupportFragmentManager());
        // The amounts load asynchronously; the test waits until the flow layout holds seven
        // children.
        AppTests.waitFor("the amounts", () -> flow().getChildCount() == 7);
    }

    private PayFlowLayout flow() {
        // The flow layout is looked up in the dialog's view, so this only works after the dialog
        // is shown.
        return pay.requireView().findViewById(R.id.flowlayout);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void installAlipay() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.eg.android.AlipayGphone";
        info.activityInfo.name = "AlipayEntry";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), info);
    }

    /**
     * Scans every order on the pay server and counts those of this user on the given channel that
     * are not paid.
     */
    private long orders(String channel) {
        return PayApi.ORDERS.values().stream().filter(o -> o.getIntValue("uid") == user.getIntValue("uid")
                && channel.equals(o.getString("channel")) && !o.getBooleanValue("paid")).count();
    }

    @Test
    public void amountsComeFromTheServerAndPaymentsStayUnpaid() {
        View root = pay.requireView();
        // The balance is filled in asynchronously from the server's user info.
        AppTests.waitFor("the balance", () -> "120".equals(text(root, R.id.tv_balance)));
        // The first amount carries the first-charge label.
        assertEquals("首充 60金币\n¥6", ((TextView) flow().getChildAt(0)).getText().toString());
        assertEquals("6480金币\n¥648", ((TextView) flow().getChildAt(4)).getText().toString());

        // Without an amount the pay button refuses; Alipay is not on this phone.
        AppTests.click(root.findViewById(R.id.tvPay));
        // The installed check runs before the amount check: with Alipay missing, the first tap
        // reports only that.
        assertEquals("当前手机未安装支付宝！", ShadowToast.getTextOfLatestToast());
        installAlipay();
        AppTests.click(root.findViewById(R.id.tvPay));
        // Once Alipay resolves, the same tap with no amount picked reports a network error
        // instead.
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());

        AppTests.click(flow().getChildAt(1));
        // Picking an amount fills the info line with its coins and experience.
        assertEquals("300金币、30经验", text(root, R.id.tvGoldInfo));
        AppTests.click(flow().getChildAt(0));
        // The first-charge amount adds its extra rewards on a second line.
        assertEquals("60金币、6经验\n新贵标识(7天)、抽奖机会(1次)", text(root, R.id.tvGoldInfo));

        // Alipay: an order is placed and Alipay answers "cancelled", so nothing is paid.
        AppTests.click(root.findViewById(R.id.tvPay));
        // One Alipay order is placed on the server and stays unpaid.
        AppTests.waitFor("the Alipay order", () -> orders("alipay") == 1);
        // WeChat: the order is placed, WeChat is not installed, nothing is paid.
        AppTests.click(root.findViewById(R.id.llWeChat));
        AppTests.click(root.findViewById(R.id.tvPay));
        AppTests.waitFor("the WeChat order", () -> orders("wxpay") == 1);
        // The dialog is still showing after both attempts.
        assertTrue(pay.isAdded());
        // Since nothing was paid, the login model does not record a recharge.
        assertFalse(com.galmeto.base.helper.UserInfoManager.INSTANCE.getLoginModel().isIsrecharge());
    }

    /** The code dialog that paying ¥648 opens for a user with no bound phone. */
    private View codeDialog() {
        // Picks the fifth amount, which is ¥648 per its label. The new user has no bound phone, so
        // tapping pay opens the CheckCodeDialog child fragment.
        installAlipay();
        AppTests.click(flow().getChildAt(4));
        AppTests.click(pay.requireView().findViewById(R.id.tvPay));
        AppTests.waitFor("the code dialog", () -> pay.getChildFragmentManager().findFragmentByTag("CheckCodeDialog") != null);
        return pay.getChildFragmentManager().findFragmentByTag("CheckCodeDialog").requireView();
    }

    @Test
    public void aLargeAmountNeedsAnSmsCodeOncePerDay() {
        View dialog = codeDialog();

        AppTests.click(dialog.findViewById(R.id.tvSure));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // The phone number is derived from the uid. For example, uid 12345 gives 10000000 + 12345
        // = 10012345, so the phone is "13910012345". The modulo keeps the sum between 10000000 and
        // 99999998, which is always eight digits.
        String phone = "139" + (10000000 + user.getIntValue("uid") % 89999999);
        ((EditText) dialog.findViewById(R.id.etPhone)).setText(phone);
        AppTests.click(dialog.findViewById(R.id.tvSend));
        AppTests.waitFor("the code", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.findViewById(R.id.tvSend).isEnabled());
        // Reads the code the server recorded for this phone under the "#4" key, as the first
        // element of the stored array.
        String code = LiveApi.CODES.get(phone + "#4")[0];
        // The wrong code is picked so that it always differs from the one that was sent.
        String wrong = code.equals("0000") ? "1111" : "0000";
        ((EditText) dialog.findViewById(R.id.etCode)).setText(wrong);
        AppTests.click(dialog.findViewById(R.id.tvSure));
        AppTests.waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code places no order.
        assertEquals(0, orders("alipay"));

        // A wrong code does not use the sent one up.
        ((EditText) dialog.findViewById(R.id.etCode)).setText(code);
        AppTests.click(dialog.findViewById(R.id.tvSure));
        AppTests.waitFor("the check", () -> "验证成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful check goes straight on to place the Alipay order.
        AppTests.waitFor("the order after the check", () -> orders("alipay") == 1);
        // The checked phone is bound to the user on the server.
        assertEquals(phone, user.getString("cellphone"));

        // Checked for today: the same amount goes straight to the order.
        AppTests.click(pay.requireView().findViewById(R.id.tvPay));
        // A second payment of the same amount skips the code dialog.
        AppTests.waitFor("the second order", () -> orders("alipay") == 2);
    }

    @Test
    public void theCodeDialogsCountDownWithSendOff() {
        View dialog = codeDialog();
        String phone = "139" + (10000000 + user.getIntValue("uid") % 89999999);
        ((EditText) dialog.findViewById(R.id.etPhone)).setText(phone);

        // Send tapped twice: the countdown restarts from the second send and runs out.
        int toasts = ShadowToast.shownToastCount();
        AppTests.click(dialog.findViewById(R.id.tvSend));
        AppTests.click(dialog.findViewById(R.id.tvSend));
        // Each send shows its own success toast, so two toasts mean both sends finished.
        AppTests.waitFor("both codes", () -> ShadowToast.shownToastCount() == toasts + 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10_500));
        // The countdown runs 60 s from the second send, so 10.5 s later the label reads 50s.
        assertEquals("50s", text(dialog, R.id.tvSend));
        // The rest of the 60 s, and the few ms each drawn frame adds to the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55));
        assertEquals("发送验证码", text(dialog, R.id.tvSend));
        // When the countdown ends, the label returns to its idle text and send is enabled again.
        assertTrue(dialog.findViewById(R.id.tvSend).isEnabled());
        AppTests.click(dialog.findViewById(R.id.ivClose));

        // With a bound phone the other code dialog sends at once; its send is off until the countdown ends.
        user.put("cellphone", phone);
        // The user info is fetched again so the client sees the newly bound phone.
        ReposityManager.get().getRepo(UserReposity.class).getUserInfo(user.getIntValue("uid"))
                .subscribe(UserInfoManager.INSTANCE::updateUserInfo);
        AppTests.waitFor("my phone", () -> phone.equals(UserInfoManager.INSTANCE.getUserInfo().getCellphone()));
        int before = ShadowToast.shownToastCount();
        // With a bound phone, pay opens CheckCodeNoPhoneDialog instead of the phone-entry dialog.
        AppTests.click(pay.requireView().findViewById(R.id.tvPay));
        AppTests.waitFor("the bound-phone code dialog",
                () -> pay.getChildFragmentManager().findFragmentByTag("CheckCodeNoPhoneDialog") != null);
        View bound = pay.getChildFragmentManager().findFragmentByTag("CheckCodeNoPhoneDialog").requireView();
        // That dialog sends a code without a tap, which shows up as one new toast.
        AppTests.waitFor("the code", () -> ShadowToast.shownToastCount() == before + 1);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        // Right after the send, the countdown starts at 60s.
        assertEquals("再次发送 - 60s", text(bound, R.id.tvSend));
        assertFalse("send during the countdown", bound.findViewById(R.id.tvSend).isEnabled());
        // 65 s covers the whole 60 s countdown plus the frame time the clock gains.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertEquals("点击发送", text(bound, R.id.tvSend));
        assertTrue(bound.findViewById(R.id.tvSend).isEnabled());
    }
}
