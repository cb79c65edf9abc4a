/*
 * Requests an attestation and checks its answer in one chain: startAttestation builds a nonce that
 * ends with the request time, and sends it with the API key. On success the JWS goes to
 * handleResponse, which splits it and checks the signature through validateSignature. It then
 * decodes the payload and matches its nonce, package and timestamp against what was sent. Every
 * outcome ends in exactly one call on callback, so it should be set before starting. Codes from
 * 999 up are this class's own; any other code is a Play services status passed through.
 */
package tv.mirada.iris.android.androidcomponents.safetynethelper

import android.content.Context
import android.util.Base64
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.safetynet.SafetyNet
import java.io.ByteArrayInputStream
import java.security.SecureRandom
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import org.json.JSONObject

/**
 * Runs a SafetyNet attestation with the given API key and checks the signed answer: the JWS
 * signature against the certificate it carries (issued to attest.android.com), then the nonce,
 * package name and time of the payload. The outcome goes to [callback]: onResult with the
 * ctsProfileMatch (compatible) and basicIntegrity (untampered) flags, or onError with a code.
 */
class SafetyNetHelper(private val apiKey: String) {

    interface SafetyNetWrapperCallback {
        fun onError(resultCode: Int)
        fun onResult(compatible: Boolean, untampered: Boolean)
    }

    /**
     * Read only when a listener fires; while null, outcomes are dropped without notice.
     */
    var callback: SafetyNetWrapperCallback? = null

    private val secureRandom = SecureRandom()

    fun startAttestation(packageName: String, context: Context) {
        // One reading serves twice: it is embedded in the nonce and is the reference for the
        // payload's timestamp window.
        val requestTime = System.currentTimeMillis()
        val nonce = generateNonce(requestTime)
        // Asynchronous: the listeners run later, and Play services Task listeners added without an
        // executor run on the main thread.
        SafetyNet.getClient(context).attest(nonce, apiKey)
            .addOnSuccessListener { response ->
                val jws = response.jwsResult
                // A successful call with no JWS is treated as a failed validation, not a transport
                // error.
                if (jws == null) {
                    callback?.onError(RESPONSE_VALIDATION_FAILED)
                } else {
                    handleResponse(jws, nonce, packageName, requestTime)
                }
            }
            .addOnFailureListener { e ->
                // Play services status codes (7 is a network error) are passed on as they are.
                callback?.onError((e as? ApiException)?.statusCode ?: SAFETY_NET_API_REQUEST_UNSUCCESSFUL)
            }
    }

    private fun generateNonce(requestTime: Long): ByteArray {
        val random = ByteArray(24)
        secureRandom.nextBytes(random)
        // 24 random bytes followed by the ASCII digits of the time; a 13-digit millisecond time
        // makes a 37-byte nonce.
        return random + requestTime.toString().toByteArray()
    }

    private fun handleResponse(jws: String, nonce: ByteArray, packageName: String, requestTime: Long) {
        // Compact JWS form is header.payload.signature, so anything but three parts is rejected
        // before decoding.
        val parts = jws.split(".")
        if (parts.size != 3) {
            callback?.onError(RESPONSE_ERROR_VALIDATING_SIGNATURE)
            return
        }
        // Parse errors, a bad certificate or an out-of-date certificate (checkValidity throws) all
        // become 1000 here.
        val signatureCode = try {
            validateSignature(parts)
        } catch (e: Exception) {
            RESPONSE_ERROR_VALIDATING_SIGNATURE
        }
        if (signatureCode != 0) {
            callback?.onError(signatureCode)
            return
        }
        val payload = try {
            JSONObject(String(decode(parts[1])))
        } catch (e: Exception) {
            callback?.onError(RESPONSE_VALIDATION_FAILED)
            return
        }
        // The payload carries the nonce as Base64 of the sent bytes, so the same array is encoded
        // for an exact string match.
        val sentNonce = Base64.encodeToString(nonce, Base64.NO_WRAP)
        // A missing timestamp becomes 0, which falls outside the window for any request time more
        // than two minutes after 0.
        val timestampMs = payload.optLong("timestampMs", 0L)
        val valid = payload.optString("nonce") == sentNonce &&
            payload.optString("apkPackageName") == packageName &&
            Math.abs(timestampMs - requestTime) <= MAX_TIMESTAMP_DIFF_MS
        if (!valid) {
            callback?.onError(RESPONSE_VALIDATION_FAILED)
            return
        }
        // Missing flags count as false.
        callback?.onResult(payload.optBoolean("ctsProfileMatch", false), payload.optBoolean("basicIntegrity", false))
    }

    /** 0 when the JWS is signed by the key of its attest.android.com certificate. */
    private fun validateSignature(parts: List<String>): Int {
        // The header's x5c array holds Base64 DER certificates; only the first entry, the leaf, is
        // used.
        val header = JSONObject(String(decode(parts[0])))
        val chain = header.optJSONArray("x5c") ?: return RESPONSE_FAILED_SIGNATURE_VALIDATION_NO_CERTIFICATE
        if (chain.length() == 0) return RESPONSE_FAILED_SIGNATURE_VALIDATION_NO_CERTIFICATE
        val factory = CertificateFactory.getInstance("X.509")
        val leaf = factory.generateCertificate(
            ByteArrayInputStream(Base64.decode(chain.getString(0), Base64.DEFAULT))
        ) as X509Certificate
        leaf.checkValidity()
        if (!leaf.subjectX500Principal.name.contains("CN=$ATTEST_HOSTNAME")) {
            return RESPONSE_FAILED_SIGNATURE_VALIDATION_NO_CERTIFICATE
        }
        val verifier = Signature.getInstance("SHA256withRSA")
        verifier.initVerify(leaf.publicKey)
        // The signed input is the base64url text of header and payload joined by a dot, not their
        // decoded bytes.
        verifier.update("${parts[0]}.${parts[1]}".toByteArray())
        return if (verifier.verify(decode(parts[2]))) 0 else RESPONSE_FAILED_SIGNATURE_VALIDATION
    }

    /**
     * JWS parts are base64url without padding.
     */
    private fun decode(part: String): ByteArray =
        Base64.decode(part, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    companion object {
        const val SAFETY_NET_API_REQUEST_UNSUCCESSFUL = 999
        const val RESPONSE_ERROR_VALIDATING_SIGNATURE = 1000
        const val RESPONSE_VALIDATION_FAILED = 1001
        const val RESPONSE_FAILED_SIGNATURE_VALIDATION = 1002
        const val RESPONSE_FAILED_SIGNATURE_VALIDATION_NO_CERTIFICATE = 1004

        private const val ATTEST_HOSTNAME = "attest.android.com"
        // 120000 ms.
        private const val MAX_TIMESTAMP_DIFF_MS = 2 * 60 * 1000L
    }
}
