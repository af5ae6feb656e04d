/*
 * Dispatches an authorised plugin request by key. The access_token key returns the current user's
 * ticket wrapped in a success result, and any other key returns failure code 4.
 */
package com.torritro.mobile.hft.plug;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.hft.data.entity.UserInfo;

public class RemoteInterAdapter {

    static String cachedTicket;

    static String cachedSecret;

    public static final String AUTH_ACCESS_TICKET = "access_token";

    public static String invoke(String key, final String param){
        JSONObject resData = new JSONObject();
        String ret;
        // TextUtils.equals accepts null, so a null key falls through to the failure branch.
        if(TextUtils.equals(key,AUTH_ACCESS_TICKET)){

            resData.put("ticket",UserInfo.getUserInfo().getTicket());
            ret = ResultFactory.createSuccess(resData);
        } else {
            ret = ResultFactory.createFailed(4);
        }
        return ret;
    }
}
