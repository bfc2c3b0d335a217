/*
 * Response whose data is one UserBean, beside the inherited response fields.
 */
package com.zentazo.bean;

public class ResponseUser extends ResponseBase{

    public UserBean data;
}
