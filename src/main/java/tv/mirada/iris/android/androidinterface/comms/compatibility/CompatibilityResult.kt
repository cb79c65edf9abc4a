/*
 * Puts a compatibility outcome into the shared Result type, with a Boolean payload that says
 * whether the client is enabled.
 */
package tv.mirada.iris.android.androidinterface.comms.compatibility

import tv.mirada.iris.android.androidinterface.comms.Result

class CompatibilityResult : Result<CompatibilityError, Boolean> {
    /**
     * Used after a network IOException and by the stub client. It reports status 200, code 0 and
     * enabled.
     */
    constructor() : super(200, 0, null, true, null)
    constructor(responseCode: Int, responseStatus: Short, success: Boolean)
            : super(responseCode, responseStatus, null, success, null)

    // A failed check still reports the device as compatible
    constructor(responseCode: Int, responseStatus: Short, failure: CompatibilityError)
            : super(responseCode, responseStatus, failure, true, null)
}
