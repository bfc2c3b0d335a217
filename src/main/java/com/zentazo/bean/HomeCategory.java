package com.zentazo.bean;

public class HomeCategory {

    public int id;
    public String name;
    public String image;
    // tap target: a link, or a store type key such as xianxia
    public String url;
}
