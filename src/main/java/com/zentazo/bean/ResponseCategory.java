/*
 * Response whose data is a list of HomeCategory entries.
 */
package com.zentazo.bean;

import java.util.List;

public class ResponseCategory extends ResponseBase {

    public List<HomeCategory> data;
}
