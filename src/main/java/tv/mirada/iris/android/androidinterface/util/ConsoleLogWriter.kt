/*
 * Prints each call to standard output, prefixed by a level letter and a tag. log always uses the V
 * level and the HashHeaderInterceptor tag.
 */
package tv.mirada.iris.android.androidinterface.util

/**
 * LogWriter implementation that prints traces to the standard output.
 */
class ConsoleLogWriter : IrisLogger.LogWriter {
  override fun log(message: String) {
    println("V/HashHeaderInterceptor: $message")
  }

  override fun d(tag: String, message: String) {
    println("D/$tag: $message")
  }

  override fun e(tag: String, message: String) {
    println("E/$tag: $message")
  }

  override fun w(tag: String, message: String) {
    println("W/$tag: $message")
  }
}
