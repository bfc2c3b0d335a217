package com.zentazo.bean;

import java.util.List;

public class ResponseSpec extends ResponseBase {
    /**
     * id : 200
     * goodsPrice : 0.3
     * goodsId : 516
     * goodsSpecId : 87
     * specId : 5
     * specValueId : 8
     * specSkuId : 5_5_8
     * specSku : 道
     * specValue : 道
     * createtime : null
     * updatetime : null
     * remark : null
     * createBy : null
     * createTime : null
     * updateBy : null
     * updateTime : null
     * searchValue : null
     * params : {}
     */

    public List<DataBean> data;

    /**
     * One SKU row. specSkuId is underscore-separated, for example 5_5_8.
     */
    public static class DataBean {
        public int id;
        /**
         * Prices are strings here, for example 0.3, so parse them before doing arithmetic.
         */
        public String goodsPrice;
        public int goodsId;
        public int goodsSpecId;
        public int specId;
        public int specValueId;
        public String specSkuId;
        public String specSku;
        public String specValue;
        /**
         * Keys that are null in the sample are typed Object. createtime and createTime are
         * separate fields.
         */
        public Object createtime;
        public Object updatetime;
        public Object remark;
        public Object createBy;
        public String createTime;
        public Object updateBy;
        public Object updateTime;
        public Object searchValue;

        public String goodsWeight;
        public String specImage;
        public String goodsNo;
        public String specName;

        public int stockNum;
        public int goodsSales;
        public String linePrice;
        /**
         * ParamsBean has no fields, so anything inside params is dropped.
         */
        public ParamsBean params;

        public static class ParamsBean {
        }
    }
}
