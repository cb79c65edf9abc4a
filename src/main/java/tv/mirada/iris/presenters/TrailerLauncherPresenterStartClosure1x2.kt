package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.comms.Result

/**
 * Stub result callback; any result passed in is ignored and a NullPointerException is raised.
 */
internal class TrailerLauncherPresenterStartClosure1x2 protected constructor() : (Result<*, *>) -> Unit {
    override fun invoke(result: Result<*, *>) {
        // The bound presenter is missing, so running it fails.
        throw NullPointerException()
    }
}
