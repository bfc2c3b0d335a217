/*
 * Serializable record of one goods spec row: ids, code, prices, stock, sales, weight, sku key,
 * image and timestamps. toString renders all of them for logging.
 */
package com.zentazo.bean;

import java.io.Serializable;

public class SpecBean implements Serializable {

    /**
     * goods_spec_id : 75
     * goods_id : 3
     * goods_no : NB166
     * goods_price : 12998.00
     * line_price : 0
     * stock_num : 10000
     * goods_sales : 0
     * goods_weight : 0
     * spec_sku_id : 4_6
     * spec_image : /uploads/20180823/9c7d8b6f4a3f3cd29387bf0c7062b2de.jpg
     * create_time : 2018-08-28 00:00:00
     * update_time : 2018-08-28 00:00:00
     */

    public int goods_spec_id;
    public int goods_id;
    public String goods_no;
    public String goods_price;
    public String line_price;
    /**
     * Stock, sales and weight are held as text even though the sample values are numeric, so
     * callers must parse them before doing arithmetic.
     */
    public String stock_num;
    public String goods_sales;
    public String goods_weight;
    /**
     * Kept as plain text, such as 4_6 in the sample. Nothing here splits it into parts.
     */
    public String spec_sku_id;
    public String spec_image;
    public String create_time;
    public String update_time;
    /**
     * Not in the sample payload; it stays null unless the response includes it.
     */
    public String imgshow;

    @Override
    public String toString() {
        // Lists every field in declaration order. The String fields are wrapped in single quotes
        // and the ints print bare, so a null goods_no prints as goods_no='null'.
        return "SpecBean{" +
                "goods_spec_id=" + goods_spec_id +
                ", goods_id=" + goods_id +
                ", goods_no='" + goods_no + '\'' +
                ", goods_price='" + goods_price + '\'' +
                ", line_price='" + line_price + '\'' +
                ", stock_num='" + stock_num + '\'' +
                ", goods_sales='" + goods_sales + '\'' +
                ", goods_weight='" + goods_weight + '\'' +
                ", spec_sku_id='" + spec_sku_id + '\'' +
                ", spec_image='" + spec_image + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", imgshow='" + imgshow + '\'' +
                '}';
    }
}
