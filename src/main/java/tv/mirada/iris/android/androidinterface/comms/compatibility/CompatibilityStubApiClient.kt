/*
 * Answers every compatibility check without network access, always returning the default enabled
 * result, while init and setEndpoint do nothing.
 */
package tv.mirada.iris.android.androidinterface.comms.compatibility

import tv.mirada.iris.android.androidinterface.service.CompatibilityRepository

class CompatibilityStubApiClient : CompatibilityRepository.CompatibilityDataSource {
    override fun fetchCompatibility(version: String, controlvn: String?): CompatibilityResult {
        return CompatibilityResult()
    }

    override fun init() {}

    override fun setEndpoint(baseUrl: String) {}
}
