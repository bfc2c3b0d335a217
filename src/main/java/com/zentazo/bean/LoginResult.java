/*
 * Login response whose data wraps a UserBean under the key userinfo.
 */
package com.zentazo.bean;

public class LoginResult extends ResponseBase {

    public DataBean data;

    public static class DataBean {
        public UserBean userinfo;
    }
}
