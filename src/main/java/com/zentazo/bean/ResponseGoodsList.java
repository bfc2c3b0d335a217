/*
 * Response whose data is a list of Goods entries.
 */
package com.zentazo.bean;

import java.util.List;

public class ResponseGoodsList extends ResponseBase {

    public List<Goods> data;
}
