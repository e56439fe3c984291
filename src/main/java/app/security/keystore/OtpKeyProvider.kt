/*
 * Finds or creates the key stored under the alias otp in the given KeyStore and wraps it in a
 * KeyHolder: an RSA key pair through KeyPairGeneratorSpec, or an AES key for GCM through
 * KeyGenParameterSpec. Each method first tries to generate a key when the alias is absent and
 * swallows any exception from that step. It then reads the entry back, returning null when the
 * read or cast fails.
 */
package app.security.keystore

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.cyvirel.apmb.app.application.MyApplication
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.spec.AlgorithmParameterSpec
import java.util.Calendar
import java.util.Locale
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.security.auth.x500.X500Principal

open class OtpKeyProvider {

    /**
     *  Gets the security  key aliased with [alias] as a [KeyHolder] instance.
     *  if there is no such a key it tries to create a new one with that alias.
     */
    public open fun getRsaKeyHolder(context: Context?, keyStore: KeyStore): KeyHolder? {
        try {
            if (!keyStore.containsAlias(alias)) {
                // Changes the process default locale and the app's resource configuration to
                // English as a side effect of creating a key; neither is restored afterwards.
                setLocale(Locale.ENGLISH)
                // Create new key if needed
                val start = Calendar.getInstance()
                val end = Calendar.getInstance()
                // The self-signed certificate is valid from now for five years; the serial number
                // and subject are fixed, so every generated pair gets the same ones.
                end.add(Calendar.YEAR, 5)
                var spec: AlgorithmParameterSpec? = null
                if (context != null)
                    spec = KeyPairGeneratorSpec.Builder(context)
                        .setAlias(alias)
                        .setSubject(X500Principal("CN=$alias"))
                        .setSerialNumber(BigInteger.TEN)
                        .setStartDate(start.time)
                        .setEndDate(end.time)
                        .build()

                val kpg: KeyPairGenerator =
                    KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
                kpg.initialize(spec)
                // The returned pair is not kept; the key is read back from the key store below.
                kpg.generateKeyPair()
            }
        } catch (e: Exception) {
        }

        return try {
            // An entry of another type under the alias makes this cast throw, so null is returned.
            val keyEntry = keyStore.getEntry(alias, null) as KeyStore.PrivateKeyEntry
            KeyHolder(
                KeyPair(
                    keyEntry.certificate.publicKey,
                    keyEntry.privateKey
                )
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     *  Gets the security  key aliased with [alias] as a [KeyHolder] instance.
     *  if there is no such a key it tries to create a new one with that alias.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public open fun getAesKeyHolder(keyStore: KeyStore): KeyHolder? {
        try {
            if (!keyStore.containsAlias(alias)) {
                val keyGen =
                    KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
                // Randomized encryption is turned off, which lets a caller pass its own IV to
                // init; KeyHolder's encrypt passes none.
                keyGen.init(
                    KeyGenParameterSpec
                        .Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setRandomizedEncryptionRequired(false)
                        .build()
                )
                // Returns the fresh key directly; if generation threw, the empty catch falls
                // through to the lookup.
                return KeyHolder(keyGen.generateKey()) // Just generated secret key
            }
        } catch (e: Exception) {
        }

        return try {
            val secretKey =
                (keyStore.getEntry(alias, null) as KeyStore.SecretKeyEntry).secretKey
            KeyHolder(secretKey) // Existing key
        } catch (e: Exception) {
            null
        }
    }

    private fun setLocale(locale: Locale) {
        Locale.setDefault(locale)
        val resources = MyApplication.appContext.resources
        val config = resources.configuration
        config.locale = locale
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    companion object {

        private const val alias = "otp"
    }

}
