package com.sydevo.android.base.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES/CBC/PKCS5Padding over Base64 text, as the server sends answers that are not plain JSON.
 */
public class CipherDES {

    /**
     * @return the UTF-8 text, or null when the data cannot be decrypted with this key and iv
     */
    public static String decrypt(String data, String key, String iv) {
        // DESKeySpec uses the first 8 bytes of the key and throws when it has fewer. A CBC iv must
        // be exactly 8 bytes. Either failure ends in the null below.
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))),
                    new IvParameterSpec(iv.getBytes("UTF-8")));
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            // Bad Base64, a wrong key or iv, and bad padding all end here as null.
            return null;
        }
    }

    private CipherDES() {
    }
}
