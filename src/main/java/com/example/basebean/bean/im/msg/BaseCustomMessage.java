/*
 * Maps a custom IM element to and from a JSON envelope {"userAction": n, "value": ...}, leaving
 * the contents of value to subclasses through parseData and packValueJson. On receipt,
 * IMMessage.parseFrom calls parseIMMessage, which decodes the element bytes and passes the object
 * to fromJson; on send, buildTimMsg writes the envelope into a new element. The user action is
 * kept in the wrapped bean, not in a field here.
 */
package com.example.basebean.bean.im.msg;

import android.text.TextUtils;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.UserAction;
import com.example.basebean.bean.im.messageelem.IMCustomElem;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseCustomMessage extends IMMessage<IMCustomElem> implements TipsMessageAdapter {

    private String dataJson;
    private String valueJson;

    public BaseCustomMessage(BaseIMMiddleBean message) {
        super(message);
    }

    /**
     * Relies on the implicit no-argument IMMessage constructor, which supplies the bean before the
     * action is stored in it.
     */
    public BaseCustomMessage(@UserAction int userAction) {
        baseIMMessageBean.setUserAction(userAction);
    }

    @Override
    final protected void parseIMMessage(IMCustomElem customElem) {
        try {
            // Decodes with the platform default charset, the same one getBytes uses in
            // buildTimMsg.
            dataJson = new String(customElem.getData());
            JSONObject obj = new JSONObject(dataJson);
            fromJson(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @UserAction
    public int getUserAction() {
        return baseIMMessageBean.getUserAction();
    }

    public String getDataJson() {
        return dataJson;
    }

    public String getValueJson() {
        return valueJson;
    }

    /**
     * A missing userAction becomes 0 and a missing value becomes an empty string, which skips
     * parseData. optString turns a nested object into its JSON text, so
     * {"userAction":3000,"value":{"id":1}} and the same with value as a quoted string both reach
     * parseData as {"id":1}.
     */
    public void fromJson(JSONObject json) {
        baseIMMessageBean.setUserAction(json.optInt("userAction"));

        valueJson = json.optString("value");

        if (!TextUtils.isEmpty(valueJson)) {
            try {
                JSONObject data = new JSONObject(valueJson);
                parseData(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    protected abstract void parseData(JSONObject data);

    @Override
    public void save() {

    }

    @Override
    public BaseIMMiddleBean buildTimMsg() {
        // Keys go in this order: userAction, then any extra top-level keys from packData, then
        // value, so a value key written by packData is replaced.
        JSONObject obj = new JSONObject();
        try {
            obj.put("userAction", getUserAction());
            packData(obj);
            obj.put("value", packValueJson(new JSONObject()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each call makes a fresh element and passes it to addElement on the same bean.
        timElem = new IMCustomElem();

        timElem.setData(obj.toString().getBytes());
        baseIMMessageBean.addElement(timElem);
        return baseIMMessageBean;
    }

    protected void packData(JSONObject obj) throws JSONException {

    }

    protected abstract JSONObject packValueJson(JSONObject obj) throws JSONException;

    @Override
    public CharSequence getShowTips() {
        return null;
    }
}
