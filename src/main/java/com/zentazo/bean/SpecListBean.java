package com.zentazo.bean;

/**
 * Same keys as SpecBean, but here stock_num is an int and goods_weight a double, for example 9999
 * and 5.00.
 */
public class SpecListBean extends ResponseBase {

    /**
     * goods_price : 12998.00
     * goods_spec_id : 173
     * line_price : 0.00
     * goods_no : NB166
     * stock_num : 9999
     * spec_image : /uploads/20180823/9c7d8b6f4a3f3cd29387bf0c7062b2de.jpg
     * imgshow : null
     * goods_weight : 5.00
     */

    public String goods_price;
    public int goods_spec_id;
    public String line_price;
    public String goods_no;
    public int stock_num;
    public String spec_image;
    public Object imgshow;
    public double goods_weight;
}
