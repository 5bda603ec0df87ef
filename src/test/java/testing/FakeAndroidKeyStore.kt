/*
 * Registers a JCA provider named AndroidKeyStore whose KeyStore and AES KeyGenerator engines share
 * one in-memory map from alias to key. Generator files each key it makes under the alias from its
 * spec, and Store returns it by that alias, so a key generated first is found when it is later
 * loaded from the key store. install() adds the provider only while none by that name is
 * registered, so calling it before every test adds it once.
 */
package testing

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Stand-in for Android's "AndroidKeyStore" security provider, which Robolectric lacks: AES keys
 * made through it live in memory. It is what androidx.security's MasterKey and Tink need for
 * EncryptedSharedPreferences (AuthManager). Call install() before the app starts.
 */
object FakeAndroidKeyStore {
    /**
     * Only engineDeleteEntry removes entries, so keys outlive each test and last for the whole
     * process.
     */
    private val keys = ConcurrentHashMap<String, Key>()

    fun install() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(AndroidKeyStore())
    }

    private class AndroidKeyStore : Provider("AndroidKeyStore", "1.0", "In-memory stand-in") {
        init {
            // JCA instantiates these classes by name through their no-argument constructors, so
            // Store and Generator must stay public with such constructors.
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", Generator::class.java.name)
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineSize() = keys.size
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        /**
         * Raw key bytes and certificates are refused, and the certificate queries below report
         * none.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineGetCreationDate(alias: String): Date? = null
    }

    /** Takes a KeyGenParameterSpec (read by reflection: it may come from another Robolectric sandbox). */
    class Generator : KeyGeneratorSpi() {
        private var alias = ""
        private var size = 256

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Both getters are looked up on the spec's runtime class; a spec without them throws
            // NoSuchMethodException.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            // A size of 0 or less falls back to 256: a spec giving -1 yields a 256-bit key.
            size = (params.javaClass.getMethod("getKeySize").invoke(params) as Int).takeIf { it > 0 } ?: 256
        }
        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(keysize: Int, random: SecureRandom?) { size = keysize }
        /**
         * addProvider appended this provider last, so an earlier-ranked provider offering AES
         * answers this call, not Generator itself.
         */
        override fun engineGenerateKey(): SecretKey =
            KeyGenerator.getInstance("AES").apply { init(size) }.generateKey().also { keys[alias] = it }
    }
}
