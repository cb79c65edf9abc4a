package tv.mirada.iris.domain.compatibility

/**
 * Receives the compatibility result each time the service reports type 100 or 101.
 */
interface CompatibilityUseCaseDelegate {
    /**
     * Called when compatibility changed
     * *
     * @param isCompatible 'true' if the app is compatible
     */
    fun onCompatibilityChanged(isCompatible: Boolean)
}
