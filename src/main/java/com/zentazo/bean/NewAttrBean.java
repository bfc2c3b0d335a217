package com.zentazo.bean;

/**
 * One row of the spec picker: a group title (type 101) or a choice (type 100).
 */
public class NewAttrBean {

    public int type;
    public int group_id;
    public int item_id;
    public String name;
    // 1 when the choice is checked
    public int status;
}
