/*
 * Builds a search query and reads or fetches the matching elements page through the elements
 * repository. buildSearchQuery fills each part of the query from an optional use case and falls
 * back to a default when that use case is null. The resulting query is what findSearchPage and
 * fetchSearchPage both hand to the repository.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.ElementsPage
import tv.mirada.iris.android.androidinterface.model.NPVR
import tv.mirada.iris.android.androidinterface.model.PowerSearchQuery
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.ElementsRepository
import tv.mirada.iris.android.androidinterface.service.ElementsService
import tv.mirada.iris.domain.profile.ActiveProfileUseCase

class GetSearchPageUseCase(
    elementsService: ElementsService,
    private val currentDeviceUseCase: GetCurrentDeviceUseCase?,
    private val bouquetIdsUseCase: GetBouquetIdsUseCase?
) {
    private val elementsRepository: ElementsRepository = elementsService
    private val activeProfileUseCase: ActiveProfileUseCase? = null
    private val searchEnabled = false

    fun buildSearchQuery(phrase: String?) = PowerSearchQuery(
        phrase.orEmpty(),
        currentDeviceUseCase?.let {
            // A set, so a platform reported by both device lookups appears only once; its
            // iteration order, and so the order of the joined text, is not fixed.
            val platforms = HashSet<String?>()
            platforms.add(it.deviceRepository.getCurrentDevice()?.platform ?: "OTT")
            it.getCurrentDevice()?.let { device -> platforms.add(device.platform) }
            val npvr = it.deviceRepository.getPvrs()?.pvrList?.find { pvr -> pvr is NPVR }
            // Example: device platform STB plus an NPVR in the PVR list gives the text STB,NPVR or
            // NPVR,STB.
            if (npvr != null) platforms.add("NPVR")
            ArrayList(platforms)
        }?.joinToString(",") ?: "OTT",
        bouquetIdsUseCase?.getBouquetIds() ?: "",
        currentDeviceUseCase?.getCurrentDevice()?.deviceId,
        activeProfileUseCase?.getActiveProfile()?.let {
            // The flag is true only when searchEnabled is true and the active profile is not of
            // type MINOR, or no profile or profile use case is available.
            activeProfileUseCase.getActiveProfile()?.type == Profile.Type.MINOR
        } != true &&
            searchEnabled
    )

    /** The page cached for this query, or null when it must be fetched. */
    fun findSearchPage(query: PowerSearchQuery): ElementsPage? = elementsRepository.searchPage(query)

    /** Runs the search on the server; the page found is cached for the query. */
    fun fetchSearchPage(query: PowerSearchQuery): Result<*, *> = elementsRepository.fetchSearchPage(query)
}
