/*
 * View contract for the live TV program request: loaded programs, a failure with message and code,
 * and a separate sync failure with no details.
 */
package com.talletia.iptvclient.android.idmnc.mvp.detailchannel;

import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.models.ProgramLiveTV;

public interface IDetailChannelLiveTVView extends BaseViewInterface {
  void onDetailChannelLoaded(ProgramLiveTV[] programLiveTVs);
  void onFailedLoaded(String message, int code);
  void failSync();
}
