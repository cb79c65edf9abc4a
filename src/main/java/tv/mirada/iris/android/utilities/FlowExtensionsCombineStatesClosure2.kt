package tv.mirada.iris.android.utilities

// Combines the two latest state values with the given transform
internal class FlowExtensionsCombineStatesClosure2(
    private val transform: (Any?, Any?) -> Any?,
) : suspend (Any?, Any?) -> Any? {
    /**
     * Suspends only if transform does; the result is returned unchanged.
     */
    override suspend fun invoke(first: Any?, second: Any?): Any? = transform(first, second)
}
