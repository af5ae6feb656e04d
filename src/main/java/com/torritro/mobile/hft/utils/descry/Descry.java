/*
 * Encrypts a value by delegating to DesEncryptor with a private fixed key, so callers never pass a
 * key.
 */
package com.torritro.mobile.hft.utils.descry;

/** Encrypts values the app keeps on the device (3DES, see DesEncryptor). */
public class Descry {

    private static final String KEY = "cityservice-token-key-24";

    public static String encrypt(String text) {
        return DesEncryptor.encrypt(text, KEY);
    }
}
