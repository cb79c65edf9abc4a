package tv.mirada.iris.domain

/**
 * SondaManager calls onStart/onStop only for the USER type; onPublish is called for both types.
 */
interface SondaManagerCallback {
    /**
     * Start new session
     */
    fun onStart()

    /**
     * Stop the session
     */
    fun onStop()

    /**
     * Publish data
     */
    fun onPublish()
}
