/*
 * Custom notice with no payload: parsing ignores the value JSON, and packing returns the value
 * object unchanged. The conversation preview and the tip line always show the same fixed text,
 * because getShowTips forwards to getConvShowContent.
 */
package com.example.basebean.msg.custom;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加粉禁言通知（userAction 60002），聊天里显示为一条提示。
 */
public class FanBannedWorld extends BaseCustomMessage {

    public FanBannedWorld(BaseIMMiddleBean message) {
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
        return "已开启粉丝禁言";
    }

    @Override
    public CharSequence getShowTips() {
        return getConvShowContent();
    }
}
