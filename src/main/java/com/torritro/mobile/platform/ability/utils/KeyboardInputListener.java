/*
 * On the keyboard's done key, hides the keyboard and sends {"data":{"value":text}} to the web
 * callback. It then dismisses KeyboardViews.keyboardDialog, which must already be set by that
 * point.
 */
package com.torritro.mobile.platform.ability.utils;

import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.platform.ability.jsbridge.ResponseCallback;

/**
 * 把自定义键盘输入的内容返回给网页，并收起键盘
 */
public class KeyboardInputListener implements KeyboardFinishListener {

    final ResponseCallback callback;
    final KeyboardHelper helper;

    public KeyboardInputListener(ResponseCallback callback, KeyboardHelper helper) {
        this.callback = callback;
        this.helper = helper;
    }

    @Override
    public void onFinish(String text) {
        helper.hide();
        JSONObject data = new JSONObject();
        data.put("value", text);
        JSONObject result = new JSONObject();
        result.put("data", data);
        callback.onResponse(result.toJSONString());
        KeyboardViews.keyboardDialog.dismiss();
    }
}
