package tv.mirada.iris.android.androidinterface.service

/**
 * Adds no members of its own beyond those of ServiceListener.
 */
interface ParentalControlRepository : ServiceListener
