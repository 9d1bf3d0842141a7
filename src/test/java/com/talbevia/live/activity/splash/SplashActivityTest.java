/*
 * Robolectric tests of the splash screen: the privacy-agreement dialogs on first launch, then the
 * move to a logged-in user or to the login screen. The dialog helper idles the main looper and
 * returns a dialog fragment by tag only while it is added and showing. The click helper taps a
 * view in that dialog and idles again, so each assertion sees the screen after all posted work has
 * run. Consent and the saved account live in SpUtil stores that later launches read back.
 */
package com.talbevia.live.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import com.alibaba.fastjson.JSON;
import com.example.basebean.bean.UserInfoSubBean;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.biz.login.LoginActivity;
import com.quararen.ut.SpUtil;
import com.standin.server.StandInServer;
import com.talbevia.live.AppTests;
import com.talbevia.live.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The privacy agreement on first launch. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static DialogFragment dialog(SplashActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fm = activity.getSupportFragmentManager();
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag(tag);
        // A dismissed fragment still held by the manager, or a dialog that is not showing, reads
        // as null; the assertNull checks below rely on this.
        return dialog != null && dialog.isAdded() && dialog.getDialog() != null && dialog.getDialog().isShowing() ? dialog : null;
    }

    private static void click(DialogFragment dialog, int id) {
        // performClick is true only if a click listener ran, so a button with no listener fails
        // here.
        assertTrue(dialog.requireView().findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstLaunchAsksForTheAgreementUntilItIsAccepted() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        DialogFragment agreement = dialog(splash, "ProtocolTipDialog");
        assertNotNull(agreement);

        // Declining shows the second prompt over the agreement; "return" brings the agreement back.
        click(agreement, R.id.tvDisagree);
        DialogFragment again = dialog(splash, "ProtocolAgainTipDialog");
        assertNotNull(again);
        click(again, R.id.tvReturn);
        // Return dismisses only the second prompt; the agreement stays up beneath it.
        assertNull(dialog(splash, "ProtocolAgainTipDialog"));
        assertNotNull(dialog(splash, "ProtocolTipDialog"));
        // Neither declining nor returning records consent.
        assertFalse(SpUtil.get("protocolConfig").readBoolean("isAgreeProtocol", false));

        click(agreement, R.id.tvAgree);
        assertNull(dialog(splash, "ProtocolTipDialog"));
        assertTrue(SpUtil.get("protocolConfig").readBoolean("isAgreeProtocol", false));

        // The choice is kept: the next launch goes straight on.
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(dialog(second, "ProtocolTipDialog"));
        // There are no fragments at all, so the agreement was not even added while hidden.
        assertEquals(0, second.getSupportFragmentManager().getFragments().size());
    }

    /** After the config and the (absent) splash ads, the saved account logs in, else the login screen opens. */
    @Test
    public void splashLogsTheSavedAccountInElseOpensTheLoginScreen() {
        AppTests.started();
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppTests.waitFor("the login screen", () -> AppTests.started(LoginActivity.class) != null);

        UserInfoSubBean user = new UserInfoSubBean();
        // The nanoTime suffix gives each run a userId that no earlier run has used.
        user.setUserId("a2" + System.nanoTime());
        user.setPsword("secret-a2");
        // The user must exist on StandInServer before the splash starts, so that the saved login
        // below can succeed.
        StandInServer.TABLES.checkCreate("new_51manhua_userinfo", "userId", JSON.toJSONString(user));
        SpUtil.get("login").saveData("account", user.getUserId());
        SpUtil.get("login").saveData("password", "secret-a2");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Finishing is taken as the sign that the splash has moved on, so the user check comes
        // after it.
        AppTests.waitFor("the saved user", () -> splash.isFinishing());
        assertEquals(user.getUserId(), UserInfoManager.INSTANCE.getSubUserInfo().getUserId());
        assertNull(AppTests.started(LoginActivity.class));
    }
}
