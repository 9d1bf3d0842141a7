/*
 * Serializable wrapper for a single boolean, reachable both through the public field and through
 * isRecharge and setRecharge.
 */
package com.example.basebean.bean;

import java.io.Serializable;

public class IsRechargeModel implements Serializable {

    /**
     * isRecharge : 是否首冲
     */

    public boolean isRecharge;

    public boolean isRecharge() {
        return isRecharge;
    }

    public void setRecharge(boolean recharge) {
        isRecharge = recharge;
    }
}
