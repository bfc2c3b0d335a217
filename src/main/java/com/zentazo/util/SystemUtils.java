/*
 * Small helpers: hide the keyboard, open the dialer through Utils, and decimal-exact multiply and
 * subtract on doubles.
 */
package com.zentazo.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;

public class SystemUtils {

    public static void closeInputKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached to a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void dial(Context context, String phone) {
        Utils.dial(context, phone);
    }

    // exact decimal product and difference: mul(0.1, 3) == 0.3
    public static double mul(double a, double b) {
        // Double.toString gives the shortest decimal form, so BigDecimal does not work on the
        // binary expansion of the double.
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static double sub(double a, double b) {
        // Likewise 1.1 minus 0.2 gives 0.9 here, while plain double subtraction gives
        // 0.9000000000000001.
        return new BigDecimal(Double.toString(a)).subtract(new BigDecimal(Double.toString(b))).doubleValue();
    }
}
