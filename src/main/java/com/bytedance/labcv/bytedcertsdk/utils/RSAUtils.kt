/*
 * RSA-encrypts and decrypts byte arrays with keys given as Base64 text, which may be wrapped in
 * PEM marker lines. Each call strips the marker lines and decodes the rest into key bytes. It
 * builds a PKCS#8 private key or an X.509 public key and runs one Cipher pass. Nothing is cached,
 * so calls share no state.
 */
package com.bytedance.labcv.bytedcertsdk.utils

import android.util.Base64
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import kotlin.text.Charsets
import kotlin.text.Regex

object RSAUtils {
    /**
     * Both methods use this transformation, so encryption and decryption always apply the same
     * PKCS#1 padding.
     */
    private val cipherAlgorithm
        get() = "RSA/None/PKCS1Padding"

    /**
     * The text left after stripping must be valid Base64, or Base64.decode throws
     * IllegalArgumentException.
     */
    private fun decodeBase64Key(rsaKeyData: String): ByteArray =
        Base64.decode(stripPemHeaders(rsaKeyData).toByteArray(charset = Charsets.UTF_8), Base64.NO_WRAP);

    /**
     * 去掉以 '-' 开头的 PEM 首尾标记行
     */
    private fun stripPemHeaders(pemKey: String): String {
        // Trailing empty lines are dropped first.
        return pemKey.split(Regex("\n")).dropLastWhile { it.isEmpty() }.fold(StringBuilder()) { accu, line ->
            if (!line.startsWith('-')) {
                // Example: "-----BEGIN PUBLIC KEY-----\nMIIB\n-----END PUBLIC KEY-----\n" becomes
                // "MIIB\n", and an empty string becomes "".
                accu.append(line).append('\n')
            } else
                accu
        }.toString()
    }

    @Throws(
        InvalidKeyException::class, NoSuchAlgorithmException::class, InvalidKeySpecException::class,
        BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class
    )
    /**
     * The input must be one whole RSA block made with the matching public key, or doFinal throws
     * one of the declared exceptions.
     */
    fun decryptDataForRSA(decryptData: ByteArray, rsaPrivateKey: String): ByteArray {
        val privateKey = decodeBase64Key(rsaPrivateKey)
        val keySpec = PKCS8EncodedKeySpec(privateKey)
        val keyFactory = KeyFactory.getInstance("RSA")
        val rsaPrivateKeySpec = keyFactory.generatePrivate(keySpec)

        val cipher = Cipher.getInstance(cipherAlgorithm)
        cipher.init(Cipher.DECRYPT_MODE, rsaPrivateKeySpec)
        return cipher.doFinal(decryptData)
    }

    @Throws(
        InvalidKeyException::class, NoSuchAlgorithmException::class, InvalidKeySpecException::class,
        BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class
    )
    /**
     * The plaintext must fit in one block, which is at most the key size in bytes minus 11 with
     * PKCS#1 padding. For example, a 2048-bit key allows up to 245 bytes; longer input makes
     * doFinal throw.
     */
    fun encryptDataForRSA(encryptData: ByteArray, rsaPublicKey: String): ByteArray {
        val publicKey = decodeBase64Key(rsaPublicKey)
        val keySpec = X509EncodedKeySpec(publicKey)
        val keyFactory = KeyFactory.getInstance("RSA")
        val rsaPublicKeySpec = keyFactory.generatePublic(keySpec)

        val cipher = Cipher.getInstance(cipherAlgorithm)
        cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKeySpec)
        return cipher.doFinal(encryptData)
    }
}
