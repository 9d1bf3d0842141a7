/*
 * Carries a gift's name, image, SVGA and animation values. parseData and packValueJson map them to
 * the JSON keys image, grab_name, svga and animation in both directions, and the preview text
 * names the gift.
 */
package com.example.basebean.msg.custom;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼物消息
 */
public class GiftMessage extends BaseCustomMessage {

    public String giftImage ;

    public String giftName ;
    public String svga = "";
    public String animation = "";

    public GiftMessage(BaseIMMiddleBean message) {
        super(message);
    }

    public GiftMessage(String giftName, String giftImage, String svga, String animation){
        // Outgoing gifts pass the fixed value 66 to the base class and fill all four fields
        // directly from the arguments.
        super(66);
        this.giftName = giftName;
        this.giftImage = giftImage;
        this.svga = svga;
        this.animation = animation;
    }


    @Override
    protected void parseData(JSONObject valueData) {
        giftImage = valueData.optString("image");
        giftName = valueData.optString("grab_name");
        svga = valueData.optString("svga");
        animation = valueData.optString("animation");
    }

    @Override
    protected JSONObject packValueJson(JSONObject valueobj) throws JSONException {
        valueobj.put("image",giftImage);
        valueobj.put("grab_name",giftName);
        valueobj.put("svga",svga);
        valueobj.put("animation",animation);
        return valueobj;
    }

    @Override
    public String getConvShowContent() {
        // isSelf() picks the wording: true gives "[送出<gift>]" (sent), false gives "[送你<gift>]"
        // (gave you). A null giftName is concatenated as the text null.
        if (isSelf()) {
            return "[送出" + giftName + "]";
        }

        return "[送你" + giftName + "]";
    }
}
