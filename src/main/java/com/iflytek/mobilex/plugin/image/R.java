package com.iflytek.mobilex.plugin.image;

public final class R {
}
