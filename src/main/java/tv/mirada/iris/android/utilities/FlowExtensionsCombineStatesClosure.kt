package tv.mirada.iris.android.utilities

// Value provider that always fails when invoked
internal class FlowExtensionsCombineStatesClosure : () -> Any? {
    /**
     * Any read of the current value fails with IllegalArgumentException.
     */
    override fun invoke(): Any? = throw IllegalArgumentException()
}
