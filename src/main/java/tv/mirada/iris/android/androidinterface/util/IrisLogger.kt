/*
 * Process-wide logger that forwards debug, error and warn calls to a replaceable LogWriter, which
 * prints to the console by default. Assigning writer redirects every later call, and @JvmStatic
 * lets Java call the methods as statics.
 */
package tv.mirada.iris.android.androidinterface.util

/**
 * Logger to handle "both" stream debugging and trace logs.
 */
object IrisLogger {
  interface LogWriter {
    fun log(message: String)
    fun d(tag: String, message: String)
    fun e(tag: String, message: String)
    fun w(tag: String, message: String)
  }

  @Suppress("unused")
  var writer: LogWriter = ConsoleLogWriter()

  @JvmStatic
  fun debug(tag: String, message: String) {
    writer.d(tag, message)
  }

  @JvmStatic
  fun error(tag: String, message: String) {
    writer.e(tag, message)
  }

  @JvmStatic
  fun warn(tag: String, message: String) {
    writer.w(tag, message)
  }
}
