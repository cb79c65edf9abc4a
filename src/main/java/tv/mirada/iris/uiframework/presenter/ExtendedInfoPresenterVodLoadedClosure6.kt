/*
 * Makes the same three-way choice as ExtendedInfoPresenterVodLoaded10Inner but without vouchers: a
 * header under hospitality, the VOD programme with the content's bare products under impulse
 * subscription, otherwise the setup view.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.uiframework.domain.InfoContent
import tv.mirada.iris.uiframework.domain.InfoVOD

internal class ExtendedInfoPresenterVodLoadedClosure6(
    val content: InfoContent,
    val vod: InfoVOD,
    val presenter: ExtendedInfoPresenter,
    val flag: Boolean,
) : () -> Unit {
    override fun invoke() {
        if (presenter.userFeaturesUseCase.isHospitalityEnabled()) {
            presenter.view?.showHeader()
        } else if (presenter.userFeaturesUseCase.isImpulseSubscriptionEnabled()) {
            presenter.view?.showVodProgramme(vod.vodProgramme,
                content.vods.productList().map { it.product }, flag)
        } else {
            presenter.view?.showSetup()
        }
    }
}
