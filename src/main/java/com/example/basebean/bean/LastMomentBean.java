package com.example.basebean.bean;

/**
 * Moments of a user; a MomentMessage carries one MomentBean.
 */
public class LastMomentBean {

    /**
     * One moment, carried whole in a MomentMessage. The app reads no field of it.
     */
    public static class MomentBean {
    }
}
