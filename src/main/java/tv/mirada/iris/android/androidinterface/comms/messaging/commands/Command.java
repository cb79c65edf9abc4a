package tv.mirada.iris.android.androidinterface.comms.messaging.commands;

import java.io.Serializable;

/**
 * Represents a generic command.
 */

public interface Command extends Serializable {
}
