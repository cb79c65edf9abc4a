/*
 * Interface with no methods, holding only an empty nested StatusFlagsListener interface.
 */
package tv.mirada.iris.android.androidinterface.comms.unifiedpolling;

public interface DisconnectionTimeManager {
	interface StatusFlagsListener {
	}
}
