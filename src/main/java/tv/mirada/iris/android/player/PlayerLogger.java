package tv.mirada.iris.android.player;

import com.google.android.exoplayer2.util.Log;

public class PlayerLogger {
	/**
	 * When set, every level, warnings and errors included, goes to its d method.
	 */
	public static LoggerInterface logger = null;


	public static void debug(String tag, String message) {
		if (logger == null) {
			Log.d(tag, message);
		} else {
			logger.d(tag, message);
		}
	}

	public static void warn(String tag, String message) {
		if (logger == null) {
			Log.w(tag, message);
		} else {
			logger.d(tag, message);
		}
	}

	public static void error(String tag, String message) {
		if (logger == null) {
			Log.e(tag, message);
		} else {
			logger.d(tag, message);
		}
	}
}
