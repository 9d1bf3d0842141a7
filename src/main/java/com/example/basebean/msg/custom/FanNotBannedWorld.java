/*
 * Counterpart of FanBannedWorld for lifting the mute. The value JSON is never read, and
 * packValueJson passes its argument straight back unchanged. getShowTips returns
 * getConvShowContent, so the chat tip and the conversation preview always match.
 */
package com.example.basebean.msg.custom;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加粉解禁通知（userAction 60003），聊天里显示为一条提示。
 */
public class FanNotBannedWorld extends BaseCustomMessage {

    public FanNotBannedWorld(BaseIMMiddleBean message) {
        super(message);
    }

    @Override
    protected void parseData(JSONObject valueData) {
        // The notice carries no fields the app reads.
    }

    @Override
    protected JSONObject packValueJson(JSONObject valueObj) throws JSONException {
        return valueObj;
    }

    @Override
    public String getConvShowContent() {
        return "已解除粉丝禁言";
    }

    @Override
    public CharSequence getShowTips() {
        return getConvShowContent();
    }
}
