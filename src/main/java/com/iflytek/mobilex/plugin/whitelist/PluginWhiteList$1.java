package com.iflytek.mobilex.plugin.whitelist;

/**
 * Declares no members.
 */
class PluginWhiteList$1 {
}
