/*
 * Callbacks a view implements to get TvodChannelPresenter's results: the loaded date or program
 * arrays, failures with a message and code, and failSync, which the presenter calls on transport
 * failures.
 */
package com.talletia.iptvclient.android.idmnc.mvp.detailchannel.tvod;

import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.models.DateListTVOD;
import com.talletia.iptvclient.android.idmnc.models.ProgramTVOD;

public interface ITvodChannelView extends BaseViewInterface {
	void onDateListLoaded(DateListTVOD[] dateTvods);

	void onDateListFailed(String message, int code);

	void onProgramListLoaded(ProgramTVOD[] programTvods);

	void onProgramListFailed(String message, int code);

	void failSync();
}
