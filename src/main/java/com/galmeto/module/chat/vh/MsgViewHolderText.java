/*
 * Text row built in two steps: fillContentView looks up the body view, then bindContentView sets
 * its colour by direction, its text, and the shared send-status views. showSendStatus is static so
 * the voice row can reuse it.
 */
package com.galmeto.module.chat.vh;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.example.basebean.bean.im.IMMessageStatus;
import com.example.basebean.bean.im.msg.TextMessage;
import com.galmeto.emoji.EmotionHelper;
import com.galmeto.module.chat.ChatAdapter;
import com.galmeto.module.chat.R;

/**
 * Text message row; a message that failed to send shows the resend button.
 */
public class MsgViewHolderText extends MsgViewHolderBase<TextMessage> {

    protected TextView bodyTextView;

    public MsgViewHolderText(ChatAdapter adapter) {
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
        // Colour follows isReceivedMessage, so incoming and outgoing messages differ.
        bodyTextView.setTextColor(mContext.getResources().getColor(isReceivedMessage() ? R.color.chat_text_received : R.color.chat_text_sent));
        bodyTextView.setText(EmotionHelper.parseEmojiText(mContext, new SpannableStringBuilder(baseIMMiddleBean.getText())));
        showSendStatus(this);
    }

    /** Sending shows the progress, a failed send the resend button. */
    static void showSendStatus(MsgViewHolderBase<?> holder) {
        IMMessageStatus status = holder.getSendStatus();
        // Both views are set on every bind, so a recycled row loses the indicators from its
        // previous message.
        holder.progressBar.setVisibility(status == IMMessageStatus.Sending ? View.VISIBLE : View.GONE);
        holder.alertButton.setVisibility(status == IMMessageStatus.SendFail ? View.VISIBLE : View.GONE);
        // The resend handler is attached only for failed messages, and only when the adapter has
        // an event listener.
        if (status == IMMessageStatus.SendFail && holder.getAdapter().getEventListener() != null) {
            // Resend, then redraw the row with the new status.
            holder.alertButton.setOnClickListener(v -> {
                holder.getAdapter().getEventListener().onFailedBtnClick(holder.baseIMMiddleBean);
                // Redraws the row at its current adapter position after handing the message to the
                // listener.
                holder.getAdapter().notifyItemChanged(holder.mViewHolder.getAdapterPosition());
            });
        }
    }
}
