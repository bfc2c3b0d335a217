/*
 * Immutable event object carrying only a type string set at construction.
 */
package com.zentazo.bean;

public class EventEntity {

    private String type;

    public EventEntity(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
