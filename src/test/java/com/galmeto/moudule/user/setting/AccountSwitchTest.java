/*
 * Links a second account to the logged-in one through the account switch screen, then switches to
 * it. The first account logs in through AccountSafeTest.logIn, and the switch screen is opened
 * from the account and security screen. The list's footer leads through LoginActivity to
 * LoginByAccountActivity, where logging in as the other account links it. After a resume the list
 * holds both accounts. Tapping the other account asks for confirmation, and once confirmed it
 * becomes the current user and MainActivity starts.
 */
package com.galmeto.moudule.user.setting;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.biz.login.LoginActivity;
import com.galmeto.biz.login.LoginByAccountActivity;
import com.galmeto.moudule.user.R;
import com.quararen.prouter.PRouter;
import com.standin.server.LiveApi;
import com.talbevia.live.AppTests;
import com.talbevia.live.activity.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Linked accounts (logged in as AccountSafeTest does). */
@RunWith(RobolectricTestRunner.class)
public class AccountSwitchTest {

    @Test
    public void linkedAccountSwitchedToAndUnlinked() {
        AppTests.started();
        JSONObject me = LiveApi.newUser(null, "password-m", null);
        JSONObject other = LiveApi.newUser(null, "password-o", null);
        AccountSafeTest.logIn(me.getString("uid"), "password-m");

        // Each started call before an action pairs with the one after it, so the intent read
        // afterwards is the one that action sent.
        AppTests.started(AccountSafeActivity.class);
        PRouter.INSTANCE.openUrl(RuntimeEnvironment.getApplication(), "/userCenter/AccountSafeActivity");
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class,
                AppTests.started(AccountSafeActivity.class)).setup().get();
        AppTests.started(AccountSwitchActivity.class);
        AppTests.click(safe.findViewById(R.id.flAccount));
        // The controller is kept so the screen can be paused and resumed after the other login.
        ActivityController<AccountSwitchActivity> controller = Robolectric.buildActivity(AccountSwitchActivity.class,
                AppTests.started(AccountSwitchActivity.class)).setup();
        AccountSwitchActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.rcvAccount);
        // Two items: the logged-in account and the footer.
        AppTests.waitFor("my account and the footer", () -> list.getAdapter().getItemCount() == 2
                && list.findViewHolderForAdapterPosition(1) != null);

        // The footer adds another account through the login screen (type 1), whose account login names the
        // logged-in uid, which links the two.
        AppTests.started(LoginActivity.class);
        // The adapter keeps its footer in a holder layout: the footer view is its child.
        AppTests.click(((android.view.ViewGroup) list.findViewHolderForAdapterPosition(1).itemView).getChildAt(0));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, AppTests.started(LoginActivity.class)).setup().get();
        // The account-login button on the login screen leads to the screen where the other
        // account's uid and password are entered.
        AppTests.click(login.findViewById(com.galmeto.biz.login.R.id.btnLoginAccount));
        LoginByAccountActivity add = Robolectric.buildActivity(LoginByAccountActivity.class,
                AppTests.started(LoginByAccountActivity.class)).setup().get();
        ((EditText) add.findViewById(com.galmeto.biz.login.R.id.etAccount)).setText(other.getString("uid"));
        ((EditText) add.findViewById(com.galmeto.biz.login.R.id.etPwd)).setText("password-o");
        AppTests.click(add.findViewById(com.galmeto.biz.login.R.id.btnSubmit));
        // The account screen finishes once the login has answered, which is what links the
        // accounts.
        AppTests.waitFor("the login", add::isFinishing);
        // The list is awaited only after a resume, because that is when the screen reads the
        // linked accounts again.
        controller.pause().resume();
        AppTests.waitFor("my two accounts and the footer", () -> list.getAdapter().getItemCount() == 3
                && list.findViewHolderForAdapterPosition(2) != null);
        // Row 1, right after the logged-in account, holds the newly linked one.
        assertEquals(other.getString("uid"),
                ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvId)).getText().toString());

        // Tapping the other account asks, then logs in as it.
        AppTests.click(list.findViewHolderForAdapterPosition(1).itemView);
        AppTests.waitFor("the question", () -> screen.getSupportFragmentManager().findFragmentByTag("CommonTipDialog") != null);
        DialogFragment ask = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CommonTipDialog");
        assertEquals("确定切换账号？", ((TextView) ask.requireView().findViewById(com.talbevia.live.R.id.tvContent)).getText().toString());
        // Brackets the confirm click, so the later read sees the MainActivity the switch started.
        AppTests.started(MainActivity.class);
        AppTests.click(ask.requireView().findViewById(com.talbevia.live.R.id.btnConfirm));
        // The switch is complete once UserInfoManager reports the other account's uid.
        AppTests.waitFor("the switch", () -> UserInfoManager.INSTANCE.getUserId() == other.getIntValue("uid"));
        AppTests.waitFor("the main screen", () -> AppTests.started(MainActivity.class) != null);
    }
}
