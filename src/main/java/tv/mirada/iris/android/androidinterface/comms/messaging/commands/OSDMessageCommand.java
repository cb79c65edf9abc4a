package tv.mirada.iris.android.androidinterface.comms.messaging.commands;

/**
 * Represents OSD message command sent from IRD.
 */

public class OSDMessageCommand extends IRDCommand {

}
