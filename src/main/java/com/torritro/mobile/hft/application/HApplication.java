/*
 * Application subclass. It registers the app's web plugin when the class loads, and on create it
 * records itself for getInstances, then starts the superclass, v and the push SDK, in that order.
 */
package com.torritro.mobile.hft.application;

import com.bumptech.glide.request.RequestOptions;
import com.iflytek.mobilex.hybrid.ConfigParser;
import com.iflytek.uaac.application.UaacApplication;
import com.ustc.sx.R;
import com.vondear.rxtool.v;

import cn.jpush.android.api.JPushInterface;

public class HApplication extends UaacApplication {

    private static HApplication instance;

    static {
        // The app's own sign-in plugin replaces the demo one the superclass registers.
        ConfigParser.registerPlugins("UccpWebPlugin", "com.torritro.mobile.hft.utils.UccpWebPlugin");
    }

    /** The running application. */
    public static HApplication getInstances() {
        return instance;
    }

    /** Glide options for icons and pictures: a placeholder while loading and on error. */
    public static RequestOptions getRequestOptions() {
        // Builds a fresh set of options on each call.
        return new RequestOptions().placeholder(R.mipmap.icon_new).error(R.mipmap.icon_new);
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate, so anything the superclass start-up reaches through
        // getInstances already sees this object.
        instance = this;
        super.onCreate();
        v.init(this);
        JPushInterface.init(this);
    }
}
