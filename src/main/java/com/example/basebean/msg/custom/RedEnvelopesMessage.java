/*
 * Wraps a RedEnvelopesInfo as a red-envelope message and converts it through JsonUtil in both
 * directions; the preview is "[红包消息]". The nested Status enum maps the integer codes 0 to 3 to the
 * envelope states.
 */
package com.example.basebean.msg.custom;

import com.example.basebean.bean.RedEnvelopesInfo;
import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;
import com.quararen.json.JsonUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红包消息
 */
public class RedEnvelopesMessage extends BaseCustomMessage {

    public RedEnvelopesInfo redEnvelopesInfo;

    public RedEnvelopesMessage(BaseIMMiddleBean message) {
        super(message);
    }

    public RedEnvelopesMessage(RedEnvelopesInfo info) {
        super(65);
        redEnvelopesInfo = info;
    }

    @Override
    protected void parseData(JSONObject data) {
        // The whole value object is turned back into JSON text and parsed into the info class.
        redEnvelopesInfo = JsonUtil.fromJson(data.toString(), RedEnvelopesInfo.class);
    }

    @Override
    protected JSONObject packValueJson(JSONObject valueObj) throws JSONException {
        Map map = JsonUtil.fromJson(JsonUtil.toJson(redEnvelopesInfo), Map.class);
        // The result is a new JSONObject built from a Map round trip, so the valueObj passed in is
        // not used.
        return new JSONObject(map);
    }

    @Override
    public String getConvShowContent() {
        return "[红包消息]";
    }


    /**
     * Each constant keeps its integer code, which getValue returns and valueOf(int) matches.
     */
    public enum  Status{
        New(0),Opened(1),RevOver(2),Overdue(3);
        private int value;

        Status(int v){
            value=v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Overloads the built-in valueOf(String). Codes outside 0 to 3, such as 5 or -1, fall back
         * to Opened instead of throwing.
         */
        public static Status valueOf(int value){
            switch (value){
                case 0:
                    return New;
                case 1:
                    return Opened;
                case 2:
                    return RevOver;
                case 3:
                    return Overdue;
                default:
                    return Opened;
            }
        }
    }
}
