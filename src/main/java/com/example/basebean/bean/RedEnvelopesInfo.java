package com.example.basebean.bean;

/**
 * A red envelope, carried whole as the value of a RedEnvelopesMessage. The app reads no field of it.
 */
public class RedEnvelopesInfo {
}
