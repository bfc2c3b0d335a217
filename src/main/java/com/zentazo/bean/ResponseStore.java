package com.zentazo.bean;

import java.io.Serializable;

/**
 * Serializable together with StoreBean and ParamsBean, so the whole store can be put into an
 * Intent or Bundle.
 */
public class ResponseStore extends ResponseBase implements Serializable{

    /**
     * id : 9
     * userId : 1
     * title : 
     * other : null
     * image : 
     * type : 0
     * category : 1
     * name : 
     * userName : 
     * idcard : 
     * license : 
     * isGood : 
     * mobile : 
     * money : 0
     * password : null
     * adminId : 0
     * margin : 10000
     * address : 
     * lng : 
     * lat : 
     * status : 0
     * agreement : null
     * assignment : null
     * detail : null
     * cardFront : 
     * cardBack : 
     * cardHold : 
     * createtime : 1534059324
     * updatetime : null
     * remark : null
     * createBy : null
     * createTime : null
     * updateBy : null
     * updateTime : null
     * searchValue : null
     * params : {}
     */

    public StoreBean data;

    /**
     * Also the element type of UserBean.company, so any field change here affects both responses.
     */
    public static class StoreBean implements Serializable{
        public int id;
        public int userId;
        public String title;
        public Object other;
        public String image;
        public int type;
        public int category;
        public String name;
        public String userName;
        public String idcard;
        public String license;
        public String isGood;
        public String mobile;
        /**
         * money is a double while margin is an int, so a fractional margin in the JSON would not
         * map.
         */
        public double money;
        public Object password;
        public int adminId;
        public int margin;
        public String address;
        public String lng;
        public String lat;
        /**
         * status is a String even though the sample shows 0.
         */
        public String status;
        public String agreement;
        public String assignment;
        public Object detail;
        public String cardFront;
        public String cardBack;
        public String cardHold;
        public int createtime;
        public Object updatetime;
        public Object remark;
        public Object createBy;
        public String createTime;
        public Object updateBy;
        public Object updateTime;
        public Object searchValue;
        public ParamsBean params;

        public static class ParamsBean implements Serializable{
        }
    }
}
