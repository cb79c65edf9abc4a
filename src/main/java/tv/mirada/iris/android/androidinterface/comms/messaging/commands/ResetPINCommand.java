package tv.mirada.iris.android.androidinterface.comms.messaging.commands;

/**
 * Represents a PIN reset command sent from IRD.
 */

public class ResetPINCommand extends IRDCommand {
}
