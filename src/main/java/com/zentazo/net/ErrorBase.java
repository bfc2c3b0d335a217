package com.zentazo.net;

/**
 * A failed request: the server's msg, or a network error text.
 */
public class ErrorBase {

    public String message;

    public ErrorBase(String message) {
        this.message = message;
    }
}
