package com.galmeto.module.chat.vh;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.basebean.bean.im.IMConversationType;
import com.example.basebean.msg.custom.GuildInviteAcceptMessage;
import com.example.basebean.msg.custom.GuildInviteMessage;
import com.im.libim.IMManagerUser;
import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.quararen.logger.LogUtil;
import com.quararen.toast.ToastUtil;
import com.quararen.ut.AppCache;
import com.quararen.ut.ViewUtil;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.service.guild.GuildReposity;
import com.galmeto.module.chat.ChatAdapter;
import com.galmeto.module.chat.R;
import com.galmeto.module.chat.event.EventInvite;

import io.reactivex.functions.Consumer;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

/**
 * 公会邀请
 */
public class MsgViewHolderGuildInvite extends MsgViewHolderBase<GuildInviteMessage> {

    private ImageView mGuildCoverImg;
    private View mRlOperation;
    private Button mBtnJoin, mBtnRefuse;
    private TextView mTvStatus;
    /**
     * These values are resolved once when the class loads, so AppCache must already hold a context
     * by then. Every holder shares the size and both colors.
     */
    private static int corner = ViewUtil.dip2px(6);
    private static int textColorRed = ContextCompat.getColor(AppCache.getContext(), R.color.color_ff4444);
    private static int textColorLightGray = ContextCompat.getColor(AppCache.getContext(), R.color.color_bcbcbc);

    public MsgViewHolderGuildInvite(ChatAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_message_item_guild_invitation;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.right_guild_invite_back;
    }

    @Override
    protected int leftBackground() {
        return R.drawable.left_guild_invite_back;
    }

