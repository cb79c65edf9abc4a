/*
 * Defines the two sides of the player screen: Presenter methods start requests, and View methods
 * receive their outcomes, with paired success and failure callbacks for player data and for the
 * last watched position.
 */
package com.talletia.iptvclient.android.idmnc.ui.player;

import id.cyvobex.network.base.BaseViewInterface;
import id.cyvobex.network.base.IViewAuth;
import id.cyvobex.network.models.legacy.player.Player;

public interface PlayerContract {

    interface View extends BaseViewInterface, IViewAuth {
        void onPlayerSuccess(Player player);
        /**
         * The code is an API status code, an HTTP code, or 200 when a successful reply carried no
         * player data.
         */
        void onPlayerFailed(String message, int code);
        void previousEpisode();
        void nextEpisode();
        void getLastPositionSuccess(long lastDuration);
        void getLastPositionFailed();
    }

    interface Presenter {
        void getProgressTime(String contentId);
        void sendProgressTime(int contentId, long duration);
        void getPlayer(String id);
        void getPlayerSeries(String id);
        void refreshToken();
        void getLastPosition(String id);
    }

}
