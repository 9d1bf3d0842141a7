/*
 * Reads group system elements whose user data holds either the JSON envelope {"userAction": n,
 * "value": ...} or, failing that, Base64 text of a bare JSON object for parseData. Unlike the
 * custom message, the user action is kept in a field here, and buildTimMsg adds no element and
 * returns the wrapped bean as is. parseIMMessage is reached through IMMessage.parseFrom, which
 * also sets timElem.
 */
package com.example.basebean.bean.im.msg;

import android.text.TextUtils;

import com.example.basebean.bean.Base64Utils;
import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.IMGroupSystemElemType;
import com.example.basebean.bean.im.UserAction;
import com.example.basebean.bean.im.messageelem.IMGroupSystemElem;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseGroupSystemMessage extends IMMessage<IMGroupSystemElem> implements TipsMessageAdapter {

    @UserAction
    private int userAction = 0;
    private String data;
    private String groupId;

    public BaseGroupSystemMessage(@UserAction int userAction) {
        this.userAction = userAction;
    }

    public BaseGroupSystemMessage(BaseIMMiddleBean message) {
        super(message);
    }

    @Override
    final protected void parseIMMessage(IMGroupSystemElem elem) {
        try {
            groupId = elem.getGroupId();
            data = new String(elem.getUserData());
            fromJson(new JSONObject(data));
        } catch (JSONException e) {
            // Fall back to Base64-encoded JSON payload
            if (!TextUtils.isEmpty(data)) {
                try {
                    // In this path the decoded object goes straight to fromJsonBase, so userAction
                    // is not read and keeps its earlier value, 0 for a message built from a
                    // received bean.
                    byte[] b = Base64Utils.decode(data);
                    String targetDataStr = new String(b, "UTF-8");

                    fromJsonBase(new JSONObject(targetDataStr));
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * timElem is assigned only by parseFrom when the bean has an element, so this must follow that
     * call.
     */
    public IMGroupSystemElemType getSubType() {
        return timElem.getSubType();
    }

    @UserAction
    public int getUserAction() {
        return userAction;
    }

    public void fromJson(JSONObject json) {

        // Written before value is parsed, so it is set even when value is missing or not valid
        // JSON; a missing key gives 0.
        userAction = json.optInt("userAction");

        String dataStr = json.optString("value");

        if (!TextUtils.isEmpty(dataStr)) {
            try {
                JSONObject data = new JSONObject(dataStr);
                parseData(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void fromJsonBase(JSONObject json) {
        parseData(json);
    }

    protected abstract void parseData(JSONObject data);


    @Override
    public BaseIMMiddleBean buildTimMsg() {
        return baseIMMessageBean;
    }

    @Override
    public void save() {

    }

    @Override
    public CharSequence getShowTips() {
        return null;
    }
}
