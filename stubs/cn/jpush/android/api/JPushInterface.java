/*
 * Stand-in for the JPush SDK's JPushInterface (push service, not served; plain stand-in): init
 * registers this device under the registration id given by the system property
 * "jpush.registration.id"; until then, and when the property is not set, the id is "".
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String registrationId = "";

    public static void init(Context context) {
        // Reads a system property here; the real SDK gets the id by registering with JPush's
        // server.
        registrationId = System.getProperty("jpush.registration.id", "");
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }
}
