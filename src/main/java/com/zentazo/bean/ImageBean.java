package com.zentazo.bean;

public class ImageBean {

    // store (company) id
    public int id;
    public String title;
    public String image;
}
