/*
 * Holds one payurl string and nothing else.
 */
package com.zentazo.bean;

public class WxBean {

    public String payurl;

}
