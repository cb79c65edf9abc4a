package tv.mirada.iris.android.televisa.utility

/**
 * Implemented by screens that set their own delay, in milliseconds, between repeated key events.
 */
interface CustomDelayBetweenKeyRepeatController {
    fun getKeyRepeatDelay(): Long
}
