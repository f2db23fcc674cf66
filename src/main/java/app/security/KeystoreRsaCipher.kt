/*
 * Encrypts and decrypts short strings with an RSA key pair held in the Android keystore under a
 * caller-given alias. decorate creates the pair on first use, encrypts with the public key from
 * the entry's certificate and returns Base64 text. merge decodes that text and decrypts it with
 * the private key. Both sides use PKCS#1 v1.5 padding and the platform default charset, so merge
 * needs the same alias and the output of an earlier decorate.
 */
package app.security

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import app.text.TextMerger
import java.nio.charset.Charset
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.interfaces.RSAPublicKey
import java.security.spec.RSAKeyGenParameterSpec
import javax.crypto.Cipher

class KeystoreRsaCipher: TextMerger {

    /**
     * The AndroidKeyStore instance must be loaded before any lookup, and null passes no load
     * parameters.
     */
    private val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply{
        load(null)
    }

    private fun generateRsaKeyPair(alias: String) {
        val kpg = KeyPairGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore")

        val parameterSpec: KeyGenParameterSpec = KeyGenParameterSpec.Builder(alias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .run {
                // This gives a 2048-bit modulus with exponent 65537. With PKCS#1 padding, one
                // block holds at most 256 - 11 = 245 input bytes.
                setAlgorithmParameterSpec(RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4))
                setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                build()
            }

        kpg.initialize(parameterSpec)
        kpg.generateKeyPair()
    }

    override fun merge(alias: String, encryptedString: String): String? {
        // Returns null when the alias has no entry.
        val privateKeyEntry = keyStore.getEntry(alias, null)?: return null
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply{
            init(Cipher.DECRYPT_MODE, (privateKeyEntry as KeyStore.PrivateKeyEntry).privateKey)
        }

        val cipherData: ByteArray = Base64.decode(encryptedString, Base64.DEFAULT)

        return  String(cipher.doFinal(cipherData), Charset.defaultCharset())
    }

    override fun decorate(alias: String, input: String): String {
        // A key pair is generated under the alias when none exists yet
        if (!keyStore.containsAlias(alias)) generateRsaKeyPair(alias)

        val privateKeyEntry = keyStore.getEntry(alias, null) as KeyStore.PrivateKeyEntry

        val cert = privateKeyEntry.certificate

        val publicKey = cert.publicKey as RSAPublicKey

        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply {
            init(Cipher.ENCRYPT_MODE, publicKey)
        }

        val inputData: ByteArray = cipher.doFinal(input.toByteArray(Charset.defaultCharset()))

        return Base64.encodeToString(inputData, Base64.DEFAULT)
    }
}
