/*
 * Row for a shared moment: it reuses the plain text layout and shows the message's
 * getConvShowContent summary, without the text row's colour or send status.
 */
package com.galmeto.module.chat.vh;

import android.widget.TextView;

import com.example.basebean.msg.custom.MomentMessage;
import com.galmeto.module.chat.ChatAdapter;
import com.galmeto.module.chat.R;

/**
 * A moment shared into the chat: its summary.
 */
public class MsgViewHolderMoment extends MsgViewHolderBase<MomentMessage> {

    private TextView bodyTextView;

    public MsgViewHolderMoment(ChatAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_message_item_text;
    }

    @Override
    protected void fillContentView() {
        bodyTextView = findViewById(R.id.message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        // The summary text is set as is, with no emoji handling.
        bodyTextView.setText(baseIMMiddleBean.getConvShowContent());
    }
}
