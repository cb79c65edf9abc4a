package tv.mirada.iris.uiframework.utils.packagemanager

/**
 * Interface for providing information about whether apps are enabled or disabled.
 */
interface AppEnabledProvider
