/*
 * Turns navigation requests from the page, strip, matrix and template contracts into calls on the
 * shared navigation manager, implementing all five wireframe interfaces in one open class. Section
 * navigation chooses a target by section type, player requests open an elements page, and deep
 * links are forwarded as they are.
 */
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

open class PageWireframe : PageContract.Wireframe,
    SimpleStripContract.Wireframe,
    ElementsMatrixContract.Wireframe,
    ElementsTemplateContract.Wireframe,
    MultiStripContract.Wireframe {

    // region PageContract.Wireframe Implementation

    override fun navigateToSection(sectionId: String, type: ElementsSection.Type?, withDelay: Boolean) {
        // Fetched from Assemblers on each call rather than held in a field.
        val navigator = Assemblers.getNavigationManager()

        // A null or unlisted type reaches the else branch and returns without navigating.
        when (type) {
            ElementsSection.Type.HOME -> navigator.showHome(withDelay)
            ElementsSection.Type.LIVE -> {
                // The live, my-stuff and guide screens receive the section id under the "title"
                // key; the other targets get no extras.
                val extras = bundleOf(PARAMETER_TITLE to sectionId)
                navigator.showLivePlayer(
                    extras,
                    withDelay,
                    null
                )
            }
            ElementsSection.Type.MYSTUFF -> {
                val extras = bundleOf(PARAMETER_TITLE to sectionId)
                navigator.showMyContent(
                    extras,
                    withDelay,
                    null
                )
            }
            ElementsSection.Type.GUIDE -> {
                val extras = bundleOf(PARAMETER_TITLE to sectionId)
                navigator.showGuide(
                    extras,
                    withDelay,
                    null
                )
            }
            ElementsSection.Type.RENTALS -> navigator.showRentals(withDelay, null)
            ElementsSection.Type.SUBSCRIPTION -> navigator.showSubscription(withDelay, null)
            ElementsSection.Type.SEARCH -> navigator.showSearch(withDelay, null)
            ElementsSection.Type.SETTINGS -> navigator.showWhenReady(null, null, withDelay)
            // Downloads and the payment branch below ignore withDelay.
            ElementsSection.Type.MYDOWNLOADS -> navigator.showMyDownloads(null)
            ElementsSection.Type.PAYMENT -> {
                val user = UseCaseAssembler.createGetUserUseCase().userService.getUser()
                // With no current user the id falls back to an empty string, so the payment URL is
                // still built and opened.
                val paramUserId = user?.userId ?: ""
                // The payment base URL comes from a string resource, read through the application
                // context on each call.
                val useCase = CreditPrepaidUseCase(
                    baseUrl = Assemblers.applicationContext.getString(R.string.configuration_web_payment)
                )
                val prepaidUrl = useCase.buildQueryUrl(
                    paramUserId,
                    null
                )
                navigator.openExternalUrl(prepaidUrl, null)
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
        // Forwards the player request as an elements page, passing null as the third argument and
        // the flags unchanged.
        Assemblers.getNavigationManager().showElementsPage(
            sectionId,
            videoId,
            null,
            launchTrailer,
            autoPlay,
            fromDeepLink
        )
    }

    override fun navigateToDeepLink(data: DeepLinkData) {
        Assemblers.getNavigationManager().openDeepLink(data, null)
    }

    // endregion

    companion object {
        /**
         * Bundle key under which navigateToSection passes the section id.
         */
        private const val PARAMETER_TITLE = "title"
    }
}
