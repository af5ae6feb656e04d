/*
 * Encrypts a string's platform-charset bytes with DESede keyed by the password bytes and returns
 * the ciphertext as Base64 text. Base64Codec spaces that text every 60 characters. Null input
 * gives null, and cipher failures are wrapped twice, surfacing as IllegalArgumentException.
 */
package com.torritro.mobile.hft.utils.descry;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesEncryptor {
    private static byte[] encryptBytes(byte[] index, String password) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(password.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            return cipher.doFinal(index);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String encrypt(String strWord, String password) {
        if (strWord == null) {
            return null;
        } else {
            try {
                // DesDecryptor.decrypt with the same password reverses this step.
                byte[] encoded = Base64Helper.encode(encryptBytes(strWord.getBytes(), password)).getBytes();
                return new String(encoded);
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
        }
    }
}
