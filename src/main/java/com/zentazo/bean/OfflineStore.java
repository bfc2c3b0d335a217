/*
 * A store's listing and detail fields; Serializable so it fits in an Intent extra.
 */
package com.zentazo.bean;

import java.io.Serializable;

public class OfflineStore implements Serializable {

    public int id;
    public String title;
    public String image;
    public String address;
    public String mobile;
    public String distance;
    public String detail;
    public String license;
}
