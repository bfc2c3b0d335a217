// Stand-in for the WeChat SDK's factory (billing): a pay request is not sent (unpaid).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return req -> false;
    }
}
