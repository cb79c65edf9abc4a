package id.brisaza.exoplayer.utils

/**
 * Conversions between the player's positions (milliseconds) and the seconds the backend keeps.
 */
object PositionUtils {
    /** A player position or length as a real value: an unset (negative) one reads as 0. */
    @JvmStatic
    fun getExactValue(valueMs: Long): Long = if (valueMs < 0) 0 else valueMs

    /** Seconds from the backend as the player's milliseconds. */
    @JvmStatic
    fun getMsFromSec(seconds: Int): Int = seconds * 1000
}
