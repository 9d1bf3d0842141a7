/*
 * Shares a moment as a chat message. The LastMomentBean.MomentBean sits under the single JSON key
 * momentBean, and the preview is the fixed tag "[动态消息]".
 */
package com.example.basebean.msg.custom;

import com.example.basebean.bean.LastMomentBean;
import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;
import com.quararen.json.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MomentMessage extends BaseCustomMessage {
    public LastMomentBean.MomentBean momentBean;

    public MomentMessage(BaseIMMiddleBean message) {
        super(message);
    }

    public MomentMessage(LastMomentBean.MomentBean moment) {
        super(67);
        momentBean = moment;
    }

    @Override
    protected void parseData(JSONObject valueData) {
        // The value under momentBean is read as a string and parsed by JsonUtil into the bean
        // class.
        momentBean = JsonUtil.fromJson(valueData.optString("momentBean"),LastMomentBean.MomentBean.class);
    }

    @Override
    protected JSONObject packValueJson(JSONObject valueobj) throws JSONException {
        // Puts the bean object itself into the JSONObject, not a JSON string produced by JsonUtil.
        valueobj.put("momentBean",momentBean);
        return valueobj;
    }

    @Override
    public String getConvShowContent() {
        return "[动态消息]";
    }
}
