/*
 * Robolectric tests of room management, mute and black lists, family joining, guild applications
 * and official notices for a freshly logged-in user. Each test seeds the server through its API
 * classes or the app's repositories, opens a screen by route with open, and polls the screen's
 * BaseQuickAdapter data with AppTests.waitFor. It then taps row children through clickRow and
 * checks the result on the server again with done. row does not wait, so each test waits for the
 * data before touching a row.
 */
package com.galmeto.moudule.user.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.basebean.bean.WebTransportModel;
import com.galmeto.base.bean.ManagerModel;
import com.galmeto.base.bean.UserInfo;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.service.guild.GuildReposity;
import com.galmeto.base.service.login.LoginReposity;
import com.galmeto.base.service.user.UserReposity;
import com.galmeto.module.chat.guildapply.GuildApplyListActivity;
import com.galmeto.base.bean.MomentModel;
import com.galmeto.module.chat.office.OfficialNoticeActivity;
import com.talbevia.live.activity.main.social.TopicDetailsActivity;
import com.galmeto.moudule.user.family.MyFamilyActivity;
import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.quararen.prouter.PRouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.standin.server.GuildApplyApi;
import com.standin.server.LiveApi;
import com.standin.server.ManageApi;
import com.standin.server.MomentApi;
import com.standin.server.OfficialApi;
import com.talbevia.live.AppTests;
import com.talbevia.live.R;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import web.WebActivity;

/** Room management, joining a family, guild applications, official notices. */
@RunWith(RobolectricTestRunner.class)
public class ManageTest {

    /**
     * The server-side record of the logged-in user. Its uid serves as the room owner, the acting
     * manager or the guild owner in these tests.
     */
    private JSONObject me;

    /**
     * Logs a fresh user in and waits until UserInfoManager holds its uid. It then fills the user
     * info by hand with the uid, the nickname and an empty avatar instead of fetching it, so
     * fields such as the family name stay unset until something fetches real info.
     */
    @Before
    public void logIn() {
        AppTests.started();
        me = LiveApi.newUser(null, "password-m", null);
        ReposityManager.get().getRepo(LoginReposity.class).login(me.getString("uid"), "password-m", "")
                .subscribe(EnvironmentConfig::onLogin);
        AppTests.waitFor("the login", () -> UserInfoManager.INSTANCE.getUserId() == me.getIntValue("uid"));
        UserInfo info = new UserInfo();
        info.setUid(me.getString("uid"));
        info.setNickname(me.getString("nickname"));
        info.setAvatar("");
        UserInfoManager.INSTANCE.updateUserInfo(info);
    }

    private static UserReposity users() {
        return ReposityManager.get().getRepo(UserReposity.class);
    }

    /** Runs a call of the app's repositories to its end. */
    private static <T> T done(String what, io.reactivex.Observable<T> call) {
        java.util.concurrent.atomic.AtomicReference<T> answer = new java.util.concurrent.atomic.AtomicReference<>();
        call.subscribe(answer::set, e -> { throw new AssertionError(what + ": " + e.getMessage()); });
        AppTests.waitFor(what, () -> answer.get() != null);
        return answer.get();
    }

