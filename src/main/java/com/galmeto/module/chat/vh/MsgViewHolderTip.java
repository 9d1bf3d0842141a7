package com.galmeto.module.chat.vh;

import android.widget.TextView;

import com.example.basebean.bean.im.msg.IMMessage;
import com.galmeto.module.chat.ChatAdapter;
import com.galmeto.module.chat.R;

/**
 * A notice in the middle of the chat (guild joined or left, banned, red packet opened...): the
 * message's own text, no avatar and no bubble.
 */
public class MsgViewHolderTip extends MsgViewHolderBase<IMMessage> {

    private TextView tipTextView;

    public MsgViewHolderTip(ChatAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_message_item_tip;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected void fillContentView() {
        tipTextView = findViewById(R.id.message_item_tip_body);
    }

    @Override
    protected void bindContentView() {
        tipTextView.setText(baseIMMiddleBean.getConvShowContent());
    }
}
