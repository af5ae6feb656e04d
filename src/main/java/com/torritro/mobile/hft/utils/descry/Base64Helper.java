/*
 * Thin wrappers over Base64Codec; they declare Exception although the codec throws only unchecked
 * exceptions.
 */
package com.torritro.mobile.hft.utils.descry;

public class Base64Helper {
    public static byte[] decode(String source) throws Exception {
        return Base64Codec.decode(source);
    }

    public static String encode(byte[] src) throws Exception {
        return new String(Base64Codec.encode(src));
    }
}
