/*
 * Wraps one key and turns strings into Base64 ciphertext and back, picking the scheme by API
 * level: AES-GCM with the secret key from API 23 (M), RSA with PKCS#1 padding and the key pair
 * below it. Both directions get their Cipher from getCipher; on M and later encrypt puts the IV in
 * front, and decrypt goes through decryptAes, which splits it off again.
 */
package app.security.keystore

import android.os.Build
import android.util.Base64
import java.security.GeneralSecurityException
import java.security.KeyPair
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class KeyHolder {
    var secretKey: SecretKey? = null
    var keyPair: KeyPair? = null

    /**
     * Each constructor sets only one of the two fields; the other stays null.
     */
    constructor(secretKey: SecretKey) {
        this.secretKey = secretKey
    }

    constructor(keyPair: KeyPair) {
        this.keyPair = keyPair
    }

    fun encrypt(token: String?): String? {
        return token?.let {
            try {
                val cipher = getCipher(Cipher.ENCRYPT_MODE)
                val encrypted = cipher.doFinal(it.toByteArray(Charsets.UTF_8))
                val array = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Example: a 5-byte token gives 21 bytes (5 plus the 16-byte tag), and with
                    // the 12-byte IV in front 33 bytes, which encode to 44 characters.
                    cipher.iv + encrypted
                } else {
                    encrypted
                }
                Base64.encodeToString(array, Base64.URL_SAFE)
            } catch (generalSecurityException: GeneralSecurityException) {
                null
            }
        }
    }


    fun decrypt(token: String?): String? {
        return token?.let {
            try {
                // A string that is not valid Base64 raises IllegalArgumentException, which is not
                // a GeneralSecurityException and so is not caught below.
                val cipherText = Base64.decode(it, Base64.URL_SAFE)
                val array = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    decryptAes(cipherText)
                } else {
                    getCipher(Cipher.DECRYPT_MODE).doFinal(cipherText)
                }
                String(array, Charsets.UTF_8)
            } catch (generalSecurityException: GeneralSecurityException) {
                null
            }
        }
    }


    private fun decryptAes(cipherText: ByteArray): ByteArray {
        // GCM_TAG_LENGTH is in bits, so the minimum is 12 IV bytes plus 16 tag bytes, 28 in all;
        // shorter input or a failed tag check goes on to the getCipher path below with the whole
        // array.
        if (cipherText.size >= GCM_IV_LENGTH + GCM_TAG_LENGTH / 8) {
            try {
                val cipher: Cipher = Cipher.getInstance("AES/GCM/NoPadding")
                cipher.init(
                    Cipher.DECRYPT_MODE,
                    secretKey,
                    GCMParameterSpec(GCM_TAG_LENGTH, cipherText, 0, GCM_IV_LENGTH)
                )
                // Decrypts from byte 12 to the end; for 33 input bytes that is 21 bytes, yielding
                // 5 plaintext bytes.
                return cipher.doFinal(cipherText, GCM_IV_LENGTH, cipherText.size - GCM_IV_LENGTH)
            } catch (e: AEADBadTagException) {
            }
        }
        return getCipher(Cipher.DECRYPT_MODE).doFinal(cipherText)
    }

    private fun getCipher(opMode: Int): Cipher =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val cipher: Cipher =
                Cipher.getInstance("AES/GCM/NoPadding")
            if (opMode == Cipher.ENCRYPT_MODE) {
                cipher.init(opMode, secretKey)
            } else {
                cipher.init(
                    opMode,
                    secretKey,
                    GCMParameterSpec(GCM_TAG_LENGTH, "AES/GCM/NoPadding".toByteArray(), 0, GCM_IV_LENGTH)
                )
            }
            cipher
        } else {
            val cipher: Cipher =
                Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(opMode,
                if (opMode == Cipher.DECRYPT_MODE) keyPair?.private else keyPair?.public)
            cipher
        }

    private companion object {
        private const val GCM_IV_LENGTH = 12
        private const val GCM_TAG_LENGTH = 128
    }
}
