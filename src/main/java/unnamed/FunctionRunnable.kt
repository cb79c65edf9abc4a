package unnamed

/**
 * Runs a Kotlin function as a Runnable. id tells which caller it belongs to.
 */
class FunctionRunnable(
    private val function: () -> Unit,
    @JvmField val id: Int
) : Runnable {

    override fun run() {
        function()
    }
}
