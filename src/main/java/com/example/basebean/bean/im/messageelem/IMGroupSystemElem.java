/*
 * Group system notice element: which group it concerns, who acted (opUser), the payload bytes and
 * the notice subtype. userData starts as an empty array, not null, so an unset payload reads as
 * zero bytes.
 */
package com.example.basebean.bean.im.messageelem;

import com.example.basebean.bean.im.BaseIMMElem;
import com.example.basebean.bean.im.IMGroupSystemElemType;

/**
 * 群系统消息元素，userData 为通知内容
 */
public class IMGroupSystemElem extends BaseIMMElem {

    private String groupId = "";
    private String opUser = "";
    private byte[] userData = new byte[0];
    /**
     * INVALID marks a notice whose subtype was never set; the other two constants name the real
     * kinds.
     */
    private IMGroupSystemElemType subType = IMGroupSystemElemType.INVALID;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getOpUser() {
        return opUser;
    }

    public void setOpUser(String opUser) {
        this.opUser = opUser;
    }

    public byte[] getUserData() {
        return userData;
    }

    public void setUserData(byte[] userData) {
        this.userData = userData;
    }

    public IMGroupSystemElemType getSubType() {
        return subType;
    }

    public void setSubType(IMGroupSystemElemType subType) {
        this.subType = subType;
    }
}
