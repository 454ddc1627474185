package com.miridex.common.utils

import android.util.Base64
import timber.log.Timber
import java.nio.charset.StandardCharsets.UTF_8
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.PBEParameterSpec

class CryptoUtil {

    companion object {
        /** Algorithm for encrypting. */
        private const val ALGORITHM = "PBEWithMD5AndDES"

        private const val IV_LENGTH = 16

        /**
         * SHA256 hash method.
         *
         * @param text String to hash.
         * @return Hex string SHA256.
         */
        fun getSha256Hash(text: String): String {
            var hash = ""
            try {
                val digest: MessageDigest = MessageDigest.getInstance("SHA-256")
                digest.reset()
                val hashInBytes = digest.digest(text.toByteArray(Charsets.UTF_8))
                hash = hexToString(hashInBytes)
            } catch (e: Exception) {
                e.toString()
                Timber.e(null as String?, *emptyArray<Any>())
            }

            return hash
        }

        /**
         * Convert digest (byte array) to string and fill with 0 to have always 2
         * characters.
         *
         * @param messageDigest the applied SHA256 result.
         * @return Hex string SHA256.
         */
        private fun hexToString(messageDigest: ByteArray): String {
            val builder = StringBuilder()
            for (aByte in messageDigest) {
                var aux =
                    Integer.toHexString(
                        aByte.toInt() and 0xFF,
                    )
                while (aux.length < 2) {
                    aux = "0$aux"
                }
                builder.append(aux)
            }
            return builder.toString()
        }

        fun decrypt(encryptedValue: String): String {
            return decrypt("", encryptedValue)
        }

        fun encrypt(value: String): String {
            return encrypt("", value)
        }

        /**
         * Decrypt value.
         *
         * @param secret A string used to encrypt with.
         * @param encryptedValue String to be decrypted.
         * @return Decrypted value.
         */
        fun decrypt(secret: String, encryptedValue: String): String {
            try {
                val ivBytes = Base64.decode(encryptedValue.substring(0, IV_LENGTH + 8), Base64.NO_WRAP)
                return doDecrypt(secret, encryptedValue.substring(IV_LENGTH + 8), ivBytes)
            } catch (e: Exception) {
                e.toString()
                Timber.e(null as String?, *emptyArray<Any>())
            }
            return encryptedValue
        }

        /**
         * Real decrypt.
         *
         * @param secret A string used to encrypt with.
         * @param encryptedValue String to be decrypted.
         * @return Decrypted value.
         * @throws Exception for error during decryption.
         */
        @Throws(Exception::class)
        private fun doDecrypt(
            secret: String,
            encryptedValue: String,
            IVSpecBytes: ByteArray,
        ): String {
            val encryptedBytes = Base64.decode(encryptedValue, Base64.NO_WRAP)
            val keyFactory: SecretKeyFactory = SecretKeyFactory.getInstance(ALGORITHM)

            val performedKey = keyFactory.generateSecret(PBEKeySpec(secret.toCharArray()))
            val params: PBEParameterSpec = PBEParameterSpec(IVSpecBytes, 20)
            val cipher: Cipher = Cipher.getInstance(ALGORITHM)
            cipher.init(Cipher.DECRYPT_MODE, performedKey, params)
            val decrypted = cipher.doFinal(encryptedBytes)
            return String(decrypted, UTF_8)
        }

        /**
         * Encrypt value.
         *
         * @param secret A string used to encrypt.
         * @param value String to be encrypted.
         * @return Encrypted value.
         */
        fun encrypt(secret: String, value: String): String {
            try {
                val IVSpecBytes = ByteArray(IV_LENGTH)
                SecureRandom().nextBytes(IVSpecBytes)
                val IVSpecString = String(Base64.encode(IVSpecBytes, Base64.NO_WRAP), UTF_8)

                val valueBytes = value.toByteArray(UTF_8)

                val keyFactory: SecretKeyFactory = SecretKeyFactory.getInstance(ALGORITHM)
                val new: SecretKey = keyFactory.generateSecret(PBEKeySpec(secret.toCharArray()))
                val params: PBEParameterSpec = PBEParameterSpec(IVSpecBytes, 20)
                val cipher: Cipher = Cipher.getInstance(ALGORITHM)
                cipher.init(Cipher.ENCRYPT_MODE, new, params)
                val encrypted = cipher.doFinal(valueBytes)
                return IVSpecString + String(Base64.encode(encrypted, Base64.NO_WRAP), UTF_8)
            } catch (e: Exception) {
                e.toString()
                Timber.e(null as String?, *emptyArray<Any>())
            }
            return value
        }
    }
}
