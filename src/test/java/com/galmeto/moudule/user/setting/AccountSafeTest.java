/*
 * Drives the account and security screen, and the screens its rows open, against LiveApi accounts.
 * Each test checks what the screens show and what changed in the account record. Each test first
 * logs in a fresh account through the login and user repositories and waits for both answers, so
 * UserInfoManager holds the user before any screen reads it. Screens are reached as the app
 * reaches them: a row click or the route produces an intent, AppTests.started hands it back, and
 * open builds it into a running activity. The toast and dialog helpers wait because server answers
 * arrive after the click, while local input checks are asserted at once.
 */
package com.galmeto.moudule.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.service.login.LoginReposity;
import com.galmeto.base.service.user.UserReposity;
import com.galmeto.moudule.user.R;
import com.galmeto.moudule.user.identity.IdentityAuthActivity;
import com.galmeto.moudule.user.selectcity.SelectCityActivity;
import com.galmeto.moudule.user.selectcity.fragment.SelectCityFragment;
import com.quararen.ut.helper.ActivityManager;
import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.quararen.prouter.PRouter;
import com.standin.server.LiveApi;
import com.talbevia.live.AppTests;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import web.WebActivity;

/** Account and security, reached by its route, for a live-API user. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeTest {

    /**
     * Seeded from the clock so each run starts at a different number; the counter then gives each
     * call within the run a distinct phone.
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 10_000_000));

    /**
     * The account record LiveApi.newUser returned for this test's user; later assertions read it
     * again to see the password, phone and address changes the screens made.
     */
    private JSONObject liveUser;

    private static String newPhone() {
        // Keeps the counter below 100,000,000 and pads it to eight digits after 137, so every
        // phone has 11 digits; a counter of 42 gives 13700000042.
        return String.format("137%08d", PHONES.incrementAndGet() % 100_000_000);
    }

    @Before
    public void started() {
        AppTests.started();
        ActivityManager.get().init(RuntimeEnvironment.getApplication());
    }

    /** Logs in as a new live-API account and loads its user info, as the main screen does. */
    private void logIn(String phone) {
        // Creating the account with a phone lets the phone screens find it; passing null, as
        // phoneBoundWithACode does, leaves the account with no phone. The login itself uses the
        // uid, not the phone.
        liveUser = LiveApi.newUser(phone, "password-c", null);
        logIn(liveUser.getString("uid"), "password-c");
    }

    /** Logs in to the live API with that account and password and loads its user info, as the main screen does. */
    static void logIn(String account, String password) {
        AtomicBoolean done = new AtomicBoolean();
        // The user info is requested only inside the login callback, because it needs the uid from
        // that answer and runs after EnvironmentConfig.onLogin has taken the login model.
        ReposityManager.get().getRepo(LoginReposity.class).login(account, password, "")
                .subscribe(model -> {
                    EnvironmentConfig.onLogin(model);
                    ReposityManager.get().getRepo(UserReposity.class).getUserInfo(model.uid)
                            .subscribe(info -> {
                                UserInfoManager.INSTANCE.updateUserInfo(info);
                                done.set(true);
                            });
                });
        // done is set only in the inner callback, so both requests must answer before the test
        // goes on.
        AppTests.waitFor("the login", done::get);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // A null intent means the click or route started no activity of that class; the message
        // names the screen.
        assertNotNull(screen.getSimpleName() + " started", intent);
        // setup takes the activity through creation and resume, so its views and observers exist
        // before the test touches them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The account and security screen, opened by its route. */
    private static AccountSafeActivity accountSafe() {
        // Reading started before the route and again after it brackets the route, so the intent
        // handed to open is the one this route sent.
        AppTests.started(AccountSafeActivity.class);
        PRouter.INSTANCE.openUrl(RuntimeEnvironment.getApplication(), "/userCenter/AccountSafeActivity");
        return open(AccountSafeActivity.class, AppTests.started(AccountSafeActivity.class));
    }

    /**
     * Clicks the row in the given screen and builds the screen of the given class that the click
     * started, using the same bracketing as accountSafe; it fails if no such screen started.
     */
    private static <T extends Activity> T row(Activity from, int row, Class<T> screen) {
        AppTests.started(screen);
        AppTests.click(from.findViewById(row));
        return open(screen, AppTests.started(screen));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void tick(Activity screen, boolean ticked) {
        ((CheckBox) screen.findViewById(R.id.checkBox)).setChecked(ticked);
    }

    private static String code(String phone, String type) {
        // Reads the code LiveApi recorded under the key phone#type and takes its first entry; call
        // it only after the send toast, when a code has been recorded for that phone and type.
        return LiveApi.CODES.get(phone + "#" + type)[0];
    }

    private static void toast(String text) {
        // Waits instead of asserting, because toasts that follow a server answer appear only after
        // the click has returned.
        AppTests.waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static DialogFragment dialog(FragmentManager manager) {
        // The manager must be the one that hosts the dialog: the city screen's fragment and its
        // activity each hold their own.
        AppTests.waitFor("the tip dialog", () -> manager.findFragmentByTag("CommonTipDialog") != null);
        return (DialogFragment) manager.findFragmentByTag("CommonTipDialog");
    }

    private static void confirm(FragmentManager manager) {
        DialogFragment tip = dialog(manager);
        AppTests.click(tip.requireView().findViewById(com.talbevia.live.R.id.btnConfirm));
        // Waiting for the dialog to go matters: without it the next dialog call could find this
        // closed dialog instead of the new one.
        AppTests.waitFor("the dialog to close", () -> manager.findFragmentByTag("CommonTipDialog") == null);
    }

    @Test
    public void passwordChangedBySmsCode() {
        String phone = newPhone();
        logIn(phone);
        ModifyPwdByPhoneActivity screen = row(accountSafe(), R.id.flModifyPwd, ModifyPwdByPhoneActivity.class);
        assertEquals(phone, text(screen, R.id.etPhoneNumber));

        type(screen, R.id.etCode, "1234");
        type(screen, R.id.etPassWord, "newpass-123");
        // Submitting before any code was sent is refused locally, so the toast is already there
        // when the click returns.
        AppTests.click(screen.findViewById(R.id.btnOk));
        assertEquals("请先点击发送验证码", ShadowToast.getTextOfLatestToast());

        AppTests.click(screen.findViewById(R.id.tvStrCode));
        toast("验证码发送成功");
        // This screen's codes are stored under type 3, and the lookup is only valid after the send
        // toast.
        String sent = code(phone, "3");
        // Five characters fail the length rule before the code is checked.
        type(screen, R.id.etPassWord, "short");
        AppTests.click(screen.findViewById(R.id.btnOk));
        assertEquals("密码必须大于8位", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.etPassWord, "newpass-123");
        // Picks a code that cannot match the sent one: 1111 if 0000 was sent, otherwise 0000.
        type(screen, R.id.etCode, sent.equals("0000") ? "1111" : "0000");
        AppTests.click(screen.findViewById(R.id.btnOk));
        toast("验证码错误");
        // A wrong code leaves the screen open for another try.
        assertFalse(screen.isFinishing());

        type(screen, R.id.etCode, sent);
        AppTests.click(screen.findViewById(R.id.btnOk));
        AppTests.waitFor("the screen to close", screen::isFinishing);
        // The change is proved by a fresh login by phone with the new password that answers with
        // the same uid.
        AtomicBoolean loggedIn = new AtomicBoolean();
        ReposityManager.get().getRepo(LoginReposity.class).login(phone, "newpass-123", "")
                .subscribe(model -> loggedIn.set(model.uid == liveUser.getIntValue("uid")));
        AppTests.waitFor("a login with the new password", loggedIn::get);
    }

    @Test
    public void passwordChangedWithTheOldOne() {
        logIn(newPhone());
        ModifyPwdByPhoneActivity byPhone = row(accountSafe(), R.id.flModifyPwd, ModifyPwdByPhoneActivity.class);
        // The old-password screen is reached through its link on the SMS-code screen.
        ModifyOriginalPwdActivity screen = row(byPhone, R.id.ll_modify_pwd_by_former, ModifyOriginalPwdActivity.class);
        // The screen fills in the uid of the logged-in account.
        assertEquals(liveUser.getString("uid"), text(screen, R.id.etUid));

        type(screen, R.id.etOldPassword, "wrong-old");
        type(screen, R.id.etNewPassword, "newpass-456");
        AppTests.click(screen.findViewById(R.id.btnOk));
        toast("原密码错误");
        // A wrong old password leaves the stored password unchanged.
        assertEquals("password-c", liveUser.getString("password"));

        type(screen, R.id.etOldPassword, "password-c");
        AppTests.click(screen.findViewById(R.id.btnOk));
        toast("修改成功");
        assertEquals("newpass-456", liveUser.getString("password"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void phoneBoundWithACode() {
        // With a null phone the account has no bound phone, so the bind row opens BindActivity
        // rather than PhoneBindActivity.
        logIn(null);
        AccountSafeActivity safe = accountSafe();
        assertEquals("未绑定", text(safe, R.id.phoneBindStatus));
        BindActivity bind = row(safe, R.id.flBindPhone, BindActivity.class);

        String phone = newPhone();
        type(bind, R.id.etPhone, phone);
        type(bind, R.id.etCode, "1234");
        AppTests.click(bind.findViewById(R.id.btnBind));
        // Binding before a code was requested is refused locally, so no wait is needed.
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

        AppTests.click(bind.findViewById(R.id.tvCode));
        toast("验证码发送成功");
        // Codes for binding a phone are stored under type 4.
        type(bind, R.id.etCode, code(phone, "4"));
        AppTests.click(bind.findViewById(R.id.btnBind));
        AppTests.waitFor("the screen to close", bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, liveUser.getString("cellphone"));
        // Reopening the screen shows the new phone masked, keeping its first three and last four
        // digits: 13700000042 shows as 137****0042.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(accountSafe(), R.id.phoneBindStatus));
    }

    @Test
    public void boundPhoneChangedAfterTheOldOneIsProved() {
        String old = newPhone();
        logIn(old);
        // With a phone bound, the same row opens PhoneBindActivity, which shows the old phone
        // masked and asks for proof of it first.
        PhoneBindActivity check = row(accountSafe(), R.id.flBindPhone, PhoneBindActivity.class);
        assertEquals(old.substring(0, 3) + "****" + old.substring(7), text(check, R.id.strPhone));
        AppTests.click(check.findViewById(R.id.btnUnBind));
        // The unbind button only reveals the code form; no code has been sent yet.
        assertEquals(View.VISIBLE, check.findViewById(R.id.layoutBind).getVisibility());

        AppTests.click(check.findViewById(R.id.tvCode));
        toast("验证码发送成功");
        // Codes that prove the old phone are stored under type 6.
        type(check, R.id.etCode, code(old, "6"));
        // Brackets the next click, so toBind is the intent that the passed check sent.
        AppTests.started(BindActivity.class);
        AppTests.click(check.findViewById(R.id.btnNext));
        toast("校验成功");
        Intent toBind = AppTests.started(BindActivity.class);
        // The type extra is read with 0 as its default, so a value of 1 shows that the check
        // passed it on to BindActivity.
        assertEquals(1, toBind.getIntExtra("type", 0));

        BindActivity bind = open(BindActivity.class, toBind);
        String phone = newPhone();
        type(bind, R.id.etPhone, phone);
        AppTests.click(bind.findViewById(R.id.tvCode));
        toast("验证码发送成功");
        type(bind, R.id.etCode, code(phone, "4"));
        AppTests.click(bind.findViewById(R.id.btnBind));
        AppTests.waitFor("the screen to close", bind::isFinishing);
        assertEquals(phone, liveUser.getString("cellphone"));
        // Both the account record and the cached user info must carry the new phone.
        assertEquals(phone, UserInfoManager.INSTANCE.getUserInfo().getCellphone());

        // The old phone no longer names the account.
        AtomicReference<String> refusal = new AtomicReference<>();
        // The error callback records the server's message, so a refusal ends the wait with text
        // that can be compared.
        ReposityManager.get().getRepo(LoginReposity.class).login(old, "password-c", "")
                .subscribe(model -> refusal.set("logged in"), e -> refusal.set(e.getMessage()));
        AppTests.waitFor("the login's answer", () -> refusal.get() != null);
        assertEquals("账号或密码错误", refusal.get());
    }

    @Test
    public void weChatBindingSaysWeChatIsNotInstalled() {
        logIn(newPhone());
        AccountSafeActivity safe = accountSafe();
        // The test device has no WeChat app, so the row stops at the install check and the binding
        // status stays unchanged.
        AppTests.click(safe.findViewById(R.id.flBindWeChat));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals("未绑定", text(safe, R.id.wxBindStatus));
    }

    @Test
    public void cityChangedFreeThenForGold() {
        logIn(newPhone());
        SelectCityActivity city = row(accountSafe(), R.id.flCityEdit, SelectCityActivity.class);
        RecyclerView provinces = city.findViewById(R.id.ryProvince);
        // The list needs more than three items, with position 3 laid out, before it can be tapped;
        // that item is the province asserted below.
        AppTests.waitFor("the provinces and hot cities", () -> provinces.getAdapter().getItemCount() > 3
                && provinces.findViewHolderForAdapterPosition(3) != null);
        AppTests.click(provinces.findViewHolderForAdapterPosition(3).itemView);

        RecyclerView cities = city.findViewById(R.id.rvCityList);
        AppTests.waitFor("the cities of 安徽省", () -> cities.findViewHolderForAdapterPosition(0) != null);
        assertEquals("省份: 安徽省", text(city, R.id.tvProvince));
        // The save button sits beside the city list in its parent view and stays disabled until a
        // city is picked.
        View save = ((View) cities.getParent()).findViewById(R.id.tvCheckEdit);
        assertFalse(save.isEnabled());
        AppTests.click(cities.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("合肥市", text(city, R.id.tvCity));
        assertTrue(save.isEnabled());
        // The city dialogs live in the child fragment manager of SelectCityFragment, not in the
        // activity's, so confirm must be given that manager; the loop keeps the last such fragment
        // found.
        FragmentManager cityDialogs = null;
        for (Fragment page : city.getSupportFragmentManager().getFragments()) {
            if (page instanceof SelectCityFragment) cityDialogs = page.getChildFragmentManager();
        }

        // One free change (a VIP's): confirmed, it is saved.
        AppTests.click(save);
        confirm(cityDialogs);
        AppTests.waitFor("the new city", () -> "合肥市".equals(text(city, R.id.tvLocation)));
        assertEquals("合肥市", liveUser.getString("address"));
        // The free count reads 0 only after the saved change has been loaded back into the user
        // info, so it is awaited.
        AppTests.waitFor("the user info", () -> UserInfoManager.INSTANCE.getUserInfo().getFreeAddressNumber() == 0);

        // None left: the change costs gold, and there is none.
        AppTests.click(save);
        // With no free change left, the dialog shows the gold-price string; confirming reaches the
        // server, which refuses for lack of gold.
        DialogFragment pay = dialog(cityDialogs);
        assertEquals(city.getString(R.string.city_pay_gold),
                ((TextView) pay.requireView().findViewById(com.talbevia.live.R.id.tvContent)).getText().toString());
        confirm(cityDialogs);
        toast("金币不足");

        // Relocating without a location fix goes back to the default place.
        AppTests.click(city.findViewById(R.id.ivResumeLocation));
        // The relocation dialog is hosted by the activity's own fragment manager, not the
        // fragment's.
        confirm(city.getSupportFragmentManager());
        // With no location fix in the test, the relocation falls back to the default place, and
        // the account's address follows.
        AppTests.waitFor("the default place", () -> "火星".equals(text(city, R.id.tvLocation)));
        assertEquals("火星", liveUser.getString("address"));
    }

    @Test
    public void identityCheckApprovesAWellFormedIdentity() {
        logIn(newPhone());
        AccountSafeActivity safe = accountSafe();
        assertEquals("未认证", text(safe, R.id.tvIdentityStatus));
        IdentityAuthActivity auth = row(safe, R.id.flIdentity, IdentityAuthActivity.class);
        View ok = auth.findViewById(R.id.btnOk);
        type(auth, R.id.etName, "张三");
        type(auth, R.id.etIdCard, "1101011990010112");
        type(auth, R.id.etPhone, newPhone());
        tick(auth, true);
        // With every other field filled and the box ticked, the ID length alone decides the
        // button: 16 characters keep it disabled and 18 enable it.
        assertFalse("an ID of 16 characters is too short", ok.isEnabled());
        type(auth, R.id.etIdCard, "110101199001011234");
        assertTrue(ok.isEnabled());
        tick(auth, false);
        assertFalse("the agreement must be ticked", ok.isEnabled());
        tick(auth, true);

        AppTests.click(ok);
        // This 18-character ID passes the length rule but fails the format check on submit, so the
        // form stays shown; the next one differs only in its last character and is accepted.
        toast("身份证号格式不正确");
        assertEquals(View.VISIBLE, auth.findViewById(R.id.clSubmitView).getVisibility());

        type(auth, R.id.etIdCard, "110101199001011237");
        AppTests.click(ok);
        toast("认证资料提交成功");
        // Success writes auth status 2 into the cached user info and swaps the form for the status
        // view.
        assertEquals("2", UserInfoManager.INSTANCE.getUserInfo().getAuthStatus());
        assertEquals(View.GONE, auth.findViewById(R.id.clSubmitView).getVisibility());
        assertEquals(auth.getString(R.string.identity_type_ok), text(auth, R.id.tvAuthStatus));

        // The rules link on the status view opens WebActivity.
        AppTests.click(auth.findViewById(R.id.tvLiveCoverRure));
        assertNotNull(AppTests.started(WebActivity.class));
    }
}
