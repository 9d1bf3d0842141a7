/*
 * Exercises the settings screen, reached from the Mine tab, and the screens its rows open, along
 * with the app update flow and the web page screens. Before each test it creates a sub user row in
 * USER_TABLE, makes it the current user info and stores its password, then logs in a fresh LiveApi
 * account, so a table-backed user and a live session both exist. Screens are opened by clicking
 * and reading back the started intent. Results are checked on screen and in StandInServer.TABLES
 * or the LiveApi record. The update test rewrites the app config row, and the @After step writes
 * version 1, no forced update and the default download address back, so every test sees the same
 * config.
 */
package com.galmeto.moudule.user.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.basebean.bean.UserInfoSubBean;
import com.example.basebean.bean.WebTransportModel;
import com.galmeto.base.dialog.CommonTipDialog;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.service.login.LoginReposity;
import com.galmeto.base.service.user.UserReposity;
import com.galmeto.base.utils.ChannelUtil;
import com.galmeto.base.viewmodel.RegisterViewModel;
import com.galmeto.biz.login.LoginActivity;
import com.galmeto.moudule.user.R;
import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.quararen.ut.SpUtil;
import com.quararen.ut.constans.FileConstants;
import com.quararen.ut.helper.ActivityManager;
import com.standin.server.LiveApi;
import com.standin.server.StandInServer;
import com.standin.server.UpdateApi;
import com.talbevia.live.AppTests;
import com.talbevia.live.activity.Youth.YouthStartActivity;
import com.talbevia.live.activity.main.MainActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import web.CommonWebActivity;
import web.WebActivity;
import web.WebSubActivity;

