package tv.mirada.iris.uiframework.utils.packagemanager

/**
 * Interface for providing list of leanback packages
 */
interface LeanbackPackagesProvider
