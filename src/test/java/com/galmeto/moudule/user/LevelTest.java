/*
 * Robolectric tests that log a fresh user into the app, open the user-center screens through the
 * router as their callers do, and check what the screens show and what they write back to the
 * server. Each test first changes the user's server record `me`, then opens a screen with open,
 * then polls with AppTests.waitFor until the asynchronous answers reach the views. List rows are
 * read through row, which lays the list out by hand. The record is shared by the server and the
 * test: fields put on it shape the next answers, and fields the app's calls set on it are read
 * back to check them.
 */
package com.galmeto.moudule.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.example.basebean.bean.WebTransportModel;
import com.galmeto.base.CommonPagerAdapter;
import com.galmeto.base.bean.UserInfo;
import com.galmeto.base.bean.common.CommonListResult;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.env.WebUrlConfig;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.service.fansfollowlist.FansFollowListReposity;
import com.galmeto.base.service.login.LoginReposity;
import com.galmeto.base.service.user.UserReposity;
import com.galmeto.base.widget.HideRankView;
import com.galmeto.moudule.user.achievement.MyAchievementActivity;
import com.galmeto.moudule.user.dialog.NobleEnterDialog;
import com.galmeto.moudule.user.fanslistfollow.FansListFollow;
import com.galmeto.moudule.user.fansrank.MyFansRankActivity;
import com.galmeto.moudule.user.level.MyLevelActivity;
import com.galmeto.moudule.user.vip.VipNobleActivity;
import com.galmeto.moudule.user.vip.VipNobleViewModel;
import com.galmeto.moudule.user.wallet.MyWalletActivity;
import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.quararen.prouter.PRouter;
import com.quararen.ut.SpUtil;
import com.standin.server.LevelApi;
import com.standin.server.LiveApi;
import com.standin.server.MainApi;
import com.standin.server.StandInServer;
import com.talbevia.live.AppTests;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import web.CommonWebActivity;
import web.WebActivity;

