package com.iflytek.mobilex.plugin.whitelist;

/**
 * String id. It has the same value as app_name in the image plugin.
 */
public final class R$string {
    public static final int app_name = 2131361850;
}
