/*
 * Each constant carries a fixed int code read through getType; Invalid, code 0, is the value
 * BaseIMMiddleBean starts with.
 */
package com.example.basebean.bean.im;

/**
 * 会话类型，type 为会话类型的数值（C2C 单聊、Group 群聊、System 群系统消息）
 */
public enum IMConversationType {
    Invalid(0),
    C2C(1),
    Group(2),
    System(3);

    private final int type;

    IMConversationType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
