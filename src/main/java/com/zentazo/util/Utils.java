/*
 * Keeps login state in SharedPreUtils: the token under "user_token", and the whole UserBean as
 * JSON under "user_info", with the phone and bounty also stored under keys of their own. Being
 * logged in means having a non-empty token, and cleanUserInfo clears everything. The file also
 * holds network, dialer, and input-format helpers.
 */
package com.zentazo.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zentazo.bean.UserBean;

import java.math.BigDecimal;

/**
 * Login state (token and user kept in SharedPreUtils) and small text helpers.
 */
public class Utils {

    public static void saveUserToken(Context context, UserBean user) {
        // Only the token is saved here. saveUserInfo must be called separately for the profile.
        SharedPreUtils.putString(context, "user_token", user.token);
    }

    public static String getUserToken(Context context) {
        return SharedPreUtils.getString(context, "user_token");
    }

    public static boolean isLoginUser(Context context) {
        // A token that was never saved reads as "", so the user counts as logged out.
        return !TextUtils.isEmpty(getUserToken(context));
    }

    public static void saveUserInfo(Context context, UserBean user) {
        // Phone and bounty are also saved under their own keys, so they can be read without
        // parsing the JSON.
        SharedPreUtils.putString(context, "user_info", new Gson().toJson(user));
        SharedPreUtils.putString(context, "user_phone", user.mobile);
        SharedPreUtils.putString(context, "user_bounty", user.bounty);
    }

    /**
     * The saved user, or an empty one when none is saved.
     */
    public static UserBean getUserInfo(Context context) {
        // A missing key reads as "", Gson turns that into null, and the next line replaces null
        // with an empty UserBean.
        UserBean user = new Gson().fromJson(SharedPreUtils.getString(context, "user_info"), UserBean.class);
        return user == null ? new UserBean() : user;
    }

    public static int getUserID(Context context) {
        return getUserInfo(context).id;
    }

    public static String getUserPhone(Context context) {
        return SharedPreUtils.getString(context, "user_phone");
    }

    // 0: the browse reward is still to be had
    public static int getBrowse(Context context) {
        return getUserInfo(context).browse;
    }

    public static void cleanUserInfo(Context context) {
        SharedPreUtils.clear(context);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Guards against a missing connectivity service as well as no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void dial(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a context that is not an activity start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    public static boolean isPhoneNumber(String phone) {
        // Eleven digits starting with 1. 13812345678 passes; +8613812345678 and 1381234567 fail.
        return phone != null && phone.matches("1\\d{10}");
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    // 13812345678 -> 138****5678
    public static String hidePhoneNum(String phone) {
        // Input that is null or not exactly 11 characters is returned unchanged.
        return phone == null || phone.length() != 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    // two decimals: "12.5" -> "12.50"
    public static String PriceFormat(String price) {
        // HALF_UP rounding, so "2.345" gives "2.35". Non-numeric text throws
        // NumberFormatException.
        return new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
