package tv.mirada.iris.android.televisa.application;

/**
 * Enum class that represents the module that reports the log
 */
public enum LogModule {
    PLAYER,
    PERFORMANCE,
    GENERIC
}
