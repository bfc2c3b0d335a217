/*
 * Response whose data is a list of Region entries, beside the inherited fields.
 */
package com.zentazo.bean;

import java.util.List;

public class ResponseRegionList extends ResponseBase{

    public List<Region> data;
}
