/*
 * Interface with no methods whose companion defines SUCCESS as 0.
 */
package tv.mirada.iris.android.androidinterface.comms

interface Response {

    companion object {
        const val SUCCESS = 0
    }
}
