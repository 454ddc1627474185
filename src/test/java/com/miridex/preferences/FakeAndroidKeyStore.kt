/*
 * Registers an in-memory JCA provider named AndroidKeyStore, so code that asks for that keystore,
 * its AES KeyGenerator or its RSA KeyPairGenerator works on the JVM. Each generator takes the
 * alias and key size from the KeyGenParameterSpec passed at init. It makes the key with a JDK
 * provider and records it in the object's shared maps. Store then serves entries from those maps
 * by alias. Entries are removed only by deleteEntry, so they persist for as long as the object
 * lives. install has to run before the first keystore lookup.
 */
package com.miridex.preferences

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.PublicKey
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Test stand-in for the "AndroidKeyStore" JCA provider, which Robolectric lacks: AES keys are made
 * by the default provider and kept in memory under their KeyGenParameterSpec alias. RSA key pairs
 * are kept the same way, the public key in a minimal certificate.
 */
object FakeAndroidKeyStore {
    /**
     * Shared by every generator and Store instance and keyed by keystore alias. The certificate
     * map only ever holds RSA public keys.
     */
    private val keys = HashMap<String, Key>()
    private val certificates = HashMap<String, Certificate>()

    /** Installs the provider; one that another Robolectric sandbox left casts to that sandbox's classes, so it goes. */
    fun install() {
        // Returns early when this class's provider is already registered.
        if (Security.getProvider("AndroidKeyStore") is KeyStoreProvider) return
        Security.removeProvider("AndroidKeyStore")
        Security.addProvider(KeyStoreProvider())
    }

    class KeyStoreProvider : Provider("AndroidKeyStore", "1.0", "test keystore") {
        init {
            // JCA instantiates these classes by name through reflection, so each needs a public
            // no-argument constructor. Each key is the service type followed by the algorithm.
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", AesGenerator::class.java.name)
            put("KeyPairGenerator.RSA", RsaGenerator::class.java.name)
        }
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        /**
         * Only the spec-based init is supported; the random-only and size-only overloads throw.
         */
        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException()

        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Any other parameter type fails with a ClassCastException.
            spec = params as KeyGenParameterSpec
        }

        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()

        override fun engineGenerateKey(): SecretKey {
            // The key comes from the JDK's SunJCE provider, sized by the spec. Calling generateKey
            // before init fails on spec!!.
            val generator = KeyGenerator.getInstance("AES", "SunJCE")
            generator.init(spec!!.keySize)
            return generator.generateKey().also { keys[spec!!.keystoreAlias] = it }
        }
    }

    class RsaGenerator : KeyPairGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun initialize(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()

        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
        }

        override fun generateKeyPair(): KeyPair {
            // The pair comes from the JDK's SunRsaSign provider, sized by the spec.
            val generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign")
            generator.initialize(spec!!.keySize)
            return generator.generateKeyPair().also {
                keys[spec!!.keystoreAlias] = it.private
                // The public key is kept as a certificate under the same alias, which is how
                // getCertificate returns it.
                certificates[spec!!.keystoreAlias] = PublicKeyCertificate(it.public)
            }
        }
    }

    /**
     * Wraps a public key as a certificate; getEncoded returns the key's own encoding, and both
     * verify overloads accept any key.
     */
    class PublicKeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey) = Unit
        override fun verify(key: PublicKey, sigProvider: String) = Unit
        override fun toString() = "PublicKeyCertificate"
        override fun getPublicKey() = key
    }

    class Store : KeyStoreSpi() {
        /**
         * Passwords are ignored throughout.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = certificates[alias]?.let { arrayOf(it) }
        override fun engineGetCertificate(alias: String): Certificate? = certificates[alias]
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        /**
         * Raw key bytes and certificate-only entries are not supported and throw.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
            certificates.remove(alias)
        }
        /**
         * Aliases, size and containment all come from the key map. Every certificate is added
         * together with its private key, so no alias is missed.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Store and load do nothing, so entries exist only in memory.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }
}
