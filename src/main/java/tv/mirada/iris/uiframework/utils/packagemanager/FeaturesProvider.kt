package tv.mirada.iris.uiframework.utils.packagemanager

/**
 * Interface for providing information about features of the receiver.
 */
interface FeaturesProvider
