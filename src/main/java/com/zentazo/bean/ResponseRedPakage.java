/*
 * Response whose data object holds only a bounty amount.
 */
package com.zentazo.bean;

public class ResponseRedPakage extends ResponseBase{

    /**
     * bounty : 0.44
     */

    public DataBean data;

    public static class DataBean {
        /**
         * Boxed Double, so a missing bounty stays null rather than 0.
         */
        public Double bounty;
    }
}
