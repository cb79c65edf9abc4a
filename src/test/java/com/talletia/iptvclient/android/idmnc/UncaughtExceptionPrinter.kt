package com.talletia.iptvclient.android.idmnc

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * On a device the runtime's default handler stands behind Firebase Crashlytics' handler. The test
 * JVM has none, and Crashlytics then calls System.exit(1) for an exception thrown on any background
 * thread (a request of an earlier test's screen, say), which ends the whole run. This listener
 * (surefire's `listener` property) gives the JVM a default handler that prints the exception.
 */
class UncaughtExceptionPrinter : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught exception in thread ${thread.name}:")
            error.printStackTrace()
        }
    }
}
