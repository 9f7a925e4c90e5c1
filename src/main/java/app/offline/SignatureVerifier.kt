package app.offline

import android.util.Base64
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * The two seals of an offline package: an RSA signature (SHA256withRSA) over its verify.json made
 * with the publisher's private key, or (packages without RSA) the verify.json digest sealed with
 * the shared key (AES). Keys come from the key holder (NDKWrapper) as Base64 text; a missing or bad
 * key never verifies.
 */
object SignatureVerifier {
    @JvmStatic
    fun verifySignature(content: String?, signature: ByteArray?, publicKeyBase64: String?): Boolean {
        if (content == null || signature == null || signature.isEmpty() || publicKeyBase64.isNullOrEmpty()) return false
        return try {
            val key = KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(Base64.decode(publicKeyBase64, Base64.NO_WRAP)))
            val verifier = Signature.getInstance("SHA256withRSA")
            verifier.initVerify(key)
            verifier.update(content.toByteArray(Charsets.UTF_8))
            verifier.verify(signature)
        } catch (e: Exception) {
            false
        }
    }

    /** The digest text sealed in [sealed] (the package's feature file), or null when it does not open. */
    @JvmStatic
    fun computeDigest(sealed: ByteArray?, keyBase64: String?): String? {
        if (sealed == null || sealed.isEmpty() || keyBase64.isNullOrEmpty()) return null
        return try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(Base64.decode(keyBase64, Base64.NO_WRAP), "AES"))
            String(cipher.doFinal(sealed), Charsets.UTF_8).trim()
        } catch (e: Exception) {
            null
        }
    }
}
