package tv.mirada.iris.uiframework.utils.packagemanager

/**
 * Interface for providing app launch intents
 */
interface LaunchIntentProvider
