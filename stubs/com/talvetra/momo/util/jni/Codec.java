/*
 * Stand-in for com.talvetra.momo.util.jni.Codec, the JNI class of the app's native codec
 * library, which is not available. c() and a() are the pair that encodes a stored session or
 * token and reads it back; this stand-in stores the text unchanged. The device-parameter names
 * (dm(), dr(), ...) are the stand-in's own, the method names themselves, revealing none of the
 * library's; mmsdwaa signs with an HMAC of its own.
 */
package com.talvetra.momo.util.jni;

import android.content.Context;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Codec {
    /** Reads back a value written by {@link #c}. */
    public static String a(String encoded) {
        if (encoded == null) {
            throw new IllegalArgumentException("nothing to decode");
        }
        return encoded;
    }

    /** Encodes a value for storage. */
    public static String c(String plain) {
        if (plain == null) {
            throw new IllegalArgumentException("nothing to encode");
        }
        return plain;
    }

    /** The signing library is present (the signing key is stable). */
    public static boolean h() {
        return true;
    }

    /** Request signature: hex HMAC-SHA256 of nonce, data and tag under the key, as UTF-8 bytes. */
    public static byte[] mmsdwaa(long nonce, String postData, String tag, String key, Context context) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(String.valueOf(key).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal((nonce + "|" + postData + "|" + tag).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    public static String dm() { return "dm"; }

    public static String dr() { return "dr"; }

    public static String dmo() { return "dmo"; }

    public static String dbu() { return "dbu"; }

    public static String dde() { return "dde"; }

    public static String du() { return "du"; }

    public static String ds() { return "ds"; }

    public static String dma() { return "dma"; }

    public static String etr968ww() { return "etr968ww"; }

    /** The value sent under {@link #etr968ww()}: names this stand-in. */
    public static String b() { return "codec-stand-in"; }

    public static String Dse() { return "Dse"; }
}
