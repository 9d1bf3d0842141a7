package com.galmeto.module.chat.vh;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.basebean.bean.LiveModel;
import com.example.basebean.bean.event.EventWatchLive;
import com.example.basebean.msg.custom.LiveOpenBroadcastMessage;
import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.quararen.prouter.PRouter;
import com.quararen.toast.ToastUtil;
import com.quararen.ut.ViewUtil;
import com.quararen.ut.helper.ActivityManager;
import com.galmeto.base.bridge.ILiveStateProvider;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.service.live.LiveReposity;
import com.galmeto.module.chat.ChatAdapter;
import com.galmeto.module.chat.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Chat row announcing that a host went live. It shows the host avatar and a button to enter the
 * room.
 */
public class MsgViewHolderOpenLive extends MsgViewHolderBase<LiveOpenBroadcastMessage> {
    private ImageView anchorCoverIv;
    private Button watchLiveBtn;
    private static final int corner = ViewUtil.dip2px(16);

    public MsgViewHolderOpenLive(ChatAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_message_item_open_live;
    }

    @Override
    protected void fillContentView() {
        anchorCoverIv = (ImageView) findViewById(R.id.anchorCoverIv);
        watchLiveBtn = (Button) findViewById(R.id.watchLiveBtn);
    }

    /**
     * Both sides use the left bubble, so the card looks the same whoever sent it.
     */
    @Override
    protected int rightBackground() {
        return leftBackground();
    }

    @Override
    protected void bindContentView() {
        // Nothing is bound without a live model. watchLive checks again because it runs later, on
        // click.
        if (baseIMMiddleBean.liveModel == null) {
            return;
        }
        Glide.with(mContext)
                .load(baseIMMiddleBean.liveModel.getHost().getAvatar())
                .apply(new RequestOptions()
                        .transform(new RoundedCorners(corner))
                        .placeholder(R.drawable.default_square_small)
                        .error(R.drawable.default_square_small)
                ).into(anchorCoverIv);
        watchLiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                watchLive();
            }
        });
    }

    /**
     * Returns the uid of the live room currently open, or null when no provider is registered
     * under "/liveroom/LIVE_STATE".
     */
    private String getLivingAnchorId() {
        ILiveStateProvider provider = (ILiveStateProvider) PRouter.requestServer("/liveroom/LIVE_STATE");
        if (provider != null) {
            return provider.getCurrentLiverId();
        }
        return null;
    }

    private void watchLive() {
        if (baseIMMiddleBean.liveModel == null) {
            return;
        }
        String liveUid = getLivingAnchorId();
        // A non-empty uid means a room is already open. The checks run in order: same room, then
        // the user's own broadcast, then a secret room. Only if none matches is the switch posted
        // and the top activity finished.
        if (!TextUtils.isEmpty(liveUid)) {
            if (liveUid.equals(baseIMMiddleBean.liveModel.getUid())) {
                ToastUtil.show(mContext, "您已进入该直播间");
            } else if (liveUid.equals("" + UserInfoManager.INSTANCE.getUserId())) {
                ToastUtil.show(mContext, "请您先关播");
            } else if (baseIMMiddleBean.liveModel.isSecret()) {
                ToastUtil.show(mContext, "无法进入私密直播");
            } else {
                EventBus.getDefault().post(new EventWatchLive(baseIMMiddleBean.liveModel));
                ActivityManager.get().finishTopActivity();
            }
            return;
        } else {
            // With no room open, managers request entry with live type "1". Other users go through
            // getManagerGroupList instead.
            if (UserInfoManager.INSTANCE.getUserInfo().isManager()) {
                getEnterRoom("1");
            } else {
                getManagerGroupList();
            }
        }
    }

    private void getEnterRoom(String liveType) {
        ReposityManager.get().getRepo(LiveReposity.class)
                .getEntenModel(baseIMMiddleBean.liveModel.getHost().getUid(),
                        baseIMMiddleBean.liveModel.getAvRoomId(), liveType, UserInfoManager.INSTANCE.getUserId())
                .subscribe(result -> { }, Throwable::printStackTrace);
    }

    private void getManagerGroupList() {
        LiveModel liveModel = baseIMMiddleBean.liveModel;
        // Skipped when the host or its uid is missing, since the host uid is passed twice.
        if (liveModel.getHost() != null && liveModel.getHost().getUid() != null) {
            ReposityManager.get().getRepo(LiveReposity.class)
                    .getGroupManagerBlack(0, liveModel.getHost().getUid(), liveModel.getHost().getUid(), "blacklist", "search", UserInfoManager.INSTANCE.getUserId())
                    .subscribe(result -> { }, Throwable::printStackTrace);
        }
    }
}
