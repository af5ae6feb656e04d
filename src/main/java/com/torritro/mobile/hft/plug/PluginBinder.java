/*
 * Binder for the plugin service. Each callPlugin request carries a JSON param. The param must hold
 * a matching SECURITY_KEY and a package name that belongs to the calling uid before it is passed
 * to RemoteInterAdapter.invoke. Malformed JSON, or JSON missing either field, yields failure code
 * 1. A rejected caller yields failure code 2. Otherwise the adapter's result is returned
 * unchanged.
 */
package com.torritro.mobile.hft.plug;

import android.os.Binder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.torritro.plugin.aidl.PluginServiceStub;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

class PluginBinder extends PluginServiceStub {

    /**
     * Owning service, used to reach its PackageManager for the caller check.
     */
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
            // the caller must also supply its package name, and it must be the calling app's own
            String[] callerPackages = service.getPackageManager().getPackagesForUid(Binder.getCallingUid());
            // Binder.getCallingUid reflects the remote caller only while this transaction is being
            // handled, so the lookup must stay inside callPlugin. A uid with no packages gives
            // null and is rejected.
            boolean isCaller = callerPackages != null && Arrays.asList(callerPackages).contains(obj.getString("package"));
            if(isCaller && TextUtils.equals(securityKey,"YOUR_SECURITY_KEY")){
                // The full param, security key included, is forwarded to the adapter.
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
