/*
 * Decrypts text from the file server by handing it to DesDecryptor with the fixed KEY, and returns
 * whatever that call returns.
 */
package com.torritro.mobile.hft.utils.descry;

/** Decrypts what the file server sends encrypted (the URL of an uploaded file). */
public class Crypto {

    /** 3DES key shared with the file server. */
    public static final String KEY = "cityservice-file-key-24b";

    public static String decrypt(String text) {
        return DesDecryptor.decrypt(text, KEY);
    }
}
