package tv.mirada.iris.android.androidinterface.service

/**
 * Implementations return a cached status, not a fresh query.
 */
interface ApplicationStatusProvider {
    /**
     * Returns the application latest known status.
     * 
     * @return the last known value of the application status.
     */
    fun getApplicationStatus(): ApplicationStatus
}
