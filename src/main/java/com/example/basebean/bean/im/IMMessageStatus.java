/*
 * Lifecycle of one message; each BaseIMMiddleBean starts at Sending.
 */
package com.example.basebean.bean.im;

/**
 * 消息状态
 */
public enum IMMessageStatus {
    Invalid,
    Sending,
    SendSucc,
    SendFail,
    HasDeleted,
    LocalImported,
    HasRevoked
}
