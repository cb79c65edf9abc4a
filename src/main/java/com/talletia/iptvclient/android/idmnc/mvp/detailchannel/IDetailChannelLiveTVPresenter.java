/*
 * Presenter contract for a channel's live TV program list: one call starts the request and one
 * cancels it.
 */
package com.talletia.iptvclient.android.idmnc.mvp.detailchannel;

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;

public interface IDetailChannelLiveTVPresenter extends IPresenterAuth {
  void getRequestProgramLiveTV();
  void cancelRequestProgramLiveTV();
}
