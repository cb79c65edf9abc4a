package tv.mirada.iris.uiframework.utils.packagemanager

/**
 * Interface for providing app icons
 */
interface AppIconProvider
