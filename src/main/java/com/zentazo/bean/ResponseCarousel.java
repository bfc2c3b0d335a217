/*
 * Response whose data is a list of ImageRes picture entries.
 */
package com.zentazo.bean;

import java.util.List;

public class ResponseCarousel extends ResponseBase {

    public List<ImageRes> data;
}
