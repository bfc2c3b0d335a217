/*
 * Response whose data is a list of Comment entries.
 */
package com.zentazo.bean;

import java.util.List;

public class ResponseComment extends ResponseBase {

    public List<Comment> data;
}
