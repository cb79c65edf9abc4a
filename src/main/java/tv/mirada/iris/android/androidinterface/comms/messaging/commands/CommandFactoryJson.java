package tv.mirada.iris.android.androidinterface.comms.messaging.commands;

/**
 * A factory for commands ({@link Command}) in JSON context.
 */

public class CommandFactoryJson implements CommandFactory {
}
