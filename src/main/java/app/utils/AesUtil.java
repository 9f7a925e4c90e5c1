/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and carries the
 * ciphertext as Base64 text through Base64Codec. Each call builds a new Cipher and gets its key
 * and IV from getKey and getIv, which derive them from the UTF-8 bytes of two constants. decrypt
 * and decryptBytes therefore only reverse what encrypt produced with the same constants. Failures
 * are logged, never thrown, and each public method has its own fallback value.
 */
package app.utils;

import com.galravan.mdlog.MDLog;

import app.device5.Base64Codec;

import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    /**
     * AES accepts only 16, 24 or 32-byte keys, so the UTF-8 length of this text decides the key
     * size; any other length makes cipher.init throw, and the callers catch it.
     */
    private final static String KEY_TEXT = "AES_KEY_16_BYTES";
    /**
     * CBC needs a 16-byte IV; any other length makes init throw and lands in the callers' catch
     * blocks.
     */
    private final static String IV_TEXT = "AES_KEY_16_BYTES";

    /**
     * On any failure the input is returned as it was, not as Base64 ciphertext; a null input also
     * comes back null. The plaintext bytes use the platform default charset.
     */
    public static String encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, getKey(), getIv());
            byte[] bytesResult = cipher.doFinal(content.getBytes());
            return Base64Codec.encode(bytesResult);
        } catch (Exception e) {
            MDLog.d("aes", e.getMessage());
        }
        return content;
    }

    /**
     * Base64-decodes the text, decrypts it and builds a String with the platform default charset.
     * Bad Base64, wrong padding or a null input all end in the catch and yield an empty string.
     */
    public static String decrypt(String content) {
        String result = "";
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, getKey(), getIv());
            byte[] cipherByte = cipher.doFinal(Base64Codec.decode(content.getBytes()));
            result = new String(cipherByte);
        } catch (Exception e) {
            MDLog.d("aes", e.getMessage());
        }
        return result;
    }


    /**
     * Follows the same steps as decrypt but returns the raw plaintext bytes, for content that is
     * not text; a failure yields null instead of an empty string.
     */
    public static byte[] decryptBytes(String content) {
        byte[] result = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, getKey(), getIv());
            byte[] cipherByte = cipher.doFinal(Base64Codec.decode(content.getBytes()));
            result = cipherByte;
        } catch (Exception e) {
            MDLog.d("aes", e.getMessage());
        }
        return result;
    }

    /**
     * Java requires UTF-8 support, so the null return is only reachable in theory; a null IV would
     * make cipher.init throw in the callers.
     */
    public static AlgorithmParameterSpec getIv() {
        try {
            return new IvParameterSpec(IV_TEXT.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Key getKey() {
        try {
            return new SecretKeySpec(KEY_TEXT.getBytes("UTF-8"), "AES");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
