/*
 * Exercises the Message tab, the private chat, its drafts and paging, report and block, custom
 * message kinds and the new-message notice, against the IM SDK's V2TIMManager and the LiveApi and
 * StandInServer data. Before each test, logIn creates this user's table row, logs a new live user
 * in, creates a peer row with a numeric id and builds MainActivity, which starts the IM. Tests
 * inject peer messages with fromPeer or custom, open the chat from the Message tab's row through
 * openChat, and check adapters, views, toasts and the IM conversation read by conversation().
 * layOut, row and tap let Robolectric create view holders and deliver touches to lists that listen
 * for touches rather than clicks.
 */
package com.galmeto.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.basebean.bean.UserInfoSubBean;
import com.example.basebean.bean.im.IMConversationItem;
import com.example.basebean.bean.im.msg.IMMessage;
import com.example.basebean.bean.im.msg.TextMessage;
import com.example.basebean.bean.im.msg.VoiceMessage;
import com.example.basebean.bean.ImgWatchWrap;
import com.galmeto.base.BrigeActivity;
import com.galmeto.base.imgwatch.PhotoListActivity;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.service.login.LoginReposity;
import com.galmeto.chatinput.ChatInputViewNew;
import com.galmeto.base.service.guild.GuildReposity;
import com.galmeto.module.chat.conv.ConversationListAdapter;
import com.galmeto.module.chat.dialog.CallMemberDialog;
import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.standin.server.ChatApi;
import com.standin.server.GuildApplyApi;
import com.standin.server.LiveApi;
import com.standin.server.StandInServer;
import com.talbevia.live.AppTests;
import com.talbevia.live.activity.main.MainActivity;
import com.talbevia.live.activity.main.message.MessageFragmentSub;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** The Message tab, the private chat, its housekeeping, report/block, the new-message notice. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private static final String USER_TABLE = "new_51manhua_userinfo";

    /**
     * The live API user logged in by logIn; its uid identifies this user in the quota and guild
     * calls.
     */
    private JSONObject liveUser;
    /**
     * Numeric id of the other user; every injected message is sent from it, and it is the
     * conversation key in conversation().
     */
    private String peer;
    /**
     * Rebuilt when the peer takes over this device, so the Message tab is read from the activity
     * of whoever is logged in.
     */
    private MainActivity main;
    /**
     * Set by openChat so a test can pause, stop and destroy the chat; destroying it is when the
     * draft and the sent message are checked.
     */
    private ActivityController<PrivateChatActivity> chatController;

    @Before
    public void logIn() {
        AppTests.started();
        UserInfoSubBean me = new UserInfoSubBean();
        // A nanoTime suffix gives each test its own table-store user, so rows left by earlier
        // tests never match.
        me.setUserId("k" + System.nanoTime());
        me.setNickName("小明");
        StandInServer.TABLES.create(USER_TABLE, JSON.toJSONString(me));
        UserInfoManager.INSTANCE.updateUserInfo(me);
        liveUser = LiveApi.newUser(null, "password-k", null);
        // The login result goes to EnvironmentConfig.onLogin asynchronously, hence the wait until
        // UserInfoManager reports this uid.
        ReposityManager.get().getRepo(LoginReposity.class).login(liveUser.getString("uid"), "password-k", "")
                .subscribe(EnvironmentConfig::onLogin);
        AppTests.waitFor("the login", () -> UserInfoManager.INSTANCE.getUserId() == liveUser.getIntValue("uid"));
        UserInfoSubBean other = new UserInfoSubBean();
        // nanoTime % 900_000_000 lies between 0 and 899,999,999, so ids run from 100,000 to
        // 900,099,999, always digits and within Int's range.
        peer = String.valueOf(100_000 + System.nanoTime() % 900_000_000L); // a numeric id, as the login makes them
        other.setUserId(peer);
        other.setNickName("小红");
        StandInServer.TABLES.create(USER_TABLE, JSON.toJSONString(other));
        // The main screen starts the IM and logs this user in.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void fromPeer(String text) {
        // Builds a text message, marks the peer as its sender and hands it to the IM as received,
        // so it lands in this user's conversation with the peer.
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(text);
        message.setSender(peer);
        V2TIMManager.getInstance().deliverIncomingMessage(message);
    }

    /**
     * Lays the view out at exactly 1080 by 1920; without a layout pass a RecyclerView binds no
     * rows, and the lookups below would find nothing.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static View row(RecyclerView list, int position) {
        layOut(list);
        // Lays out first, then fails with the position in its message if that adapter position has
        // no bound holder.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** A finger's tap on a view of a list that hears touches (addOnItemTouchListener), not clicks. */
    private static void tap(RecyclerView list, View view) {
        // Touch coordinates are relative to the list: a view at window x 300 in a list at window x
        // 100, 200 wide, gives x = 300 - 100 + 100 = 300.
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows 50 ms after the down at the same point, making a short press, and
        // idling the main looper runs what the list posts in response.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MessageFragmentSub messageTab() {
        // Switches to the Message tab, then returns the MessageFragmentSub among the activity's
        // fragments, or fails if there is none.
        AppTests.click(main.findViewById(com.talbevia.live.R.id.tabMessage));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragmentSub) return (MessageFragmentSub) f;
        }
        throw new AssertionError("no Message tab");
    }

    /** Opens the chat with the peer from the Message tab's row, as a tap does. */
    private PrivateChatActivity openChat() {
        MessageFragmentSub tab = messageTab();
        RecyclerView list = tab.requireView().findViewById(R.id.rcvChat);
        // The adapter data holds only the peer's conversation; its row sits at list position 1,
        // below the customer-service row at 0.
        AppTests.waitFor("the conversation", () -> ((ConversationListAdapter) list.getAdapter()).getData().size() == 1);
        AppTests.started(PrivateChatActivity.class);
        tap(list, row(list, 1));
        Intent intent = AppTests.started(PrivateChatActivity.class);
        assertNotNull(intent);
        // The chat is built from the intent the tap started, and its controller is kept so tests
        // can end the chat later.
        chatController = Robolectric.buildActivity(PrivateChatActivity.class, intent).setup();
        PrivateChatActivity chat = chatController.get();
        // Callers deliver at least one message from the peer first; with an empty history this
        // wait would not be met.
        AppTests.waitFor("the history", () -> chat.getMAdapter().getDataSize() > 0);
        return chat;
    }

    private static IMMessage last(PrivateChatActivity chat) {
        // The newest message is the adapter's last item; an empty adapter makes this fail.
        return chat.getMAdapter().getData().get(chat.getMAdapter().getDataSize() - 1);
    }

    private static void send(PrivateChatActivity chat, String text) {
        ChatInputViewNew input = chat.findViewById(R.id.inputView);
        // Sets the input text and clicks send, so the chat's own checks (blank text, daily quota)
        // run as they would for a user.
        input.getInputEditView().setText(text);
        AppTests.click(chat.findViewById(com.galmeto.chatinput.R.id.btn_send));
    }

    private V2TIMConversation conversation() {
        // Returns whatever onSuccess stored before getConversation returned; an error, or a
        // callback that has not run yet, leaves it null.
        AtomicReference<V2TIMConversation> found = new AtomicReference<>();
        V2TIMManager.getConversationManager().getConversation(peer, new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation c) {
                found.set(c);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        return found.get();
    }

    @Test
    public void conversationListShowsMyConversationsAndOpensTheChat() {
        fromPeer("在吗");
        MessageFragmentSub tab = messageTab();
        RecyclerView list = tab.requireView().findViewById(R.id.rcvChat);
        AppTests.waitFor("the conversation", () -> ((ConversationListAdapter) list.getAdapter()).getData().size() == 1);
        // Row 0 is customer service; row 1 the peer with the last message and one unread.
        View header = row(list, 0);
        assertNotNull(header.findViewById(com.talbevia.live.R.id.tvMsg));
        View peerRow = row(list, 1);
        assertEquals("在吗", ((TextView) peerRow.findViewById(com.talbevia.live.R.id.tvMsg)).getText().toString());
        assertEquals("1", ((TextView) peerRow.findViewById(com.talbevia.live.R.id.tvUnread)).getText().toString());
        // The people row shows only when sb/sbPush is off.
        assertEquals(View.GONE, tab.requireView().findViewById(com.talbevia.live.R.id.rcvUser).getVisibility());

        AppTests.started(PrivateChatActivity.class);
        tap(list, peerRow);
        Intent intent = AppTests.started(PrivateChatActivity.class);
        // The tap opens the chat with the peer id in the "conv_peer" extra.
        assertEquals(peer, intent.getStringExtra("conv_peer"));
    }

    @Test
    public void aSentMessageWaitsForThePeerToLogIn() {
        fromPeer("在吗");
        send(openChat(), "你好");
        AppTests.waitFor("the sent message", () -> "你好".equals(conversation().getLastMessage().getTextElem().getText()));
        // The chat is closed before the peer takes over, and the IM login user is noted so the
        // peer's view can be checked against it.
        chatController.pause().stop().destroy();
        String me = V2TIMManager.getInstance().getLoginUser();

        // The peer logs in on this device: the Message tab lists my message, unread.
        UserInfoSubBean other = new UserInfoSubBean();
        other.setUserId(peer);
        other.setNickName("小红");
        // Making the peer the current user and rebuilding MainActivity logs the IM in as the peer,
        // whose Message tab must list this user's message as unread.
        UserInfoManager.INSTANCE.updateUserInfo(other);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(peer, V2TIMManager.getInstance().getLoginUser());
        RecyclerView list = messageTab().requireView().findViewById(R.id.rcvChat);
        AppTests.waitFor("the conversation", () -> ((ConversationListAdapter) list.getAdapter()).getData().size() == 1);
        View row = row(list, 1);
        assertEquals("你好", ((TextView) row.findViewById(com.talbevia.live.R.id.tvMsg)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(com.talbevia.live.R.id.tvUnread)).getText().toString());
        assertEquals(me, ((IMConversationItem) ((ConversationListAdapter) list.getAdapter()).getData().get(0)).peer);
    }

    @Test
    public void sendTextEmojiAndVoice() {
        fromPeer("在吗");
        PrivateChatActivity chat = openChat();
        AppTests.waitFor("the peer's name", () -> "小红".equals(((TextView) chat.findViewById(R.id.tvTitle)).getText().toString()));

        // Three spaces count as no content and are refused with a toast rather than sent.
        send(chat, "   ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        send(chat, "你好");
        AppTests.waitFor("the sent message", () -> last(chat) instanceof TextMessage && ((TextMessage) last(chat)).getText().equals("你好"));
        assertTrue(last(chat).isSelf());
        // The sent text must be both the chat's last self message and the IM conversation's last
        // message.
        assertEquals("你好", conversation().getLastMessage().getTextElem().getText());

        // Emoji: the emoji panel, then a face into the input.
        AppTests.click(chat.findViewById(com.galmeto.chatinput.R.id.btnChatEmoticon));
        ViewPager pager = chat.findViewById(com.galmeto.emoji.R.id.vp_pager);
        assertNotNull(pager.getAdapter());
        // Laying out the whole window lets the emoji ViewPager create its page, so rvEmotion
        // exists to be found.
        layOut(chat.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView faces = pager.findViewById(com.galmeto.emoji.R.id.rvEmotion);
        AppTests.click(row(faces, 0));
        EditText input = chat.findViewById(com.galmeto.chatinput.R.id.inputEt);
        // Clicking the first face puts its text into the input without sending it; the send button
        // then sends it like any text.
        assertEquals("\uD83D\uDE00", input.getText().toString());
        AppTests.click(chat.findViewById(com.galmeto.chatinput.R.id.btn_send));
        AppTests.waitFor("the emoji", () -> ((TextMessage) last(chat)).getText().equals("\uD83D\uDE00"));

        // Voice: hold to talk; under a second is too short, two seconds are sent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTests.click(chat.findViewById(com.galmeto.chatinput.R.id.btn_voice));
        View talk = chat.findViewById(com.galmeto.chatinput.R.id.voice_panel);
        // A press released with no time in between is too short and only shows a toast.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(chat.getString(R.string.chat_audio_too_short), ShadowToast.getTextOfLatestToast());
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // 2.1 seconds of main-looper time between down and up give a voice message whose duration
        // the test expects to be 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        AppTests.waitFor("the voice", () -> last(chat) instanceof VoiceMessage);
        assertEquals(2, ((VoiceMessage) last(chat)).getDuration());
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, conversation().getLastMessage().getElemType());
    }

    @Test
    public void messagesOfOneSecondShowTheTimeOnce() throws Exception {
        // Both early in one second, so they cannot straddle two.
        while (System.currentTimeMillis() % 1000 > 500) Thread.sleep(10);
        fromPeer("在吗");
        fromPeer("在不在");
        PrivateChatActivity chat = openChat();
        RecyclerView messages = chat.findViewById(R.id.messageRv);
        assertEquals(2, chat.getMAdapter().getDataSize());
        assertEquals("the first one's time", View.VISIBLE, row(messages, 0).findViewById(R.id.message_item_time).getVisibility());
        assertEquals("the second one's time", View.GONE, row(messages, 1).findViewById(R.id.message_item_time).getVisibility());
    }

    @Test
    public void sendAPictureFromTheGallery() throws Exception {
        fromPeer("在吗");
        PrivateChatActivity chat = openChat();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A 4x4 PNG in the cache directory serves as the picture the gallery returns.
        java.io.File picture = new java.io.File(chat.getCacheDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        AppTests.click(chat.findViewById(com.galmeto.chatinput.R.id.btn_chat_add));
        RecyclerView actions = chat.findViewById(R.id.operateRv);
        // Row 0 of the panel opened by btn_chat_add is the gallery action, which starts an
        // ACTION_PICK activity for a result.
        tap(actions, row(actions, 0));
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Feeding back RESULT_OK with the file's Uri must make the chat send an image message from
        // this user.
        shadowOf(chat).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        AppTests.waitFor("the picture", () -> last(chat) instanceof com.example.basebean.bean.im.msg.PicMessage);
        assertTrue(last(chat).isSelf());
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, conversation().getLastMessage().getElemType());
    }

    @Test
    public void aPictureOpensTheViewer() {
        String path = "/sdcard/DCIM/beach.jpg";
        V2TIMMessage picture = V2TIMManager.getMessageManager().createImageMessage(path);
        picture.setSender(peer);
        V2TIMManager.getInstance().deliverIncomingMessage(picture);
        PrivateChatActivity chat = openChat();
        RecyclerView messages = chat.findViewById(R.id.messageRv);
        AppTests.started(PhotoListActivity.class);
        // The tap goes to the picture body of the newest row; the viewer receives the pictures in
        // "img_lists", with the path as the first thumbnail, and shows one page.
        tap(messages, row(messages, chat.getMAdapter().getDataSize() - 1).findViewById(R.id.message_item_pic_body));
        Intent viewer = AppTests.started(PhotoListActivity.class);
        assertNotNull(viewer);
        java.util.ArrayList<ImgWatchWrap> pictures = viewer.getParcelableArrayListExtra("img_lists");
        assertEquals(path, pictures.get(0).getThumbnail());
        PhotoListActivity screen = Robolectric.buildActivity(PhotoListActivity.class, viewer).setup().get();
        assertEquals(1, ((ViewPager) screen.findViewById(com.galmeto.base.R.id.vpPhoto)).getAdapter().getCount());
    }

    @Test
    public void overTheDailyQuotaOffersToBecomeANoble() {
        fromPeer("在吗");
        PrivateChatActivity chat = openChat();
        // Setting today's count to FREE_PRIVATE_MESSAGES puts the user at the quota, so the next
        // send brings up the noble offer and adds no message.
        ChatApi.setSentToday(liveUser.getIntValue("uid"), ChatApi.FREE_PRIVATE_MESSAGES);
        int before = chat.getMAdapter().getDataSize();
        send(chat, "你好");
        DialogFragment offer = nobleOffer(chat);
        assertEquals(before, chat.getMAdapter().getDataSize());
        offer.dismiss();

        // A peer whose id is past Int's range is held to the quota too.
        Intent farPeer = new Intent(chat.getIntent()).putExtra("conv_peer", "4017832120");
        PrivateChatActivity farChat = Robolectric.buildActivity(PrivateChatActivity.class, farPeer).setup().get();
        send(farChat, "你好");
        nobleOffer(farChat).dismiss();

        // A noble (a VIP level) is not held to the quota.
        liveUser.put("vip_level", 1);
        send(chat, "你好");
        AppTests.waitFor("the sent message", () -> chat.getMAdapter().getDataSize() == before + 1);
        assertEquals("你好", ((TextMessage) last(chat)).getText());
    }

    /** The offer to become a noble that a refused message brings up. */
    private static DialogFragment nobleOffer(PrivateChatActivity chat) {
        // Waits until any dialog fragment has a view, then takes the first dialog fragment and
        // checks that its texts include "成为贵族".
        AppTests.waitFor("the noble offer", () -> chat.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DialogFragment && f.getView() != null));
        DialogFragment offer = (DialogFragment) chat.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        assertTrue(textsOf(offer.requireView()).contains("成为贵族"));
        return offer;
    }

    /**
     * Collects the text of every TextView under the view, depth first, each followed by a newline,
     * so tests can look for text anywhere in a row or dialog.
     */
    private static String textsOf(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) all.append(textsOf(group.getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void historyPagesAndTheDraftIsKept() {
        // With 25 messages, opening the chat loads the newest 20 and clears the unread count; a
        // pull to refresh loads the 5 older ones, so the first item becomes "第1条".
        for (int i = 1; i <= 25; i++) fromPeer("第" + i + "条");
        PrivateChatActivity chat = openChat();
        assertEquals(20, chat.getMAdapter().getDataSize());
        assertEquals("第25条", ((TextMessage) last(chat)).getText());
        assertEquals(0, conversation().getUnreadCount());
        ((SmartRefreshLayout) chat.findViewById(R.id.refreshLayout)).autoRefresh();
        AppTests.waitFor("the older page", () -> chat.getMAdapter().getDataSize() == 25);
        assertEquals("第1条", ((TextMessage) chat.getMAdapter().getData().get(0)).getText());

        // Typed but not sent: a draft, shown in the list and back in the input.
        ((EditText) chat.findViewById(com.galmeto.chatinput.R.id.inputEt)).setText("还没写完");
        // Text left in the input when the chat is destroyed becomes the conversation's draft.
        chatController.pause().stop().destroy();
        assertEquals("还没写完", conversation().getDraftText());
        MessageFragmentSub tab = messageTab();
        RecyclerView list = tab.requireView().findViewById(R.id.rcvChat);
        AppTests.waitFor("the draft row", () -> ((ConversationListAdapter) list.getAdapter()).getData().size() == 1
                && ((IMConversationItem) ((ConversationListAdapter) list.getAdapter()).getData().get(0)).hasDraft);
        // The conversation row prefixes a draft with "[草稿] ", and a new chat with the same intent
        // puts the draft back into the input.
        assertEquals("[草稿] 还没写完", ((TextView) row(list, 1).findViewById(com.talbevia.live.R.id.tvMsg)).getText().toString());
        PrivateChatActivity again = Robolectric.buildActivity(PrivateChatActivity.class, chat.getIntent()).setup().get();
        AppTests.waitFor("the draft in the input", () -> "还没写完".equals(
                ((EditText) again.findViewById(com.galmeto.chatinput.R.id.inputEt)).getText().toString()));
    }

    @Test
    public void reportOrBlock() {
        fromPeer("在吗");
        PrivateChatActivity chat = openChat();
        AppTests.click(chat.findViewById(R.id.tvReport));
        // tvBlack in the "BlackReporDialog" blocks the peer; rePort opens an "ItemListDialog" of
        // reasons as a child of it, and picking the first reason reports.
        DialogFragment dialog = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("BlackReporDialog");
        AppTests.click(dialog.requireView().findViewById(com.galmeto.base.R.id.tvBlack));
        assertEquals("已加入黑名单", ShadowToast.getTextOfLatestToast());

        AppTests.click(chat.findViewById(R.id.tvReport));
        DialogFragment again = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("BlackReporDialog");
        AppTests.click(again.requireView().findViewById(com.galmeto.base.R.id.rePort));
        DialogFragment reasons = (DialogFragment) again.getChildFragmentManager().findFragmentByTag("ItemListDialog");
        RecyclerView list = reasons.requireView().findViewById(com.galmeto.base.R.id.dialogList);
        AppTests.click(row(list, 0));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anIncomingMessageNotifiesAndTheNoticeOpensTheChat() {
        // The Message tab is shown first; an incoming message must then post one notification
        // whose text is the message.
        messageTab();
        fromPeer("有空吗");
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notice = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("有空吗", shadowOf(notice).getContentText().toString());
        // The notice opens BrigeActivity, which in turn must start the chat with the sender as
        // "conv_peer".
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(BrigeActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(BrigeActivity.class, tap).setup();
        Intent chat = AppTests.started(PrivateChatActivity.class);
        assertEquals(peer, chat.getStringExtra("conv_peer"));
    }

    @Test
    public void acceptAGuildInviteInChat() {
        // The owner creates a guild and invites this user; action 58 carries the guild and
        // invitation log ids, and joining from the chat must move this user into that guild.
        JSONObject owner = LiveApi.newUser(null, "password-o", null);
        String guild = GuildApplyApi.newGuild(owner.getIntValue("uid"), "星光公会");
        String log = GuildApplyApi.invite(owner.getIntValue("uid"), liveUser.getIntValue("uid"));
        custom(58, "{\"organize_id\":\"" + guild + "\",\"invited_log_id\":\"" + log + "\",\"group_id\":\"g1\",\"cover\":\"\",\"is_owner\":false}");
        PrivateChatActivity chat = openChat();
        RecyclerView list = chat.findViewById(R.id.messageRv);
        AppTests.waitFor("the answer buttons", () -> {
            layOut(list);
            View join = list.findViewById(R.id.btn_join);
            return join != null && join.isShown();
        });
        AppTests.click(list.findViewById(R.id.btn_join));
        AppTests.waitFor("the joined status", () -> textsOf(list).contains("已同意邀请"));
        assertEquals(guild, GuildApplyApi.guildOf(liveUser.getIntValue("uid")));
    }

    @Test
    public void anInviteThatIsGoneKeepsTheChatOpen() {
        // What reaches the main thread's uncaught handler would end the app on a phone.
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash.set(e));
        try {
            // An invitation log id the server no longer has.
            custom(58, "{\"organize_id\":\"1\",\"invited_log_id\":\"0\",\"group_id\":\"g1\",\"cover\":\"\",\"is_owner\":false}");
            PrivateChatActivity chat = openChat();
            RecyclerView list = chat.findViewById(R.id.messageRv);
            layOut(list);
            AppTests.click(list.findViewById(R.id.btn_join));
            AppTests.waitFor("the answer", () -> "邀请不存在".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(crash.get());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void typingAtPicksAGuildMember() {
        JSONObject owner = LiveApi.newUser(null, "password-o", null);
        GuildApplyApi.newGuild(owner.getIntValue("uid"), "星光公会");
        String log = GuildApplyApi.invite(owner.getIntValue("uid"), liveUser.getIntValue("uid"));
        // Accepting the invitation with operation 1 makes this user a member, which the wait on
        // guildOf confirms before the chat opens.
        ReposityManager.get().getRepo(GuildReposity.class).inviteUserOperate(log, 1).subscribe();
        AppTests.waitFor("joining", () -> GuildApplyApi.guildOf(liveUser.getIntValue("uid")) != null);
        fromPeer("在吗");
        PrivateChatActivity chat = openChat();
        ChatInputViewNew input = chat.findViewById(R.id.inputView);
        input.getInputEditView().setText("你好");
        // An "@" typed after text opens CallMemberDialog listing the guild's two members; picking
        // the one at row 1 appends that nickname and a space after the "@".
        input.getInputEditView().append("@");
        shadowOf(Looper.getMainLooper()).idle();
        CallMemberDialog members = (CallMemberDialog) chat.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CallMemberDialog).findFirst().orElseThrow(AssertionError::new);
        RecyclerView rows = members.requireView().findViewById(R.id.recycler_members);
        AppTests.waitFor("the members", () -> textsOf(rows).contains(owner.getString("nickname"))
                && rows.getAdapter().getItemCount() == 2);
        AppTests.click(row(rows, 1).findViewById(R.id.rl_root));
        assertEquals("你好@" + liveUser.getString("nickname") + " ", input.getInputEditView().getText().toString());
    }

    /**
     * Wraps the value as a JSON string under "value" next to "userAction", e.g. custom(66, "{}")
     * sends {"userAction":66,"value":"{}"}; it delivers the message as received from the peer and
     * also returns MessageReceiver's parse of it.
     */
    private IMMessage custom(int action, String value) {
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(
                ("{\"userAction\":" + action + ",\"value\":" + JSON.toJSONString(value) + "}").getBytes());
        message.setSender(peer);
        V2TIMManager.getInstance().deliverIncomingMessage(message);
        return com.example.libv2im.MessageReceiver.parseTimMessage(message);
    }

    /** Each kind of message the IM brings: its parsed class and the row that shows it. */
    @Test
    public void messageKindsParseAndPickTheirRows() {
        // Each row holds an action number, its value, the class the parse must produce and the
        // view holder the factory must pick; action 65 and the unknown 12345 both get
        // MsgViewHolderUnknown.
        Object[][] kinds = {
                {66, "{\"grab_name\":\"玫瑰\"}", com.example.basebean.msg.custom.GiftMessage.class, com.galmeto.module.chat.vh.MsgViewHolderGift.class},
                {61, "{\"host\":{\"avatar\":\"\"}}", com.example.basebean.msg.custom.LiveOpenBroadcastMessage.class, com.galmeto.module.chat.vh.MsgViewHolderOpenLive.class},
                {67, "{}", com.example.basebean.msg.custom.MomentMessage.class, com.galmeto.module.chat.vh.MsgViewHolderMoment.class},
                {58, "{\"invited_log_id\":\"9\"}", com.example.basebean.msg.custom.GuildInviteMessage.class, com.galmeto.module.chat.vh.MsgViewHolderGuildInvite.class},
                {59, "{}", com.example.basebean.msg.custom.GuildInviteAcceptMessage.class, com.galmeto.module.chat.vh.MsgViewHolderTip.class},
                {60, "{}", com.example.basebean.msg.custom.GuildInviteRefuseMessage.class, com.galmeto.module.chat.vh.MsgViewHolderTip.class},
                {62, "{}", com.example.basebean.msg.custom.GuildJoinMessage.class, com.galmeto.module.chat.vh.MsgViewHolderTip.class},
                {64, "{}", com.example.basebean.msg.custom.GuildLeaveMessage.class, com.galmeto.module.chat.vh.MsgViewHolderTip.class},
                {1001, "{}", com.example.basebean.msg.custom.PipeiSuccMessage.class, com.galmeto.module.chat.vh.MsgViewHolderTip.class},
                {4001, "{}", com.example.basebean.msg.custom.BannedMessage.class, com.galmeto.module.chat.vh.MsgViewHolderTip.class},
                {60002, "{}", com.example.basebean.msg.custom.FanBannedWorld.class, com.galmeto.module.chat.vh.MsgViewHolderTip.class},
                {60003, "{}", com.example.basebean.msg.custom.FanNotBannedWorld.class, com.galmeto.module.chat.vh.MsgViewHolderTip.class},
                {65, "{}", com.example.basebean.msg.custom.RedEnvelopesMessage.class, com.galmeto.module.chat.vh.MsgViewHolderUnknown.class},
                {12345, "{}", com.example.basebean.bean.im.msg.DefaultCustomMessage.class, com.galmeto.module.chat.vh.MsgViewHolderUnknown.class},
        };
        for (Object[] kind : kinds) {
            IMMessage parsed = custom((Integer) kind[0], (String) kind[1]);
            assertEquals("action " + kind[0], kind[2], parsed.getClass());
            assertEquals("action " + kind[0], kind[3], com.galmeto.module.chat.vh.MsgViewHolderFactory.getViewHolderByType(parsed));
        }
        // A gift's grab_name becomes the parsed message's giftName.
        assertEquals("玫瑰", ((com.example.basebean.msg.custom.GiftMessage) custom(66, "{\"grab_name\":\"玫瑰\"}")).giftName);
        V2TIMMessage text = V2TIMManager.getMessageManager().createTextMessage("在吗");
        text.setSender(peer);
        V2TIMManager.getInstance().deliverIncomingMessage(text);
        assertEquals(com.galmeto.module.chat.vh.MsgViewHolderText.class, com.galmeto.module.chat.vh.MsgViewHolderFactory
                .getViewHolderByType(com.example.libv2im.MessageReceiver.parseTimMessage(text)));

        // They show in the chat through those rows.
        PrivateChatActivity chat = openChat();
        RecyclerView list = chat.findViewById(R.id.messageRv);
        layOut(list);
        // Scrolling to the top and laying out again binds the first delivered message, the gift,
        // whose row must show "送你一个玫瑰".
        list.scrollToPosition(0);
        layOut(list);
        assertTrue(textsOf(list).contains("送你一个玫瑰"));
    }
}
