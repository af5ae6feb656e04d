/*
 * Collects the device model, OS version, serial, network type, phone type, IMSI, IMEI, MAC and SIM
 * serial into a data object and sends it to the page. On any exception it shows a toast and sends
 * a data object that holds only code "1".
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.torritro.mobile.platform.ability.utils.DeviceInfoUtils;
import com.vondear.rxtools.RxDeviceTool;

class DeviceInfoHandler implements JsHandler {
    
    final JsMethodAdapter adapter;
    
    DeviceInfoHandler(JsMethodAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void handle(String data, ResponseCallback callback) {
        try {
            // The callback is also stored on the adapter, and both replies below go through that
            // stored field.
            adapter.callback = callback;
            JSONObject resjson = new JSONObject();
            JSONObject jsondata = new JSONObject();
            jsondata.put("phonemodel", Build.MODEL);//手机型号
            jsondata.put("phonesystem", Build.VERSION.RELEASE);//系统版本

            // Appending "" turns every result, null included, into text, so each key always has a
            // string value.
            jsondata.put("UniqueSerialNumber", RxDeviceTool.getUniqueSerialNumber() + "");//获取设备唯一类似序列号
            jsondata.put("phonenetype", DeviceInfoUtils.getNetworkType(adapter.webView.context));//获取当前设备网络类型
            jsondata.put("phonetype", RxDeviceTool.getPhoneType(adapter.webView.context) + "");//获取手机类型
            jsondata.put("phoneimsi", RxDeviceTool.getIMSI(adapter.webView.context) + "");//获取唯一的用户ID
            jsondata.put("phoneimei", RxDeviceTool.getIMEI(adapter.webView.context) + "");//获取手机IMEI
            jsondata.put("mac", DeviceInfoUtils.getMacAddress(adapter.webView.context) + "");//获取手机MAC地址

            // getSystemService can return null on devices without telephony, and
            // getSimSerialNumber can throw without phone-state permission; both cases end in the
            // catch.
            TelephonyManager tm = (TelephonyManager) adapter.webView.context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            jsondata.put("iccid", tm.getSimSerialNumber() + "");//获取ICC ID

            resjson.put("data", jsondata);
            adapter.callback.onResponse(resjson.toJSONString());
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            Toast.makeText(adapter.webView.context, "信息获取失败！", Toast.LENGTH_LONG).show();
            JSONObject jsondata = new JSONObject();
            // The failure reply sends code as the string "1", not as a number.
            jsondata.put("code", "1");
            JSONObject resjson = new JSONObject();
            resjson.put("data", jsondata);
            adapter.callback.onResponse(resjson.toJSONString());
        }
    }
}
