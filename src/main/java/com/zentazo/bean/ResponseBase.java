/*
 * Envelope shared by the response beans; ResponseCallback routes on its code.
 */
package com.zentazo.bean;

public class ResponseBase {

    // 1 means success
    public int code;
    public String msg;
}
