/*
 * Response whose data is a list of FreightTemplate entries.
 */
package com.zentazo.bean;

import java.util.List;

public class ResponseFreight extends ResponseBase {

    public List<FreightTemplate> data;
}