    /**
     * Views are looked up once here. The button listeners read baseIMMiddleBean at click time, so
     * they act on whatever message is bound at that moment.
     */
    @Override
    protected void fillContentView() {
        mGuildCoverImg = view.findViewById(R.id.iv_guild_cover);
        mRlOperation = view.findViewById(R.id.rl_operation);
        mBtnJoin = view.findViewById(R.id.btn_join);
        mBtnRefuse = view.findViewById(R.id.btn_refuse);
        mTvStatus = view.findViewById(R.id.tv_invitation_status);
        mBtnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeJoin();
            }
        });
        mBtnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refuseJoin();
            }
        });
    }

    /**
     * The status does not come from the message. Each bind queries the server by invited_log_id,
     * and the views change only when the reply arrives.
     */
    @Override
    protected void bindContentView() {
        Glide.with(mContext)
                .load(baseIMMiddleBean.inviteModel.cover)
                .apply(new RequestOptions().transform(new RoundedCorners(corner)))
                .into(mGuildCoverImg);
        getStatus();
    }

    /**
     * Fetches the invitation state for the current user and sets the buttons or status text. A
     * null reply, or one without "status", leaves the views as they are.
     */
    private void getStatus() {
        final Object requestBean = baseIMMiddleBean;
        final TextView requestRow = mTvStatus;
        requestRow.setTag(requestBean);
        ReposityManager.get().getRepo(GuildReposity.class).getGuildApplyStatus(UserInfoManager.INSTANCE.getUserId(),
                baseIMMiddleBean.inviteModel.invited_log_id)
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> stringObjectMap) throws Exception {
                        if (requestRow.getTag() != requestBean) return;
                        if (stringObjectMap == null || !stringObjectMap.containsKey("status")) return;
                        int status = Integer.parseInt(stringObjectMap.get("status"));
                        // These are the defaults for every case: buttons hidden, status shown in
                        // light gray. Each case then overrides only what differs from them.
                        mRlOperation.setVisibility(View.GONE);
                        mTvStatus.setVisibility(View.VISIBLE);
                        mTvStatus.setTextColor(textColorLightGray);
                        switch (status) {
                            // 1 waits for the guild owner, 2 is accepted, 3 and 6 are refused, 4
                            // is not yet handled, 5 is expired. Cases 2, 4 and 6 depend on which
                            // side is viewing.
                            case 1:
                                mTvStatus.setText("请等待会长同意");
                                break;
                            case 2:
                                // The receiver sees its own acceptance in red. The sender sees
                                // gray text phrased about the other side.
                                if (isReceivedMessage()) {
                                    mTvStatus.setTextColor(textColorRed);
                                    mTvStatus.setText("已同意邀请");
                                } else {
                                    mTvStatus.setText("对方已同意你的邀请");
                                }
                                break;
                            case 3:
                                mTvStatus.setText("已拒绝邀请");
                                break;
                            case 4:
                                //未处理：接收方显示操作按钮
                                if (isReceivedMessage()) {
                                    // Only the receiver can answer, so only the receiver gets the
                                    // buttons back. The sender just sees that the invite went out.
                                    mRlOperation.setVisibility(View.VISIBLE);
                                    mTvStatus.setVisibility(View.GONE);
                                } else {
                                    mTvStatus.setText("已发送邀请");
                                }
                                break;
                            case 5:
                                //已过期
                                mTvStatus.setText("已过期");
                                break;
                            case 6:
                                if (isReceivedMessage()) {
                                    mTvStatus.setText("已拒绝邀请");
                                } else {
                                    mTvStatus.setText("对方已拒绝你的邀请");
                                }
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("getStatus--onError" + throwable.getMessage());
                    }
                });
    }

    /**
     * 同意加入
     */
    private void agreeJoin() {
        // Owners answer through dealGuildApply with type "invite", and other users through
        // inviteUserOperate. In both paths 1 means accept, matching the EventInvite(1) posted on
        // success.
        if (baseIMMiddleBean.inviteModel.is_owner) {
            //会长
            ReposityManager.get().getRepo(GuildReposity.class)
                    .dealGuildApply(UserInfoManager.INSTANCE.getUserId(),
                            baseIMMiddleBean.inviteModel.organize_id,
                            baseIMMiddleBean.inviteModel.invited_log_id, "invite", 1)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Re-query so the row switches from buttons to the new status text,
                            // then tell listeners the invite was accepted.
                            getStatus();
                            EventBus.getDefault().post(new EventInvite(1));
                            //向公会群发送接受消息
                            GuildInviteAcceptMessage acceptMessage = new GuildInviteAcceptMessage(
                                    UserInfoManager.INSTANCE.getUserId(),
                                    UserInfoManager.INSTANCE.getUserName(),
                                    baseIMMiddleBean.inviteModel.group_id);
                            // The accept notice goes to the guild's group conversation, not to the
                            // inviter. Its result is only logged, and a failed send does not undo
                            // the acceptance.
                            IMManagerUser.INSTANCE.getIMMessageOperator()
                                    .sendC2CMessage(IMConversationType.Group, baseIMMiddleBean.inviteModel.group_id,
                                            acceptMessage, new Function1<Boolean, Unit>() {
                                                @Override
                                                public Unit invoke(Boolean aBoolean) {
                                                    if (aBoolean) LogUtil.d("agreeJoin--onSuccess");
                                                    else LogUtil.d("agreeJoin--onError" + "onError--> ");
                                                    return null;
                                                }
                                            });
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed request is shown as a toast with the throwable's message.
                            // Nothing is re-queried, so the buttons stay visible.
                            ToastUtil.show(MsgViewHolderGuildInvite.this.mContext, throwable.getMessage());
                        }
                    });
        } else {
            //普通用户
            ReposityManager.get().getRepo(GuildReposity.class)
                    .inviteUserOperate(baseIMMiddleBean.inviteModel.invited_log_id, 1)
                    .subscribe(new Consumer<Object>() {
                                   @Override
                                   public void accept(Object o) throws Exception {
                                       getStatus();
                                       EventBus.getDefault().post(new EventInvite(1));
                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public void accept(Throwable throwable) throws Exception {
                                       ToastUtil.show(MsgViewHolderGuildInvite.this.mContext, throwable.getMessage());
                                   }
                               }
                    );
        }
    }

    /**
     * 拒绝加入
     */
    private void refuseJoin() {
        // Mirror of agreeJoin, using 0 for refuse. No group message is sent on refusal.
        if (baseIMMiddleBean.inviteModel.is_owner) {
            //会长
            ReposityManager.get().getRepo(GuildReposity.class)
                    .dealGuildApply(UserInfoManager.INSTANCE.getUserId(),
                            baseIMMiddleBean.inviteModel.organize_id, baseIMMiddleBean.inviteModel.invited_log_id, "invite", 0)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Refresh the row and post EventInvite(0) so listeners know the invite
                            // was refused.
                            getStatus();
                            EventBus.getDefault().post(new EventInvite(0));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.show(MsgViewHolderGuildInvite.this.mContext, throwable.getMessage());
                        }
                    });
        } else {
            //普通用户
            ReposityManager.get().getRepo(GuildReposity.class)
                    .inviteUserOperate(baseIMMiddleBean.inviteModel.invited_log_id, 0)
                    .subscribe(new Consumer<Object>() {
                                   @Override
                                   public void accept(Object o) throws Exception {
                                       getStatus();
                                       EventBus.getDefault().post(new EventInvite(0));
                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public void accept(Throwable throwable) throws Exception {
                                       ToastUtil.show(MsgViewHolderGuildInvite.this.mContext, throwable.getMessage());
                                   }
                               }
                    );
        }
    }
}
