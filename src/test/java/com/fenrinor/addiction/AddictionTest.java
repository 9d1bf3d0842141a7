/*
 * Robolectric test of the real-name check, run end to end against the LiveApi test server. It logs
 * in a new user, links two more accounts to fill the group, opens the account-switch screen, taps
 * its footer, and fills in the form that opens. The helpers fetchStatus and footer block through
 * AppTests.waitFor until the asynchronous work finishes. The test checks the form's order of
 * validation, that a successful submit updates the cached addiction model, that a fresh fetch from
 * the server still reports is_auth, and that afterwards the footer no longer opens the form.
 */
package com.fenrinor.addiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.service.login.LoginReposity;
import com.galmeto.moudule.user.setting.AccountSwitchActivity;
import com.quararen.prouter.PRouter;
import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.standin.server.LiveApi;
import com.talbevia.live.AppTests;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The anti-addiction real-name check, offered by the linked accounts' footer until it is done. */
@RunWith(RobolectricTestRunner.class)
public class AddictionTest {

    /**
     * The callback only signals completion; callers read the result through getAddictionModel, not
     * from the callback's argument.
     */
    private static void fetchStatus(String uid) {
        AtomicBoolean done = new AtomicBoolean();
        PreventAddictionView.Companion.checkAddictionAuth(uid, b -> {
            done.set(true);
            // The Kotlin callback returns Unit, so the Java lambda has to return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        AppTests.waitFor("the status", done::get);
    }

    @Test
    public void aRealNameWithAWellFormedIdPasses() {
        AppTests.started();
        JSONObject user = LiveApi.newUser(null, "password-a", null);
        ReposityManager.get().getRepo(LoginReposity.class).login(user.getString("uid"), "password-a", "")
                .subscribe(EnvironmentConfig::onLogin);
        // The login result arrives asynchronously, so the test waits until the stored user id
        // matches the new user.
        AppTests.waitFor("the login", () -> UserInfoManager.INSTANCE.getUserId() == user.getIntValue("uid"));
        fetchStatus(user.getString("uid"));
        // Before the form has been submitted, the fetched status marks the user as new.
        assertEquals("1", PreventAddictionView.Companion.getAddictionModel().is_new());
        // Two more accounts linked to it fill its group: the linked accounts' footer offers the form.
        for (int i = 0; i < 2; i++) {
            JSONObject other = LiveApi.newUser(null, "password-a", null);
            AtomicBoolean linked = new AtomicBoolean();
            // Passing the first user's uid as the third argument links each new account to it, so
            // the group ends up with three accounts.
            ReposityManager.get().getRepo(LoginReposity.class).login(other.getString("uid"), "password-a", user.getString("uid"))
                    .subscribe(model -> linked.set(true));
            AppTests.waitFor("the link", linked::get);
        }
        Intent intent = footer();
        // The footer's tap starts the form with source 2 as an extra.
        assertEquals(2, intent.getIntExtra("source", 0));
        AddicationActivity form = Robolectric.buildActivity(AddicationActivity.class, intent).setup().get();
        AppTests.click(form.findViewById(R.id.tvOK));
        // An empty id card is rejected first, before the name is checked.
        assertEquals("请输入身份证", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.etIdCard)).setText("110105194912310021");
        AppTests.click(form.findViewById(R.id.tvOK));
        // With an id card filled in, the empty name is rejected next.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.etName)).setText("张三");
        AppTests.click(form.findViewById(R.id.tvOK));
        // The first id card is refused only after an asynchronous check, so the test waits for the
        // toast.
        AppTests.waitFor("the refusal", () -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        // A refused submit keeps the form open.
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.etIdCard)).setText("11010519491231002X");
        AppTests.click(form.findViewById(R.id.tvOK));
        // The same number ending in X is accepted, and acceptance closes the form.
        AppTests.waitFor("the form closing", form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The submit updates the cached model: is_auth becomes "1" and is_new becomes "0".
        assertEquals("1", PreventAddictionView.Companion.getAddictionModel().is_auth());
        assertEquals("0", PreventAddictionView.Companion.getAddictionModel().is_new());

        // Clearing the cached model forces fetchStatus to read from the server, which proves the
        // server stored the result.
        PreventAddictionView.Companion.setAddictionModel(null);
        fetchStatus(user.getString("uid"));
        assertEquals("1", PreventAddictionView.Companion.getAddictionModel().is_auth());
        // The server's record for the user now holds the id card.
        assertTrue(user.containsKey("authCard"));
        // Done: the footer only says the group is full.
        assertNull(footer());
        // Once the check is done, the footer only shows the full-group toast and starts no form.
        assertEquals("最多只能关联3个账号", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the linked accounts and taps their footer; answers the real-name form it started, if any. */
    private static Intent footer() {
        AppTests.started(AccountSwitchActivity.class);
        // The screen is opened through the router, and the intent the router started is then used
        // to build the activity.
        PRouter.INSTANCE.openUrl(RuntimeEnvironment.getApplication(), "/userCenter/AccountSwitchActivity");
        AccountSwitchActivity screen = Robolectric.buildActivity(AccountSwitchActivity.class,
                AppTests.started(AccountSwitchActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(com.galmeto.moudule.user.R.id.rcvAccount);
        // Three accounts plus the footer give four items; the wait also covers the footer's holder
        // at position 3 being laid out.
        AppTests.waitFor("three accounts and the footer", () -> list.getAdapter().getItemCount() == 4
                && list.findViewHolderForAdapterPosition(3) != null);
        // The adapter keeps its footer in a holder layout: the footer view is its child.
        AppTests.started(AddicationActivity.class);
        // The tap goes to the footer view itself, the first child of the holder's layout.
        AppTests.click(((ViewGroup) list.findViewHolderForAdapterPosition(3).itemView).getChildAt(0));
        // Returns the intent of the form the tap started, or null if it started none.
        return AppTests.started(AddicationActivity.class);
    }
}
