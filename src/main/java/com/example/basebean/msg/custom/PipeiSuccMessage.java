/*
 * Match-success notice carrying only an id, which is stored under the JSON key id in both
 * directions. The tip and the preview both show a fixed line saying the match succeeded and
 * inviting the user to say hello.
 */
package com.example.basebean.msg.custom;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class PipeiSuccMessage extends BaseCustomMessage {
    public String id;

    public PipeiSuccMessage(BaseIMMiddleBean message) {
        super(message);
    }

    public PipeiSuccMessage() {
        // Outgoing notices pass the fixed value 1001 to the base class; id stays null until set.
        super(1001);
    }

    @Override
    protected void parseData(JSONObject data) {
        id = data.optString("id");
    }

    @Override
    protected JSONObject packValueJson(JSONObject valueObj) throws JSONException {
        valueObj.put("id", id);
        return valueObj;
    }

    @Override
    public CharSequence getShowTips() {
        return getConvShowContent();
    }

    @Override
    public String getConvShowContent() {
        return "匹配成功了，快去打个招呼吧~";
    }
}
