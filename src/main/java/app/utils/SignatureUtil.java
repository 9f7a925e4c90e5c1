/*
 * Computes hex digests of signing certificates, taken either from an APK file on disk or from the
 * signatures PackageManager reports for an installed package. getApkSha1List reads the APK's
 * manifest entry in full so that the jar API exposes its certificates, then SHA1-hashes each
 * certificate's encoding through digestHex. getSha1 gets the installed package's signatures
 * through getSignatures and hashes the first one. Failed lookups end in an empty list, null or the
 * text error! rather than an exception.
 */
package app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 签名算法相关
 *
 */

public class SignatureUtil {

    public static final String ALGO_MD5 = "MD5";
    public static final String ALGO_SHA1 = "SHA1";
    public static final String ALGO_SHA256 = "SHA256";


    /**
     * 获取apk文件的sha1
     */
    public static List<String> getApkSha1List(File apkFile) {
        // Returned as it stands when opening the APK or reading its certificates fails, so an
        // empty list covers both an entry without certificates and an error.
        List<String> list = new ArrayList<>();
        JarFile jarFile = null;
        try {
            jarFile = new JarFile(apkFile);
            JarEntry jarEntry = jarFile.getJarEntry("AndroidManifest.xml"); //注意：“AndroidManifest.xml”必须大写
            // Scratch buffer for draining the entry; its contents are discarded.
            byte[] bytes = new byte[8192];
            Certificate[] certs = readCertificates(jarFile, jarEntry, bytes);

            if (null != certs) {
                for (Certificate cert : certs) {
                    String sha1 = digestHex(cert.getEncoded(), ALGO_SHA1);
                    list.add(sha1);
                }
            }
            return list;
        } catch (Exception e) {
        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException ignored) {
                }
            }
        }
        return list;
    }

    /**
     * JarEntry.getCertificates returns certificates only after the entry's stream has been read to
     * the end, because they are verified during the read, so the loop drains the stream before
     * asking for them.
     */
    private static Certificate[] readCertificates(JarFile jarFile, JarEntry je, byte[] readBuffer) {
        try (InputStream is = jarFile.getInputStream(je)) {
            // readBuffer需要被读满才能得到certs
            while (is.read(readBuffer, 0, readBuffer.length) != -1) {
            }
        } catch (IOException e) {
            return null;
        }
        // An IOException while reading returns null; other exceptions propagate to getApkSha1List,
        // which then returns its list empty.
        return je != null ? je.getCertificates() : null;
    }

    /**
     * Returns the digest as lowercase hex, or the text error! when the algorithm is not available.
     */
    public static String digestHex(byte[] data, String algorithm) {
        String result = "error!";
        try {
            MessageDigest sha = MessageDigest.getInstance(algorithm);
            if (sha != null) {
                byte[] digest = sha.digest(data);
                StringBuilder append = new StringBuilder();
                for (byte b : digest) {
                    // OR-ing with 0x100 forces three hex digits, so the substring keeps exactly
                    // two with any leading zero: byte 0x0A gives 0x10A, "10a", then "0a", and byte
                    // 0xFF gives "1ff", then "ff".
                    append.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
                }
                result = append.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    @SuppressLint("PackageManagerGetSignatures")
    public static Signature[] getSignatures(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only ALGO_SHA1 produces a value, and any other algorithm leaves ret null. When there are
     * several signatures, the break means only the first is hashed.
     */
    public static String getSha1(Context context, String packageName, String algorithm) {
        String ret = null;
        Signature[] signatures = getSignatures(context, packageName);
        if (signatures == null) {
            return ret;
        }
        for (Signature signature : signatures) {
            if (ALGO_SHA1.equals(algorithm)) {
                ret = SignatureUtil.digestHex(signature.toByteArray(), SignatureUtil.ALGO_SHA1);
                break;
            }
        }
        return ret;
    }

}
