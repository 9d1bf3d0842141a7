/*
 * Row that shows a message's summary in the plain text layout, or a stock hint when it has none.
 */
package com.galmeto.module.chat.vh;

import android.text.TextUtils;
import android.widget.TextView;

import com.example.basebean.bean.im.msg.IMMessage;
import com.galmeto.module.chat.ChatAdapter;
import com.galmeto.module.chat.R;

/**
 * A message kind this version does not show: its summary text, or a hint to update.
 */
public class MsgViewHolderUnknown extends MsgViewHolderBase<IMMessage> {

    private TextView bodyTextView;

    public MsgViewHolderUnknown(ChatAdapter adapter) {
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
        String content = baseIMMiddleBean.getConvShowContent();
        // TextUtils.isEmpty treats a null summary and an empty one alike, and both show the
        // chat_unknown_message string instead.
        bodyTextView.setText(TextUtils.isEmpty(content) ? mContext.getString(R.string.chat_unknown_message) : content);
    }
}