/** My level, achievements and entry effects, the VIP page, my wallet, fans and follows, the fan rank. */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {

    /**
     * The signed-up user's record as the server keeps it. Tests put fields on it to shape later
     * answers and read fields the app's calls wrote, such as the worn medal.
     */
    private JSONObject me;

    /**
     * Signs a user up and logs in through the app's LoginReposity, then waits until
     * UserInfoManager holds the new uid, because the login answer arrives asynchronously.
     * loadMyInfo must come after this, since it fetches by that uid.
     */
    @Before
    public void logIn() {
        AppTests.started();
        me = LiveApi.newUser(null, "password-g", null);
        // The nickname set here is what the fan rank's rows are later compared against.
        me.put("nickname", "小红");
        ReposityManager.get().getRepo(LoginReposity.class).login(me.getString("uid"), "password-g", "")
                .subscribe(EnvironmentConfig::onLogin);
        AppTests.waitFor("the login", () -> UserInfoManager.INSTANCE.getUserId() == me.getIntValue("uid"));
        loadMyInfo();
    }

    /** What the Mine tab does on each visit: my info from the live API into UserInfoManager. */
    private void loadMyInfo() {
        // The AtomicReference hands the subscriber's answer to the polling condition. The wait
        // ends only after UserInfoManager has been updated with that answer, so callers see fresh
        // info once this returns.
        AtomicReference<UserInfo> info = new AtomicReference<>();
        ReposityManager.get().getRepo(UserReposity.class).getUserInfo(me.getIntValue("uid")).subscribe(it -> {
            UserInfoManager.INSTANCE.updateUserInfo(it);
            info.set(it);
        });
        AppTests.waitFor("my info", () -> info.get() != null);
    }

    /** Opens a screen as its callers do (by route) and starts the activity the router asked for. */
    private static <T extends Activity> T open(Object route, Class<T> screen) {
        // A bare, set-up FragmentActivity serves as the context the router starts from, as a
        // calling screen would.
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A String is opened as a route path. Anything else is cast to an ARouter Postcard, which
        // can carry extras such as the VIP page's type.
        if (route instanceof String) {
            PRouter.INSTANCE.openUrl(from, (String) route);
        } else {
            PRouter.INSTANCE.openUrl(from, (com.alibaba.android.arouter.facade.Postcard) route);
        }
        // The router's start is read back from AppTests as the Intent aimed at the screen class; a
        // null means the route led elsewhere. The activity is then built from that Intent so its
        // extras reach it.
        Intent intent = AppTests.started(screen);
        assertNotNull(intent);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        AppTests.waitFor("row " + position, () -> {
            // The layout is redone on every poll because RecyclerView binds view holders only
            // during layout. A row whose data came after the last pass stays null until the list
            // is measured again, here at 480 by 2000 pixels.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // The holder is looked up again after the wait, because the condition only reports that it
        // exists.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView listOf(Fragment page) {
        return page.requireView().findViewById(R.id.recycler_view);
    }

    /** The fragment of a pager's page. */
    private static Fragment page(Activity activity, int pagerId, int index) {
        ViewPager pager = activity.findViewById(pagerId);
        // The cast holds only for pagers backed by CommonPagerAdapter.
        return ((CommonPagerAdapter) pager.getAdapter()).getItem(index);
    }

    @Test
    public void myLevelShowsExperienceAndProgress() {
        // Level 2 is reached at 300 experience, level 3 at 600.
        me.put("exp", 450);
        MyLevelActivity level = open("/userCenter/userLevel", MyLevelActivity.class);
        // The wait is on the current experience, which appears only after the server's answer; the
        // other fields are asserted once it has.
        AppTests.waitFor("the level", () -> text(level, R.id.tvNowExp).equals("450"));
        assertEquals("600", text(level, R.id.tvNextExp));
        assertEquals("距离下一等级还需150经验", text(level, R.id.tvNeedExp));
        assertEquals("2", text(level, R.id.tvUserLevel));
        // 450 experience lies between 300 and 600, so 600 - 450 = 150 is still needed. The bar
        // shows 450 / 600 = 75 percent, which is experience over the next threshold, not progress
        // within level 2 (that would be 50).
        assertEquals(75, ((ProgressBar) level.findViewById(R.id.levelProgressBar)).getProgress());
        assertEquals("我的等级", level.getTitle().toString());
    }

    @Test
    public void achievementsWearMedalsAndEntryEffects() {
        MyAchievementActivity page;
        // The server answers the medals once the seven pages are laid out, as on a device where
        // the first frame comes before the network's answer.
        synchronized (LevelApi.class) {
            page = open("/userCenter/myAchievement", MyAchievementActivity.class);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // All seven page fragments are collected once and reused, so later row lookups refer to
        // the same pages.
        List<Fragment> tabs = new ArrayList<>();
        for (int i = 0; i < 7; i++) tabs.add(page(page, R.id.vpAchievement, i));
        // The counter reaching 1 shows that the medal answer has been applied.
        AppTests.waitFor("the medals", () -> text(page, R.id.tvNumber).startsWith("获得成就个数 1"));

        // The special tab (page 6) holds the newcomer medal, earned at sign-up: wear it.
        // A radio button handles its tap itself (performClick reports no listener).
        page.findViewById(R.id.rbSpecial).performClick();
        // Idling lets the pager's switch to page 6 run before its current item is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, ((ViewPager) page.findViewById(R.id.vpAchievement)).getCurrentItem());
        View medal = row(listOf(tabs.get(6)), 0);
        assertEquals("新人报到", text(medal, R.id.tvAchieveName));
        AppTests.click(medal.findViewById(R.id.tvStatusTip));
        // Checked on the server record, where the wear call stores the medal's key.
        AppTests.waitFor("the medal worn", () -> "newcomer".equals(me.getString("medal")));
        // The row is fetched anew on each poll rather than reused, so the check sees the redrawn
        // tip.
        AppTests.waitFor("the row redrawn", () -> text(row(listOf(tabs.get(6)), 0), R.id.tvStatusTip).equals("取下"));

        // Activity entry effects (page 0, after the switch header): preview, then wear the newcomer effect.
        View effect = row(listOf(tabs.get(0)), 1);
        AppTests.click(effect.findViewById(R.id.iv_achi_enter));
        // The preview is the first child fragment of page 0's fragment manager, which is the
        // dialog the tap just showed.
        NobleEnterDialog preview = (NobleEnterDialog) tabs.get(0).getChildFragmentManager().getFragments().get(0);
        assertEquals("新人进场特效", ((TextView) preview.requireView().findViewById(R.id.tv_tip)).getText().toString());
        AppTests.click(preview.requireView().findViewById(R.id.ivClose));
        AppTests.click(effect.findViewById(R.id.tv_achienter_status));
        // The server record's activ_effect turns to 1 once the wear call lands.
        AppTests.waitFor("the effect worn", () -> me.getIntValue("activ_effect") == 1);
        AppTests.waitFor("the app told", () -> "佩戴成功".equals(ShadowToast.getTextOfLatestToast()));

        // A VIP effect (page 1) is refused to a user without VIP: nothing changes.
        View vipEffect = row(listOf(tabs.get(1)), 1);
        AppTests.click(vipEffect.findViewById(R.id.tv_achienter_status));
        // A refusal changes nothing visible, so the test waits half a second of real time for the
        // answer instead of a condition. It then checks that the record and the button are
        // unchanged.
        long answered = System.currentTimeMillis() + 500;
        AppTests.waitFor("the server's answer", () -> System.currentTimeMillis() > answered);
        assertEquals(0, me.getIntValue("vip_effect"));
        assertEquals(1, me.getIntValue("activ_effect"));
        assertEquals("佩戴", text(vipEffect, R.id.tv_achienter_status));

        // The fan-group switch is saved.
        View header = row(listOf(tabs.get(0)), 0);
        AppTests.click(header.findViewById(R.id.sb_switchfan));
        AppTests.waitFor("the switch saved", () -> me.getIntValue("switch_fans_effects") == 1);
    }

    @Test
    public void vipPageShowsBothPagesAndMyHonour() {
        // Set before opening so that the screen's first server calls see a VIP user.
        me.put("vip_level", 3);
        // A Postcard is used here because the page needs int extras: type 5 and pageVipLevel 1.
        VipNobleActivity vip = open(ARouter.getInstance().build("/userCenter/VipNobleActivity")
                .withInt("type", 5).withInt("pageVipLevel", 1), VipNobleActivity.class);
        ViewPager pager = vip.findViewById(R.id.vpVipNoble);
        // pageVipLevel 1 becomes the pager's current index.
        assertEquals(1, pager.getCurrentItem());
        List<Fragment> pages = Arrays.asList(page(vip, R.id.vpVipNoble, 0), page(vip, R.id.vpVipNoble, 1));
        String memberUrl = shadowOf((WebView) pages.get(0).requireView().findViewById(R.id.webView)).getLastLoadedUrl();
        String nobleUrl = shadowOf((WebView) pages.get(1).requireView().findViewById(R.id.webView)).getLastLoadedUrl();
        // Both pages load their base URL with the same query built from the extras, type=5 and
        // viplevel=1, whichever page is showing.
        assertEquals(WebUrlConfig.INSTANCE.getVIP_MEMBER() + "?type=5&viplevel=1", memberUrl);
        assertEquals(WebUrlConfig.INSTANCE.getNOBLE_MEMBER() + "?type=5&viplevel=1", nobleUrl);

        // A ViewModelProvider on the same activity returns the instance the screen uses, so its
        // LiveData reflects the screen's own call.
        VipNobleViewModel model = new ViewModelProvider(vip).get(VipNobleViewModel.class);
        AppTests.waitFor("my honour", () -> model.getVipNobleLiveData().getValue() != null);
        // The contact is stored in SpUtil's exclusive_customer store under official_weixin. The
        // empty default keeps the check false until the contact arrives.
        AppTests.waitFor("the customer service", () ->
                "vip_kefu_01".equals(SpUtil.get("exclusive_customer").readString("official_weixin", "")));
    }

    @Test
    public void walletShowsBalancesAndOpensItsPages() {
        // Three record fields map to three labels: coin to tvGoldCoinNum, shell to tvZhenzhuNum,
        // diamond to tvPointsNum.
        me.put("coin", 120);
        me.put("shell", 30);
        me.put("diamond", 7);
        MyWalletActivity wallet = open("/userCenter/myWallet", MyWalletActivity.class);
        AppTests.waitFor("the balances", () -> text(wallet, R.id.tvGoldCoinNum).equals("120"));
        assertEquals("30", text(wallet, R.id.tvZhenzhuNum));
        assertEquals("7", text(wallet, R.id.tvPointsNum));

        AppTests.click(wallet.findViewById(R.id.clCoin));
        // The coin tile opens CommonWebActivity with a WebTransportModel under web_url_model. Its
        // URL is the PayPal page with type=4.
        Intent recharge = AppTests.started(CommonWebActivity.class);
        assertEquals(WebUrlConfig.INSTANCE.getPAY_PAL() + "?type=4",
                ((WebTransportModel) recharge.getSerializableExtra("web_url_model")).url);
        // The score and pearl tiles are checked only for starting WebActivity; their URLs are not
        // checked.
        AppTests.click(wallet.findViewById(R.id.clScore));
        assertNotNull(AppTests.started(WebActivity.class));
        AppTests.click(wallet.findViewById(R.id.clPearl));
        assertNotNull(AppTests.started(WebActivity.class));
    }

    private List<?> myFollows() {
        AtomicReference<CommonListResult<?>> page = new AtomicReference<>();
        int uid = me.getIntValue("uid");
        ReposityManager.get().getRepo(FansFollowListReposity.class).getMyConcernList(uid, uid, 1).subscribe(page::set);
        AppTests.waitFor("my follows", () -> page.get() != null);
        return page.get().getData();
    }

    @Test
    public void fansListFollowsBackAndUnfollows() {
        JSONObject fan = LiveApi.newUser(null, "password-fan", null);
        fan.put("nickname", "粉丝甲");
        AtomicReference<Object> followed = new AtomicReference<>();
        ReposityManager.get().getRepo(UserReposity.class)
                .followUser(fan.getIntValue("uid"), "follow", me.getString("uid"), "").subscribe(followed::set);
        AppTests.waitFor("the fan's follow", () -> followed.get() != null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FansListFollow.class);
        // Type 0 opens the fans list, whose title is checked next.
        intent.putExtra("type", 0);
        FansListFollow fans = Robolectric.buildActivity(FansListFollow.class, intent).setup().get();
        assertEquals("粉丝", fans.getTitle().toString());
        RecyclerView list = fans.findViewById(R.id.recycler_view);
        AppTests.waitFor("the fans", () -> list.getAdapter().getItemCount() >= 1);
        View row = row(list, 0);
        assertEquals("粉丝甲", text(row, R.id.tvNickName));
        assertEquals("关注", text(row, R.id.tvFollow));

        // The first tap follows the fan back: the label changes and my follow list on the server
        // grows to one. The second tap below undoes both.
        AppTests.click(row.findViewById(R.id.tvFollow));
        AppTests.waitFor("followed back", () -> text(row(list, 0), R.id.tvFollow).equals("已关注"));
        assertEquals(1, myFollows().size());

        AppTests.click(row(list, 0).findViewById(R.id.tvFollow));
        AppTests.waitFor("unfollowed", () -> text(row(list, 0), R.id.tvFollow).equals("关注"));
        assertEquals(0, myFollows().size());
    }

    @Test
    public void fanRankHidingNeedsVip() {
        JSONObject anchor = LiveApi.newUser(null, "password-anchor", null);
        JSONObject other = LiveApi.newUser(null, "password-other", null);
        other.put("nickname", "大哥");
        // Uses MainApi.today when it is set and the real date otherwise, so the gifts are dated on
        // the day the ranks are computed for.
        LocalDate today = MainApi.today != null ? MainApi.today : LocalDate.now();
        LevelApi.gave(other.getIntValue("uid"), anchor.getIntValue("uid"), 50, today);
        LevelApi.gave(me.getIntValue("uid"), anchor.getIntValue("uid"), 20, today);
        LevelApi.gave(me.getIntValue("uid"), anchor.getIntValue("uid"), 100, today.minusDays(3));

        MyFansRankActivity rank = open(ARouter.getInstance().build("/userCenter/MyFansRankActivity")
                .withString("uid", anchor.getString("uid")), MyFansRankActivity.class);
        // Page 0 of the rank pager is the day's list, page 1 the week's.
        RecyclerView daily = listOf(page(rank, R.id.vpFansRank, 0));
        AppTests.waitFor("the day's rank", () -> daily.getAdapter().getItemCount() == 2);
        assertEquals("大哥", text(row(daily, 0), R.id.tvNickName));
        assertEquals("珍珠:20", text(row(daily, 1), R.id.tvZhenZhuNum));
        assertEquals("总珍珠：70", text(rank, R.id.tvTotalZhenzhuNum));
        RecyclerView weekly = listOf(page(rank, R.id.vpFansRank, 1));
        AppTests.waitFor("the week's rank", () -> weekly.getAdapter().getItemCount() == 2);
        assertEquals("小红", text(row(weekly, 0), R.id.tvNickName));

        HideRankView hide = rank.findViewById(R.id.hideRankView);
        // Without VIP the tap only shows a toast, and the button keeps its label.
        AppTests.click(hide);
        assertEquals("成为贵族可隐藏排名", ShadowToast.getTextOfLatestToast());
        assertEquals("隐藏排名", hide.getText().toString());

        // vip_level 1 is written to the record and my info reloaded, so the app sees a VIP user
        // before the next tap.
        me.put("vip_level", 1);
        loadMyInfo();
        AppTests.click(hide);
        // My row is second on the day's rank (20 behind 50) and shows the hidden name while hiding
        // is on. A third tap shows my name again.
        AppTests.waitFor("my row hidden", () -> text(row(daily, 1), R.id.tvNickName).equals("神秘人"));
        assertEquals("已隐藏排名", hide.getText().toString());

        AppTests.click(hide);
        AppTests.waitFor("my row shown", () -> text(row(daily, 1), R.id.tvNickName).equals("小红"));
        assertEquals("隐藏排名", hide.getText().toString());
    }
}
