/*
 * Wraps each request body in a JSON envelope whose data field holds AES-GCM ciphertext, and turns
 * successful responses back into plaintext with the same key. intercept runs encryptRequest,
 * proceeds down the chain, then passes the response and the activation code returned by
 * encryptRequest to decryptResponse. Both directions therefore share one key per call.
 * buildEncryptedPayload derives that code from fields of the request body, and decryptResponseBody
 * checks resultCode before decrypting. Failures on either side surface as IOException.
 */
package app.network.interceptor

import app.input.AesGcmCipher
import app.otp2.ErrorCode
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.Charset

class EncryptionInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()

        // Encrypt the request body
        val (modifiedRequest, activationCode) = encryptRequest(originalRequest)

        // Send the modified request
        val response = try {
            // Any failure from the rest of the chain is rethrown as a bare IOException, so the
            // original cause and message are not passed on.
            chain.proceed(modifiedRequest)
        } catch (e: Exception) {
            throw IOException()
        }

        // decrypt the response back to original JSON
        val modifiedResponse = decryptResponse(response, activationCode)

        return modifiedResponse
    }

    /**
     * With no body, the request is returned unchanged with an empty activation code; otherwise the
     * body is read, encrypted and set again through post(), keeping its content type.
     */
    fun encryptRequest(request: Request): Pair<Request, String> {
        var request = request
        val originalBody = request.body
        var activationCode: String = ""

        if (originalBody != null) {
            // 1. Convert RequestBody to raw string
            val buffer = Buffer()
            originalBody.writeTo(buffer)

            // UTF-8 is used when the content type is missing or names no charset.
            val charset: Charset = originalBody.contentType()?.charset(Charset.forName("UTF-8")) ?: Charset.forName("UTF-8")
            val bodyString = buffer.readString(charset)

            val pair = buildEncryptedPayload(bodyString)
            val encryptedPayload: String = pair.first
            activationCode = pair.second

            // 4. sending new requestBody
            val newContentType = originalBody.contentType()
            val newBody = RequestBody.create(newContentType,encryptedPayload)
            request = request.newBuilder().post(newBody).build()
        }

        return Pair(request, activationCode)
    }

    /**
     * The body is parsed again for each field, and a missing or malformed field falls back to
     * null, -1 or an empty string instead of failing.
     */
    fun buildEncryptedPayload(bodyString: String): Pair<String, String> {
        val json = JSONObject()
        // 2. get our activation code and put it on params
        val loginId = try {
            JSONObject(bodyString).getString("loginId")
        } catch (e: JSONException) {
            null
        }
        val channelId = try {
            JSONObject(bodyString).getLong("channelId")
        } catch (e: JSONException) {
            -1L
        }

        // Without a loginId, a constant key is used and the envelope holds only data; with one,
        // loginId and channelId are copied in plain text and the key is the activationCode field
        // plus twelve zeros, e.g. "ABCD" gives "ABCD000000000000".
        val activationCode = if (loginId == null) {
            "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA"
        } else {
            try {
                json.put("loginId", loginId)
            } catch (ignore: JSONException) {}
            try {
                json.put("channelId", channelId)
            } catch (ignore: JSONException) {}

            val actCode = try {
                JSONObject(bodyString).getString("activationCode")
            } catch (e: JSONException) {
                ""
            }
            "${actCode}000000000000"
        }

        // 3. encrypt the payload
        val encryptionKeyBytes: ByteArray
        try {
            // The key string must be valid hex; otherwise an IOException carrying
            // ErrorCode.InvalidData's message is thrown before any encryption.
            encryptionKeyBytes = HexCodec.decode(activationCode)
        } catch (e: Exception) {
            throw IOException(Throwable(ErrorCode.InvalidData.message))
        }
        val secretKey = AesGcmCipher.buildKey(encryptionKeyBytes)
        val encryptedPayload = AesGcmCipher.encrypt(bodyString, secretKey)

        try {
            json.put("data", encryptedPayload)
        } catch (ignore: JSONException) {}

        // The activation code returned here is what intercept later hands to decryptResponse.
        val encryptedBodyString = json.toString()
        return Pair(encryptedBodyString, activationCode)
    }

    @Throws(IOException::class)
    fun decryptResponse(originalResponse: Response, activationCode: String): Response {
        var originalResponse = originalResponse

        // 1. check if response is successful, if it is decrypt it, if it is not let it flow without problem
        if (originalResponse.isSuccessful) {
            // Only successful responses are rewritten; all others pass through with their body
            // untouched, and a successful one must carry a body.
            val responseBody: ResponseBody = originalResponse.body!!

            // 2. getting server responseBody
            val source: BufferedSource = responseBody.source()
            // Buffers the whole body; reading a clone below leaves the source buffer intact.
            source.request(Long.MAX_VALUE) // Request the entire body
            val buffer: Buffer = source.buffer()
            val charset: Charset = if (responseBody.contentType() != null) {
                // Falls back to the platform default charset, unlike the UTF-8 default used for
                // requests.
                responseBody.contentType()!!.charset(Charset.defaultCharset())!!
            } else {
                Charset.defaultCharset()
            }

            // 3. decrypt responseBody
            val responseBodyCopy: Buffer = buffer.clone()
            val bodyString: String = responseBodyCopy.readString(charset)
            // A non-success resultCode or a bad payload throws from here, so the caller gets an
            // IOException instead of a response.
            val decryptedBodyString = decryptResponseBody(bodyString, activationCode)!!

            // 4. creating new responseBody and send it back
            val newResponseBody: ResponseBody? = ResponseBody.create(
                responseBody.contentType(),
                decryptedBodyString
            )
            // The rebuilt response keeps its status and headers but carries the decrypted JSON.
            originalResponse = originalResponse.newBuilder().body(newResponseBody).build()
        }
        return originalResponse
    }

    @Throws(IOException::class)
    fun decryptResponseBody(bodyString: String, activationCode: String): String? {
        // 2. first check resultCode
        var decryptedBody: String? = null
        val resultCode = try {
            // A missing or non-integer resultCode becomes -1, which is then handled like any other
            // non-success code.
            JSONObject(bodyString).getInt("resultCode")
        } catch (e: JSONException) {
            -1
        }

        // 2a. Any other error besides 'Success' leads to an IOException
        if (resultCode != ErrorCode.Success.code) {
            // The message is null when the code matches no ErrorCode entry.
            val message = ErrorCode.values().firstOrNull { it.code == resultCode }?.message
            throw IOException(Throwable(message))
        }

        // 3. build the key from the activation code
        val encryptionKeyBytes: ByteArray = HexCodec.decode(activationCode)
        // The key is rebuilt from the same activation code that encrypted the request.
        val secretKey = AesGcmCipher.buildKey(encryptionKeyBytes)

        // 2a. parse the payload
        try {
            // Only a missing or malformed data field maps to MessageFormatError; exceptions from
            // decrypt itself propagate unchanged.
            decryptedBody = AesGcmCipher.decrypt(JSONObject(bodyString).getString("data"), secretKey)
        } catch (e: JSONException) {
            throw IOException(Throwable(ErrorCode.MessageFormatError.message))
        }

        return decryptedBody
    }
}
