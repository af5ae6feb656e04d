package com.iflytek.mobilex.plugin.whitelist;

import android.text.TextUtils;

import com.iflytek.logger.Logger;
import com.iflytek.mobilex.hybrid.Whitelist;
import com.iflytek.mobilex.hybrid.plugin.CrossWhiteList;

/**
 * Each check returns true only for a whitelisted URL. Otherwise it returns null rather than false,
 * so this plugin gives no verdict.
 */
public class PluginWhiteList extends CrossWhiteList {

    private static final String PREFER_KEY_NAME = "cc_whitelist";

    Whitelist allowedNavigations;
    Whitelist allowedIntents;
    Whitelist allowedRequests;

    @Override
    protected void pluginInitialize() {
        // Without preferences no list is built, so every check below returns null.
        if (mPreferences == null) {
            Logger.log("PluginWhiteList", "preference is null");
            return;
        }
        String config = mPreferences.getString(PREFER_KEY_NAME, "");
        // When no config is stored, only requests get defaults: file URLs and data URLs.
        // Navigations and intents stay null.
        if (TextUtils.isEmpty(config)) {
            allowedRequests = new Whitelist();
            allowedRequests.addWhiteListEntry("file:///*");
            allowedRequests.addWhiteListEntry("data:*");
        } else {
            // The parser writes the three list fields of this instance directly.
            PluginWhiteList$CustomConfigXmlParser cfgParser = new PluginWhiteList$CustomConfigXmlParser(this);
            cfgParser.parse(activityInterface.getActivity(), config);
        }
    }

    @Override
    public Boolean shouldAllowNavigation(String url) {
        if (allowedNavigations != null && allowedNavigations.isUrlWhiteListed(url)) {
            return true;
        }

        return null;
    }

    @Override
    public Boolean shouldAllowRequest(String url) {
        if (allowedRequests != null && allowedRequests.isUrlWhiteListed(url)) {
            return true;
        }

        return null;
    }


    @Override
    public Boolean shouldOpenExternalUrl(String url) {
        if (allowedIntents != null && allowedIntents.isUrlWhiteListed(url)) {
            return true;
        }

        return null;
    }

}