/** The settings screen and the screens it opens, the app update, the web pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Table holding the sub user rows; the deletion test reads its row back from here.
     */
    private static final String USER_TABLE = "new_51manhua_userinfo";
    /**
     * Filter, written as a JSON list of field, operator and value triples, that selects the app
     * config row the update check reads.
     */
    private static final String CONFIG_WHERE = "[[\"config_type\",\"=\",\"ASO000\"]]";

    /**
     * The table-backed user set as the current user info in logIn; the deletion and nickname tests
     * use its userId and nickname.
     */
    private UserInfoSubBean tableUser;
    /**
     * The LiveApi account record logged in before each test, read again to see blacklist changes
     * or edited to change what the server reports.
     */
    private JSONObject liveUser;

    @Before
    public void logIn() {
        AppTests.started();
        tableUser = new UserInfoSubBean();
        // A nanoTime suffix gives each test a new userId, so rows left from earlier tests never
        // match.
        tableUser.setUserId("s" + System.nanoTime());
        tableUser.setNickName("设置君");
        tableUser.setPsword("pw-setting");
        StandInServer.TABLES.create(USER_TABLE, JSON.toJSONString(tableUser));
        UserInfoManager.INSTANCE.updateUserInfo(tableUser);
        // The saved login password, which the logout test checks is cleared.
        SpUtil.get("login").saveData("password", "pw-setting");
        liveUser = LiveApi.newUser(null, "password-s", null);
        AtomicBoolean done = new AtomicBoolean();
        // Only the login is awaited here, so the current user info stays the table user set above.
        ReposityManager.get().getRepo(LoginReposity.class).login(liveUser.getString("uid"), "password-s", "")
                .subscribe(model -> {
                    EnvironmentConfig.onLogin(model);
                    done.set(true);
                });
        AppTests.waitFor("the login", done::get);
    }

    @After
    public void restoreConfig() {
        // Writes the config row back to version 1, no forced update and the default download
        // address, undoing whatever the update test changed.
        StandInServer.TABLES.update("app_config", "and",
                "{\"version\":1,\"is_force_update\":0,\"downUrl\":\"http://127.0.0.1:8765/download/app.apk\"}", CONFIG_WHERE);
    }

    /** The screen that the click started, built from the intent the app sent. */
    private static <T extends Activity> ActivityController<T> started(Class<T> screen, View clicked) {
        // Brackets the click as AccountSafeTest does, so the intent read after it is the one the
        // click sent; a missing intent fails with the screen's name.
        AppTests.started(screen);
        AppTests.click(clicked);
        Intent intent = AppTests.started(screen);
        assertNotNull(screen.getSimpleName() + " started", intent);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static <T extends Activity> T opened(Class<T> screen, View clicked) {
        return started(screen, clicked).get();
    }

    /** Settings, opened from the Mine tab's row. */
    private static ActivityController<SettingActivity> settingsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTests.click(main.findViewById(com.talbevia.live.R.id.tabMine));
        ViewPager pager = main.findViewById(com.talbevia.live.R.id.vpMain);
        // Asks the pager's adapter for the fragment at the current page, which after the tab click
        // is the Mine page, and clicks its settings row.
        Fragment mine = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return started(SettingActivity.class, mine.requireView().findViewById(com.talbevia.live.R.id.llSetting));
    }

    private static SettingActivity settings() {
        return settingsScreen().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void clearingTheCacheShowsZeroAndResumeMeasuresAgain() throws Exception {
        // Sets up the cache directories before a file is written into the image cache.
        FileConstants.INSTANCE.initFileConfig(RuntimeEnvironment.getApplication());
        // 51,200 bytes is exactly 50 × 1024, which the screen shows as 50KB.
        Files.write(new File(FileConstants.CACHE_IMAGE_DIR, "a.jpg").toPath(), new byte[51200]);
        ActivityController<SettingActivity> controller = settingsScreen();
        SettingActivity setting = controller.get();
        assertEquals("50KB", text(setting, R.id.tvCacheSize));

        AppTests.click(setting.findViewById(R.id.flClearData));
        // Clearing updates the label at once and deletes the file from disk.
        assertEquals("0KB", text(setting, R.id.tvCacheSize));
        assertFalse(new File(FileConstants.CACHE_IMAGE_DIR, "a.jpg").exists());

        File network = new File(FileConstants.CACHE_NETWORK_DIR);
        network.mkdirs();
        Files.write(new File(network, "b.json").toPath(), new byte[20480]);
        // The size is measured again on resume, so a 20,480-byte file (20 × 1024) written into the
        // network cache after clearing shows as 20KB.
        controller.pause().resume();
        assertEquals("20KB", text(setting, R.id.tvCacheSize));

        Files.write(new File(network, "b.json").toPath(), new byte[1536 * 1024]);
        controller.pause().resume();
        // 1536 × 1024 bytes is 1.5 × 1024 × 1024, which is shown in MB with two decimals.
        assertEquals("1.50MB", text(setting, R.id.tvCacheSize));
    }

    @Test
    public void updateCheckSaysLatestOrDownloadsAndInstalls() throws Exception {
        SettingActivity setting = settings();
        assertEquals("Ver1.0", text(setting, R.id.tvVersionNum));
        AppTests.click(setting.findViewById(R.id.fmVersion));
        // With the config at version 1 the check ends in the latest-version toast, which follows a
        // server answer and so is awaited.
        AppTests.waitFor("the check", () -> "当前已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));

        // A newer release: the dialog shows its notes, accepting downloads it and hands it to the installer.
        byte[] release = UpdateApi.release("2");
        UpdateApi.publish("app-2.apk", release);
        // Raising the config row to version 2, with notes and an address for the published
        // release, makes the next check offer the update.
        StandInServer.TABLES.update("app_config", "and", "{\"version\":2,\"version_content\":\"1.修复已知问题\","
                + "\"downUrl\":\"http://127.0.0.1:8765/download/app-2.apk\"}", CONFIG_WHERE);
        AppTests.click(setting.findViewById(R.id.fmVersion));
        AppTests.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().getWindow().findViewById(com.galmeto.bzupdate.R.id.tvSure) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("1.修复已知问题", ((TextView) offer.getWindow().findViewById(com.galmeto.bzupdate.R.id.tvContent)).getText().toString());
        AppTests.click(offer.getWindow().findViewById(com.galmeto.bzupdate.R.id.tvSure));
        // Accepting closes the dialog before the download runs.
        assertFalse(offer.isShowing());
        Intent install = installer();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent carries the APK MIME type and hands the file over through the app's
        // FileProvider authority.
        assertEquals("com.cartoon.manhua.app.fileProvider", install.getData().getAuthority());
        // The download is saved under files/update as app_2.apk and must match the published
        // release byte for byte.
        File apk = new File(setting.getFilesDir(), "update/app_2.apk");
        assertArrayEquals(release, Files.readAllBytes(apk.toPath()));

        // A forced update downloads at once, with no question.
        apk.delete();
        // Only the force flag is written over the row; the click then goes straight to the
        // installer with no dialog.
        StandInServer.TABLES.update("app_config", "and", "{\"is_force_update\":1}", CONFIG_WHERE);
        AppTests.click(setting.findViewById(R.id.fmVersion));
        assertNotNull(installer());
        assertTrue(apk.exists());
    }

    /**
     * Drains every activity started so far and keeps the last ACTION_VIEW intent, repeating until
     * one is found; getNextStartedActivity removes each intent it returns, so none is seen twice.
     */
    private static Intent installer() {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<Intent> found = new AtomicReference<>();
        AppTests.waitFor("the installer", () -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) found.set(next);
            }
            return found.get() != null;
        });
        return found.get();
    }

    @Test
    public void logoutOpensLoginForgetsBothUsersAndClosesTheirScreens() {
        SettingActivity setting = settings();
        // The main screen is taken before logout so its finishing can be checked afterwards.
        Activity main = ActivityManager.getActivity(MainActivity.class);
        assertNotNull(opened(LoginActivity.class, setting.findViewById(R.id.llLoginOut)));
        // Both the live session's login model and the sub user info are cleared.
        assertNull(UserInfoManager.INSTANCE.getLoginModel());
        assertNull(UserInfoManager.INSTANCE.getSubUserInfo());
        // The default x comes back only when nothing is stored, so the password is overwritten
        // with an empty value rather than removed.
        assertEquals("", SpUtil.get("login").readString("password", "x"));
        // Nothing of the old session stays under the login screen: Back from it leaves the app.
        assertTrue(setting.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void deletingTheAccountMarksTheRowAndStopsItsLogin() {
        DeleteAccountActivity delete = opened(DeleteAccountActivity.class, settings().findViewById(R.id.fmDelete));
        View button = delete.findViewById(R.id.btnCreate);
        // The delete button stays disabled until the agreement box is ticked.
        assertFalse(button.isEnabled());
        delete.findViewById(R.id.cbCheck).performClick();
        assertTrue(button.isEnabled());
        AppTests.click(button);
        CommonTipDialog confirm = null;
        // The confirmation is found as a CommonTipDialog among the activity's fragments; the last
        // one found is used.
        for (Fragment f : delete.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonTipDialog) confirm = (CommonTipDialog) f;
        }
        assertNotNull(confirm);
        AppTests.click(confirm.requireView().findViewById(com.galmeto.base.R.id.btnConfirm));
        AppTests.waitFor("the deletion", () -> "账号已注销！".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(AppTests.started(LoginActivity.class));
        // The row stays in the table and is only marked: data.deleteAccount becomes 1.
        JSONObject row = StandInServer.TABLES.findOne(USER_TABLE, "and", "[[\"userId\",\"=\",\"" + tableUser.getUserId() + "\"]]");
        assertEquals(1, row.getJSONObject("data").getIntValue("deleteAccount"));

        // Logging in as that user now fails.
        RegisterViewModel login = new RegisterViewModel(RuntimeEnvironment.getApplication(), null);
        AtomicBoolean answered = new AtomicBoolean();
        AtomicReference<UserInfoSubBean> user = new AtomicReference<>();
        // observeForever needs no lifecycle owner; the separate flag tells a null answer, which is
        // how the refused login shows, apart from no answer yet.
        login.getLoginLiveData().observeForever(u -> {
            user.set(u);
            answered.set(true);
        });
        login.login(tableUser.getUserId(), "pw-setting");
        AppTests.waitFor("the login answer", answered::get);
        assertNull(user.get());
    }

    @Test
    public void deleteAccountShowsANicknameWithAPercentSign() {
        tableUser.setNickName("100%");
        UserInfoManager.INSTANCE.updateUserInfo(tableUser);
        DeleteAccountActivity delete = opened(DeleteAccountActivity.class, settings().findViewById(R.id.fmDelete));
        // A percent sign in the nickname must come through unchanged; the line reads ID:, the
        // userId, a newline, then the nickname label and 100%.
        assertEquals("ID:" + tableUser.getUserId() + "\n昵称：100%", text(delete, R.id.tvAccount));
    }

    @Test
    public void reportNeedsContactAndContentThenIsStored() {
        FeedBackActivity report = opened(FeedBackActivity.class, settings().findViewById(R.id.fmReportMe));
        // The report row opens FeedBackActivity under the report title; the about screen opens the
        // same activity under the feedback title.
        assertEquals("举报我们", report.getTitle().toString());
        View ok = report.findViewById(R.id.btnOk);
        EditText contact = report.findViewById(R.id.etLinkWay);
        EditText content = report.findViewById(R.id.etFeedBackContent);
        content.setText("有不良内容");
        // With content alone the button stays disabled, yet a click still shows the
        // missing-contact toast.
        assertFalse(ok.isEnabled());
        AppTests.click(ok);
        assertEquals("联系方式不能为空", ShadowToast.getTextOfLatestToast());
        contact.setText("QQ 10001");
        // An empty content with a contact given is the other refusal.
        content.setText("");
        AppTests.click(ok);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        content.setText("有不良内容");
        assertTrue(ok.isEnabled());
        AppTests.click(ok);
        AppTests.waitFor("the report", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // On success the screen shows its toast after the server answers, and then finishes.
        assertTrue(report.isFinishing());
        // The report is stored in suggest_data as contact and content joined by two underscores;
        // the first 100 rows are searched with no filter.
        JSONObject rows = StandInServer.TABLES.query("suggest_data", "and", "1", "100", "[]", null);
        assertTrue(rows.toJSONString(), rows.toJSONString().contains("QQ 10001__有不良内容"));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheDocuments() {
        SettingAboutMe about = opened(SettingAboutMe.class, settings().findViewById(R.id.fmAboutMe));
        assertEquals("Ver1.0", text(about, R.id.tvVersionNum));
        assertEquals("©Copyright 2022 漫画", text(about, R.id.tvName));
        AppTests.click(about.findViewById(R.id.flUserPrivacyInfor));
        // The privacy row starts WebSubActivity with the page title in its title extra.
        Intent privacy = AppTests.started(WebSubActivity.class);
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        FeedBackActivity feedback = opened(FeedBackActivity.class, about.findViewById(R.id.flFeedBack));
        assertEquals("意见反馈", feedback.getTitle().toString());
    }

    @Test
    public void permissionRowsShowTheRealStateAndOpenTheSettings() {
        // Storage is denied and camera granted, so the two rows must show different states.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissonSettingActivity privacy = opened(PermissonSettingActivity.class, settings().findViewById(R.id.flProvice));
        RecyclerView list = privacy.findViewById(R.id.recyPer);
        // Measuring and laying out the list by hand creates the view holders that
        // findViewHolderForAdapterPosition needs.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 0 is the header.
        View storage = list.findViewHolderForAdapterPosition(1).itemView;
        View camera = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("去设置", ((TextView) storage.findViewById(R.id.tvStatus)).getText().toString());
        assertEquals("已开启", ((TextView) camera.findViewById(R.id.tvStatus)).getText().toString());

        // A denied row opens the system app details page for this package.
        AppTests.click(storage);
        Intent system = shadowOf(privacy).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals("package:com.cartoon.manhua.app", system.getDataString());

        AppTests.click(camera.findViewById(R.id.tvShowDetails));
        Intent page = AppTests.started(WebActivity.class);
        WebTransportModel model = null;
        // The model is found by its type among all the extras, whichever key holds it.
        for (String key : page.getExtras().keySet()) {
            if (page.getExtras().get(key) instanceof WebTransportModel) model = (WebTransportModel) page.getExtras().get(key);
        }
        assertNotNull(model);
        // The address joins HOST_WEB_URL, the camera page path and the channel of this build.
        assertEquals(EnvironmentConfig.HOST_WEB_URL + "/privacyscCamera?app=206&tune="
                + ChannelUtil.INSTANCE.getChannel(privacy), model.url);
    }

    @Test
    public void blacklistPagesAndUnblocks() {
        int me = liveUser.getIntValue("uid");
        // Blocks two new users in turn through the repository, waiting for each answer before the
        // next.
        for (String name : new String[]{"黑一", "黑二"}) {
            JSONObject other = LiveApi.newUser(null, "x", null);
            other.put("nickname", name);
            AtomicBoolean done = new AtomicBoolean();
            ReposityManager.get().getRepo(UserReposity.class).optionBlackList(me, other.getIntValue("uid"), "add")
                    .subscribe(a -> done.set(true));
            AppTests.waitFor("blocking " + name, done::get);
        }
        BlackListActivity black = opened(BlackListActivity.class, settings().findViewById(R.id.flBackList));
        RecyclerView list = black.findViewById(R.id.recycler_view);
        AppTests.waitFor("the blacklist", () -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The user blocked last is listed first.
        assertEquals("黑二", ((TextView) first.findViewById(R.id.tvName)).getText().toString());

        AppTests.click(first.findViewById(R.id.tvUnBlack));
        AppTests.waitFor("the unblock", () -> "解除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());
        // Unblocking removes the row from the list and the entry from the account's blacklist.
        assertEquals(1, liveUser.getJSONArray("blacklist").size());
    }

    @Test
    public void familyRowFollowsVerificationAndTeenRowOpensYouthMode() {
        SettingActivity setting = settings();
        // The family row stays hidden while the account is not verified.
        assertEquals(View.GONE, setting.findViewById(R.id.flFamily).getVisibility());
        assertNotNull(opened(YouthStartActivity.class, setting.findViewById(R.id.teenMode)));

        // Verified (as the server reports it once the ID check passed): the main screen's refresh brings it.
        liveUser.put("authStatus", "2");
        Robolectric.buildActivity(MainActivity.class).setup();
        AppTests.waitFor("the verified user", () -> UserInfoManager.INSTANCE.getUserInfo() != null
                && "2".equals(UserInfoManager.INSTANCE.getUserInfo().getAuthStatus()));
        SettingActivity again = settings();
        // A new settings screen shows both the family row and its divider.
        assertEquals(View.VISIBLE, again.findViewById(R.id.flFamily).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.view_div).getVisibility());
    }

    @Test
    public void webPagesLoadTheirAddressUnderTheirTitle() {
        // A plain Activity serves as the starting context for the start helpers.
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        WebSubActivity.Companion.start(app, "http://127.0.0.1:8765/doc.html", "使用说明");
        WebSubActivity sub = Robolectric.buildActivity(WebSubActivity.class, AppTests.started(WebSubActivity.class)).setup().get();
        assertEquals("使用说明", sub.getTitle().toString());
        // WebSubActivity takes the address and title directly, while the other two screens take
        // them from a WebTransportModel.
        assertEquals("http://127.0.0.1:8765/doc.html", shadowOf((WebView) sub.findViewById(R.id.webView)).getLastLoadedUrl());

        WebTransportModel model = new WebTransportModel();
        model.title = "活动";
        model.url = "http://127.0.0.1:8765/active.html";
        WebActivity.start(app, model);
        assertEquals(model.url, loaded(Robolectric.buildActivity(WebActivity.class, AppTests.started(WebActivity.class)).setup().get(), "活动"));
        CommonWebActivity.start(app, model);
        assertEquals(model.url, loaded(Robolectric.buildActivity(CommonWebActivity.class, AppTests.started(CommonWebActivity.class)).setup().get(), "活动"));
    }

    /**
     * Checks the screen's title and returns the last URL its WebView was asked to load.
     */
    private static String loaded(FragmentActivity screen, String title) {
        assertEquals(title, screen.getTitle().toString());
        View web = screen.findViewById(R.id.webView);
        return shadowOf((WebView) web).getLastLoadedUrl();
    }
}
