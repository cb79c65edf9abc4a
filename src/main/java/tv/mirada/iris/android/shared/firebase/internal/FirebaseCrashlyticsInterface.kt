/*
 * Declares the crash-reporting calls: exceptions, custom key-value pairs and log messages.
 */
package tv.mirada.iris.android.shared.firebase.internal

interface FirebaseCrashlyticsInterface {
    fun recordException(throwable: Throwable)

    fun setCustomKey(key: String, value: String)

    fun log(message: String)
}
