package com.example.basebean.bean;

/**
 * Which recharge page a WebTransportModel opens; Unkwon until a caller sets one. type is what the
 * recharge statistics record.
 */
public enum RechargeType {
    Unkwon(0),
    Gift(1);

    private final int type;

    RechargeType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
