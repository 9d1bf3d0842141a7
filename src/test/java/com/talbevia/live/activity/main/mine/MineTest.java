/*
 * Tests the Mine tab, users' home pages, profile editing and avatar upload under Robolectric.
 * Setup writes a user row into the table store's user table and into UserInfoManager, then logs a
 * new server user in. Tests reach the Mine tab through the main screen's pager and follow its
 * clicks to UserInfoActivity or EditUserInfoActivity through the started Intents. They compare
 * what those screens show with rows in the table store. After each test, the blocked-word list
 * cached in Constant is cleared so that one test's words do not reach the next. The upload test
 * sends bytes through UploadHelper and downloads them again.
 */
package com.talbevia.live.activity.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.basebean.bean.UserInfoSubBean;
import com.galmeto.base.config.Constant;
import com.galmeto.base.dialog.ImagePemissionDialog;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.service.login.LoginReposity;
import com.galmeto.base.widget.PickPhotoDialog;
import com.galmeto.moudule.user.userinfo.UserInfoActivity;
import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.quararen.prouter.PRouter;
import com.standin.server.LiveApi;
import com.standin.server.StandInServer;
import com.talbevia.live.AppTests;
import com.talbevia.live.R;
import com.talbevia.live.activity.main.MainActivity;
import com.talbevia.live.activity.userinfo.EditUserInfoActivity;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab's header, a user's home page, and editing my info. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * The table holding user rows; rows are matched by their userId field.
     */
    private static final String USER_TABLE = "new_51manhua_userinfo";

    /**
     * The user whose row is stored in setup and whose name and id the Mine header shows.
     */
    private UserInfoSubBean tableUser;

    /** A "yyyy-MM-dd" birthday of someone who turned that many years old a few days ago. */
    private static String birthdayOfAge(int years) {
        // Goes back that many years and three more days. For example, 24 gives a date 24 years and
        // 3 days ago, so the birthday has just passed and the age shown is exactly 24.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -years);
        calendar.add(Calendar.DAY_OF_YEAR, -3);
        // A fixed locale keeps the formatted date independent of the JVM's default locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    @Before
    public void logIn() {
        AppTests.started();
        tableUser = new UserInfoSubBean();
        // The "f" prefix plus nanoTime gives an id no other run has used.
        tableUser.setUserId("f" + System.nanoTime());
        tableUser.setNickName("小明");
        tableUser.setSex("男");
        tableUser.setBirthday(birthdayOfAge(24));
        // The table store keeps the user's row, as the login screen's sign-up leaves it.
        StandInServer.TABLES.create(USER_TABLE, com.alibaba.fastjson.JSON.toJSONString(tableUser));
        UserInfoManager.INSTANCE.updateUserInfo(tableUser);
        JSONObject liveUser = LiveApi.newUser(null, "password-f", null);
        ReposityManager.get().getRepo(LoginReposity.class).login(liveUser.getString("uid"), "password-f", "")
                .subscribe(EnvironmentConfig::onLogin);
        // The login counts as done once UserInfoManager reports the new server user's uid.
        AppTests.waitFor("the login", () -> UserInfoManager.INSTANCE.getUserId() == liveUser.getIntValue("uid"));
    }

    @After
    public void forgetWords() {
        Constant.INSTANCE.setSenList(null);
    }

    /**
     * Clicks the Mine tab and returns the root view of the fragment the pager then shows. It takes
     * the controller so that a caller can keep it for later lifecycle steps.
     */
    private static View mineTab(ActivityController<MainActivity> controller) {
        MainActivity main = controller.get();
        AppTests.click(main.findViewById(R.id.tabMine));
        ViewPager pager = main.findViewById(R.id.vpMain);
        Fragment mine = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        assertTrue(mine instanceof MineFragment);
        return mine.requireView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mineHeaderShowsMeAndCopiesMyId() {
        View mine = mineTab(Robolectric.buildActivity(MainActivity.class).setup());
        assertEquals("小明", text(mine, R.id.tvName));
        // The header shows the table user's string id after "ID:", not the server uid.
        assertEquals("ID:" + tableUser.getUserId(), text(mine, R.id.tvCode));

        AppTests.click(mine.findViewById(R.id.tvCopy));
        // With the legacy android.text.ClipboardManager, getText returns the copied id.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(tableUser.getUserId(), clipboard.getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        // The header opens my own home page (type 0).
        AppTests.started(UserInfoActivity.class);
        AppTests.click(mine.findViewById(R.id.tvName));
        Intent home = AppTests.started(UserInfoActivity.class);
        assertNotNull(home);
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class, home).setup().get();
        assertEquals("小明", text(page.getWindow().getDecorView(), R.id.tvNickName));
        // Age 24 comes from the birthday. llMsg is gone on one's own page; the next test expects
        // it visible on another user's page.
        assertEquals("24", text(page.getWindow().getDecorView(), R.id.tvAge));
        assertEquals(View.GONE, page.findViewById(R.id.llMsg).getVisibility());
    }

    @Test
    public void userHomeOfAnotherUserComesFromTheTableStore() {
        UserInfoSubBean other = new UserInfoSubBean();
        other.setUserId("f2-" + System.nanoTime());
        other.setNickName("小红");
        other.setSex("女");
        other.setBirthday(birthdayOfAge(21));
        // A second user, 21 years old, who exists only as a row in the table store.
        StandInServer.TABLES.create(USER_TABLE, com.alibaba.fastjson.JSON.toJSONString(other));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTests.started(UserInfoActivity.class);
        // As a meet card opens it.
        PRouter.openUrl(main, ARouter.getInstance().build("/userCenter/userHome")
                .withString("uid", other.getUserId())
                .withInt("type", 1));
        Intent home = AppTests.started(UserInfoActivity.class);
        assertNotNull(home);
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class, home).setup().get();
        // The page loads the row by uid asynchronously, so the name is waited for before the other
        // fields are read.
        AppTests.waitFor("the user's row", () -> "小红".equals(((TextView) page.findViewById(R.id.tvNickName)).getText().toString()));
        View root = page.getWindow().getDecorView();
        assertEquals(other.getUserId(), text(root, R.id.tvId));
        assertEquals("女", text(root, R.id.tvSex));
        assertEquals("21", text(root, R.id.tvAge));
        assertEquals(View.VISIBLE, page.findViewById(R.id.llMsg).getVisibility());
    }

    @Test
    public void nicknameRulesAndSaving() {
        // The blocked words: a sen_word row in the table store, which the edit screen loads.
        JSONObject words = new JSONObject();
        // The words are kept as a JSON array string inside the row, for example ["坏蛋"].
        words.put("word_type", "app");
        words.put("word", JSONArray.toJSONString(java.util.Arrays.asList("坏蛋")));
        StandInServer.TABLES.create("sen_word", words.toJSONString());
        // Cleared so that the edit screen loads the row above instead of an earlier list.
        Constant.INSTANCE.setSenList(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View mine = mineTab(controller);
        AppTests.started(EditUserInfoActivity.class);
        AppTests.click(mine.findViewById(R.id.ivToDetail));
        Intent toEdit = AppTests.started(EditUserInfoActivity.class);
        assertNotNull(toEdit);
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class, toEdit).setup().get();
        // The edit screen loads the words on its own; the nickname checks below need them.
        AppTests.waitFor("the blocked words", () -> Constant.INSTANCE.getSenList() != null);
        EditText nickname = edit.findViewById(R.id.etNickname);
        assertEquals("小明", nickname.getText().toString());

        // Each pair is an input and the toast it must raise. An empty name is refused, "!" falls
        // outside letters, digits, Chinese and underscore, and 11 letters exceed the 10-character
        // limit.
        String[][] refused = {
                {"", "请输入您的昵称"},
                {"小明!", "昵称只能使用字母数字中文下划线"},
                {"abcdefghijk", "昵称不能超过10个字哦"},
        };
        for (String[] rule : refused) {
            nickname.setText(rule[0]);
            AppTests.click(edit.findViewById(R.id.btOk));
            // The input is the assert message, so a failure names the case.
            assertEquals(rule[0], rule[1], ShadowToast.getTextOfLatestToast());
        }
        // This name passes the local rules but contains a blocked word. That check answers
        // asynchronously, so its toast is waited for.
        nickname.setText("我是坏蛋");
        AppTests.click(edit.findViewById(R.id.btOk));
        AppTests.waitFor("the word check", () -> "您的昵称包含敏感词，请返回修改!!!".equals(ShadowToast.getTextOfLatestToast()));

        // Five characters of Chinese, an underscore and a digit: the name is accepted, saved, and
        // the edit screen finishes.
        nickname.setText("小明_2号");
        AppTests.click(edit.findViewById(R.id.btOk));
        AppTests.waitFor("the save", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(edit.isFinishing());
        // The saved row is looked up by userId and must contain the new name.
        JSONObject row = StandInServer.TABLES.findOne(USER_TABLE, "and",
                "[[\"userId\",\"=\",\"" + tableUser.getUserId() + "\"]]");
        assertTrue(row.toJSONString(), row.toJSONString().contains("小明_2号"));

        // Back on the Mine tab, the header shows the new name.
        controller.pause().resume();
        // The same header view as before the edit, refreshed by the pause and resume.
        assertEquals("小明_2号", text(mine, R.id.tvName));
    }

    @Test
    public void theCameraPermissionNoteComesBackAfterARotation() {
        // The avatar mask opens PickPhotoDialog, and Take photo brings up ImagePemissionDialog.
        // recreate rebuilds the activity as a rotation would, and the new activity's fragment
        // manager must hold that dialog again.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppTests.started(EditUserInfoActivity.class);
        AppTests.click(mineTab(controller).findViewById(R.id.ivToDetail));
        ActivityController<EditUserInfoActivity> edit =
                Robolectric.buildActivity(EditUserInfoActivity.class, AppTests.started(EditUserInfoActivity.class)).setup();
        AppTests.click(edit.get().findViewById(R.id.ivAvatarMask));
        // findFirst().get() throws if no PickPhotoDialog is showing, so the test fails at this
        // line.
        Fragment pick = edit.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PickPhotoDialog).findFirst().get();
        AppTests.click(pick.requireView().findViewById(R.id.tvTakePhoto));
        edit.recreate();
        assertTrue(edit.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ImagePemissionDialog));
    }

    @Test
    public void avatarUploadIsStoredAndServedBack() throws Exception {
        // A picture as the camera or the gallery leaves it.
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        // Any short byte array will do; the same bytes must come back from the server.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, 4, 5};
        java.nio.file.Files.write(picture.toPath(), png);
        java.util.concurrent.atomic.AtomicReference<String> url = new java.util.concurrent.atomic.AtomicReference<>();
        // "avatar_" is the prefix the returned URL must carry. error() stores "error", which fails
        // the startsWith check and shows that text as the message.
        com.galmeto.base.secret.UploadHelper.INSTANCE.startUploadPic(picture, "avatar_",
                new com.galmeto.base.secret.UploadHelper.CallBack() {
                    @Override
                    public void onComplete(String answer) {
                        url.set(answer);
                    }

                    @Override
                    public void error() {
                        url.set("error");
                    }

                    @Override
                    public void onProcess(String percent) {
                    }
                });
        // Both callbacks set url, so this waits for either outcome.
        AppTests.waitFor("the upload", () -> url.get() != null);
        assertTrue(url.get(), url.get().startsWith("http://127.0.0.1:8765/Upload/files/avatar_"));
        // Downloads the stored file. read returns -1 at the end, which stops the loop, and the
        // bytes must equal those written.
        try (java.io.InputStream in = new java.net.URL(url.get()).openStream()) {
            java.io.ByteArrayOutputStream back = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[256];
            for (int n; (n = in.read(buffer)) > 0; ) back.write(buffer, 0, n);
            org.junit.Assert.assertArrayEquals(png, back.toByteArray());
        }
    }
}
