/*
 * A region choice given as a numeric id and a name.
 */
package com.zentazo.bean;

public class Region {

    public int id;
    public String name;
}
