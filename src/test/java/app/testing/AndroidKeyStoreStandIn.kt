package app.testing

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.cert.Certificate
import java.util.Date
import java.util.Enumeration

/**
 * Stand-in for the device's key store, which the JVM under Robolectric lacks: a provider named
 * AndroidKeyStore whose key store keeps its entries in memory (a PKCS12 store underneath), so that
 * the app's KeystoreRsaCipher can open it at start.
 */
class AndroidKeyStoreStandIn : Provider("AndroidKeyStore", "1.0", "In-memory stand-in for the device key store") {

    init {
        putService(object : Service(this, "KeyStore", "AndroidKeyStore", MemoryKeyStore::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = MemoryKeyStore()
        })
    }

    class MemoryKeyStore : KeyStoreSpi() {
        private val store = KeyStore.getInstance("PKCS12").apply { load(null, null) }

        override fun engineGetKey(alias: String?, password: CharArray?): Key? = store.getKey(alias, password)
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = store.getCertificateChain(alias)
        override fun engineGetCertificate(alias: String?): Certificate? = store.getCertificate(alias)
        override fun engineGetCreationDate(alias: String?): Date? = store.getCreationDate(alias)
        override fun engineSetKeyEntry(alias: String?, key: Key?, password: CharArray?, chain: Array<out Certificate>?) =
            store.setKeyEntry(alias, key, password, chain)
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) =
            store.setKeyEntry(alias, key, chain)
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = store.setCertificateEntry(alias, cert)
        override fun engineDeleteEntry(alias: String?) = store.deleteEntry(alias)
        override fun engineAliases(): Enumeration<String> = store.aliases()
        override fun engineContainsAlias(alias: String?): Boolean = store.containsAlias(alias)
        override fun engineSize(): Int = store.size()
        override fun engineIsKeyEntry(alias: String?): Boolean = store.isKeyEntry(alias)
        override fun engineIsCertificateEntry(alias: String?): Boolean = store.isCertificateEntry(alias)
        override fun engineGetCertificateAlias(cert: Certificate?): String? = store.getCertificateAlias(cert)
        override fun engineStore(stream: OutputStream?, password: CharArray?) = store.store(stream, password)
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }
}
