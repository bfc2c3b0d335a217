/*
 * Response whose data wraps a list of AddressBean entries.
 */
package com.zentazo.bean;

import java.util.List;

public class ResponseAddressList extends ResponseBase {

    public DataBean data;

    public static class DataBean {
        public List<AddressBean> list;
    }
}
