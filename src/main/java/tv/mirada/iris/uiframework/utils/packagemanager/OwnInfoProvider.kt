package tv.mirada.iris.uiframework.utils.packagemanager

/**
 * Interface for providing information about the receiver.
 */
interface OwnInfoProvider
