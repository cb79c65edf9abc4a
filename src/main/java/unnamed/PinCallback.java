/*
 * Reacts to a PIN dialog for a RemoteControlFragment: a submitted PIN puts the presenter's view
 * into its loading screen, asks the ChannelManager singleton to check the parental PIN with a
 * ParentalPinCallback bound to that presenter, then clears the fragment's languageDialog; a cancel
 * only clears languageDialog. Variant 0 and every other variant run identical steps.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PinCallback implements PinListener {
    public final int variant;
    public final RemoteControlFragment owner;

    public PinCallback(RemoteControlFragment owner , int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void onPinSubmitted(String pin) {
            switch(this.variant){
            default:
            Intrinsics.checkNotNullParameter(pin, "pin");
            PlaybackPresenter presenter = this.owner.remoteControlPresenter;
            // Fails here when the fragment has no presenter, before the loading screen is shown or
            // any check is requested.
            Intrinsics.checkNotNull(presenter);
            RemoteControlFragment view = (RemoteControlFragment) presenter.view;
            view.showLoadingScreen();
            ChannelManager channelManager = ChannelManager.getInstance();
            ParentalPinCallback callback = new ParentalPinCallback(presenter);
            channelManager.checkParentalPin(pin, callback);
            // Cleared as soon as checkParentalPin returns, independent of how the check turns out.
            this.owner.languageDialog = null;
            break;
        case(0):
            Intrinsics.checkNotNullParameter(pin, "pin");
            PlaybackPresenter playbackPresenter = this.owner.remoteControlPresenter;
            Intrinsics.checkNotNull(playbackPresenter);
            RemoteControlFragment remoteControlFragment = (RemoteControlFragment) playbackPresenter.view;
            remoteControlFragment.showLoadingScreen();

            ChannelManager channelManager1 = ChannelManager.getInstance();
            ParentalPinCallback parentalPinCallback = new ParentalPinCallback(playbackPresenter);
            channelManager1.checkParentalPin(pin, parentalPinCallback);
            this.owner.languageDialog = null;
            break;
        }

    }

    @Override
    public final void onPinCancelled() {
        switch(this.variant) {
            default:
            this.owner.languageDialog = null;
            break;
        case(0):
        this.owner.languageDialog = null;
        break;
        }
    }
}
