package tv.mirada.iris.android.androidinterface.comms.messaging.commands;

/**
 * Represents a mosaic command.
 */

public class MosaicCommand implements Command{

}
