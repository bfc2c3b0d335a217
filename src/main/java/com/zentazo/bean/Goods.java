/*
 * A goods entry as listed and as held inside orders; Serializable because Order, which is
 * Serializable, holds a List of it.
 */
package com.zentazo.bean;

import java.io.Serializable;

public class Goods implements Serializable {

    public int id;
    public String name;
    public String image;
    public String images;
    public String minPrice;
    public int sales;
    public int sales_actual;
    public String bounty;
    public String createtime;
    // "10" single spec, "20" several specs
    public String spec_type;
    // "10" on sale, "20" awaiting review
    public String goods_status;
    public int relCount;
    public String goods_type;
    public String goods_price;
    public String goods_attr;
    public String total_num;
}
