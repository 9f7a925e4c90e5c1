/*
 * AES in CBC mode with PKCS7 padding, keyed by the SHA-256 digest of a passphrase string with a
 * fixed IV, plus hex helpers. One lazily created instance holds a single Cipher that each call
 * re-initialises, so calls must not overlap on it. decrypt rethrows failures, while decryptBytes,
 * encrypt and encryptBytes return null. encrypt returns Base64 text and decryptBytes expects
 * Base64 bytes, but encryptBytes returns raw ciphertext.
 */
package util.crypto;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.device5.Base64Codec;

public class AesCipher {
    /**
     * Its 16 characters give the 16-byte IV that AES-CBC requires.
     */
    private static final String IV = "GUgemWNhGTrh6kSM";

    private Cipher cipher;

    private IvParameterSpec iv;

    private static AesCipher instance = null;

    /**
     * Each byte becomes two lowercase hex digits, zero-padded, e.g. 0x0A gives "0a"; null input
     * returns null.
     */
    public static String toHex(byte[] buf) {
        if (buf == null)
            return null;
        StringBuilder result = new StringBuilder();
        for (byte element : buf) {
            int intVal = element & 0xff;
            if (intVal < 0x10)
                result.append("0");
            result.append(Integer.toHexString(intVal));
        }
        return result.toString();
    }

    /**
     * Created on first call; the constructor's exceptions surface here if the provider lacks
     * AES/CBC/PKCS7Padding.
     */
    public static AesCipher getInstance() throws NoSuchAlgorithmException, NoSuchPaddingException {
        if (instance == null) {
            instance = new AesCipher();
        }
        return instance;
    }

    private AesCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        this.iv = new IvParameterSpec(IV.getBytes());
        this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
    }

    /**
     * Reads two digits per byte, e.g. "0aff" gives {0x0a, 0xff}; an odd length drops the last
     * digit, and non-hex characters throw NumberFormatException.
     */
    public static byte[] fromHex(String hexString) {
        if (hexString == null)
            return null;
        if (hexString.length() < 2)
            return null;

        byte[] encrypted = new byte[hexString.length() / 2];
        for (int i = 0; i < encrypted.length; i++) {
            encrypted[i] = (byte) Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
        }
        return encrypted;
    }

    public String decrypt(String code, String sKey) throws Exception {
        if ((code == null) || (code.length() == 0))
            throw new Exception("Empty string");
        try {
            SecretKeySpec key = new SecretKeySpec(Hashing.sha256Bytes(sKey), "AES");
            // Mode 2 is Cipher.DECRYPT_MODE; the 32-byte SHA-256 digest of sKey gives an AES-256
            // key.
            this.cipher.init(2, key, this.iv);
            byte[] encrypted = this.cipher.doFinal(Base64Codec.decode(code.getBytes()));
            // Bytes are turned into text with the platform default charset.
            String originalString = new String(encrypted);
            return originalString;
        } catch (Exception e) {
            throw e;
        }
    }

    public byte[] decryptBytes(byte[] code, String sKey) {
        try {
            SecretKeySpec key = new SecretKeySpec(Hashing.sha256Bytes(sKey), "AES");
            this.cipher.init(2, key, this.iv);
            // Expects Base64 bytes, so output from encryptBytes must be Base64-encoded before it
            // is passed back here.
            byte[] encrypted = this.cipher.doFinal(Base64Codec.decode(code));
            return encrypted;
        } catch (Exception e) {
        }
        return null;
    }

    public String encrypt(String code, String sKey) {
        try {
            SecretKeySpec key = new SecretKeySpec(Hashing.sha256Bytes(sKey), "AES");
            // Mode 1 is Cipher.ENCRYPT_MODE; plain text is turned into bytes with the platform
            // default charset.
            this.cipher.init(1, key, this.iv);
            byte[] valueByte = this.cipher.doFinal(code.getBytes());
            return Base64Codec.encode(valueByte);
        } catch (Exception e) {
        }
        return null;
    }

    public byte[] encryptBytes(byte[] code, String sKey) {
        try {
            SecretKeySpec key = new SecretKeySpec(Hashing.sha256Bytes(sKey), "AES");
            this.cipher.init(1, key, this.iv);
            byte[] encrypted = this.cipher.doFinal(code);
            return encrypted;
        } catch (Exception e) {
        }
        return null;
    }
}
