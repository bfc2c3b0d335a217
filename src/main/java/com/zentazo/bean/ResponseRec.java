/*
 * Holds a goods list response: the inherited response fields plus a count and a list of goods
 * entries. Each entry carries an id, a name, a sales figure, media paths, a price range, a spec
 * type and content.
 */
package com.zentazo.bean;

import java.util.List;

public class ResponseRec extends ResponseBase{

    /**
     * count : 2
     */

    public int count;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * goods_id : 3
         * goods_name : NB166-1：蓝宝石
         * goods_sales : 0
         * images : /uploads/20180823/9c7d8b6f4a3f3cd29387bf0c7062b2de.jpg
         * goods_min_price : 12998.00
         * goods_max_price : 12998.00
         * spec_type : 10
         */

        public int goods_id;
        public String goods_name;
        public int goods_sales;
        public String images;
        public String image;
        public String video;
        /**
         * The minimum and maximum prices give a price range. The sample shows both at 12998.00,
         * which is a single-price item.
         */
        public double goods_min_price;
        public double goods_max_price;
        public String spec_type;
        public String content;
    }
}
