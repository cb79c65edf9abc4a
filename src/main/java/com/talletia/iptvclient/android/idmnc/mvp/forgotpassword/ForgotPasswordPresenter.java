/*
 * Sends a forgot-password request for a username and reports the outcome to the view.
 * attemptForgotPassword posts the username as Gson JSON through the inherited apiService. The
 * asynchronous callback then calls forgotPasswordSuccess, forgotPasswordFailed with a message and
 * code, or failSync when the call itself fails.
 */
package com.talletia.iptvclient.android.idmnc.mvp.forgotpassword;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.api.request.ForgotPasswordRequest;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseForgotPassword;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordPresenter extends BasePresenter implements IForgotPasswordPresenter {

    private static final String TAG = ForgotPasswordPresenter.class.getSimpleName();

    private Context context;
    private IForgotPasswordView view;

    public ForgotPasswordPresenter(Context context, IForgotPasswordView view) {
        // The context supplies the language for the base presenter and is kept to load error
        // strings later.
        super(view, LocaleHelper.getLanguage(context));
        this.context = context;
        this.view = view;
    }

    @Override
    public void attemptForgotPassword(String username) {
        ForgotPasswordRequest forgotPasswordRequest = new ForgotPasswordRequest();
        forgotPasswordRequest.setUsername(username);
        RequestBody mRequest = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(forgotPasswordRequest));
        apiService.forgotPassword(mRequest).enqueue(new Callback<WrapperResponseForgotPassword>() {
            @Override
            public void onResponse(Call<WrapperResponseForgotPassword> call, Response<WrapperResponseForgotPassword> response) {
                // A 2xx reply only means the server answered; the status inside the body decides
                // success and supplies the message and code.
                if (response.isSuccessful()){
                    WrapperResponseForgotPassword responsed = response.body();
                    if (responsed.getStatus().isSuccessful()) {
                        view.forgotPasswordSuccess(responsed.getStatus().getMessageClient());

                    } else {
                        view.forgotPasswordFailed(responsed.getStatus().getMessageClient(),responsed.getStatus().getCode());

                    }
                }else {
                    // Non-2xx replies skip the body and report a local string resource with the
                    // HTTP code, e.g. 503.
                    view.forgotPasswordFailed(context.getString(R.string.server_kami_sedang_sibuk),response.code());
                }

            }

            @Override
            public void onFailure(Call<WrapperResponseForgotPassword> call, Throwable t) {
                // Network or parsing failures carry no status code, so the view gets a separate
                // signal; the message is logged only when present.
                view.failSync();
                if (t.getMessage() != null){
                    Log.e(TAG, "onFailure: " + t.getMessage() );
                }
            }
        });
    }
}
