/*
 * Response whose data is a list of OfflineStore entries.
 */
package com.zentazo.bean;

import java.util.List;

public class ResponseOfflineStoreList extends ResponseBase {

    public List<OfflineStore> data;
}