    /** Opens a route as the screens' callers do and starts the activity it leads to. */
    private static <T extends Activity> T open(Class<T> screen, Object postcardOrPath) {
        // The start is queried once before the route opens and its result dropped. The query after
        // the route supplies the Intent that is checked and used to build the activity.
        AppTests.started(screen);
        if (postcardOrPath instanceof String) {
            // Routes are opened from the application context. A non-String argument must be a
            // Postcard, or the cast fails.
            PRouter.openUrl(RuntimeEnvironment.getApplication(), (String) postcardOrPath);
        } else {
            PRouter.openUrl(RuntimeEnvironment.getApplication(), (com.alibaba.android.arouter.facade.Postcard) postcardOrPath);
        }
        Intent intent = AppTests.started(screen);
        assertNotNull(intent);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Every list checked here uses a BaseQuickAdapter, whose getData gives the rows' models.
     */
    private static BaseQuickAdapter<?, ?> adapter(Activity screen, int list) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(list)).getAdapter();
    }

    private static View row(Activity screen, int list, int position) {
        RecyclerView recycler = screen.findViewById(list);
        // Lays the list out once at 1080 by 1920 so that RecyclerView binds holders. It then fails
        // at once if the position is not bound, with no retry.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static void clickRow(Activity screen, int list, int position, int child) {
        AppTests.click(row(screen, list, position).findViewById(child));
    }

    private static String uidsOf(BaseQuickAdapter<?, ?> adapter) {
        StringBuilder uids = new StringBuilder();
        // Joins the rows' uids with single spaces in adapter order, for example "12 34"; an empty
        // list gives the empty string. Every row must be a ManagerModel.
        for (Object row : adapter.getData()) uids.append(((ManagerModel) row).getUid()).append(' ');
        return uids.toString().trim();
    }

    @Test
    public void roomManagementListsMyRoomAndTheRoomsIManage() {
        JSONObject owner = LiveApi.newUser(null, "x", null);
        // Makes me a manager of the owner's room (level 1, action add), so that room management
        // lists two rooms.
        done("made manager", users().addGroupadmin(owner.getString("uid"), me.getString("uid"), 1, "add"));

        RoomManageActivity rooms = open(RoomManageActivity.class, "/userCenter/roomManager");
        BaseQuickAdapter<?, ?> list = adapter(rooms, R.id.recycler_view);
        AppTests.waitFor("the rooms", () -> list.getData().size() == 2);
        assertEquals(me.getString("uid") + " " + owner.getString("uid"), uidsOf(list));

        // Mute-list management of the room I manage opens with that room.
        clickRow(rooms, R.id.recycler_view, 1, R.id.tvDumbManage);
        // Row 1, the managed room, passes the owner's uid as roomUid to the mute-list screen.
        Intent dumb = AppTests.started(ManageDumbActivity.class);
        assertNotNull(dumb);
        assertEquals(owner.getString("uid"), dumb.getStringExtra("roomUid"));
    }

    @Test
    public void managersAreSearchedAddedAndDeleted() {
        JSONObject other = LiveApi.newUser(null, "x", null);
        RoomManageActivity rooms = open(RoomManageActivity.class, "/userCenter/roomManager");
        AppTests.waitFor("my room", () -> adapter(rooms, R.id.recycler_view).getData().size() == 1);
        clickRow(rooms, R.id.recycler_view, 0, R.id.tvSetManager);
        // The set-manager tap on my room starts ManageManagersActivity, which is then built from
        // the captured Intent.
        Intent toManagers = AppTests.started(ManageManagersActivity.class);
        assertNotNull(toManagers);
        ManageManagersActivity screen = Robolectric.buildActivity(ManageManagersActivity.class, toManagers).setup().get();
        EditText uid = screen.findViewById(R.id.etSearchUid);
        BaseQuickAdapter<?, ?> list = adapter(screen, R.id.recycler_view);

        // A non-numeric uid is rejected before any call, as the toast shows.
        uid.setText("abc");
        uid.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入用户ID", ShadowToast.getTextOfLatestToast());

        uid.setText(other.getString("uid"));
        // The add tap uses the typed uid, and the list then holds the new manager alone.
        AppTests.click(screen.findViewById(R.id.tvAddManager));
        AppTests.waitFor("the new manager", () -> uidsOf(list).equals(other.getString("uid")));
        Object added = list.getData().get(0);
        uid.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching the same uid reloads the list. The identity check against the added model
        // shows that the row came from the search rather than surviving from the add.
        AppTests.waitFor("the search", () -> uidsOf(list).equals(other.getString("uid")) && list.getData().get(0) != added);

        clickRow(screen, R.id.recycler_view, 0, R.id.tvDellete);
        AppTests.waitFor("the removal", () -> list.getData().isEmpty());
        // The server's manager list for my room confirms that the delete reached the server, not
        // only the adapter.
        List<ManagerModel> left = done("the managers", users().getGroupadminList(me.getString("uid"), "", 1, "get"));
        assertTrue(left.isEmpty());
    }

    @Test
    public void muteListAndBlacklistOfARoom() {
        JSONObject owner = LiveApi.newUser(null, "x", null);
        JSONObject muted = LiveApi.newUser(null, "x", null);
        JSONObject banned = LiveApi.newUser(null, "x", null);
        done("made manager", users().addGroupadmin(owner.getString("uid"), me.getString("uid"), 1, "add"));
        // As the live room adds them, a manager acting.
        done("muted", users().getManagerGroupList(owner.getString("uid"), me.getString("uid"), 1, "nowords", muted.getString("uid"), "add"));
        // The same call with nowords adds to the mute list and with blacklist adds to the
        // blacklist; both act as me on the owner's room.
        done("banned", users().getManagerGroupList(owner.getString("uid"), me.getString("uid"), 1, "blacklist", banned.getString("uid"), "add"));

        ManageBlacklistActivity blacklist = open(ManageBlacklistActivity.class, ARouter.getInstance()
                .build("/userCenter/manage/blacklistManager").withString("roomUid", owner.getString("uid")));
        AppTests.waitFor("the blacklist", () -> uidsOf(adapter(blacklist, R.id.recycler_view)).equals(banned.getString("uid")));

        ManageDumbActivity dumb = open(ManageDumbActivity.class, ARouter.getInstance()
                .build("/userCenter/manage/dumbManager").withString("roomUid", owner.getString("uid")));
        BaseQuickAdapter<?, ?> list = adapter(dumb, R.id.recycler_view);
        AppTests.waitFor("the mute list", () -> uidsOf(list).equals(muted.getString("uid")));
        clickRow(dumb, R.id.recycler_view, 0, R.id.tvDellete);
        AppTests.waitFor("the removal", () -> list.getData().isEmpty());
        // The get form of the call, with an empty target uid, returns the room's mute list from
        // the server.
        assertTrue(done("the mute list", users().getManagerGroupList(owner.getString("uid"), me.getString("uid"), 1, "nowords", "", "get")).isEmpty());
    }

    @Test
    public void joinAFamilyByItsCode() {
        // newFamily returns the invite code of the family it creates.
        String code = ManageApi.newFamily("星光家族");
        MyFamilyActivity family = open(MyFamilyActivity.class, "/userCenter/MyFamily");
        EditText input = family.findViewById(R.id.etJoinCode);
        View ok = family.findViewById(R.id.btOK);
        // The OK button stays disabled while the code field is empty and is enabled once text is
        // typed. F99999 is then answered with the wrong-code toast.
        assertFalse(ok.isEnabled());

        input.setText("F99999");
        assertTrue(ok.isEnabled());
        AppTests.click(ok);
        AppTests.waitFor("the refusal", () -> "家族邀请码错误".equals(ShadowToast.getTextOfLatestToast()));

        input.setText(code);
        AppTests.click(ok);
        AppTests.waitFor("the join", () -> "加入家族成功".equals(ShadowToast.getTextOfLatestToast()));

        // The main screen's refresh of the user info brings the family: My family shows it.
        Robolectric.buildActivity(com.talbevia.live.activity.main.MainActivity.class).setup();
        // Waits for the family name in UserInfoManager, which logIn filled without one.
        AppTests.waitFor("the user info", () -> "星光家族".equals(UserInfoManager.INSTANCE.getUserInfo().getFamilyname()));
        // Reopened so that the screen reads the updated info: the joined panel shows and the join
        // panel is gone.
        MyFamilyActivity joined = open(MyFamilyActivity.class, "/userCenter/MyFamily");
        assertEquals(View.VISIBLE, joined.findViewById(R.id.clJoined).getVisibility());
        assertEquals(View.GONE, joined.findViewById(R.id.clToJoin).getVisibility());
        assertEquals("星光家族", ((TextView) joined.findViewById(R.id.tvJoined)).getText().toString());
    }

    @Test
    public void guildApplicationsAreAgreedAndRefused() {
        // A guild owned by me. Applications name its id, and guildOf reports it for members.
        String guild = GuildApplyApi.newGuild(me.getIntValue("uid"), "我的公会");
        JSONObject first = LiveApi.newUser(null, "x", null);
        // Only the first applicant gets experience, and row 0's level is the one checked.
        first.put("exp", 300);
        JSONObject second = LiveApi.newUser(null, "x", null);
        GuildReposity guilds = ReposityManager.get().getRepo(GuildReposity.class);
        done("first applies", guilds.organizeApply(first.getIntValue("uid"), guild));
        done("second applies", guilds.organizeApply(second.getIntValue("uid"), guild));

        GuildApplyListActivity screen = open(GuildApplyListActivity.class, "/message/guild_apply");
        BaseQuickAdapter<?, ?> list = adapter(screen, R.id.guildApplyRv);
        // The screen starts its refresh 100 ms after it is shown.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        AppTests.waitFor("the applications", () -> list.getData().size() == 2);
        // Each applicant's level, as the level rules compute it (300 experience: level 2).
        assertEquals("2", ((TextView) row(screen, R.id.guildApplyRv, 0).findViewById(R.id.tvLevel)).getText().toString());

        // Agreeing removes row 0 and puts the first applicant in the guild. The second applicant
        // then moves to row 0, so the refusal hits them and leaves them without a guild.
        clickRow(screen, R.id.guildApplyRv, 0, R.id.agreeBtn);
        AppTests.waitFor("the agreement", () -> list.getData().size() == 1);
        assertEquals(guild, GuildApplyApi.guildOf(first.getIntValue("uid")));
        clickRow(screen, R.id.guildApplyRv, 0, R.id.refuseBtn);
        AppTests.waitFor("the refusal", () -> list.getData().isEmpty());
        assertNull(GuildApplyApi.guildOf(second.getIntValue("uid")));
    }

    @Test
    public void officialNoticesLoadByPageAreMarkedReadAndOpen() {
        // Times are in seconds. The web notice is at now-50, the ten plain notices run from now-40
        // to now-31, and the oldest is at now-100. That makes twelve in all, more than one page of
        // ten.
        long now = System.currentTimeMillis() / 1000;
        JSONObject web = OfficialApi.publish("活动公告", "https://example.com/notice", "", now - 50);
        for (int i = 0; i < 10; i++) OfficialApi.publish("通知" + i, "", "", now - 40 + i);
        JSONObject oldest = OfficialApi.publish("最早的通知", "", "", now - 100);

        OfficialNoticeActivity screen = open(OfficialNoticeActivity.class, "/message/official");
        BaseQuickAdapter<?, ?> list = adapter(screen, R.id.officialRv);
        AppTests.waitFor("the first page", () -> list.getData().size() == 10);
        // The first page holds the ten newest notices, shown oldest first, so the one at now-40
        // leads.
        assertEquals("通知0", ((com.example.basebean.bean.OfficialMsgBean) list.getData().get(0)).getTitle());
        // Loading the page marks its notices read. The id one past the web notice's turns read,
        // while the oldest, which is not yet loaded, stays unread.
        AppTests.waitFor("marked read", () -> OfficialApi.isRead(me.getIntValue("uid"), web.getIntValue("id") + 1));
        assertFalse(OfficialApi.isRead(me.getIntValue("uid"), oldest.getIntValue("id")));

        // Pulling loads the next (older) page.
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoRefresh();
        // Twelve rows means the two older notices were added. The one at now-100 is at 0 and the
        // web notice at 1, which moves the newest to 11.
        AppTests.waitFor("the second page", () -> list.getData().size() == 12);
        // The older page goes above the newest, oldest first.
        assertEquals("最早的通知", ((com.example.basebean.bean.OfficialMsgBean) list.getData().get(0)).getTitle());
        assertEquals("通知9", ((com.example.basebean.bean.OfficialMsgBean) list.getData().get(11)).getTitle());

        // A notice with only a web page opens it.
        int position = -1;
        // The last row carrying the web notice's title wins. If none matches, position stays -1,
        // and row fails on it.
        for (int i = 0; i < list.getData().size(); i++) {
            if ("活动公告".equals(((com.example.basebean.bean.OfficialMsgBean) list.getData().get(i)).getTitle())) position = i;
        }
        // As in open, the start is queried before the tap and again after it, and only the second
        // answer is checked.
        AppTests.started(WebActivity.class);
        clickRow(screen, R.id.officialRv, position, R.id.contentView);
        Intent page = AppTests.started(WebActivity.class);
        assertNotNull(page);
        // The notice's link reaches WebActivity in a WebTransportModel under web_url_model, with a
        // fixed title.
        WebTransportModel model = (WebTransportModel) page.getSerializableExtra("web_url_model");
        assertEquals("公告详情", model.getTitle());
        assertEquals("https://example.com/notice", model.getUrl());
    }

    @Test
    public void aNoticeOfATopicOpensItsMoments() {
        // A topic id unique to this run keeps moments from earlier runs out of its list.
        String topic = "t" + System.nanoTime();
        // Eleven moments go into the topic, one more than a page, and one goes into a different
        // topic and must not appear.
        for (int i = 1; i <= 11; i++) MomentApi.publish(me.getString("uid"), topic, "旅行", "旅行第" + i + "篇");
        MomentApi.publish(me.getString("uid"), topic + "x", "美食", "火锅");
        JSONObject notice = OfficialApi.publish("旅行话题开启", "", "app://moment?topic_id=" + topic + "&topic_name=旅行",
                System.currentTimeMillis() / 1000 + 1000);
        try {
            OfficialNoticeActivity notices = open(OfficialNoticeActivity.class, "/message/official");
            BaseQuickAdapter<?, ?> list = adapter(notices, R.id.officialRv);
            AppTests.waitFor("the notices", () -> !list.getData().isEmpty());
            int last = list.getData().size() - 1;
            assertEquals("旅行话题开启", ((com.example.basebean.bean.OfficialMsgBean) list.getData().get(last)).getTitle());
            AppTests.started(TopicDetailsActivity.class);
            clickRow(notices, R.id.officialRv, last, R.id.contentView);
            Intent open = AppTests.started(TopicDetailsActivity.class);
            assertNotNull(open);

            TopicDetailsActivity screen = Robolectric.buildActivity(TopicDetailsActivity.class, open).setup().get();
            // The title comes from the link's topic_name.
            assertEquals("旅行", screen.getTitle().toString());
            RecyclerView moments = screen.findViewById(com.talbevia.live.R.id.recycler_view);
            @SuppressWarnings("unchecked")
            java.util.List<MomentModel> shown = ((BaseQuickAdapter<MomentModel, ?>) moments.getAdapter()).getData();
            // The first page has ten moments, newest first, so the eleventh published leads.
            AppTests.waitFor("the first page", () -> shown.size() == 10);
            assertEquals("旅行第11篇", shown.get(0).getContent());

            // Scrolling to the end reads on from the page's last id.
            moments.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            // A 200-pixel-tall list holds few rows, so scrolling far down reaches the end and
            // triggers the next load. That load adds only the first moment.
            moments.layout(0, 0, 1080, 200);
            moments.scrollBy(0, 100_000);
            AppTests.waitFor("the next page", () -> shown.size() == 11);
            assertEquals("旅行第1篇", shown.get(10).getContent());
        } finally {
            OfficialApi.withdraw(notice); // the other notice test counts the notices
        }
    }
}
