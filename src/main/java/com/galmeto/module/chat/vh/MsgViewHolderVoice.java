/*
 * Voice row: the duration label gains a play marker while PlayEngine's playingPath equals this
 * message's path. A tap hands the path to PlayEngine.play, which starts or stops playback.
 */
package com.galmeto.module.chat.vh;

import android.text.TextUtils;
import android.widget.TextView;

import com.example.basebean.bean.im.msg.VoiceMessage;
import com.galmeto.chatinput.voice.PlayEngine;
import com.galmeto.module.chat.ChatAdapter;
import com.galmeto.module.chat.R;

import kotlin.Unit;

/**
 * Voice message row: its length in seconds; a tap plays it (a second tap stops it).
 */
public class MsgViewHolderVoice extends MsgViewHolderBase<VoiceMessage> {

    private TextView durationTextView;

    public MsgViewHolderVoice(ChatAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_message_item_voice;
    }

    @Override
    protected void fillContentView() {
        durationTextView = findViewById(R.id.message_item_voice_duration);
    }

    @Override
    protected void bindContentView() {
        showDuration(TextUtils.equals(PlayEngine.INSTANCE.getPlayingPath(), baseIMMiddleBean.getPath()));
        MsgViewHolderText.showSendStatus(this);
    }

    private void showDuration(boolean playing) {
        durationTextView.setText((playing ? "▶ " : "") + baseIMMiddleBean.getDuration() + "\"");
    }

    @Override
    protected void onItemClick() {
        // The holder may be rebound to another message before playback ends, so the callback
        // compares against this captured one.
        final VoiceMessage message = baseIMMiddleBean;
        if (TextUtils.isEmpty(message.getPath())) {
            return;
        }
        PlayEngine.play(message.getPath(), () -> {
            if (baseIMMiddleBean == message) {
                showDuration(false);
            }
            // The callback is a Kotlin function returning Unit, so Java must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        // Read after play returns: it holds the path when playback started, and null when this tap
        // stopped playback or playback failed.
        showDuration(TextUtils.equals(PlayEngine.INSTANCE.getPlayingPath(), message.getPath()));
    }
}
