/*
 * Launches an activity of another installed app for a JS request. The params packagename and
 * packstartpath become an explicit component intent, started from the web view's context. If the
 * package is not installed, a long toast is shown instead. The callback is stored on the adapter,
 * but this handler never replies through it.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.platform.ability.utils.DeviceInfoUtils;

class AppLaunchHandler implements JsHandler {
    final JsMethodAdapter adapter;

    AppLaunchHandler(JsMethodAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handle(String messageJson, ResponseCallback jsCallback) {
        try {
            JsMethodAdapter jsAdapter = this.adapter;
            jsAdapter.callback = jsCallback;
            jsAdapter.params = JSONObject.parseObject(messageJson).getJSONObject("params");
            String packageName = this.adapter.params.getString("packagename");

            if (DeviceInfoUtils.isPackageInstalled(this.adapter.webView.context, packageName)) {
                Context context = this.adapter.webView.context;
                String packageName2 = this.adapter.params.getString("packagename");
                String className = this.adapter.params.getString("packstartpath");
                Intent intent = new Intent();
                // An explicit component targets that one activity rather than resolving by action.
                // For example, packagename com.example.app with packstartpath
                // com.example.app.MainActivity.
                intent.setComponent(new ComponentName(packageName2, className));
                context.startActivity(intent);
            } else {
                Toast.makeText(this.adapter.webView.context, "应用未安装", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
