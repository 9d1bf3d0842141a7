package com.galmeto.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.basebean.bean.ImgWatchWrap;
import com.example.basebean.bean.OfficialMsgBean;
import com.example.basebean.bean.UserInfoSubBean;
import com.example.basebean.bean.im.msg.PicMessage;
import com.galmeto.base.bean.MomentModel;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.imgwatch.PhotoListActivity;
import com.galmeto.base.service.login.LoginReposity;
import com.galmeto.module.chat.conv.ConversationListAdapter;
import com.galmeto.module.chat.office.OfficialNoticeActivity;
import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.quararen.prouter.PRouter;
import com.standin.server.LiveApi;
import com.standin.server.MomentApi;
import com.standin.server.OfficialApi;
import com.standin.server.StandInServer;
import com.talbevia.live.AppTests;
import com.talbevia.live.activity.main.MainActivity;
import com.talbevia.live.activity.main.message.MessageFragmentSub;
import com.talbevia.live.activity.main.social.TopicDetailsActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Routes first-commit lines open: a chat picture's viewer, an official notice's topic. */
@RunWith(RobolectricTestRunner.class)
public class RoutesChatTest {

    private static final String USER_TABLE = "new_51manhua_userinfo";

    private JSONObject liveUser;
    private String peer;
    private JSONObject notice;

    @Before
    public void logIn() {
        AppTests.started();
        UserInfoSubBean me = new UserInfoSubBean();
        me.setUserId("r" + System.nanoTime());
        me.setNickName("小明");
        StandInServer.TABLES.create(USER_TABLE, JSON.toJSONString(me));
        UserInfoManager.INSTANCE.updateUserInfo(me);
        liveUser = LiveApi.newUser(null, "password-r", null);
        ReposityManager.get().getRepo(LoginReposity.class).login(liveUser.getString("uid"), "password-r", "")
                .subscribe(EnvironmentConfig::onLogin);
        AppTests.waitFor("the login", () -> UserInfoManager.INSTANCE.getUserId() == liveUser.getIntValue("uid"));
        UserInfoSubBean other = new UserInfoSubBean();
        peer = String.valueOf(100_000 + System.nanoTime() % 900_000_000L);
        other.setUserId(peer);
        other.setNickName("小红");
        StandInServer.TABLES.create(USER_TABLE, JSON.toJSONString(other));
    }

    @After
    public void withdrawNotice() {
        // Other tests count the notices.
        if (notice != null) OfficialApi.withdraw(notice);
    }

    private static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /** A finger's tap on that view, given to the list that holds it. */
    private static void tap(RecyclerView list, View view) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        layOut(list, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    @Test
    public void aChatPictureOpensTheViewer() {
        // The main screen starts the IM and logs this user in; then the peer sends a picture.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String path = "/sdcard/DCIM/beach.jpg";
        V2TIMMessage picture = V2TIMManager.getMessageManager().createImageMessage(path);
        picture.setSender(peer);
        V2TIMManager.getInstance().deliverIncomingMessage(picture);

        // The Message tab's row opens the chat, as a tap does.
        AppTests.click(main.findViewById(com.talbevia.live.R.id.tabMessage));
        MessageFragmentSub tab = (MessageFragmentSub) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageFragmentSub).findFirst().get();
        RecyclerView conversations = tab.requireView().findViewById(R.id.rcvChat);
        AppTests.waitFor("the conversation", () -> ((ConversationListAdapter) conversations.getAdapter()).getData().size() == 1);
        AppTests.started(PrivateChatActivity.class);
        tap(conversations, row(conversations, 1));
        Intent open = AppTests.started(PrivateChatActivity.class);
        assertNotNull(open);
        PrivateChatActivity chat = Robolectric.buildActivity(PrivateChatActivity.class, open).setup().get();
        AppTests.waitFor("the picture", () -> chat.getMAdapter().getDataSize() > 0
                && chat.getMAdapter().getData().get(chat.getMAdapter().getDataSize() - 1) instanceof PicMessage);

        RecyclerView messages = chat.findViewById(R.id.messageRv);
        View body = row(messages, chat.getMAdapter().getDataSize() - 1).findViewById(R.id.message_item_pic_body);
        AppTests.started(PhotoListActivity.class);
        tap(messages, body);
        Intent viewer = AppTests.started(PhotoListActivity.class);
        assertNotNull(viewer);
        ArrayList<ImgWatchWrap> pictures = viewer.getParcelableArrayListExtra("img_lists");
        assertEquals(1, pictures.size());
        assertEquals(path, pictures.get(0).getThumbnail());

        PhotoListActivity screen = Robolectric.buildActivity(PhotoListActivity.class, viewer).setup().get();
        ViewPager pager = screen.findViewById(com.galmeto.base.R.id.vpPhoto);
        assertEquals(1, pager.getAdapter().getCount());
    }

    @Test
    public void aNoticeOfATopicOpensItsMoments() {
        String topic = "t" + System.nanoTime();
        for (int i = 1; i <= 11; i++) MomentApi.publish(liveUser.getString("uid"), topic, "旅行", "旅行第" + i + "篇");
        MomentApi.publish(liveUser.getString("uid"), topic + "x", "美食", "火锅");
        long now = System.currentTimeMillis() / 1000;
        notice = OfficialApi.publish("旅行话题开启", "", "app://moment?topic_id=" + topic + "&topic_name=旅行", now + 1000);

        AppTests.started(OfficialNoticeActivity.class);
        PRouter.openUrl(RuntimeEnvironment.getApplication(), "/message/official");
        OfficialNoticeActivity notices = Robolectric.buildActivity(OfficialNoticeActivity.class,
                AppTests.started(OfficialNoticeActivity.class)).setup().get();
        RecyclerView list = notices.findViewById(R.id.officialRv);
        BaseQuickAdapter<?, ?> noticeAdapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        AppTests.waitFor("the notices", () -> !noticeAdapter.getData().isEmpty());
        int last = noticeAdapter.getData().size() - 1;
        assertEquals("旅行话题开启", ((OfficialMsgBean) noticeAdapter.getData().get(last)).getTitle());
        AppTests.started(TopicDetailsActivity.class);
        AppTests.click(row(list, last).findViewById(R.id.contentView));
        Intent open = AppTests.started(TopicDetailsActivity.class);
        assertNotNull(open);

        TopicDetailsActivity screen = Robolectric.buildActivity(TopicDetailsActivity.class, open).setup().get();
        assertEquals("旅行", screen.getTitle().toString());
        RecyclerView moments = screen.findViewById(com.talbevia.live.R.id.recycler_view);
        @SuppressWarnings("unchecked")
        List<MomentModel> shown = ((BaseQuickAdapter<MomentModel, ?>) moments.getAdapter()).getData();
        AppTests.waitFor("the first page", () -> shown.size() == 10);
        assertEquals("旅行第11篇", shown.get(0).getContent());

        // Scrolling to the end reads on from the page's last id.
        layOut(moments, 200);
        moments.scrollBy(0, 100_000);
        AppTests.waitFor("the next page", () -> shown.size() == 11);
        assertEquals("旅行第1篇", shown.get(10).getContent());
    }
}
