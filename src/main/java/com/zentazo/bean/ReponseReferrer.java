package com.zentazo.bean;

import java.util.List;

public class ReponseReferrer extends ResponseBase {

    public DataBean data;

    public static class DataBean {
        public List<ReferrerBean> list;
        // total reward earned, shown as is
        public String total;
        public int count;
        // verified counts of the direct (one) and indirect (two) referrals
        public int one;
        public int two;
    }
}
