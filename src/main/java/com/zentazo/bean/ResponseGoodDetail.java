package com.zentazo.bean;

import java.util.List;

public class ResponseGoodDetail extends ResponseBase {

    public DataBean data;

    public static class DataBean {
        public GoodsDetail detail;
        public List<Comment> pingluns;
        public SpecDataBean specData;

        public static class SpecDataBean {
            // null for a goods item with a single spec
            public List<SpecAttrBean> spec_attr;
            // a list of SpecBean, or with spec_attr a list of {sku id: SpecBean}
            public Object spec_list;
        }
    }
}
