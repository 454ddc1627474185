/*
 * Checks the keyset AEAD that PrefixedAeadManager builds from one prefix group. Ciphertexts must
 * carry the primary's prefix and decrypt again, while tampered bytes or other associated data are
 * refused. When annotations are non-empty, building must also check the primary and its status.
 * Every test goes through keysetAead, which wraps the entries, primary and annotations in a
 * DelayedTask and casts the manager's result.
 */
package crypto.keyset

import app.session.tag.DelayedTask
import com.google.crypto.tink.proto.KeyStatusType
import com.google.crypto.tink.subtle.AesGcmJce
import com.google.crypto.tink.subtle.Random
import com.google.crypto.tink.util.Bytes
import crypto.keytype.KeysetInfo
import crypto.primitive.PrimitiveEntry
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.GeneralSecurityException
import java.util.concurrent.ConcurrentHashMap

@RunWith(RobolectricTestRunner::class)
class PrefixedAeadTest {

    private val prefix = byteArrayOf(1, 0, 0, 0, 42)
    private val associatedData = "user-1".toByteArray()

    /**
     * Every call draws a fresh random 16-byte AES-GCM key, so two calls to entry(42) give
     * different keys under the same prefix.
     */
    private fun entry(id: Int, status: KeyStatusType = KeyStatusType.ENABLED) =
        PrimitiveEntry(AesGcmJce(Random.randBytes(16)), prefix, 1, status, id, "type.googleapis.com/google.crypto.tink.AesGcmKey")

    private fun keysetAead(
        primary: PrimitiveEntry = entry(42),
        keyset: List<PrimitiveEntry> = listOf(primary),
        annotations: Map<String, String> = emptyMap(),
    ): PrefixedAead {
        // Bytes keys compare by content; a raw ByteArray key would only match the very same array
        // instance.
        val entries = ConcurrentHashMap<Bytes, List<PrimitiveEntry>>()
        entries[Bytes.copyFrom(prefix)] = keyset
        return PrefixedAeadManager.INSTANCE.createPrimitive(DelayedTask(entries, primary, KeysetInfo(annotations))) as PrefixedAead
    }

    @Test
    fun encryptsUnderThePrimaryPrefixAndDecryptsBack() {
        val aead = keysetAead()
        val plaintext = "PIN 4711".toByteArray()

        val ciphertext = aead.encrypt(plaintext, associatedData)

        assertArrayEquals(prefix, ciphertext.copyOf(5))
        assertArrayEquals(plaintext, aead.decrypt(ciphertext, associatedData))
    }

    @Test
    fun refusesATamperedCiphertextOrOtherAssociatedData() {
        val aead = keysetAead()
        val ciphertext = aead.encrypt("PIN 4711".toByteArray(), associatedData)
        // Flipping the lowest bit of the last byte, which lies past the prefix, must make decrypt
        // throw rather than return altered plaintext.
        val tampered = ciphertext.copyOf().also { it[it.size - 1] = (it[it.size - 1].toInt() xor 1).toByte() }

        assertThrows(GeneralSecurityException::class.java) { aead.decrypt(tampered, associatedData) }
        assertThrows(GeneralSecurityException::class.java) { aead.decrypt(ciphertext, "user-2".toByteArray()) }
    }

    @Test
    fun aMonitoredKeysetMustHoldItsPrimaryAndKnownStatuses() {
        val monitored = mapOf("keyset" to "pin")
        val aead = keysetAead(annotations = monitored)
        assertArrayEquals("1".toByteArray(), aead.decrypt(aead.encrypt("1".toByteArray(), associatedData), associatedData))

        // The primary (id 7) is missing from the listed entries, so building must fail, even
        // though the listed entry shares its prefix.
        assertThrows(IllegalStateException::class.java) { keysetAead(entry(7), listOf(entry(42)), monitored) }
        // A primary with UNKNOWN_STATUS is refused as well, while the same annotations with an
        // enabled primary round-trip above.
        assertThrows(IllegalStateException::class.java) { keysetAead(entry(42, KeyStatusType.UNKNOWN_STATUS), annotations = monitored) }
    }
}
