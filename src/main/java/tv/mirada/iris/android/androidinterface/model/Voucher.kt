/*
 * Serializable voucher whose validity is worked out from its expiration date against the current
 * clock each time it is read.
 */
package tv.mirada.iris.android.androidinterface.model

import java.io.Serializable
import java.util.Date

data class Voucher(
        val id: String,
        val price: String,
        val discount: Int,
        val productId: String?,
        val description: String?,
        val contentTitleRedeemed: String?,
        val expirationTime: Date?,
        val redemptionTime: Date?,
        val quantity: Int
) : Serializable {

    /**
     * False when expirationTime is null, in the past, or less than a full second away.
     */
    val isValid: Boolean
        get() = getRemainingTime(expirationTime) > 0


    // Seconds until the given time, or 0 when there is none
    private fun getRemainingTime(expirationTime: Date?): Long {

        return expirationTime?.let {
            // Integer division truncates toward zero. With 999 ms left the result is 0, so isValid
            // is false.
            val timeRemaining: Long = (expirationTime.time - System.currentTimeMillis()) / 1000
            timeRemaining
        } ?: run {
            0L
        }

    }
}
