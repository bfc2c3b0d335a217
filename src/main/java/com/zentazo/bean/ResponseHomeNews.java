/*
 * Response whose data is a list of HomeNews entries.
 */
package com.zentazo.bean;

import java.util.List;

public class ResponseHomeNews extends ResponseBase {

    public List<HomeNews> data;
}
