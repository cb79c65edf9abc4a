/*
 * Click handler for the live player UI. Action 0 switches the controller to live mode and restarts
 * or starts playback, and any other action logs an event and sets the controller's state to
 * STARTING.
 */
package unnamed;

import android.view.View;

import tv.mirada.iris.android.androidcomponents.player.LivePlayerUIFragment;
import tv.mirada.iris.android.cast.ChromecastHelper;

public final class LivePlayerClickListener implements View.OnClickListener {
    public final int action;
    public final LivePlayerUIFragment fragment;

    public LivePlayerClickListener(LivePlayerUIFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        LivePlayerUIFragment fragment = this.fragment;
        switch (action) {
            case 0:
                int i = LivePlayerUIFragment.INITIAL_STATE2;
                LivePlayerController controller = (LivePlayerController) fragment.controller;
                controller.setLiveMode(true);
                boolean isDisconnected = ChromecastHelper.isDisconnected();
                // When isDisconnected is true, only a player that has already started is stopped
                // and its content started again; when it is false, the controller starts playback
                // instead.
                if (isDisconnected) {
                    if (((PlaybackPresenter2) controller.playback).isStarted()) {
                        ((PlaybackPresenter2) controller.playback).stopPlayer(false);
                        controller.stopPlayback();
                        ((PlaybackPresenter2) controller.playback).startContent();
                    }
                } else {
                    controller.startPlayback();
                }
                // 8 is View.GONE, so the go-to-live button is hidden whichever branch ran.
                fragment.goToLiveButton.setVisibility(8);
                return;
            default:
                int i2 = LivePlayerUIFragment.INITIAL_STATE2;
                fragment.getClass();
                // Logs live_start under the ux_test tag before the state change.
                Logger2.log(2, "ux_test", "live_start");
                ((LivePlayerController) fragment.controller).setState(LivePlayerState.STARTING);
                return;
        }
    }
}
