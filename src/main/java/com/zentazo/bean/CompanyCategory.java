/*
 * A store category as an id and a display name, both strings.
 */
package com.zentazo.bean;

public class CompanyCategory {

    public String id;
    public String name;
}
