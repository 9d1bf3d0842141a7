/*
 * Gift message row: shows the gift image and a caption worded for sent or received gifts, uses
 * gift-specific bubble backgrounds, and on tap posts the gift animation url on the default
 * EventBus.
 */
package com.galmeto.module.chat.vh;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.basebean.bean.event.MessageEvent;
import com.example.basebean.msg.custom.GiftMessage;
import com.quararen.imageloader.ImageLoader;
import com.quararen.logger.LogUtil;
import com.galmeto.module.chat.ChatAdapter;
import com.galmeto.module.chat.R;

import org.greenrobot.eventbus.EventBus;

public class MsgViewHolderGift extends MsgViewHolderBase<GiftMessage> {

    private ImageView ivGift;

    private TextView tvGiftName;
    private TextView tvShow;

    public MsgViewHolderGift(ChatAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_vh_gift;
    }

    @Override
    protected void fillContentView() {
        ivGift = findViewById(R.id.ivGift);
        tvGiftName = findViewById(R.id.tvGiftName);
        tvShow = findViewById(R.id.tvShow);

    }

    @Override
    protected void bindContentView() {
        if (baseIMMiddleBean.isSelf()) {
            // Caption wording depends on whether the local user sent the gift; giftName is
            // inserted as it is.
            tvGiftName.setText(String.format("送出一个%s", baseIMMiddleBean.giftName));
        } else {
            tvGiftName.setText(String.format("送你一个%s", baseIMMiddleBean.giftName));
        }
        // Image load uses the small circle drawable both while loading and on error.
        ImageLoader.with(mContext).url(baseIMMiddleBean.giftImage)
                .placeHolder(R.drawable.default_circle_small)
                .error(R.drawable.default_circle_small)
                .into(ivGift);
    }

    @Override
    protected int leftBackground() {
        return R.drawable.left_gift_back;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.right_gift_back;
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        LogUtil.d("onItemClickonItemClickonItemClick");
        // svga is preferred and animation is used only when svga is null or empty; for example a
        // null svga posts the animation value.
        String animationUrl = TextUtils.isEmpty(baseIMMiddleBean.svga) ? baseIMMiddleBean.animation : baseIMMiddleBean.svga;
        // Subscribers receive this under the key animationUrl, so any listener must check that
        // same key.
        EventBus.getDefault().post(new MessageEvent("animationUrl", animationUrl));
    }
}
