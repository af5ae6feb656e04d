package com.iflytek.mobilex.plugin.whitelist;

public final class R {
}
