/*
 * Declares a single debug-log sink that takes a tag and a message.
 */
package tv.mirada.iris.android.player;

public interface LoggerInterface {
	void d(String tag, String message);
}
