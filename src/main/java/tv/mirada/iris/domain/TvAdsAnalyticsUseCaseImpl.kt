/*
 * Reports banner clicks and impressions as analytics events. Both methods first check two dynamic
 * configuration flags on every call and return silently unless both are true, so flag changes
 * apply at once. Otherwise they put the banner reference in an extras map, wrap it with the action
 * name into an event, and post it under that same action name.
 */
package tv.mirada.iris.domain

import javax.inject.Inject
import tv.mirada.iris.android.androidinterface.model.IrisConfiguration
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.service.DynamicConfigurationService
import tv.mirada.iris.android.shared.brireria.wrapper.MetrixServiceWrapper
import tv.mirada.iris.android.shared.brireria.wrapper.BrireRiaEventBuilder

class TvAdsAnalyticsUseCaseImpl @Inject constructor(
    private val metrixService: MetrixServiceWrapper,
    configuration: DynamicConfigurationService
) : TvAdsAnalyticsUseCase {

    private val configuration: IrisConfiguration<IrisDynamicConfigurationKey> = configuration

    override fun trackBannerClick(bannerRef: String) {
        // Both the navigational switch and its intrascreen switch must be on; either one off drops
        // the event.
        if (!configuration.getBoolean(IrisDynamicConfigurationKey.METRIX_NAVIGATIONALS_ENABLED)
            || !configuration.getBoolean(IrisDynamicConfigurationKey.METRIX_NAVIGATIONALS_INTRASCREEN_ENABLED)
        ) {
            return
        }

        val action = "banner-clicked"

        val extras = HashMap<String, Any?>()
        // The banner reference travels under the key "cd", the only extra sent.
        extras["cd"] = bannerRef

        val event = BrireRiaEventBuilder.wrapAction(action, extras)
        // The action string is used both inside the wrapped event and as the posted event name.
        metrixService.postEvent(action, event)
    }

    override fun trackBannerShown(bannerRef: String) {
        // Same gate as trackBannerClick, so impressions and clicks are always enabled together.
        if (!configuration.getBoolean(IrisDynamicConfigurationKey.METRIX_NAVIGATIONALS_ENABLED)
            || !configuration.getBoolean(IrisDynamicConfigurationKey.METRIX_NAVIGATIONALS_INTRASCREEN_ENABLED)
        ) {
            return
        }

        val action = "banner-shown"

        val extras = HashMap<String, Any?>()
        extras["cd"] = bannerRef

        val event = BrireRiaEventBuilder.wrapAction(action, extras)
        metrixService.postEvent(action, event)
    }
}
