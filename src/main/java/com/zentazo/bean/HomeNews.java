package com.zentazo.bean;

public class HomeNews {

    public int id;
    public String title;
    public String url;
}
