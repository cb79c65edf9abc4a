package id.cyvobex.network.utils

/**
 * Fallbacks for values a response may leave null.
 */
fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Float?.orZero(): Float = this ?: 0f

fun Double?.orZero(): Double = this ?: 0.0

fun Boolean?.orFalse(): Boolean = this ?: false

fun String?.orTrailingDots(): String = this ?: "..."

fun String?.orDash(): String = this ?: "-"
