package unnamed

import tv.mirada.iris.android.androidinterface.comms.Result

/** The result of a request run on a worker thread: successful when it carries no error. */
class RequestResult(error: Any?, data: Any?) : Result<Any?, Any?>(error, data) {

    fun isSuccessful(): Boolean = isSuccess
}
