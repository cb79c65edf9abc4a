package tv.mirada.iris.android.androidinterface.comms.messaging.commands;

/**
 * Represents a command sent from IRD server.
 */

public abstract class IRDCommand implements Command{
}
