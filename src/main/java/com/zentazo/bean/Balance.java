package com.zentazo.bean;

public class Balance {

    public String memo;
    // unix seconds
    public String createtime;
    // only one of these is set per record, signed like "-5.00"
    public String bounty;
    public String voucher;
    public String money;
    public String score;
}
