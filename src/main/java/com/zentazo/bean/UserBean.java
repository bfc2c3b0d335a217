/*
 * Serializable user account record: identity, token, balances, fees and scores stored as strings,
 * flags and counts as ints, and a list of linked store records.
 */
package com.zentazo.bean;

import java.io.Serializable;
import java.util.List;

public class UserBean implements Serializable{

    public int id;
    public String username;
    public String mobile;
    public String avatar;
    public String type;
    public String token;
    public int shareholder;
    public String freeze_score;
    public String zhong2money_fee;
    public String bounty;
    public String ziying_balance;
    public String other_balance;

    public String handingfee;
    public String referrer;
    public String createtime;
    public String score;


    public int auth;
    public String zhong2money;

    public int browse;

    public String nickname;

    public int user_id;
    public String money;
    public String voucher;


    public String baba;

    public String expires_in;

    public String expiretime;


    public String tree2guo;


    /**
     * The element type is the Serializable ResponseStore.StoreBean, so the store entries can
     * travel with this Serializable bean.
     */
    public List<ResponseStore.StoreBean> company;
}
