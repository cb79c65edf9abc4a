package tv.mirada.iris.android.androidinterface.comms.messaging.commands;

/**
 * Represents a factory reset command sent from IRD.
 */

public class FactoryResetCommand extends IRDCommand {
}
