/*
 * One order's detail: price totals as strings, payment status text, delivery address and the goods
 * it contains.
 */
package com.zentazo.bean;

import java.util.List;

public class ResponseOrderDetail extends ResponseBase {

    public DataBean data;

    public static class DataBean {
        public String total_price;
        public String pay_price;
        public String express_price;
        public String pay_status_text;
        public AddressBean address;
        public List<Goods> goods;
    }
}
