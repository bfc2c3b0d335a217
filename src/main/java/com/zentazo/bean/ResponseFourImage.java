/*
 * Response whose data is a list of ImageBean entries.
 */
package com.zentazo.bean;

import java.util.List;

public class ResponseFourImage extends ResponseBase {

    public List<ImageBean> data;
}
