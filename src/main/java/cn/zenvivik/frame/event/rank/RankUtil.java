/*
 * Encrypts a string with DES for rank uploads and returns the cipher bytes as Base64 text.
 */
package cn.zenvivik.frame.event.rank;

import com.badlogic.gdx.utils.Base64Coder;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Text encryption for rank uploads; the server's algorithm is not known here, DES is assumed.
 */
public class RankUtil {
    /**
     * Encrypts the UTF-8 bytes of plain with DES (ECB, PKCS5 padding) under the first 8 bytes of
     * key, and returns the result as Base64 text; null when the cipher fails.
     */
    public static String Encrypt(String plain, String key) {
        try {
            // DESKeySpec needs at least 8 key bytes. A shorter key throws, and the catch turns
            // that into a null result.
            DESKeySpec spec = new DESKeySpec(key.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(spec));
            // For example, "abc" (3 bytes) pads to one 8-byte block, which Base64 encodes as 12
            // characters.
            return new String(Base64Coder.encode(cipher.doFinal(plain.getBytes("UTF-8"))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
