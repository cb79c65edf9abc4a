package tv.mirada.iris.android.androidinterface.comms.messaging.commands;

/**
 * Errors for a command that could not be executed or delivered.
 */
public enum CommandErrors {
    /**
     * Set when no executor can handle the command.
     */
    EXECUTOR_UNAVAILABLE,
    MESSAGE_UNAVAILABLE
}
