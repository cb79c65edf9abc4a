/*
 * Sends the resend-verification request through apiService using the token given at construction.
 * It reports the result to the view. A successful HTTP response whose status code is 0 counts as
 * success, and any other code counts as failure. The call is kept in a field so that cancel() can
 * abort it.
 */
package com.talletia.iptvclient.android.idmnc.ui.verifyemail;

import com.talletia.iptvclient.android.idmnc.base.BasePresenter;

import id.cyvobex.network.api.request.ResendEmailRequest;
import id.cyvobex.network.api.response.WrapperResponseStatus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyEmailPresenter extends BasePresenter implements VerifyEmailContract.Presenter {
    private static final String TAG = "VerifyEmailPresenter";

    private VerifyEmailContract.View view;
    private Call<WrapperResponseStatus> mCallResendEmail;

    private String token;

    public VerifyEmailPresenter(VerifyEmailContract.View view, String language, String token) {
        super(view, language);
        this.view = view;
        this.token = token;
    }

    @Override
    public void onResendEmail(ResendEmailRequest resendEmailRequest) {
        // Each resend replaces the stored call, so cancel only reaches the most recent one.
        mCallResendEmail = apiService.postResendEmail(this.token, resendEmailRequest);
        mCallResendEmail.enqueue(new Callback<WrapperResponseStatus>() {
            @Override
            public void onResponse(Call<WrapperResponseStatus> call, Response<WrapperResponseStatus> response) {
                if(response.isSuccessful()){
                    // Status code 0 leads to onResendEmailSuccess; any other code, such as 1,
                    // leads to onResendEmailFailed. Both receive the same body, whose message the
                    // view shows.
                    if (response.body().getStatus().getCode() == 0) {
                        view.onResendEmailSuccess(response.body());
                    } else {
                        view.onResendEmailFailed(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseStatus> call, Throwable t) {
                
            }
        });
    }

    @Override
    public void cancel() {
        // Null before the first resend, so cancel does nothing then.
        if (mCallResendEmail != null) {
            mCallResendEmail.cancel();
        }
    }

    @Override
    public void onRefreshToken() {

    }
}
