package com.zentazo.bean;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {

    public int id;
    public String order_no;
    public int user_pay_log;
    public String total_price;
    public String pay_price;
    public String express_price;
    public String voucher_price;
    // "alipay", "wechat" or "money"
    public String pay_type;
    // "1" when paid partly from the balance
    public String unionpay;
    public String pay_status_text;
    public String order_status_text;
    // "10" not yet commented, "20" commented
    public String pingjia_status;
    public String createtime;
    public String pay_time;
    public List<Goods> goods;
}
