/*
 * Decides which AccessResult applies to a restrictable asset under a minor's parental settings. It
 * checks in this order: adult-disabled, age rating, a blocked channel, then the selected rating
 * options when includeUnrated is set. The first match wins, and NONE means no restriction. A
 * separate age-only check serves callers that have only a numeric limit.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.service.BlockedChannelsRepository;
import tv.mirada.iris.android.androidinterface.model.ChannelList;
import tv.mirada.iris.domain.parental.ParentalControl;
import kotlin.jvm.internal.Intrinsics;

public final class MinorRatingStrategy implements RatingStrategy {
    public final ParentalControl adultChecker;
    public final BlockedChannels blockedChannels;

    /**
     * When true, an asset whose rating options include one selected in the parental status is also
     * classed as LIST.
     */
    public final boolean includeUnrated;

    public MinorRatingStrategy(AgeChecker ageChecker, BlockedChannelsRepository blockedChannelsRepository, boolean isInternational) {
        Intrinsics.checkNotNullParameter(blockedChannelsRepository, "blockedChannelsRepository");
        this.adultChecker = ageChecker;
        this.blockedChannels = blockedChannelsRepository;
        this.includeUnrated = isInternational;
    }

    @Override // unnamed.RatingStrategy
    public final AccessResult classify(ParentalStatus parentalStatus, Restrictable restrictable) {
        AccessResult ratingResult;
        Intrinsics.checkNotNullParameter(restrictable, "asset");
        // The adult check runs first, so an adult-disabled asset reports ADULT_DISABLED even if it
        // is also under age or on a blocked channel.
        if (this.adultChecker.isAdultDisabled(restrictable)) {
            ratingResult = AccessResult.ADULT_DISABLED;
        } else if (ViewUtils2.isBeforeLimit(parentalStatus, restrictable.getAgeLimit())) {
            ratingResult = AccessResult.RATING;
        } else {
            ratingResult = null;

            // Could just be blocked
            String channelId = restrictable.getChannelId();
            BlockedChannels blockedIds = blockedChannels;
            Intrinsics.checkNotNullParameter(blockedIds, "<this>");
            boolean isBlocked = false;
            if (channelId != null) {
                // Looks up the repository's channel list stored under BLOCKED and tests whether it
                // contains the asset's channel id; an asset with no channel id counts as not
                // blocked.
                ChannelList channels = new ChannelList((ChannelList) ((BlockedChannelsRepository) blockedIds).channelsByStatus.get(BlockedStatus.BLOCKED));
                isBlocked = channels.channelIds.contains(channelId);
            }
            if (isBlocked) {
                ratingResult = unnamed.AccessResult.LIST;
            } else if (this.includeUnrated && ViewUtils2.containsSelectedOption(parentalStatus, restrictable.getRatingOptions())) {
                ratingResult = unnamed.AccessResult.LIST;
            }
        }
        // Null here means no check matched; for example, an unblocked channel with includeUnrated
        // false yields NONE.
        return ratingResult != null ? ratingResult : unnamed.AccessResult.NONE;
    }

    @Override // unnamed.RatingStrategy
    public final AccessResult classifyAge(ParentalStatus parentalStatus, int ageLimit) {
        // Runs the same age test as classify, with the int boxed for isBeforeLimit; blocked
        // channels and rating options are not consulted.
        return ViewUtils2.isBeforeLimit(parentalStatus, Integer.valueOf(ageLimit)) ? AccessResult.RATING : AccessResult.NONE;
    }

    @Override
    public final String toString() {
        return "MinorStrategy";
    }
}
