/*
 * A freight template entry as listed in ResponseFreight; only its name.
 */
package com.zentazo.bean;

public class FreightTemplate {

    public String name;
}
