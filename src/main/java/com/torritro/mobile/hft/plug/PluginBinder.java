package com.torritro.mobile.hft.plug;

import android.os.RemoteException;
import android.text.TextUtils;

import com.torritro.plugin.aidl.PluginServiceStub;

import org.json.JSONException;
import org.json.JSONObject;

class PluginBinder extends PluginServiceStub {

    final PluginServiceImpl service;
    PluginBinder(PluginServiceImpl service){
        this.service = service;
    }


    @Override
    public String callPlugin(String key, String param) throws RemoteException {
        String ret;
        try {
            JSONObject obj = new JSONObject(param);
            String securityKey = obj.getString("SECURITY_KEY");
            // the caller must also supply its package name
            obj.getString("package");
            if(TextUtils.equals(securityKey,"YOUR_SECURITY_KEY")){
                ret = RemoteInterAdapter.invoke(key,param);
            }else {
                ret = ResultFactory.createFailed(2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ret = ResultFactory.createFailed(1);
        }
        return ret;
    }
}
