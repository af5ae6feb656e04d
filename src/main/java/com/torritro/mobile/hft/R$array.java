package com.torritro.mobile.hft;

/**
 * Type byte 0x0f; this ID names the array, and its items are read from resources at run time.
 */
public final class R$array {
        public static final int waveSideBarLetters = 0x7f0f0000;
    }
