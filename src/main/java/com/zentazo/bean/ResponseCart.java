package com.zentazo.bean;

import java.util.Map;

public class ResponseCart extends ResponseBase {

    // store key -> {goods key -> goods object, a number (store id), a string (store name)}
    public Map<String, Map<String, Object>> data;
}
