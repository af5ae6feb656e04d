/*
 * Reverses DesEncryptor: decodes the Base64 text, decrypts it with DESede keyed by the password's
 * platform-charset bytes, and builds a string from the result. Null input gives null, and any
 * failure is rethrown as RuntimeException.
 */
package com.torritro.mobile.hft.utils.descry;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesDecryptor {
    private static byte[] decryptBytes(byte[] index, String password) {
        try {
            // The provider's default mode and padding apply, and init throws unless the password
            // bytes form a valid DESede key length.
            SecretKeySpec keySpec = new SecretKeySpec(password.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return cipher.doFinal(index);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String decrypt(String strMi, String password) {
        if (strMi == null) {
            return null;
        } else {
            try {
                byte[] decrypted = decryptBytes(Base64Helper.decode(strMi), password);
                return new String(decrypted);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
