package app.testing

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.Date
import java.util.Enumeration

/**
 * Stand-in for the device's key store, which the JVM under Robolectric lacks: a provider named
 * AndroidKeyStore whose key store keeps its entries in memory (a PKCS12 store underneath), so that
 * the app's KeystoreRsaCipher can open it at start; and, as the device does, an RSA key pair
 * generator that keeps each pair under the alias of its parameters, its public key in a certificate.
 */
class AndroidKeyStoreStandIn : Provider("AndroidKeyStore", "1.0", "In-memory stand-in for the device key store") {

    init {
        putService(object : Service(this, "KeyStore", "AndroidKeyStore", MemoryKeyStore::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = MemoryKeyStore()
        })
        putService(object : Service(this, "KeyPairGenerator", "RSA", RsaPairGenerator::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = RsaPairGenerator()
        })
    }

    /** The pairs generated in the key store, by alias. */
    private companion object {
        val pairs = ConcurrentHashMap<String, KeyPair>()
    }

    /** Takes the alias and size from the app's KeyGenParameterSpec (read by name: it is the app's class). */
    class RsaPairGenerator : KeyPairGeneratorSpi() {
        private var alias = ""
        private var size = 2048

        override fun initialize(keysize: Int, random: SecureRandom?) {
            size = keysize
        }

        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            size = (params.javaClass.getMethod("getKeySize").invoke(params) as Int).takeIf { it > 0 } ?: size
        }

        override fun generateKeyPair(): KeyPair =
            KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(size) }.generateKeyPair()
                .also { pairs[alias] = it }
    }

    /** The certificate the key store hands out with a generated pair: it carries the public key. */
    private class KeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey) = Unit
        override fun verify(key: PublicKey, sigProvider: String) = Unit
        override fun toString() = "KeyCertificate($key)"
        override fun getPublicKey() = key
    }

    class MemoryKeyStore : KeyStoreSpi() {
        private val store = KeyStore.getInstance("PKCS12").apply { load(null, null) }
        private fun pair(alias: String?) = alias?.let { pairs[it] }

        override fun engineGetEntry(alias: String?, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            pair(alias)?.let { KeyStore.PrivateKeyEntry(it.private, arrayOf(KeyCertificate(it.public))) }
                ?: super.engineGetEntry(alias, protParam)
        override fun engineGetKey(alias: String?, password: CharArray?): Key? = pair(alias)?.private ?: store.getKey(alias, password)
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? =
            pair(alias)?.let { arrayOf(KeyCertificate(it.public)) } ?: store.getCertificateChain(alias)
        override fun engineGetCertificate(alias: String?): Certificate? =
            pair(alias)?.let { KeyCertificate(it.public) } ?: store.getCertificate(alias)
        override fun engineGetCreationDate(alias: String?): Date? = store.getCreationDate(alias)
        override fun engineSetKeyEntry(alias: String?, key: Key?, password: CharArray?, chain: Array<out Certificate>?) =
            store.setKeyEntry(alias, key, password, chain)
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) =
            store.setKeyEntry(alias, key, chain)
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = store.setCertificateEntry(alias, cert)
        override fun engineDeleteEntry(alias: String?) {
            alias?.let { pairs.remove(it) }
            if (store.containsAlias(alias)) store.deleteEntry(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(pairs.keys + store.aliases().toList())
        override fun engineContainsAlias(alias: String?): Boolean = pair(alias) != null || store.containsAlias(alias)
        override fun engineSize(): Int = pairs.size + store.size()
        override fun engineIsKeyEntry(alias: String?): Boolean = pair(alias) != null || store.isKeyEntry(alias)
        override fun engineIsCertificateEntry(alias: String?): Boolean = store.isCertificateEntry(alias)
        override fun engineGetCertificateAlias(cert: Certificate?): String? = store.getCertificateAlias(cert)
        override fun engineStore(stream: OutputStream?, password: CharArray?) = store.store(stream, password)
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }
}
