package app.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.common.codec.ByteCodec;

/**
 * Reads the games reply: the reverse of the cipher FindMoreFragment sends its request with.
 */
public class AppUtils {

    /**
     * Base64 (either alphabet) AES/CBC text, with the request's key and IV, space padding removed.
     */
    public static String decrypt(String data) throws Exception {
        // The key and IV are the same ones the request cipher uses, so the reply decrypts with
        // them.
        String iv = ByteCodec.decode("".getBytes());
        String key = ByteCodec.decode("".getBytes());
        // NoPadding because the plaintext is padded with spaces, which trim() strips after
        // decrypting.
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"),
                new IvParameterSpec(iv.getBytes()));
        // The URL-safe characters are mapped back so either Base64 alphabet decodes.
        byte[] bytes = Base64.decode(data.replace('-', '+').replace('_', '/'), Base64.DEFAULT);
        // trim() drops the space padding, and with it any leading or trailing whitespace of the
        // text.
        return new String(cipher.doFinal(bytes), "UTF-8").trim();
    }
}
