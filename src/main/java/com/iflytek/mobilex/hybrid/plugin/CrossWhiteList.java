/*
 * Gives whitelist plugins defaults that decide nothing, so a subclass overrides only the checks it
 * cares about.
 */
package com.iflytek.mobilex.hybrid.plugin;

import com.iflytek.mobilex.hybrid.CallbackContext;

/**
 * Plugin registered as "PluginWhiteList" that rules on URLs. Each check returns null for no
 * verdict, which leaves the decision to PluginManager's defaults.
 */
public abstract class CrossWhiteList extends AbsPlugin {

    /**
     * Rejects every action, so any page call addressed to this service fails as an unknown method.
     */
    @Override
    public boolean execute(String action, String rawArgs, CallbackContext callbackContext) {
        return false;
    }

    public Boolean shouldAllowNavigation(String url) {
        return null;
    }

    public Boolean shouldAllowRequest(String url) {
        return null;
    }

    public Boolean shouldOpenExternalUrl(String url) {
        return null;
    }
}
