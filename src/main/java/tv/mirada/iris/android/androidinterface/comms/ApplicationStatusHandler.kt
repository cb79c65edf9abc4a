/*
 * Holds an application status that callers set directly and report through the provider interface.
 * It starts as INACTIVE.
 */
package tv.mirada.iris.android.androidinterface.comms

import tv.mirada.iris.android.androidinterface.service.ApplicationStatus
import tv.mirada.iris.android.androidinterface.service.ApplicationStatusProvider

class ApplicationStatusHandler:ApplicationStatusProvider {
    var status:ApplicationStatus = ApplicationStatus.INACTIVE
    override fun getApplicationStatus(): ApplicationStatus {
        return status
    }
}
