/*
 * Empty Command implementation that carries no data beyond its type.
 */
package tv.mirada.iris.android.androidinterface.comms.unifiedpolling;

import tv.mirada.iris.android.androidinterface.comms.messaging.commands.Command;

public class CheckUnifiedPollingUpdatesCommand implements Command {
}
