package com.iflytek.mobilex.hybrid;

public final class R {
}
