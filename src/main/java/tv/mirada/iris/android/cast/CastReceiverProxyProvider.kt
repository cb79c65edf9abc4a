package tv.mirada.iris.android.cast

/**
 * Implemented by the activity that owns the Cast receiver proxy, so fragments can reach it.
 */
interface CastReceiverProxyProvider {
    fun getCastReceiverProxy(): CastReceiverProxy?
}
