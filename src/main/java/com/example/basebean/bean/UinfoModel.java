package com.example.basebean.bean;

/**
 * A user's info as a moment carries it; MedalsBean is the user's medals.
 */
public class UinfoModel {

    public static class MedalsBean {
    }
}
