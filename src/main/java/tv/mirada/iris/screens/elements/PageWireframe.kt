package tv.mirada.iris.screens.elements

import androidx.core.os.bundleOf
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidinterface.model.DeepLinkData
import tv.mirada.iris.android.androidinterface.model.ElementsSection
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.CreditPrepaidUseCase
import tv.mirada.iris.presenters.ElementsMatrixContract
import tv.mirada.iris.presenters.ElementsTemplateContract
import tv.mirada.iris.presenters.MultiStripContract
import tv.mirada.iris.presenters.PageContract
import tv.mirada.iris.presenters.SimpleStripContract

/**
 * One wireframe serves several contracts so page, strip, matrix and template screens share the
 * same navigation.
 */
open class PageWireframe : PageContract.Wireframe,
    SimpleStripContract.Wireframe,
    ElementsMatrixContract.Wireframe,
    ElementsTemplateContract.Wireframe,
    MultiStripContract.Wireframe {

    // region PageContract.Wireframe Implementation

    override fun navigateToSection(sectionId: String, type: ElementsSection.Type?, withDelay: Boolean) {
        val navigator = Assemblers.getNavigationManager()

        // A null or unlisted type falls to else and does nothing.
        when (type) {
            ElementsSection.Type.HOME -> navigator.showHome(withDelay = withDelay)
            ElementsSection.Type.LIVE_TV -> {
                // The section id is passed as the screen title extra.
                val extras = bundleOf(PARAMETER_TITLE to sectionId)
                navigator.showLivePlayer(
                    extras = extras,
                    withDelay = withDelay
                )
            }
            ElementsSection.Type.LIST -> {
                val extras = bundleOf(PARAMETER_TITLE to sectionId)
                navigator.showMyContent(
                    extras = extras,
                    withDelay = withDelay
                )
            }
            ElementsSection.Type.GUIDE -> {
                val extras = bundleOf(PARAMETER_TITLE to sectionId)
                navigator.showGuide(
                    extras = extras,
                    withDelay = withDelay
                )
            }
            ElementsSection.Type.PVOD -> navigator.showRentals(withDelay = withDelay)
            ElementsSection.Type.SUBSCRIPTION -> navigator.showSubscription(withDelay = withDelay)
            ElementsSection.Type.SEARCH -> navigator.showSearch(withDelay = withDelay)
            ElementsSection.Type.ALL_CONTENT -> navigator.showWhenReady(subscribed = null, rented = null, withDelay = withDelay)
            // Downloads ignore withDelay and open immediately.
            ElementsSection.Type.DOWNLOADS -> navigator.showMyDownloads()
            ElementsSection.Type.PREPAID_WEBVIEW -> {
                // Missing user or user id yields an empty userId parameter rather than aborting
                // the prepaid page.
                val user = UseCaseAssembler.createGetUserUseCase().execute(null)
                val paramUserId = user?.userId ?: ""
                // The base payment URL comes from app configuration resources; the user id is
                // appended as a query parameter.
                val useCase = CreditPrepaidUseCase(
                    url = Assemblers.applicationContext.getString(R.string.configuration_web_payment)
                )
                val prepaidUrl = useCase.buildQueryUrl(
                    paramUserId = paramUserId
                )
                navigator.openExternalUrl(url = prepaidUrl)
            }
            else -> return
        }
    }

    override fun navigateToPlayer(
        sectionId: String,
        videoId: String,
        launchTrailer: Boolean,
        autoPlay: Boolean,
        fromDeepLink: Boolean
    ) {
        Assemblers.getNavigationManager().showElementsPage(
            sectionId = sectionId,
            videoId = videoId,
            extras = null,
            launchTrailer = launchTrailer,
            autoPlay = autoPlay,
            fromDeepLink = fromDeepLink
        )
    }

    override fun navigateToDeepLink(data: DeepLinkData) {
        Assemblers.getNavigationManager().openDeepLink(data = data)
    }

    // endregion

    companion object {
        private const val PARAMETER_TITLE = "title"
    }
}
