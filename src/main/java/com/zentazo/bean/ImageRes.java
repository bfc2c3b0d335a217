package com.zentazo.bean;

public class ImageRes {

    public String image;
    // tap target link; empty for none
    public String url;
}
