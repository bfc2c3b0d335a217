/*
 * Response whose data is a list of Balance records.
 */
package com.zentazo.bean;

import java.util.List;

public class ResponseBalance extends ResponseBase {

    public List<Balance> data;
}
