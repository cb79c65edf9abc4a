/*
 * Turns strings into lowercase hex digests. toHex writes two digits per byte, so a byte of -1
 * gives "ff". toMD5 hashes the string's UTF-8 bytes with MD5 and passes them through toHex. sha256
 * computes an HMAC-SHA256 over the UTF-8 bytes, keyed with secretKeyString, and hex-encodes it
 * with Commons Codec.
 */
package com.talletia.iptvclient.android.idmnc.helpers.encryption

import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import org.apache.commons.codec.binary.Hex

fun ByteArray.toHex(): String = joinToString(separator = "") { eachByte -> "%02x".format(eachByte) }

fun String.toMD5(): String {
    return MessageDigest.getInstance("MD5").digest(this.toByteArray()).toHex()
}

fun String.sha256(secretKeyString: String): String {
    return try {
        val sha256Hmac = Mac.getInstance("HmacSHA256")
        val secretKey = SecretKeySpec(secretKeyString.toByteArray(), "HmacSHA256")
        sha256Hmac.init(secretKey)

        val signedBytes = sha256Hmac.doFinal(this.toByteArray())
        val signatureString = Hex.encodeHexString(signedBytes)

        signatureString


    } catch (e: Exception) {
        throw e
    }
}
