/*
 * Defines the callbacks between the season screen and its presenter: getPlayerSeries asks for an
 * episode's player, answered through getPlayerSuccess or getPlayerFailed with message and code,
 * and cancel stops pending work.
 */
package com.talletia.iptvclient.android.idmnc.mvp.detailseries.seriesseason;

import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;
import com.talletia.iptvclient.android.idmnc.models.Player;

public interface SeriesSeasonContract {

    interface View extends BaseViewInterface {

        void getPlayerSuccess(Player mPlayer);

        void getPlayerFailed(String message, int code);

    }

    interface Presenter extends IPresenterAuth {

        void getPlayerSeries(String movieID);

        void cancel();
    }

}
