package tv.mirada.iris.android.androidinterface.comms.messaging.commands;

/**
 * Generic command factory
 */

public interface CommandFactory {


}
