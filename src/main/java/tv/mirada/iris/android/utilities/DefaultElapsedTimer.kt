package tv.mirada.iris.android.utilities

/**
 * Default implementation of the platform-agnostic [ElapsedTimer].
 */
class DefaultElapsedTimer : ElapsedTimer
