/*
 * Response whose data is a list of CategoryBean entries.
 */
package com.zentazo.bean;

import java.util.List;

public class ResponseProductCategory extends ResponseBase {

    public List<CategoryBean> data;
}
