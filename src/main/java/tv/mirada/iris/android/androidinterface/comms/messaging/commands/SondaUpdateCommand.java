package tv.mirada.iris.android.androidinterface.comms.messaging.commands;

/**
 * Represents a Sonda update command sent from IRD.
 */
public class SondaUpdateCommand extends IRDCommand{

}
