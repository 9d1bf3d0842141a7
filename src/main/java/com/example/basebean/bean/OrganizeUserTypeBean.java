package com.example.basebean.bean;

/**
 * Carried inside LoginModel; the app reads none of its fields.
 */
public class OrganizeUserTypeBean {
}
