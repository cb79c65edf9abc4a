/*
 * Defines the requests for a channel's TVOD dates and the programs for one date, plus cancelling
 * both.
 */
package com.talletia.iptvclient.android.idmnc.mvp.detailchannel.tvod;

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;

public interface ITvodChannelPresenter extends IPresenterAuth {
	void getDateListTvod(String channelId);

	void getProgramListTvod(String channelId, String date);

	void cancelAllRequest();
}
