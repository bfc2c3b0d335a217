/*
 * A news headline title paired with its url string.
 */
package com.zentazo.bean;

public class HomeNews {

    public String title;
    public String url;
}
