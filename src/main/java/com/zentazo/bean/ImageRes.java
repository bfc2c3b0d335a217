package com.zentazo.bean;

public class ImageRes {

    public int id;
    public String image;
    // tap target link; empty for none
    public String url;
}
