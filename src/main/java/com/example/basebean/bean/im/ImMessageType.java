/*
 * Invalid is BaseIMMiddleBean's default until a subclass sets the parsed type.
 */
package com.example.basebean.bean.im;

/**
 * 消息类型，按消息元素区分
 */
public enum ImMessageType {
    Invalid,
    Text,
    Custom,
    Image,
    Sound,
    Video,
    File,
    Location,
    Face,
    GroupTips,
    SNSTips,
    GroupSystem
}
