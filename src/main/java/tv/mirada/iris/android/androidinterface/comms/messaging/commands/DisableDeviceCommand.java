/*
 * Marker subclass of IRDCommand with no fields or methods; its type alone identifies the command.
 */
package tv.mirada.iris.android.androidinterface.comms.messaging.commands;

public class DisableDeviceCommand extends IRDCommand {
}
