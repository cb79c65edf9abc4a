package unnamed

/** Default callbacks of the EPG grid view: scroll and layout steps that nobody listens to. */
object DefaultArgs {
    @JvmField val SCROLL_START: () -> Unit = {}
    @JvmField val SCROLL_END: () -> Unit = {}
    /** Nothing waits for the first layout. */
    @JvmField val LAYOUT_IDLE: () -> Unit = {}
    /** The pending layout action has run. */
    @JvmField val LAYOUT_DONE: () -> Unit = {}
}
