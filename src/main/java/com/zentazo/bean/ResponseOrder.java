/*
 * Response whose data is a list of Order entries.
 */
package com.zentazo.bean;

import java.util.List;

public class ResponseOrder extends ResponseBase {

    public List<Order> data;
}
