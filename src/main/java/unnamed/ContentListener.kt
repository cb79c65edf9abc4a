package unnamed

/**
 * Told whether the next or previous episode the player was asked for has started.
 */
fun interface ContentListener {
    fun onResult(started: Boolean)
}
