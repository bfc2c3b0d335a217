package com.zentazo.bean;

public class FreightTemplate {

    public int id;
    public String name;
}
