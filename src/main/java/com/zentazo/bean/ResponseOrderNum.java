/*
 * Order counts by stage: unpaid, awaiting shipment, awaiting receipt and completed.
 */
package com.zentazo.bean;

public class ResponseOrderNum extends ResponseBase {

    public DataBean data;

    public static class DataBean {
        public int noPayNum;
        public int noFreightNum;
        public int noReceiptNum;
        public int completeNum;
    }
}
