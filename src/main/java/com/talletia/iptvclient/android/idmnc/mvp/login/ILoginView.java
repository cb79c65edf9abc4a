/*
 * View-side callbacks for login outcomes: a success carrying the token, provider, program list,
 * cache and PIN flags, device id, session, and channel and app id lists, plus failure and
 * must-verify notifications.
 */
package com.talletia.iptvclient.android.idmnc.mvp.login;

import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.models.Program;

import java.util.List;

public interface ILoginView extends BaseViewInterface {
  void loginSuccess(String accessToken, String provider, Program[] listFacility, boolean
      isCacheHit, boolean isPinActive, String
                        deviceId,  String session, List<Integer> channelIds,
                    List<Integer> accessibleAppIds);
  
  void loginFailed(String message, String s);
  
  void failLoaded(String message, String title, int error);

  void loginMustVerify();
}
