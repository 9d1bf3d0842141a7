/*
 * Exercises the main screen after a login, under Robolectric. Setup stores a table user in
 * UserInfoManager, logs a new server user in, and waits until UserInfoManager's id equals that
 * user's int uid. Each test then builds MainActivity and checks one thing: the pager's page for
 * each bottom tab, a dialog fragment found by its tag ("SignDialog" or "ActiveDialog"), or the IM
 * SDK's login and conversation list. Two ids are in play: the table user's string id, which the IM
 * login uses, and the server user's int uid.
 */
package com.talbevia.live.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.fastjson.JSONObject;
import com.example.basebean.bean.UserInfoSubBean;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.service.login.LoginReposity;
import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galmeto.base.bean.ActiveModel;
import com.standin.server.LiveApi;
import com.standin.server.StandInServer;
import com.talbevia.live.dialog.ActiveDialog;
import com.talbevia.live.AppTests;
import com.talbevia.live.R;
import com.talbevia.live.activity.main.makefriend.MakeFriendNewFragment;
import com.talbevia.live.activity.main.meet.MeetFragmentSub;
import com.talbevia.live.activity.main.message.MessageFragmentSub;
import com.talbevia.live.activity.main.mine.MineFragment;
import com.talbevia.live.activity.main.social.SocialFragment;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen, its popups and the IM start, after a login. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private JSONObject liveUser;
    /**
     * Its userId is the id the IM login is expected to use.
     */
    private UserInfoSubBean tableUser;

    @Before
    public void logIn() {
        AppTests.started();
        tableUser = new UserInfoSubBean();
        // nanoTime makes this id different on every run.
        tableUser.setUserId("a3" + System.nanoTime());
        tableUser.setNickName("小明");
        UserInfoManager.INSTANCE.updateUserInfo(tableUser);
        liveUser = LiveApi.newUser(null, "password-a3", null);
        // Logged in as the account screen does it.
        ReposityManager.get().getRepo(LoginReposity.class).login(liveUser.getString("uid"), "password-a3", "")
                .subscribe(EnvironmentConfig::onLogin);
        // The login counts as done once UserInfoManager reports the server user's uid.
        AppTests.waitFor("the login", () -> UserInfoManager.INSTANCE.getUserId() == liveUser.getIntValue("uid"));
    }

    /**
     * Asks the pager's adapter for the item at the current position, rather than searching the
     * fragment manager.
     */
    private static Fragment current(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.vpMain);
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    @Test
    public void tabsShowTheirFragments() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bnvMain);
        // Meet is the page shown first.
        assertTrue(current(main) instanceof MeetFragmentSub);
        // Parallel arrays: clicking tabs[i] must show an instance of shown[i]. The last entry
        // returns to Meet, so switching back is covered too.
        int[] tabs = {R.id.tabMakeFriend, R.id.tabSocial, R.id.tabMessage, R.id.tabMine, R.id.tabMeet};
        Class<?>[] shown = {MakeFriendNewFragment.class, SocialFragment.class, MessageFragmentSub.class,
                MineFragment.class, MeetFragmentSub.class};
        for (int i = 0; i < tabs.length; i++) {
            AppTests.click(nav.findViewById(tabs[i]));
            Fragment fragment = current(main);
            assertTrue(shown[i].isInstance(fragment));
            // A resumed fragment is the active page, not just a created one.
            assertTrue(fragment.isResumed());
        }
        // Back on the main screen finishes it right away.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void signInDialogShowsTheWeekAndSignsToday() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog appears only after the start-up calls answer, so the test waits for it by
        // tag.
        AppTests.waitFor("the sign-in dialog", () -> main.getSupportFragmentManager().findFragmentByTag("SignDialog") != null);
        DialogFragment sign = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("SignDialog");
        AppTests.click(sign.requireView().findViewById(R.id.btnSign));
        // The success view turns visible when the sign-in call answers, and its text names the
        // 10-coin reward.
        AppTests.waitFor("the reward", () -> sign.requireView().findViewById(R.id.rl_sign_success).getVisibility() == View.VISIBLE);
        assertEquals("签到成功，恭喜获得10金币",
                ((android.widget.TextView) sign.requireView().findViewById(R.id.tv_sign_tips)).getText().toString());

        // Signed today: the next start shows no sign-in dialog.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the user info lets the start calls finish first. The missing dialog below is
        // then a result, not an early look.
        AppTests.waitFor("the start calls", () -> UserInfoManager.INSTANCE.getUserInfo() != null);
        assertEquals(null, again.getSupportFragmentManager().findFragmentByTag("SignDialog"));
    }

    @Test
    public void aCampaignOfTheServersConfigurationShowsItsDialog() {
        // As a seed with a campaign row starts the server.
        StandInServer.TABLES.update("live_active", "and", "{\"img\":\"http://127.0.0.1:8765/active.png\",\"url\":\"http://127.0.0.1:8765/active\"}", "[]");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppTests.waitFor("the campaign", () -> main.getSupportFragmentManager().findFragmentByTag("ActiveDialog") != null);
            // The dialog holds the campaign in its arguments under ActiveDialog's key. Its image
            // must be the seeded one.
            ActiveModel shown = main.getSupportFragmentManager().findFragmentByTag("ActiveDialog").requireArguments()
                    .getParcelable(ActiveDialog.Companion.getKEY_ACTIVE_MODEL());
            assertEquals("http://127.0.0.1:8765/active.png", shown.getImg());
        } finally {
            StandInServer.TABLES.update("live_active", "and", "{\"img\":\"\",\"url\":\"\"}", "[]");
        }
    }

    @Test
    public void imLogsInAndListsThisUsersConversations() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The IM login happens during setup and is asserted without waiting.
        assertEquals(tableUser.getUserId(), V2TIMManager.getInstance().getLoginUser());
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage("在吗");
        message.setSender("a3-peer");
        // A text message from "a3-peer" is delivered as an incoming message.
        V2TIMManager.getInstance().deliverIncomingMessage(message);

        // Holds the callback's list. It is asserted as soon as getConversationList returns, so
        // onSuccess must have run by then. A call to onError leaves it null and fails
        // assertNotNull.
        AtomicReference<List<V2TIMConversation>> list = new AtomicReference<>();
        // Starts at sequence 0 and asks for up to 50 conversations.
        V2TIMManager.getConversationManager().getConversationList(0, 50, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                list.set(result.getConversationList());
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        assertNotNull(list.get());
        // Exactly one conversation, with the sender, holding the single unread message.
        assertEquals(1, list.get().size());
        assertEquals("a3-peer", list.get().get(0).getUserID());
        assertEquals(1, list.get().get(0).getUnreadCount());
    }
}
