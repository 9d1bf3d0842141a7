/*
 * Wraps a LiveModel as a live-start notice. Parsing hands the value object's JSON text to JsonUtil
 * to build the model. Packing serializes the model, reads it back as a Map and returns a new
 * JSONObject from it, so the valueObj argument goes unused. The preview is the fixed tag "[开播提醒]".
 */
package com.example.basebean.msg.custom;

import com.example.basebean.bean.LiveModel;
import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;
import com.quararen.json.JsonUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveOpenBroadcastMessage extends BaseCustomMessage {


    public LiveModel liveModel;

    public LiveOpenBroadcastMessage(BaseIMMiddleBean message) {
        super(message);
    }

    public LiveOpenBroadcastMessage(LiveModel liveModel) {
        // Outgoing notices pass the fixed value 61 to the base class.
        super(61);
        this.liveModel = liveModel;
    }

    @Override
    protected void parseData(JSONObject valueData) {
         liveModel= JsonUtil.fromJson(valueData.toString(), LiveModel.class);
    }

    @Override
    protected JSONObject packValueJson(JSONObject valueObj) throws JSONException {
        Map map = JsonUtil.fromJson(JsonUtil.toJson(liveModel), Map.class);
        return new JSONObject(map);
    }

    @Override
    public String getConvShowContent() {
        return "[开播提醒]";
    }
}
