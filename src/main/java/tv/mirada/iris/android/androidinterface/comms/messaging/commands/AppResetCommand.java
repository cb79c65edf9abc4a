package tv.mirada.iris.android.androidinterface.comms.messaging.commands;

/**
 * Represents an app reset command sent from IRD.
 */

public class AppResetCommand extends IRDCommand {

}
