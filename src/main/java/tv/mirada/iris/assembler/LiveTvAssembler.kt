/*
 * Carries the live TV screen's start arguments. buildArguments writes a channel id and an event
 * into a Bundle, and the constructor reads them back under the same keys. createLiveTvPresenter
 * adds a subscribed channels use case only when withFutureFeature is true and otherwise passes
 * null.
 */
package tv.mirada.iris.assembler

import android.os.Build
import android.os.Bundle
import tv.mirada.iris.android.androidcomponents.live.LiveTVPresenter
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.domain.GetAllSubscribedChannelsUseCase

class LiveTvAssembler(
    arguments: Bundle?
) {
    val channelId: String
    val event: Event?

    init {
        // A missing Bundle or key gives an empty string, never null.
        channelId = arguments?.getString(BUNDLE_KEY_CHANNEL_ID).orEmpty()

        // From API 33 the typed getSerializable overload is used. Older releases use the untyped
        // call with a safe cast, so a value of another type becomes null.
        event = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(BUNDLE_KEY_EVENT, Event::class.java)
        } else {
            arguments?.getSerializable(BUNDLE_KEY_EVENT) as? Event
        }

        arguments?.getString("title")
    }

    companion object {

        private const val BUNDLE_KEY_CHANNEL_ID =
            "LIVE_TV_CHANNEL_ID"

        private const val BUNDLE_KEY_EVENT =
            "LIVE_TV_EVENT"

        /**
         * Null arguments are left out, so the constructor then reads "" for the channel id and
         * null for the event.
         */
        fun buildArguments(
            channelId: String?,
            event: Event?
        ): Bundle =
            Bundle().apply {
                channelId?.let { putString(BUNDLE_KEY_CHANNEL_ID, it) }
                event?.let { putSerializable(BUNDLE_KEY_EVENT, it) }
            }

        @JvmStatic
        fun createLiveTvPresenter(
            assembler: UseCaseAssembler,
            withFutureFeature: Boolean
        ) = LiveTVPresenter(
            userFeaturesUseCase = UseCaseAssembler.createUserFeaturesUseCase(),
            getLiveChannelsUseCase = UseCaseAssembler.createGetLiveChannelsUseCase(),
            getSubscribedChannelsIdsUseCase = if(withFutureFeature) GetAllSubscribedChannelsUseCase(
                getAllChannelsUseCase = UseCaseAssembler.createGetAllChannelsUseCase(),
                subscribedChannelIDsProvider = AndroidIrisInterface.getSubscriptionsRepository()
            ) else null
        )
    }
}
