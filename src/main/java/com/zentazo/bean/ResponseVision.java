package com.zentazo.bean;

import java.io.Serializable;

public class ResponseVision extends ResponseBase implements Serializable{

    /**
     * id : 9
     * name : version
     * title : 版本
     * groups : basic
     * type : string
     * value : 1.0.4
     * content :
     * rule :
     * extend :
     */

    public DataBean data;

    public static class DataBean implements Serializable {
        public int id;
        public String name;
        public String title;
        public String groups;
        public String type;
        /**
         * Holds the version text, for example 1.0.4 when name is version. Compare it as a string,
         * not as a number.
         */
        public String value;
        public String content;
        public String rule;
        public String extend;
        public String tip;
    }
}
