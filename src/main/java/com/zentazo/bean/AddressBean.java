/*
 * One delivery address: contact, province, city and region as names and ids, and the street
 * detail.
 */
package com.zentazo.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {

    public int address_id;
    public String name;
    public String phone;
    public String province;
    public String city;
    public String region;
    public String province_id;
    public String city_id;
    public String region_id;
    public String detail;
    // "1" marks the default address
    public String isdefault;
    /**
     * Gson matches JSON keys to field names exactly, so this is read from the key "Area".
     */
    public AreaBean Area;

    public static class AreaBean implements Serializable {
        public String province;
        public String city;
        public String region;
    }
}
