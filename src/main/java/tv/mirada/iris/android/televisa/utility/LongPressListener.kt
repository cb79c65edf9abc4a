package tv.mirada.iris.android.televisa.utility

/**
 * Implemented by screens that handle long key presses themselves.
 */
interface LongPressListener {
    fun isLongPressHandled(): Boolean
}
