package tv.mirada.iris.android.androidinterface.service

/**
 * Base of the middleware client services that AndroidIrisInterface builds and keeps in its
 * services list. Each service names itself for logs; the lifecycle steps do nothing unless the
 * service has something to do in them.
 */
abstract class Service(
    @JvmField val serviceName: String,
    @JvmField var state: Int
) {
    /** Starts the service once every service is built. */
    open fun init() {}

    /** Reads back what the service cached on disk. */
    open fun loadFromCache() {}

    /** Drops what the service cached. */
    open fun clearCache() {}

    /** Returns the service to its state before any user data. */
    open fun reset() {}

    /** Asks the middleware again for the service's data. */
    open fun refresh() {}

    override fun toString(): String = serviceName
}
