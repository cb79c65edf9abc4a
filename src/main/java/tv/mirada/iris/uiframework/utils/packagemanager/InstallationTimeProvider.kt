package tv.mirada.iris.uiframework.utils.packagemanager

/**
 * Interface for providing installation time of the application
 */
interface InstallationTimeProvider
