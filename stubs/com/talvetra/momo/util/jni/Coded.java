/*
 * Stand-in for com.talvetra.momo.util.jni.Coded, the JNI class of the vendor's request-crypto library
 * (libmomoenc), which is not available. It does the same kind of work with the JDK: AES/CBC with a
 * random IV put before the cipher text (the key is the SHA-256 of the key bytes given), HMAC-SHA256
 * signatures in hex, and keys of this stand-in's own (getKey), which are none of the app's hidden keys.
 */
package com.talvetra.momo.util.jni;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Coded {
    private static final Coded INSTANCE = new Coded();
    private static final SecureRandom RANDOM = new SecureRandom();

    public static Coded getInstance() {
        return INSTANCE;
    }

    /** Room needed for the output: mode 1 = encrypt (IV + padded blocks), 2 = decrypt (at most the input). */
    public int calcOutputLength(int inputLength, int mode) {
        return mode == 1 ? 16 + (inputLength / 16 + 1) * 16 : inputLength;
    }

    public int encrypt(byte[] in, int inLength, byte[] key, int keyLength, byte[] out) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey(key, keyLength), new IvParameterSpec(iv));
            System.arraycopy(iv, 0, out, 0, 16);
            return 16 + cipher.doFinal(in, 0, inLength, out, 16);
        } catch (Exception e) {
            throw new IllegalArgumentException("encrypt failed", e);
        }
    }

    public int decrypt(byte[] in, int inLength, byte[] key, int keyLength, byte[] out) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, aesKey(key, keyLength), new IvParameterSpec(in, 0, 16));
            byte[] plain = cipher.doFinal(in, 16, inLength - 16);
            System.arraycopy(plain, 0, out, 0, plain.length);
            return plain.length;
        } catch (Exception e) {
            throw new IllegalArgumentException("decrypt failed", e);
        }
    }

    /** HMAC-SHA256 of data under key, lowercase hex. */
    public String sign(byte[] data, byte[] key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalArgumentException("sign failed", e);
        }
    }

    /** Whether signature is the signature of config under this stand-in's key number kv. */
    public boolean verifyConfig(String config, String signature, int kv) {
        return config != null && signature != null
                && MessageDigest.isEqual(sign(config.getBytes(StandardCharsets.UTF_8), getKey(2, kv)).getBytes(StandardCharsets.UTF_8),
                signature.getBytes(StandardCharsets.UTF_8));
    }

    /** A key of this stand-in's own, by type and version. */
    public byte[] getKey(int type, int version) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(("coded-stand-in/" + type + "/" + version).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static SecretKeySpec aesKey(byte[] key, int keyLength) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(key, 0, keyLength);
        return new SecretKeySpec(md.digest(), "AES");
    }
}
