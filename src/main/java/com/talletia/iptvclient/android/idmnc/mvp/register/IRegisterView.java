/*
 * Declares how the register screen reports results: login success with tokens, programs and prior
 * account details, login and load failures with where they came from, and registration success or
 * failure.
 */
package com.talletia.iptvclient.android.idmnc.mvp.register;

import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseLogin;
import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.models.Program;

import java.util.List;

public interface IRegisterView extends BaseViewInterface {

    void loginSuccess(String accessToken, String refreshToken, Program[] programs, boolean isNewUser, String oldUsernameAccount, String oldPhoneNumbeerAccount, List<Integer> idChannel, List<Integer> idProgram );

    void loginFailed(String message, String from);

    void failLoaded(String message, String from, int errCode);

    void registerSuccess(WrapperResponseLogin responseRegister);

    void registerFailed(String from,int code);
}
