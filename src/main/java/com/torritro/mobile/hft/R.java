package com.torritro.mobile.hft;

public final class R {
}
