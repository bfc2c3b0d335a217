package com.zentazo.bean;

import java.io.Serializable;

/**
 * A goods item as the detail page, the cart and checkout carry it.
 */
public class GoodsDetail implements Serializable {

    public int goods_id;
    public String goods_name;
    public String goods_price;
    public String goods_min_price;
    public String goods_sales;
    // "10" normal, "20" paid in trees, "30" virtual
    public String goods_type;
    // "3" for the self-run store
    public String type;
    public String content;
    public String image;
    // comma separated
    public String images;
    public String redpackLog;
    public String company_id;
    public String company_text;
    // "0" means free shipping
    public String freight;
    public int cart_id;
    public int goods_spec_id;
    public String goods_attr;
    public String total_num;
    public boolean isSelected;
}
