package com.iflytek.mobilex.plugin.whitelist;

import android.content.Context;

import com.iflytek.mobilex.hybrid.ConfigParser;
import com.iflytek.mobilex.hybrid.Whitelist;

import org.xmlpull.v1.XmlPullParser;

/*
* 解析自定义配置
* */
class PluginWhiteList$CustomConfigXmlParser extends ConfigParser {

    final PluginWhiteList whiteList;

    PluginWhiteList$CustomConfigXmlParser(PluginWhiteList whitelist) {
        super();
        this.whiteList = whitelist;
    }

    /**
     * An allowed-* tag replaces its list with a new empty one, so earlier entries are dropped.
     * Each child tag adds to the list made by the latest matching container tag.
     */
    @Override
    protected void handleStartTag(Context context, XmlPullParser xmlparser) {
        String s = xmlparser.getName();
        if ("allowed-navigations".equals(s)) {
            this.whiteList.allowedNavigations = new Whitelist();
        } else if ("navigation".equals(s)) {
            s = nextText(xmlparser);
            // For navigations, "*" expands to any http or https URL plus data: URLs.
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
            this.whiteList.allowedIntents.addWhiteListEntry(s);
            return;
        } else if ("allowed-requests".equals(s)) {
            this.whiteList.allowedRequests = new Whitelist();
            return;
        } else if ("request".equals(s)) {
            s = nextText(xmlparser);
            // For requests, "*" covers only http and https. data: is not added here, unlike
            // navigations.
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

    /**
     * The lists are filled as start tags arrive, so end tags need no handling.
     */
    @Override
    protected void handleEndTag(Context context, XmlPullParser xmlparser) {
    }
}
