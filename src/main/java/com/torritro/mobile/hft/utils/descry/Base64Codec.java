/*
 * Base64 encoder and decoder over the standard alphabet with '=' padding. encode packs each three
 * bytes into a 24-bit value and emits four six-bit characters, adding a space after every 15
 * groups. decode skips whitespace and control characters between groups, so it reads that spaced
 * output back.
 */
package com.torritro.mobile.hft.utils.descry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Codec {
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public static String encode(byte[] bytes) {
        int oeLength = bytes.length;
        StringBuffer out = new StringBuffer(bytes.length * 3 / 2);
        int eLen = oeLength - (oeLength % 3);
        int i = 0;

        int b;
        // o counts groups modulo 15, so a space follows every 60 output characters; 45 input bytes
        // give 60 characters and then a space.
        for (int o = 0; i <= eLen - 3; o = (o + 1) % 15) {
            b = (bytes[i] & 255) << 16 | (bytes[i + 1] & 255) << 8 | bytes[i + 2] & 255;
            out.append(ALPHABET[b >> 18 & 63]);
            out.append(ALPHABET[b >> 12 & 63]);
            out.append(ALPHABET[b >> 6 & 63]);
            out.append(ALPHABET[b & 63]);
            i += 3;
            if (o >= 14) {
                out.append(" ");
            }
        }

        // Two leftover bytes become three characters and one '=': {0x4D,0x61} gives "TWE=".
        if (eLen == 0 + oeLength - 2) {
            b = (bytes[i] & 255) << 16 | (bytes[i + 1] & 255) << 8;
            out.append(ALPHABET[b >> 18 & 63]);
            out.append(ALPHABET[b >> 12 & 63]);
            out.append(ALPHABET[b >> 6 & 63]);
            out.append("=");
        } else if (eLen == 0 + oeLength - 1) {
            b = (bytes[i] & 255) << 16;
            out.append(ALPHABET[b >> 18 & 63]);
            out.append(ALPHABET[b >> 12 & 63]);
            out.append("==");
        }

        return out.toString();
    }

    /**
     * Maps a Base64 character to its value from 0 to 63. '=' counts as 0 so padded groups still
     * combine, and any other character throws.
     */
    private static int decodeSixBit(char c) {
        int r;
        if (c >= 'A' && c <= 'Z') {
            r = c - 65;
        } else if (c >= 'a' && c <= 'z') {
            r = c - 97 + 26;
        } else if (c >= '0' && c <= '9') {
            r = c - 48 + 26 + 26;
        } else {
            switch (c) {
                case '+':
                    r = 62;
                    break;
                case '/':
                    r = 63;
                    break;
                case '=':
                    r = 0;
                    break;
                default:
                    throw new RuntimeException("unexpected code: " + c);
            }
        }

        return r;
    }

    /**
     * An IOException from decodeTo is rethrown unchecked, while a failing close is only logged.
     */
    public static byte[] decode(String str) {
        ByteArrayOutputStream r = new ByteArrayOutputStream();

        try {
            decodeTo(str, r);
        } catch (IOException e) {
            throw new RuntimeException();
        }

        byte[] ret = r.toByteArray();

        try {
            r.close();
        } catch (IOException e) {
            System.err.println("Error while decoding BASE64: " + e.toString());
        }

        return ret;
    }

    /**
     * Reads input in groups of four after skipping spacing. A '=' in the third place ends decoding
     * after one byte; a '=' in the fourth place ends it after two.
     */
    private static void decodeTo(String s, OutputStream r) throws IOException {
        int i = 0;
        int sLen = s.length();

        while (true) {
            // skip whitespace and control characters between groups
            while (i < sLen && s.charAt(i) <= 32) {
                ++i;
            }

            if (i == sLen) {
                break;
            }

            // For example, "TWE=" gives 0x4D6100, so 0x4D and 0x61 are written before the '=' ends
            // the loop.
            int chunk = (decodeSixBit(s.charAt(i)) << 18) + (decodeSixBit(s.charAt(i + 1)) << 12) + (decodeSixBit(s.charAt(i + 2)) << 6) + decodeSixBit(s.charAt(i + 3));
            r.write(chunk >> 16 & 255);
            if (s.charAt(i + 2) == '=') {
                break;
            }

            r.write(chunk >> 8 & 255);
            if (s.charAt(i + 3) == '=') {
                break;
            }

            r.write(chunk & 255);
            i += 4;
        }
    }
}
