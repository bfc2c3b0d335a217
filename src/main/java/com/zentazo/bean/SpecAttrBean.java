/*
 * Describes one spec group, such as the colour group in the sample, and its selectable items. Each
 * item holds an id, a value and a status.
 */
package com.zentazo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpecAttrBean extends ResponseBase{

    /**
     * spec_items : [{"item_id":1,"spec_value":"蓝","status":0},{"item_id":2,"spec_value":"紫","status":0},{"item_id":5,"spec_value":"粉","status":0}]
     * spec_id : 4
     * group_name : 颜色
     */

    @SerializedName("spec_id")
    public int group_id;
    public String group_name;
    public List<SpecItemsBean> spec_items;

    public static class SpecItemsBean {
        public int item_id;
        public String spec_value;
        public int status;
    }
}
