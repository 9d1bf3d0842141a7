package com.example.basebean.bean;

/**
 * Which recharge page a WebTransportModel opens; Unkwon until a caller sets one.
 */
public enum RechargeType {
    Unkwon
}
