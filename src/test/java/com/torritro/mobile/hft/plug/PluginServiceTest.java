/*
 * Binds PluginServiceImpl and calls its access_token action as another app would. The shadow
 * package manager maps the calling uid to a package. A saved UserInfo supplies the ticket. Code 0
 * carries data.ticket; code 2 with no data means the request was refused.
 */
package com.torritro.mobile.hft.plug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torritro.mobile.hft.data.entity.UserInfo;
import com.torritro.plugin.aidl.IPluginService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBinder;

@RunWith(RobolectricTestRunner.class)
public class PluginServiceTest {

    @Test
    public void boundAppGetsTheTicketOnlyWithTheSecurityKey() throws Exception {
        UserInfo user = new UserInfo();
        user.setUserId("u1");
        user.setTicket("ticket-1");
        // The service answers with the saved user's ticket, so the user has to be saved before the
        // call.
        UserInfo.save(user);
        PluginServiceImpl service = Robolectric.setupService(PluginServiceImpl.class);
        IPluginService plugin = (IPluginService) service.onBind(new Intent());
        // Uid 10123 is tied to com.example.other, and the binder reports that uid as the caller,
        // so the service can compare the declared package with the caller's real one.
        shadowOf(service.getPackageManager()).setPackagesForUid(10123, "com.example.other");
        ShadowBinder.setCallingUid(10123);

        JSONObject granted = JSON.parseObject(plugin.callPlugin("access_token",
                "{\"SECURITY_KEY\":\"YOUR_SECURITY_KEY\",\"package\":\"com.example.other\"}"));
        assertEquals(0, granted.getIntValue("code"));
        assertEquals("ticket-1", granted.getJSONObject("data").getString("ticket"));

        JSONObject refused = JSON.parseObject(plugin.callPlugin("access_token",
                "{\"SECURITY_KEY\":\"wrong\",\"package\":\"com.example.other\"}"));
        // A wrong key gets code 2 with no data object at all.
        assertEquals(2, refused.getIntValue("code"));
        assertEquals(null, refused.get("data"));

        // the key alone does not do: the package named must be the calling app's
        JSONObject posing = JSON.parseObject(plugin.callPlugin("access_token",
                "{\"SECURITY_KEY\":\"YOUR_SECURITY_KEY\",\"package\":\"com.example.bank\"}"));
        assertEquals(2, posing.getIntValue("code"));
    }
}
