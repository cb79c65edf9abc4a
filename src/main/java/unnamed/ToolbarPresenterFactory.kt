package unnamed

import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.GetElementsSectionUseCase
import tv.mirada.iris.presenters.toolbar.ToolbarContract
import tv.mirada.iris.presenters.toolbar.ToolbarPresenter
import tv.mirada.iris.uiframework.core.CapabilityDecisions

/**
 * Builds the toolbar presenter over the Elements menu and sections, the network monitor and the
 * Elements service's notifications. Live counts as home where back on live leaves the app.
 */
object ToolbarPresenterFactory {
    @JvmStatic
    fun create(view: ToolbarContract.View): ToolbarPresenter {
        val menuUseCase = UseCaseAssembler.createGetElementsMenuUseCase()
        return ToolbarPresenter(
            view,
            GetElementsSectionUseCase(menuUseCase),
            menuUseCase,
            Assemblers.getNetworkMonitor(),
            UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("ElementsService"),
            CapabilityDecisions.getDefault().isExitOnBackEnabled,
        )
    }
}
