/*
 * Covers the social feed, publishing, meet cards, book sources, letters and flops, under
 * Robolectric. Setup logs in a new server user. Tests seed the table store with book_source posts
 * or user rows, clearing the table first where counts matter. Screens are reached through bottom
 * tabs or the Intents that clicks start. Dialogs are found by class in the activity's fragments
 * and one level of their children, after the main looper has settled. Checks cover adapter counts,
 * toasts, Intent extras, table rows and SocialApi's LETTERS, QUESTIONS and HOSTS lists. Tests that
 * change shared server state restore it in finally blocks.
 */
package com.talbevia.live.activity.main.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.basebean.ConstantCacha;
import com.example.basebean.bean.UserInfoSubBean;
import com.galmeto.base.dialog.SellanoFirstChargeDialog;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.service.login.LoginReposity;
import com.galmeto.moudule.user.userinfo.UserInfoActivity;
import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.standin.server.LiveApi;
import com.standin.server.SocialApi;
import com.standin.server.StandInServer;
import com.talbevia.live.AppTests;
import com.talbevia.live.R;
import com.talbevia.live.activity.main.MainActivity;
import com.talbevia.live.activity.main.makefriend.CallBackDialog;
import com.talbevia.live.activity.main.makefriend.MakeFriendFragment;
import com.talbevia.live.activity.main.makefriend.MessageTypeDialog;
import com.talbevia.live.activity.main.makefriend.SendMessageDialog;
import io.legado.app.ui.book.source.manage.BookSourceActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The social feed, publishing, the meet cards, book sources, letters and flops. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    /**
     * The user table that addUsers fills and the flop test looks users up in.
     */
    private static final String USER_TABLE = "new_51manhua_userinfo";

    /**
     * The server's record of this test's user. The flop test writes coin into it, and the letter
     * test compares its uid with the sent letter.
     */
    private JSONObject liveUser;

    @Before
    public void logIn() {
        AppTests.started();
        UserInfoSubBean me = new UserInfoSubBean();
        // An id made only of digits, as addUsers also makes.
        me.setUserId(String.valueOf(System.nanoTime()));
        me.setNickName("小明");
        UserInfoManager.INSTANCE.updateUserInfo(me);
        liveUser = LiveApi.newUser(null, "password-s", null);
        ReposityManager.get().getRepo(LoginReposity.class).login(liveUser.getString("uid"), "password-s", "")
                .subscribe(EnvironmentConfig::onLogin);
        AppTests.waitFor("the login", () -> UserInfoManager.INSTANCE.getUserId() == liveUser.getIntValue("uid"));
    }

    /** Empties a table of the table store. */
    private static void clear(String table) {
        // Reads the rows in the "list" of one query and deletes each one by its id.
        JSONArray rows = StandInServer.TABLES.query(table, "and", "1", "1000", null, null).getJSONArray("list");
        for (Object row : rows) StandInServer.TABLES.delete(table, ((JSONObject) row).getString("id"));
    }

    /**
     * Posts are numbered from 1, so post i has the content "第i条动态" and the author "作者i"; the
     * reporting test relies on this.
     */
    private static void addPosts(int n) {
        for (int i = 1; i <= n; i++) {
            JSONObject post = new JSONObject();
            post.put("nickname", "作者" + i);
            post.put("content", "第" + i + "条动态");
            post.put("cover", "");
            post.put("avatar", "");
            StandInServer.TABLES.create("book_source", post.toJSONString());
        }
    }

    /**
     * Returns the ids in insertion order. nanoTime digits keep each id numeric, as Long.parseLong
     * in the meet test needs.
     */
    private static List<String> addUsers(int n) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            UserInfoSubBean user = new UserInfoSubBean();
            user.setUserId(String.valueOf(System.nanoTime()));
            user.setNickName("卡片" + i);
            user.setAvatar("https://cdn.example/common_avatar" + i + ".jpg");
            user.setBirthday("2000-01-01");
            StandInServer.TABLES.create(USER_TABLE, JSON.toJSONString(user));
            ids.add(user.getUserId());
        }
        return ids;
    }

    /** Lets the main looper run its due work and a few frames (layout passes). */
    private static void settle() {
        // The main looper runs paused under Robolectric. idleFor advances its clock by 200 ms and
        // runs everything due in that window, including posted layout work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static Fragment tab(MainActivity main, int tabId) {
        AppTests.click(main.findViewById(tabId));
        ViewPager pager = main.findViewById(R.id.vpMain);
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    @SuppressWarnings("unchecked")
    private static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        settle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return (T) child;
            }
        }
        return null;
    }

    /**
     * Looks in the dialog's window, which holds the dialog's whole content.
     */
    private static View view(DialogFragment dialog, int id) {
        return dialog.getDialog().findViewById(id);
    }

    /** Nothing in the app opens the flop fragment: it is hosted here as a screen would host it. */
    private static MakeFriendFragment hostedFlop() {
        // A bare FragmentActivity hosts the fragment in android.R.id.content. commitNow means the
        // fragment's view exists when this returns.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MakeFriendFragment flop = new MakeFriendFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, flop).commitNow();
        return flop;
    }

    private static RecyclerView feed(MainActivity main) {
        // Opens the social tab and settles once so the list has had its first layout.
        Fragment social = tab(main, R.id.tabSocial);
        RecyclerView list = social.requireView().findViewById(R.id.rvRycleview);
        settle();
        return list;
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void feedShowsPagesOfPostsAndTheEmptyView() {
        // An empty book_source table makes the first load show the empty view.
        clear("book_source");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = feed(main);
        View empty = main.findViewById(R.id.emptyView);
        AppTests.waitFor("the empty view", () -> empty.getVisibility() == View.VISIBLE);

        // Thirteen posts load as a first page of 10. Scrolling to the end fetches the remaining 3,
        // giving 13.
        addPosts(13);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).autoRefresh();
        AppTests.waitFor("the first page", () -> count(list) == 10);
        assertEquals(View.GONE, empty.getVisibility());
        settle();
        // A scroll far past the end reaches the last row, whatever the row height.
        list.scrollBy(0, 100_000);
        AppTests.waitFor("the next page", () -> count(list) == 13);
    }

    @Test
    public void reportedPostLeavesTheListAndAPostOpensItsPage() {
        clear("book_source");
        addPosts(3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = feed(main);
        AppTests.waitFor("the posts", () -> count(list) == 3);
        settle();

        // Each post's report button opens DialogDynamicReport; choosing tvReport3 removes the post
        // from the list without a reload, leaving 2.
        AppTests.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvReport));
        DialogDynamicReport report = dialog(main, DialogDynamicReport.class);
        AppTests.click(view(report, R.id.tvReport3));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, count(list));

        // The first post left is the second one stored.
        AppTests.started(MomentDetailActivity.class);
        settle();
        AppTests.click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent open = AppTests.started(MomentDetailActivity.class);
        assertNotNull(open);
        MomentDetailActivity page = Robolectric.buildActivity(MomentDetailActivity.class, open).setup().get();
        AppTests.waitFor("the post", () -> "第2条动态".equals(
                ((TextView) page.findViewById(R.id.tvMomentContent)).getText().toString()));
        assertEquals("作者2", ((TextView) page.findViewById(R.id.tvNickName)).getText().toString());
    }

    @Test
    public void publishNeedsTextAndAPictureThenWaitsForReview() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment social = tab(main, R.id.tabSocial);
        AppTests.started(PublishCommunityActivity.class);
        AppTests.click(social.requireView().findViewById(R.id.imgAdd));
        Intent open = AppTests.started(PublishCommunityActivity.class);
        assertNotNull(open);
        PublishCommunityActivity publish = Robolectric.buildActivity(PublishCommunityActivity.class, open).setup().get();
        settle();

        ((EditText) publish.findViewById(R.id.edContent)).setText("今天看完了一部好漫画");
        // Text alone is refused with a toast.
        AppTests.click(publish.findViewById(R.id.tvPublish));
        assertEquals("请输入您要发送的动态", ShadowToast.getTextOfLatestToast());

        // The add tile: the storage explanation first, then the system picker.
        RecyclerView pics = publish.findViewById(R.id.rvChoosePic);
        // Position 0 is the add tile. Clicking it first shows a CommonTipDialog, before any
        // permission request.
        AppTests.click(pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.conAdd));
        DialogFragment tip = dialog(publish, com.galmeto.base.dialog.CommonTipDialog.class);
        assertNotNull(tip);
        // Granting storage permissions before confirming sends the app on to the system picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppTests.click(view(tip, R.id.btnConfirm));
        settle();
        // The picker is launched for a result with ACTION_GET_CONTENT. The reply below hands it a
        // file Uri to a small temp file.
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File picture = File.createTempFile("pic", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
        // The picked picture joins the list, which then holds two items.
        assertEquals(2, pics.getAdapter().getItemCount());

        // The publish writes into suggest_data, the review table, so its row total is taken
        // beforehand to check the increase of one.
        int before = StandInServer.TABLES.query("suggest_data", "and", "1", "1000", null, null).getIntValue("total");
        AppTests.click(publish.findViewById(R.id.tvPublish));
        AppTests.waitFor("the post sent", publish::isFinishing);
        assertEquals("您发布的动态已提交，等待审核中！", ShadowToast.getTextOfLatestToast());
        JSONArray rows = StandInServer.TABLES.query("suggest_data", "and", "1", "1000", null, null).getJSONArray("list");
        assertEquals(before + 1, rows.size());
        assertTrue(rows.toJSONString().contains("今天看完了一部好漫画"));
    }

    @Test
    public void meetCardsSwipeAwayLoadTheNextPageAndOpenTheUser() {
        // An emptied user table plus 20 new users give exactly two pages of 10 cards.
        clear(USER_TABLE);
        List<String> ids = addUsers(20);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment meet = tab(main, R.id.tabMeet);
        RecyclerView cards = meet.requireView().findViewById(R.id.rcvMeet);
        AppTests.waitFor("the cards", () -> count(cards) == 10);
        settle();

        // Tapping the top card opens that user's home page (type 1).
        AppTests.started(UserInfoActivity.class);
        RecyclerView.ViewHolder top = cards.findViewHolderForAdapterPosition(0);
        AppTests.click(top.itemView.findViewById(R.id.ivCover));
        Intent home = AppTests.started(UserInfoActivity.class);
        assertNotNull(home);
        assertTrue(ids.contains(home.getStringExtra("uid")));
        assertEquals(1, home.getIntExtra("type", -1));
        // Its online badge shows only when its user ID is divisible by 3.
        assertEquals(Long.parseLong(home.getStringExtra("uid")) % 3 == 0 ? View.VISIBLE : View.GONE,
                top.itemView.findViewById(R.id.tvOnline).getVisibility());

        // Like and dislike each swipe the top card away; the last one gone loads the next page.
        for (int i = 0; i < 10; i++) {
            // Each click, alternating like and dislike, removes exactly one card. The tenth click
            // (i = 9) removes the last card and starts loading the next page, so its count is not
            // asserted and the second page of 10 is waited for.
            int left = count(cards);
            AppTests.click(meet.requireView().findViewById(i % 2 == 0 ? R.id.ivLike : R.id.ivUnLike));
            settle();
            if (i < 9) assertEquals(left - 1, count(cards));
        }
        AppTests.waitFor("the next page", () -> count(cards) == 10);
    }

    @Test
    public void bookSourcesListTheStoredRows() {
        // Two rows in book_source must appear as two book sources, with the empty view gone.
        clear("book_source");
        addPosts(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment meet = tab(main, R.id.tabMeet);
        AppTests.started(BookSourceActivity.class);
        AppTests.click(meet.requireView().findViewById(R.id.tvBook));
        Intent open = AppTests.started(BookSourceActivity.class);
        assertNotNull(open);
        BookSourceActivity sources = Robolectric.buildActivity(BookSourceActivity.class, open).setup().get();
        RecyclerView list = sources.findViewById(R.id.rvBookSource);
        AppTests.waitFor("the sources", () -> count(list) == 2);
        assertEquals(View.GONE, sources.findViewById(R.id.tvBookSourceEmpty).getVisibility());
    }

    @Test
    public void letterIsCheckedAndDelivered() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment friend = tab(main, R.id.tabMakeFriend);
        // tvWhite opens MessageTypeDialog, and tv2 in that dialog opens SendMessageDialog.
        AppTests.click(friend.requireView().findViewById(R.id.tvWhite));
        AppTests.click(view(dialog(main, MessageTypeDialog.class), R.id.tv2));
        SendMessageDialog letter = dialog(main, SendMessageDialog.class);
        EditText content = (EditText) view(letter, R.id.edContent);

        // Sending with no text raises a toast instead of a letter.
        AppTests.click(view(letter, R.id.tvSend));
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());

        // Typing a 501st character is refused.
        StringBuilder full = new StringBuilder();
        for (int i = 0; i < 500; i++) full.append('字');
        content.setText(full);
        content.setSelection(500);
        content.getText().insert(500, "多");
        assertEquals(500, content.getText().length());

        content.setText("你好，想和你交个朋友");
        // LETTERS grows by one, and the new letter at index "before" carries this user's uid and
        // the typed content.
        int before = SocialApi.LETTERS.size();
        AppTests.click(view(letter, R.id.tvSend));
        AppTests.waitFor("the letter", () -> "投递成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, SocialApi.LETTERS.size());
        JSONObject sent = SocialApi.LETTERS.get(before);
        assertEquals(liveUser.getIntValue("uid"), sent.getIntValue("uid"));
        assertEquals("你好，想和你交个朋友", sent.getString("content"));
    }

    /** The seed's row of the first-recharge switch. */
    private static final String XB_CHARGE_ROW = "[[\"posi\",\"=\",\"xbChargeShow\"]]";

    /**
     * Turns the first-recharge switch row on. After the main screen's config load sets
     * ConstantCacha.isXBCharge, choosing a letter shows SellanoFirstChargeDialog and no
     * SendMessageDialog.
     */
    @Test
    public void letterOffersTheFirstRechargeWhenItsSwitchIsOn() {
        StandInServer.TABLES.update("live_switch", "and", "{\"isSwitchs\":true}", XB_CHARGE_ROW);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppTests.waitFor("the switch", () -> ConstantCacha.isXBCharge);
            Fragment friend = tab(main, R.id.tabMakeFriend);
            AppTests.click(friend.requireView().findViewById(R.id.tvWhite));
            AppTests.click(view(dialog(main, MessageTypeDialog.class), R.id.tv2));
            assertNotNull(dialog(main, SellanoFirstChargeDialog.class));
            assertNull(dialog(main, SendMessageDialog.class));
        } finally {
            // Both the server row and the cached static flag are put back, so later tests see the
            // switch off.
            StandInServer.TABLES.update("live_switch", "and", "{\"isSwitchs\":false}", XB_CHARGE_ROW);
            ConstantCacha.isXBCharge = false;
        }
    }

    @Test
    public void callBackLetterShowsAHostAndAQuestionAndIsAnswered() {
        // The shown question and host must each come from SocialApi's lists.
        List<String> questions = new ArrayList<>();
        for (JSONObject q : SocialApi.QUESTIONS) questions.add(q.getString("question"));
        List<String> hosts = new ArrayList<>();
        for (JSONObject h : SocialApi.HOSTS) hosts.add(h.getString("username"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment friend = tab(main, R.id.tabMakeFriend);
        AppTests.click(friend.requireView().findViewById(R.id.tvCallBack));
        AppTests.click(view(dialog(main, MessageTypeDialog.class), R.id.tv1));
        CallBackDialog callBack = dialog(main, CallBackDialog.class);
        TextView question = (TextView) view(callBack, R.id.tvContent);
        TextView host = (TextView) view(callBack, R.id.tvNikeName);
        AppTests.waitFor("a host and a question", () -> question.length() > 0 && host.length() > 0);
        assertTrue(questions.contains(question.getText().toString()));
        assertTrue(hosts.contains(host.getText().toString()));

        // Cleared first so the wait can tell a new fill from the old text, even if the same
        // question or host is picked again.
        question.setText("");
        host.setText("");
        AppTests.click(view(callBack, R.id.tvChangeBack));
        AppTests.waitFor("another host and question", () -> question.length() > 0 && host.length() > 0);
        assertTrue(questions.contains(question.getText().toString()));

        // tvCallBack opens a SendMessageDialog for the reply; sending text raises a success toast.
        AppTests.click(view(callBack, R.id.tvCallBack));
        SendMessageDialog reply = dialog(main, SendMessageDialog.class);
        ((EditText) view(reply, R.id.edContent)).setText("我去过大理，很喜欢那里");
        AppTests.click(view(reply, R.id.tvSend));
        assertEquals("回复成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callBackLetterWithoutQuestionsStillShowsAHost() {
        // A copy of the questions is kept and added back in finally, so later tests find the list
        // unchanged.
        List<JSONObject> questions = new ArrayList<>(SocialApi.QUESTIONS);
        SocialApi.QUESTIONS.clear();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppTests.click(tab(main, R.id.tabMakeFriend).requireView().findViewById(R.id.tvCallBack));
            AppTests.click(view(dialog(main, MessageTypeDialog.class), R.id.tv1));
            CallBackDialog callBack = dialog(main, CallBackDialog.class);
            AppTests.waitFor("a host", () -> ((TextView) view(callBack, R.id.tvNikeName)).length() > 0);
            // Waits one second of wall-clock time; after it no toast may have appeared, even with
            // no questions to show.
            long until = System.currentTimeMillis() + 1000;
            AppTests.waitFor("the questions", () -> System.currentTimeMillis() > until);
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            SocialApi.QUESTIONS.addAll(questions);
        }
    }

    @Test
    public void flopCardsStillOpenOneHomePageAfterTheViewIsRebuilt() {
        // Detaching and attaching rebuilds the fragment's view. One click on a card must still
        // start exactly one home page, so after settling no second start is left.
        addUsers(1);
        MakeFriendFragment flop = hostedFlop();
        flop.getParentFragmentManager().beginTransaction().detach(flop).commitNow();
        flop.getParentFragmentManager().beginTransaction().attach(flop).commitNow();
        AppTests.started(UserInfoActivity.class);
        AppTests.click(flop.requireView().findViewById(R.id.ivBookMark1));
        AppTests.waitFor("the flopped user's page", () -> AppTests.started(UserInfoActivity.class) != null);
        settle();
        assertNull(AppTests.started(UserInfoActivity.class));
    }

    @Test
    public void flopIsFreeOnceADayThenCostsCoins() {
        // Three users are enough for three flops. The tip first shows make_friend_tip, the free
        // state.
        addUsers(3);
        MakeFriendFragment flop = hostedFlop();
        TextView tip = flop.requireView().findViewById(R.id.tvFreeTip);
        AppTests.waitFor("the free tip", () -> flop.getString(R.string.make_friend_tip).equals(tip.getText().toString()));

        // The free flop opens the flopped user's home page.
        AppTests.started(UserInfoActivity.class);
        // The free flop opens a home page and turns the tip into the used-up text with its
        // 1000-coin price.
        AppTests.click(flop.requireView().findViewById(R.id.ivBookMark1));
        AppTests.waitFor("the used-up tip", () -> "今日免费次数已用尽，1000金币/次".equals(tip.getText().toString()));
        Intent home = AppTests.started(UserInfoActivity.class);
        assertNotNull(home);
        // The uid passed to that page is looked up in the user table, and the lookup's err_code
        // must be 0.
        assertTrue(StandInServer.TABLES.findOne(USER_TABLE, "and",
                "[[\"userId\", \"=\", \"" + home.getStringExtra("uid") + "\"]]").getIntValue("err_code") == 0);

        // Without coins the next flop is refused; with 1000 it is paid for.
        AppTests.click(flop.requireView().findViewById(R.id.ivBookMark2));
        // With no coins the flop is refused with a toast and no page is opened.
        AppTests.waitFor("the refusal", () -> "金币不足，翻牌需要1000金币".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, AppTests.started(UserInfoActivity.class));
        // 1500 coins pay for one 1000-coin flop, leaving 1500 − 1000 = 500 on the server record.
        liveUser.put("coin", 1500);
        AppTests.click(flop.requireView().findViewById(R.id.ivBookMark3));
        AppTests.waitFor("the paid flop", () -> AppTests.started(UserInfoActivity.class) != null);
        assertEquals(500, liveUser.getIntValue("coin"));
    }
}
