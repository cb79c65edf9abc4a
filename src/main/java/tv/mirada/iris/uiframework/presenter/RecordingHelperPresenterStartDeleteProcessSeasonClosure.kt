/*
 * Declared as a Result-producing closure, but invoke always throws NullPointerException and never
 * returns.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result

internal class RecordingHelperPresenterStartDeleteProcessSeasonClosure : () -> Result<*, *> {
    override fun invoke(): Result<*, *> {
        throw NullPointerException()
    }
}
