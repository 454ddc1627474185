/*
 * Signs a string with HMAC-SHA256 keyed by the UTF-8 bytes of secret and returns the digest as
 * Base64, turning any failure into an IllegalStateException.
 */
package app.pin

import android.util.Base64
import java.nio.charset.StandardCharsets
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object HmacSigner {

    @JvmStatic
    fun sign(secret: String, data: String): String {
        return try {
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(secret.toByteArray(StandardCharsets.UTF_8), "HmacSHA256"))
            val raw = mac.doFinal(data.toByteArray(StandardCharsets.UTF_8))
            // NO_WRAP yields a single line with no trailing newline.
            Base64.encodeToString(raw, Base64.NO_WRAP)
        } catch (e: Exception) {
            throw IllegalStateException("HMAC signing failed", e)
        }
    }
}
