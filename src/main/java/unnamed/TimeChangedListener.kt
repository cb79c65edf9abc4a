package unnamed

/** Hears the time a time axis shows when it changes (scrolled to a slot or following now). */
fun interface TimeChangedListener {
    fun onTimeChanged(timeMillis: Long)
}
