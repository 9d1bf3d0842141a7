/*
 * Singleton that joins one live-room IM group and turns that group's incoming messages into calls
 * on a single TCChatRoomListener. setRoomMsgListener must be called first with the listener and
 * group id: it registers this instance with IMMiddleInterface for that one group. Every callback
 * then reads the shared mTCChatRoomListener field. joinGroup records the group id and either joins
 * at once or logs in first and joins from the login callback, with applyJoinGroup reporting the
 * outcome. receiveGroupMsg decodes custom and text payloads as JSON, picks the parameter field by
 * userAction and forwards it with the sender's profile; receiveGroupSystemMsg forwards group
 * deletion and custom system data.
 */
package com.galmeto.im;

import android.text.TextUtils;

import com.example.basebean.bean.im.IMConversationType;
import com.example.basebean.bean.im.IMGroupSystemElemType;
import com.example.basebean.bean.im.IMUserProfile;
import com.example.basebean.bean.im.ImMessageType;
import com.example.basebean.bean.im.messageelem.IMCustomElem;
import com.example.basebean.bean.im.messageelem.IMGroupSystemElem;
import com.example.basebean.bean.im.msg.IMMessage;
import com.example.basebean.bean.im.msg.TextMessage;
import com.im.libim.IMManagerUser;
import com.im.libim.IMMiddleInterface;
import com.im.libim.iminterface.IMGroupMsgListener;
import com.im.libim.iminterface.IMGroupSystemMsgListener;
import com.im.libim.iminterface.IMTIMCallBack;
import com.quararen.logger.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class TCChatRoomMgr implements IMGroupSystemMsgListener, IMGroupMsgListener {

    private final static String TAG = "TCChatRoomMgr";
    /**
     * Created eagerly when the class loads; the private constructor makes this the only instance.
     */
    private static TCChatRoomMgr instance = new TCChatRoomMgr();

    private TCChatRoomMgr() {}

    public static TCChatRoomMgr getInstance() {
        return instance;
    }

    /**
     * Group id of the latest joinGroup call; empty until then and again after clear().
     */
    private String joinGroupId = "";
    /**
     * Read only by receiveGroupSystemMsg. While it is 0, the operator id of a delete notice is
     * passed through; otherwise the string "error" is sent in its place.
     */
    private int createErrorCount = 0;
    /**
     * The one listener every callback reports to. Only setRoomMsgListener sets or clears it, so
     * events that arrive while it is null are only logged or dropped.
     */
    private TCChatRoomListener mTCChatRoomListener;


    /**
     * 退出直播间群组
     */
    public void quitGroup(final String roomId) {
        // Leaves the group given here, not joinGroupId, which keeps its value until clear() is
        // called.
        IMManagerUser.INSTANCE.getIMMessageOperator().quitGroup(roomId);
    }

    /**
     * 在会话列表中删除群聊
     */
    public void deleteConversation(String groupId) {
        IMManagerUser.INSTANCE.getIMMessageOperator().deleteConversation(IMConversationType.Group, groupId);
    }

    /**
     * 加入直播间群组
     */
    public void joinGroup(final String groupId) {
        // Stored before the login check so that both the immediate path and the post-login path
        // read it. A second joinGroup call before login finishes overwrites it, so only the latest
        // group is joined.
        joinGroupId = groupId;
        if (IMManagerUser.INSTANCE.getIMMessageOperator().getLoginState()) {
            applyJoinGroup();
        } else {
            // Without both a stored uid and a sign, no login is attempted. The call then only
            // records the group id and the listener hears nothing.
            if (!TextUtils.isEmpty(IMManagerUser.INSTANCE.getUserinfoProvider().getUid())
                    && !TextUtils.isEmpty(IMManagerUser.INSTANCE.getUserinfoProvider().getSign())) {
                IMTIMCallBack loginCallBack = new IMTIMCallBack() {
                    @Override
                    public void success() {
                        // Before joining, the callback calls registTCLoginCallback again with
                        // false, the counterpart of the true registration below, so a later login
                        // does not trigger the join again.
                        IMManager.getInstance().registTCLoginCallback(this, false);
                        applyJoinGroup();
                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                };
                // Registered before imLogin is started so that the callback is already in place
                // when the login result arrives.
                IMManager.getInstance().registTCLoginCallback(loginCallBack, true);
                IMManagerUser.INSTANCE.getIMMessageOperator().imLogin(IMManagerUser.INSTANCE.getUserinfoProvider().getUid(), IMManagerUser.INSTANCE.getUserinfoProvider().getSign());
                // Reports code 1265 right away while the login is still pending. If the login then
                // succeeds, the join still runs, so onJoinGroupSuccess can follow this error.
                if (mTCChatRoomListener != null) {
                    mTCChatRoomListener.onJoinGroupError(1265, "房间群未登陆，正尝试重新登录", groupId);
                }
            }
        }
    }

    private void applyJoinGroup() {
        // joinGroupId is captured when the request is sent, so the result is reported under the
        // group that was requested even if joinGroup is called again in between.
        final String joinGroupId = this.joinGroupId;
        // Result callback: aBoolean tells success; on failure, integer is the error code and s its
        // description.
        IMManagerUser.INSTANCE.getIMMessageOperator().applyJoinGroup(joinGroupId, new Function3<Boolean, Integer, String, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean, Integer integer, String s) {
                if (aBoolean) {
                    LogUtil.d("tim sdk tag custom--->joinGroup -- onSuccess");
                    LogUtil.e(joinGroupId+"IM--》加入房间群组成功, onSuccess=" + joinGroupId);
                    if (mTCChatRoomListener != null) {
                        mTCChatRoomListener.onJoinGroupSuccess(joinGroupId);
                    } else {
                        LogUtil.e("tim sdk tag custom---》mTCChatRoomListener==null");
                    }
                } else {
                    if (mTCChatRoomListener != null) {
                        // Only codes 10010 and 6013 get local descriptions. Any other code is
                        // passed on with the text supplied by the operator.
                        if (integer == 10010) {
                            s = "房间群组不存在";
                        }else if(integer == 6013){
                            s = "群组通讯未初始化";
                        }
                        mTCChatRoomListener.onJoinGroupError(integer, s, joinGroupId);
                    } else {
                        LogUtil.e("IM--》mTCChatRoomListener==null mTCChatRoomListener not init");
                    }
                }
                return null;
            }
        });
    }


    /**
     * 消息监听回调 (群组)
     */
    public void setRoomMsgListener(TCChatRoomListener listener, String groupId) {
        // deinit
        IMMiddleInterface.Companion.removeGroupSystemListener(this);
        IMMiddleInterface.Companion.removeGroupListener(this);
        mTCChatRoomListener = null;
        // re-init
        if (listener != null && !TextUtils.isEmpty(groupId)) {
            // Reached only with a non-null listener and a non-empty id. Any other call leaves the
            // instance detached with a null listener, which is how callers stop room events.
            mTCChatRoomListener = listener;
            List<String> groupLists = new ArrayList<>();
            groupLists.add(groupId);

            // Both listener kinds are registered for the same one-element list, so together with
            // the removal above this instance follows a single room at a time.
            IMMiddleInterface.Companion.addGroupSystemListener(this, groupLists);
            IMMiddleInterface.Companion.addGroupListener(this, groupLists);
        }
    }

    /**
     * 文本消息中这些 userAction 的内容取自 "param" 字段
     */
    private final int[] pkLists = {90008, 90009, 90010, 90011, 90006, 90018, 90019};

    @Override
    public void receiveGroupMsg(final IMMessage imMessage, final String groupId) {

        // Messages whose sender is the logged-in uid are skipped, so the user's own sends are not
        // delivered back to the listener.
        if (imMessage.getSender().equals(IMManagerUser.INSTANCE.getUserinfoProvider().getUid())) {
            return;
        }

        // All handling runs inside the profile callback because every listener call carries the
        // sender's profile; a null profile drops the message.
        imMessage.getSenderProfile(new Function1<IMUserProfile, Unit>() {
            @Override
            public Unit invoke(IMUserProfile user) {
                if (user != null) {
                    if (imMessage.getMsgType() == ImMessageType.Custom) {
                        IMCustomElem elem = (IMCustomElem) imMessage.getTimElem();
                        try {
                            if (mTCChatRoomListener != null) {
                                try {
                                    // Raw custom data is decoded as UTF-8; an
                                    // UnsupportedEncodingException is caught by the outer try.
                                    String data = new String(elem.getData(), "UTF-8");
                                    LogUtil.d("receiveGroupMsg-->" + data);
                                    // A payload that is valid JSON but not an object throws
                                    // ClassCastException, which is caught below, and the message
                                    // is dropped. A missing userAction reads as 0 through optInt.
                                    JSONObject jsonObject = (JSONObject) new JSONTokener(data).nextValue();
                                    int userAction = jsonObject.optInt("userAction");
                                    String param = "";
                                    // The 16 codes listed take their parameter from "talkParam",
                                    // 5401 and 5402 take it from "luckParam", and every other code
                                    // takes it from "actionParam". An absent key yields "".
                                    if (userAction != 5100
                                            && userAction != 5101
                                            && userAction != 5108
                                            && userAction != 5106
                                            && userAction != 5107
                                            && userAction != 5103
                                            && userAction != 5109
                                            && userAction != 5300
                                            && userAction != 5311
                                            && userAction != 5306
                                            && userAction != 5309
                                            && userAction != 5303
                                            && userAction != 5312
                                            && userAction != 5301
                                            && userAction != 5111
                                            && userAction != 5313) {
                                        if (userAction == 5401 ||
                                                userAction == 5402) {
                                            param = jsonObject.optString("luckParam");
                                        } else {
                                            param = jsonObject.optString("actionParam");
                                        }
                                    } else {
                                        param = jsonObject.optString("talkParam");
                                    }

                                    // For action 258, the parameter is rebuilt. userId and
                                    // nickName always come from the sender's profile, and headPic
                                    // comes from the payload unless it is empty. For example,
                                    // {"headPic":"","msg":"hi"} gets the profile's face URL and
                                    // msg "hi". vipLevel is copied only when non-empty.
                                    if (userAction == 258) {
                                        JSONObject rebuiltParam = new JSONObject();
                                        try {
                                            // If param is not a JSON object, this line throws
                                            // before any put, and the listener receives "{}".
                                            JSONObject paramObject = new JSONObject(param);
                                            rebuiltParam.put("userId", user.getIdentifier());
                                            rebuiltParam.put("nickName", user.getNickName());
                                            if (TextUtils.isEmpty(paramObject.optString("headPic"))) {
                                                rebuiltParam.put("headPic", user.getFaceUrl());
                                            } else {
                                                rebuiltParam.put("headPic", paramObject.optString("headPic"));
                                            }
                                            if (!TextUtils.isEmpty(paramObject.optString("vipLevel"))) {
                                                rebuiltParam.put("vipLevel", paramObject.optString("vipLevel"));
                                            }
                                            rebuiltParam.put("msg", paramObject.optString("msg"));
                                            rebuiltParam.put("level", paramObject.optString("level"));
                                            rebuiltParam.put("location", paramObject.optString("location"));
                                            rebuiltParam.put("isFans", paramObject.optBoolean("isFans"));
                                            rebuiltParam.put("fansTalk", paramObject.optBoolean("fansTalk"));
                                            rebuiltParam.put("fansTalkSkin", paramObject.optInt("fansTalkSkin"));
                                            rebuiltParam.put("redPackType", paramObject.optInt("redPackType"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        param = rebuiltParam.toString();
                                    }
                                    mTCChatRoomListener.onReceiveRoomGroupMsg(userAction, param, user, groupId);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (ClassCastException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else if (imMessage.getMsgType() == ImMessageType.Text) {
                        try {
                            // Text content is parsed the same way. Empty text returns early
                            // without reaching the listener.
                            String content = ((TextMessage) imMessage).getText();
                            if (TextUtils.isEmpty(content)) return null;
                            LogUtil.d("消息2-->" + content);
                            JSONObject jsonObject = (JSONObject) new JSONTokener(content).nextValue();
                            // get throws JSONException when userAction is missing, and the int
                            // cast needs an Integer value, so a string such as "5100" raises
                            // ClassCastException. Both are caught and the message is dropped.
                            int userAction = (int) jsonObject.get("userAction");
                            boolean condition = false;
                            for (int i : pkLists) {
                                if (i == userAction) {
                                    condition = true;
                                    break;
                                }
                            }
                            // Codes in pkLists forward only their "param" string; other codes
                            // forward the entire raw JSON text. For example,
                            // {"userAction":90008,"param":"x"} sends "x", while {"userAction":1}
                            // sends the whole text.
                            if (condition) {
                                jsonObject = (JSONObject) new JSONTokener(content).nextValue();
                                content = jsonObject.optString("param");
                            }
                            if (mTCChatRoomListener != null) {
                                mTCChatRoomListener.onReceiveRoomGroupMsg(userAction, content, user, groupId);
                            }
                            return null;
                        } catch (ClassCastException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                return null;
            }
        });
    }

    @Override
    public void receiveGroupSystemMsg(IMMessage imMessage, String groupId) {
        // Only GroupSystem messages are examined; any other type is ignored.
        if (imMessage.getMsgType() == ImMessageType.GroupSystem) {
            IMGroupSystemElem elem = (IMGroupSystemElem) imMessage.getTimElem();
            if (IMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE == elem.getSubType()) {
                if (mTCChatRoomListener != null) {
                    // With the counter at 0, the operator user id from the element is reported.
                    String opId = createErrorCount == 0 ? elem.getOpUser() : "error";
                    mTCChatRoomListener.onGroupDelete(groupId, opId);
                }
            } else if (IMGroupSystemElemType.TIM_GROUP_SYSTEM_CUSTOM_INFO == elem.getSubType()) {
                try {
                    // Custom system data is decoded as UTF-8 and forwarded as a raw string without
                    // parsing.
                    String data = new String(elem.getUserData(), "UTF-8");
                    if (mTCChatRoomListener != null) {
                        mTCChatRoomListener.onReceiveRoomSystemMsg(data, groupId);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /*************************  房间群监听(创建，加入)  ************************************/
    public interface TCChatRoomListener {
        /**
         * 加入直播间失败
         */
        void onJoinGroupError(int code, String desc, String groupId);

        /**
         * 加入直播间成功
         */
        void onJoinGroupSuccess(String groupId);

        /**
         * 创建群组状态
         */
        void onCreateGroup(int code, String desc);

        /**
         * 收到直播间Group消息监听(群消息)
         */
        void onReceiveRoomGroupMsg(int Action, String param, IMUserProfile user, String groupId);


        /**
         * 收到直播间System消息(系统广播消息)
         */
        void onReceiveRoomSystemMsg(String data, String groupId);


        /**
         * opUser is the operator id from the delete notice, or "error" when createErrorCount is
         * nonzero.
         */
        void onGroupDelete(String groupId, String opUser);
    }

    public String getJoinGroupId() {
        return joinGroupId;
    }

    /**
     * Resets only the recorded id. Group membership and listener registration are untouched, so
     * quitGroup and setRoomMsgListener(null, ...) handle those.
     */
    public void clear() {
        this.joinGroupId = "";
    }
}
