package tv.mirada.iris.domain.parental

import java.time.ZonedDateTime

/**
 * Parental PIN requests: the PIN dialog answers the one who asked through an [UnlockPinCallback].
 */
interface ParentalPinManager {

    interface UnlockPinCallback {
        /** The PIN was right; the content stays unlocked from [timestamp] on. */
        fun passwordMatched(timestamp: ZonedDateTime?)

        /** The PIN was wrong for the lock of the given type. */
        fun passwordNotMatched(lockType: String?)

        /** The user closed the PIN dialog without an answer. */
        fun onPinCanceled()
    }
}
