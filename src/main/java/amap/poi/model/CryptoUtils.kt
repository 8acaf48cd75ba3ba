/*
 * Decrypts server text by splitting the IV from the cipher text and running AES in CBC mode with
 * PKCS5 padding, with keys made by RequestCrypto.
 */
package amap.poi.model

import android.util.Base64
import core.common.RequestCrypto
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The response side of the protocol's cipher: reads what RequestCrypto.encrypt makes. */
object CryptoUtils {
    private const val IV_LENGTH = 16

    fun deriveKey(seed: Int, salt: String): ByteArray = RequestCrypto.deriveKey(seed, salt)

    /** The text, or null when the input is not cipher text under this key. */
    fun decrypt(key: ByteArray, text: String): String? = try {
        // The layout is Base64 of a 16-byte IV followed by the cipher text.
        val bytes = Base64.decode(text, Base64.NO_WRAP)
        // Sixteen bytes or fewer hold no cipher text after the IV, so the result is null.
        if (bytes.size <= IV_LENGTH) null else {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(bytes, 0, IV_LENGTH))
            String(cipher.doFinal(bytes, IV_LENGTH, bytes.size - IV_LENGTH), Charsets.UTF_8)
        }
    } catch (e: Exception) {
        null
    }
}
