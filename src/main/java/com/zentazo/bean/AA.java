/*
 * Holds a goods detail response as Gson parses it, filling these private fields by reflection from
 * JSON keys that match the field names. The payload under data splits into a product summary and
 * its spec data. The spec data holds attribute groups listing selectable item values, plus a spec
 * list whose entries are keyed by item-id combinations. The classes carry values only and run no
 * logic.
 */
package com.zentazo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AA extends ResponseBase {

    /**
     * Stays null when the response has no data key, so check it before reading further down.
     */
    private DataBean data;

    public static class DataBean {

        private DetailBean detail;
        private SpecDataBean specData;

        public static class DetailBean {

            private String content;
            /**
             * Int fields missing from the JSON stay 0, so a zero here looks the same as an absent
             * value.
             */
            private int delivery_id;
            private int goods_id;
            private int goods_min_price;
            private String goods_name;
            private int goods_sales;
            private String image;
            private String images;
            private String spec_type;
            private String video;
        }

        public static class SpecDataBean {

            private List<SpecAttrBean> spec_attr;
            private List<SpecListBean> spec_list;

            public static class SpecAttrBean {

                private String group_name;
                private int spec_id;
                /**
                 * Each item_id here is one part of a spec list key; for example, items 44 and 46
                 * together select the entry under 44_46.
                 */
                private List<SpecItemsBean> spec_items;

                public static class SpecItemsBean {

                    private int item_id;
                    private String spec_value;
                }
            }

            public static class SpecListBean {

                // Keys are spec SKU ids (item ids joined by '_')
                @SerializedName(value = "44_46")
                private Spec4446Bean spec44_46;
                /**
                 * Only these four key combinations are read; Gson skips a spec list entry under
                 * any other key, and absent keys leave their field null.
                 */
                @SerializedName(value = "44_47")
                private Spec4447Bean spec44_47;
                @SerializedName(value = "45_46")
                private Spec4546Bean spec45_46;
                @SerializedName(value = "45_47")
                private Spec4547Bean spec45_47;


                /**
                 * The four spec beans declare identical fields, so a change to one entry's JSON
                 * shape must be repeated in the other three.
                 */
                public static class Spec4447Bean {

                    private String goods_no;
                    private int goods_price;
                    private int goods_spec_id;
                    private int goods_weight;
                    private int line_price;
                    private String spec_image;
                    private int stock_num;

                }

                public static class Spec4446Bean {

                    private String goods_no;
                    private int goods_price;
                    private int goods_spec_id;
                    private int goods_weight;
                    private int line_price;
                    private String spec_image;
                    private int stock_num;

                }

                public static class Spec4546Bean {

                    private String goods_no;
                    private int goods_price;
                    private int goods_spec_id;
                    private int goods_weight;
                    private int line_price;
                    private String spec_image;
                    private int stock_num;

                }

                public static class Spec4547Bean {

                    private String goods_no;
                    private int goods_price;
                    private int goods_spec_id;
                    private int goods_weight;
                    private int line_price;
                    private String spec_image;
                    private int stock_num;

                }
            }
        }
    }
}
