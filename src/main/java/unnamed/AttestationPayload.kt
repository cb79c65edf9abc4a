package unnamed

/**
 * The payload (middle part) of a SafetyNet attestation JWS, as ServiceLocator.onSuccess reads it
 * from its JSON. Fields missing from the JSON keep these defaults.
 */
class AttestationPayload {
    var nonce: String? = null
    var apkCertificateDigestSha256: Array<String?>? = null
    var apkDigestSha256: String? = null
    var apkPackageName: String? = null
    var basicIntegrity: Boolean = false
    var ctsProfileMatch: Boolean = false
    var timestampMs: Long = 0L
}
