/*
 * Response whose data is a list of CompanyCategory entries.
 */
package com.zentazo.bean;

import java.util.List;

public class ResponseCompanyCategory extends ResponseBase {

    public List<CompanyCategory> data;
}
