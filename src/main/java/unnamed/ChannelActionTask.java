/*
 * Zero-argument callback that runs one of two channel actions for an EpgFragment, chosen by
 * actionType. Action 0 checks that the channel is in the channel service's list and is available,
 * stores its id in the default-context preferences and broadcasts a LIVE_TV_SCREEN_TAG intent
 * through the analytics tracker. Any other value toggles the channel's favorite state and
 * refreshes the guide presenter. invoke runs the action and returns the unit value.
 */
package unnamed;

import tv.mirada.iris.screens.guide.GuidePresenter;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;

import java.util.List;

public final class ChannelActionTask extends TaskBase implements Callback0 {
    public final int actionType;
    public final EpgFragment fragment;
    public final Channel channel;

    public ChannelActionTask(EpgFragment fragment, Channel channel, int actionType) {
        super(0);
        this.actionType = actionType;
        this.fragment = fragment;
        this.channel = channel;
    }

    public final void runAction() {
        // i starts at 1 and drops to 0 when the channel is null or its id is missing from the
        // channel list; it gates the preference write below.
        int i = 1;
        int actionType = this.actionType;
        Channel channel = this.channel;
        EpgFragment fragment = this.fragment;
        switch (actionType) {
            case 0:
            {
                EpgFragmentCompanion companion = EpgFragment.Companion;
                fragment.getClass();
                if (channel != null) {
                    AppServices.buildHelper.getClass();
                    ErrorPayload channelService = IrisRuntime.getChannelService();
                    Intrinsics.checkNotNullExpressionValue(channelService, "getChannelService()");
                    List channelIds = ((ErrorPayload) new ChannelServiceWrapper(channelService).service).getChannelList(false).channelIds;
                    if (channelIds == null || !channelIds.contains(channel.channelId)) {
                        i = 0;
                    }
                } else {
                    i = 0;
                }
                // channel cannot be null here, because i is 0 whenever it is null and the && stops
                // before the dereference; isHd must also be set for the write to happen.
                if (i != 0 && IrisRuntime.getChannelService().isChannelAvailable(channel.channelId) && channel.isHd != null) {
                    AppServices.getPreferencesStore().putString("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "channel_id", channel.channelId);
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance(fragment.requireActivity());
                    int defaultIndex = LiveTvFragment.defaultIndex;
                    tracker.sendBroadcast(new Intent("LIVE_TV_SCREEN_TAG"));
                }
                return;
            }
            default:
            {
                GuidePresenter presenter = fragment.presenter;
                if (presenter != null) {
                    // Unlike action 0, this branch throws on a null channel, but only when a
                    // presenter exists.
                    Intrinsics.checkNotNullParameter(channel, "channel");
                    FavoritesManager favorites = FavoritesManager.getInstance();
                    boolean contains = favorites.getFavorites().channelIds.contains(channel.channelId);
                    UxLogger.log(2, "ux_test", "guide_fav ".concat(contains ? "added" : "removed"));
                    // setFavorite receives the negation of the current membership, so each run
                    // flips the favorite state once.
                    favorites.setFavorite(channel, !contains);
                    presenter.refresh();
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        VoidValue unit = VoidValue.INSTANCE;
        // Both cases do the same thing, because runAction dispatches on actionType itself.
        switch (this.actionType) {
            case 0:
            {
                runAction();
                return unit;
            }
            default:
            {
                runAction();
                return unit;
            }
        }
    }
}
