/*
 * Encrypts and decrypts token strings with a KeyHolder looked up anew on each call from the
 * Android key store, AES on API 23 and later and RSA below it; a null context, a key store that
 * fails to load or a missing key all yield null.
 */
package app.security.keystore

import android.content.Context
import android.os.Build
import java.security.KeyStore

class TokenCipherHelper {

    fun encrypt(context: Context?, token: String?): String? {
        val keyHolder = context?.let {
            getKeyHolder(it)
        }
        return if (keyHolder != null) keyHolder.encrypt(token) else null
    }

    fun decrypt(context: Context?, token: String?): String? {
        val keyHolder = context?.let {
            getKeyHolder(it)
        }
        return if (keyHolder != null) keyHolder.decrypt(token) else null
    }

    /**
     *  Loads android key store to get security keys as needed.
     */
    private fun loadKeyStore(): KeyStore? {
        var keyStore: KeyStore? = null
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
        } catch (e: Exception) {
        }
        // Failures are swallowed; if getInstance succeeds but load throws, the unloaded instance
        // is still returned.
        return keyStore
    }

    /**
     *  Gets the security [KeyHolder] instance provided by the [OtpKeyProvider] class.
     */
    fun getKeyHolder(context: Context?): KeyHolder? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            loadKeyStore()?.let {
                OtpKeyProvider().getAesKeyHolder(it)
            }
        } else {
            loadKeyStore()?.let {
                OtpKeyProvider().getRsaKeyHolder(context, it)
            }
        }
    }
}
