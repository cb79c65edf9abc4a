/*
 * Interface with no methods; implementing it adds only the type.
 */
package tv.mirada.iris.android.androidinterface.comms.messaging.commands;

public interface UICommandListener {

}
