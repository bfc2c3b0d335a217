/*
 * Pairs a token id with a result string. toString labels the first value tokenId, even though the
 * field is named tokenid.
 */
package com.zentazo.bean;

import java.io.Serializable;

public class UserData implements Serializable {

    public String tokenid;
    public String result;

    @Override
    public String toString() {
        return "UserData{" +
                "tokenId='" + tokenid + '\'' +
                ", result='" + result + '\'' +
                '}';
    }
}
