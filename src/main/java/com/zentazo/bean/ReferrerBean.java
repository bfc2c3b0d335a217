/*
 * One referred user as listed in ReponseReferrer: profile, join time, verification.
 */
package com.zentazo.bean;

public class ReferrerBean {

    public String nickname;
    public String mobile;
    public String avatar;
    public String createtime;
    // 1 when real-name verified
    public int auth;
}
