/*
 * Answers the hybrid container's whitelist queries for navigations, outgoing requests and external
 * URLs. pluginInitialize reads an XML configuration string from the plugin preferences; if there
 * is none, only file and data requests are allowed. Otherwise the nested parser fills the three
 * Whitelist fields from the tags it meets. Each should* query returns true when a listed pattern
 * matches the URL and null otherwise, never false, and a list that was never created always yields
 * null.
 */
package com.iflytek.mobilex.plugin.whitelist;

import android.text.TextUtils;

import com.iflytek.logger.Logger;
import com.iflytek.mobilex.hybrid.Whitelist;
import com.iflytek.mobilex.hybrid.plugin.CrossWhiteList;
import android.content.Context;
import com.iflytek.mobilex.hybrid.ConfigParser;
import org.xmlpull.v1.XmlPullParser;

public class PluginWhiteList extends CrossWhiteList {

    /**
     * Preference key whose value holds the XML whitelist configuration.
     */
    private static final String PREFER_KEY_NAME = "cc_whitelist";

    /**
     * Written by CustomConfigXmlParser; stays null when the configuration has no matching
     * container tag.
     */
    Whitelist allowedNavigations;
    Whitelist allowedIntents;
    Whitelist allowedRequests;

    @Override
    protected void pluginInitialize() {
        // Without preferences all three lists stay null, so every query returns null.
        if (mPreferences == null) {
            Logger.log("PluginWhiteList", "preference is null");
            return;
        }
        String config = mPreferences.getString(PREFER_KEY_NAME, "");
        // Covers both a missing key and an empty value.
        if (TextUtils.isEmpty(config)) {
            allowedRequests = new Whitelist();
            allowedRequests.addWhiteListEntry("file:///*");
            allowedRequests.addWhiteListEntry("data:*");
        } else {
            CustomConfigXmlParser cfgParser = new CustomConfigXmlParser(this);
            // The activity is passed as the parser's context; handleStartTag below does the
            // filling.
            cfgParser.parse(activityInterface.getActivity(), config);
        }
    }

    @Override
    public Boolean shouldAllowNavigation(String url) {
        if (allowedNavigations != null && allowedNavigations.isUrlWhiteListed(url)) {
            return true;
        }

        // Null rather than false: this plugin only grants, it does not deny.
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

    /*
    * 解析自定义配置
    * */
    static class CustomConfigXmlParser extends ConfigParser {

        /**
         * The plugin whose list fields this parser writes directly.
         */
        final PluginWhiteList whiteList;

        CustomConfigXmlParser(PluginWhiteList whitelist) {
            super();
            this.whiteList = whitelist;
        }

        @Override
        protected void handleStartTag(Context context, XmlPullParser xmlparser) {
            // Item tags add to the list their container tag created, so a navigation, intent or
            // request tag before its container fails on a null list, and a repeated container tag
            // starts an empty list again.
            String s = xmlparser.getName();
            if ("allowed-navigations".equals(s)) {
                this.whiteList.allowedNavigations = new Whitelist();
            } else if ("navigation".equals(s)) {
                s = nextText(xmlparser);
                // "*" expands to any http or https URL plus data: URLs; for requests the same
                // wildcard leaves data: out.
                if ("*".equals(s)) {
                    this.whiteList.allowedNavigations.addWhiteListEntry("http://*/*");
                    this.whiteList.allowedNavigations.addWhiteListEntry("https://*/*");
                    this.whiteList.allowedNavigations.addWhiteListEntry("data:*");
                    return;
                } else {
                    this.whiteList.allowedNavigations.addWhiteListEntry(s);
                    return;
                }
            } else if ("allowed-intents".equals(s)) {
                this.whiteList.allowedIntents = new Whitelist();
                return;
            } else if ("intent".equals(s)) {
                s = nextText(xmlparser);
                // Intents get no wildcard expansion; the text is added as written.
                this.whiteList.allowedIntents.addWhiteListEntry(s);
                return;
            } else if ("allowed-requests".equals(s)) {
                this.whiteList.allowedRequests = new Whitelist();
                return;
            } else if ("request".equals(s)) {
                s = nextText(xmlparser);
                if ("*".equals(s)) {
                    this.whiteList.allowedRequests.addWhiteListEntry("http://*/*");
                    this.whiteList.allowedRequests.addWhiteListEntry("https://*/*");
                    return;
                } else {
                    this.whiteList.allowedRequests.addWhiteListEntry(s);
                    return;
                }
            }
        }

        @Override
        protected void handleEndTag(Context context, XmlPullParser xmlparser) {
        }
    }
}
