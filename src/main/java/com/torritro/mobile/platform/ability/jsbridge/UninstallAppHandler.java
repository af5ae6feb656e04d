/*
 * Starts the system uninstall flow for a package named in params, after DeviceInfoUtils confirms
 * it exists; otherwise a long toast is shown. The callback is stored, but no reply is sent.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.platform.ability.utils.DeviceInfoUtils;

class UninstallAppHandler implements JsHandler {
    final JsMethodAdapter adapter;

    UninstallAppHandler(JsMethodAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handle(String messageJson, ResponseCallback jsCallback) {
        try {
            JsMethodAdapter jsAdapter = this.adapter;
            jsAdapter.callback = jsCallback;
            JSONObject jsonObj = JSONObject.parseObject(messageJson);
            jsAdapter.params = jsonObj.getJSONObject("params");
            // This handler reads the key packageName in camel case, unlike the packagename key
            // used by the other handlers.
            String packageName = jsAdapter.params.getString("packageName");
            if (DeviceInfoUtils.isPackageExists(jsAdapter.webView.context, packageName)) {
                // The package: scheme names the target, e.g. package:com.example.app, which the
                // DELETE action uses to know what to remove.
                Uri packageURI = Uri.parse("package:" + packageName);
                Intent uninstallIntent = new Intent("android.intent.action.DELETE");
                uninstallIntent.setData(packageURI);
                ((Activity) (jsAdapter.webView.context)).startActivity(uninstallIntent);
            } else {
                Toast.makeText(jsAdapter.webView.context, "该应用不存在！", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
