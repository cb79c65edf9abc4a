/*
 * Runnable that applies one live-player UI update to a fragment, picked by the action code fixed
 * at construction. Codes 0 and 1 delegate to fragment and AppUtils helpers, and 2 refreshes
 * program times and channel details. Code 3 shows or hides the start-over controls, 4 zeroes the
 * seek bar, and any other code clears dialogShown.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.Event;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import tv.mirada.iris.android.androidcomponents.player.LivePlayerUIFragment;
import tv.mirada.iris.uiframework.view.IrisProgressBar;

public final class LivePlayerUiUpdater implements Runnable {
    public final int action;
    public final LivePlayerUIFragment fragment;

    public LivePlayerUiUpdater(LivePlayerUIFragment livePlayerUIFragment, int i) {
        this.action = i;
        this.fragment = livePlayerUIFragment;
    }

    @Override
    public final void run() {
        int i = this.action;
        LivePlayerUIFragment livePlayerUIFragment = this.fragment;
        switch (i) {
            case 0:
                livePlayerUIFragment.updateControlsVisibility();
                return;
            case 1:
                AppUtils.updateFragment(livePlayerUIFragment);
                return;
            case 2:
                // The controller may be null; then deliveryBase stays null and the else branch
                // hides the progress group. A non-null controller must be a PlayerControllerImpl,
                // or the cast throws.
                PlayerController playerController = livePlayerUIFragment.playerController;
                Event deliveryBase = null;
                if (playerController != null) {
                    deliveryBase = ((PlayerControllerImpl) playerController).currentDelivery;
                }
                Objects.toString(deliveryBase);
                Objects.toString(livePlayerUIFragment.playerController);
                // Times are formatted only when there is a delivery with both a start and an end.
                // For example, a start of 14:05 local time shows as "14:05", since HH is the
                // 24-hour field and the default locale and time zone apply.
                if (deliveryBase != null && deliveryBase.startTime != null && deliveryBase.endTime != null) {
                    TextView textView = livePlayerUIFragment.startTimeText;
                    long time = deliveryBase.startTime.getTime();
                    Date date = new Date(time);
                    textView.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date));
                    TextView textView2 = livePlayerUIFragment.endTimeText;
                    long time2 = deliveryBase.endTime.getTime();
                    Date date2 = new Date(time2);
                    textView2.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date2));
                    livePlayerUIFragment.updateProgress();
                } else {
                    // 4 is View.INVISIBLE, so the group keeps its layout space while hidden.
                    livePlayerUIFragment.progressGroup.setVisibility(4);
                }
                // Title, icon and dial are refreshed on both paths, even when no delivery times
                // are known.
                livePlayerUIFragment.updateChannelTitle();
                livePlayerUIFragment.loadChannelIcon();
                livePlayerUIFragment.updateChannelDial();
                return;
            case 3:
                // This case reads playerController without a null check, so a controller must be
                // set before it runs; 0 below is View.VISIBLE.
                if (livePlayerUIFragment.playerController.canStartOver()) {
                    livePlayerUIFragment.startOverButton.setVisibility(0);
                    // The not-in-live label is toggled only when getHasNPause() is false;
                    // otherwise its visibility is left as it was.
                    if (!CapabilityDecisions.getDefaultCapabilityDecisions().getHasNPause()) {
                        livePlayerUIFragment.notInLiveText.setVisibility(0);
                        return;
                    }
                    return;
                }
                if (!CapabilityDecisions.getDefaultCapabilityDecisions().getHasNPause()) {
                    livePlayerUIFragment.notInLiveText.setVisibility(4);
                }
                livePlayerUIFragment.startOverButton.setVisibility(4);
                return;
            case 4:
                IrisProgressBar irisProgressBar = livePlayerUIFragment.seekBar;
                // With no seek bar nothing is reset; otherwise progress and maximum both go back
                // to 0.
                if (irisProgressBar != null) {
                    irisProgressBar.setProgress(0);
                    livePlayerUIFragment.seekBar.setMax(0);
                    return;
                }
                return;
            // Any code not listed lands here and only clears the fragment's dialogShown flag.
            default:
                livePlayerUIFragment.dialogShown = false;
                return;
        }
    }
}
