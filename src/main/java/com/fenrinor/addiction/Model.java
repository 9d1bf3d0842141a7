package com.fenrinor.addiction;

/**
 * The live API's reply to a plain form post: code 200 with data, or another code with the message
 * to show (data then absent). Java, so that Kotlin callers read data as they do, without a null
 * check, and a refusal's missing data still prints as "null".
 */
public class Model<T> {
    public int code;
    public String message;
    public T data;
}
