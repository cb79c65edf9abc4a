/*
 * Empty DisconnectionTimeManager implementation with a mutable public static instance field,
 * initially null.
 */
package tv.mirada.iris.android.androidinterface.comms.unifiedpolling;

public class DisconnectionTimeManagerDummy implements DisconnectionTimeManager {
	public static DisconnectionTimeManagerDummy instance;
}
