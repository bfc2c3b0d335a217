package com.zentazo.bean;

public class CategoryBean {

    public int id;
    public String name;
    public String image;
    // set on the client for the highlighted row
    public boolean isSelected;
}
