/*
 * Sends a sign-up request as a JSON body to the register endpoint and reports the outcome to the
 * view asynchronously. The request is authorised with the token given to the constructor. Every
 * outcome also logs a registration success or failure analytics event. Failures take one of three
 * paths. A reply whose own status says failure passes the server's client message and status code.
 * A non-2xx HTTP reply passes a localized server-busy message with the HTTP code. A transport
 * failure goes to failLoaded with the fixed code 404. A private login helper follows the same
 * pattern for login calls.
 */
package com.talletia.iptvclient.android.idmnc.ui.register;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;

import id.cyvobex.network.api.request.SignUpRequest;
import id.cyvobex.network.api.response.WrapperResponseLogin;
import id.cyvobex.network.models.legacy.Program;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterPresenter extends BasePresenter implements RegisterContract.IRegisterPresenter {

    /**
     * Used only to read localized error strings; the constructor also uses it to get the language
     * for the base presenter.
     */
    private Context context;
    private RegisterContract.IRegisterView view;
    private static final int FAILURE_RESPONSE = 404;
    String imei;
    private String token;

    public RegisterPresenter(Context context, RegisterContract.IRegisterView view, String token) {
        // apiService, used by attemptRegister, is not declared in this class, so it comes from
        // BasePresenter, which is built with this view and language.
        super(view, LocaleHelper.getLanguage(context));
        this.context = context;
        this.view = view;
        this.token = token;
    }

    @Override
    public void attemptRegister(String email, String password, String imei, String phoneNumber) {
        SignUpRequest signUpRequest = new SignUpRequest();
        signUpRequest.setUsername(email);
        signUpRequest.setPassword(password);
        signUpRequest.setDeviceId(imei);
        // The platform value is the same fixed string for every sign-up.
        signUpRequest.setPlatform("Android");
        signUpRequest.setHandphone(phoneNumber);

        // Gson serialises the request object to a JSON string, which is sent as the raw body with
        // a UTF-8 JSON media type rather than as form fields.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson parse = new Gson();
        RequestBody raw = RequestBody.create(mediaType, parse.toJson(signUpRequest));

        Call<WrapperResponseLogin> call = apiService.register(token, raw);
        // enqueue returns at once, and the callbacks run when the reply or failure arrives.
        call.enqueue(new Callback<WrapperResponseLogin>() {
            @Override
            public void onResponse(Call<WrapperResponseLogin> call, Response<WrapperResponseLogin> response) {
                if (response.isSuccessful()) {
                    WrapperResponseLogin body = response.body();
                    // The application status inside the body decides success apart from the HTTP
                    // status, so a 2xx reply can still be a failed registration.
                    if (body.getStatus().isSuccessful()) {
                        AnalyticsManager.getInstance().logEventRegistSuccess();
                        // When the reply carries no user object, the view gets an empty string as
                        // the user id.
                        String userId = "";

                        if (body.getDataResponse().getUser() != null) {
                            userId = body.getDataResponse().getUser().getId();
                        }

                        view.registerSuccess(body, userId);
                    } else {
                        AnalyticsManager.getInstance().logEventRegistFailed();
                        view.registerFailed(body.getStatus().getMessageClient(), body.getStatus().getCode());
                    }
                } else {
                    AnalyticsManager.getInstance().logEventRegistFailed();
                    // On a non-2xx reply the body is not read, and the view gets the generic
                    // server-busy text with the HTTP code, for example 500.
                    view.registerFailed(context.getString(R.string.msg_err_server_busy), response.code());
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseLogin> call, Throwable t) {
                AnalyticsManager.getInstance().logEventRegistFailed();
                // With no reply at all, the endpoint label and the constant 404 are passed
                // whatever the throwable was.
                view.failLoaded(context.getString(R.string.msg_err_server_busy), "api/v/signup", FAILURE_RESPONSE);
            }
        });
    }

    /**
     * The api label is used only in failLoaded; loginType and username are handed back to the view
     * unchanged.
     */
    private void callLogin(Call<WrapperResponseLogin> call, final String api, final String loginType, String username) {
        call.enqueue(new Callback<WrapperResponseLogin>() {
            @Override
            public void onResponse(Call<WrapperResponseLogin> call, Response<WrapperResponseLogin> response) {
                if (response.isSuccessful()) {
                    WrapperResponseLogin body = response.body();
                    if (body.getStatus().isSuccessful()) {
                        // The top-level access token is used unless it is empty, in which case the
                        // token inside the data response is taken instead.
                        String accessToken = !body.getAccessToken().isEmpty() ? body.getAccessToken() : body.getDataResponse().getAccessToken();
                        Program[] programs = body.getDataResponse().getPrograms();
                        String userId = "";
                        if (body.getDataResponse().getUser() != null) {
                            userId = body.getDataResponse().getUser().getId();
                        }
                        boolean payTvConnected = body.getDataResponse().getPayTvConnected();
                        // On success the view gets the token and user id, the programs and pay-TV
                        // flag, and the action and both bundles from the data response; the
                        // analytics event is logged after the view call.
                        view.loginSuccess(accessToken, userId, programs, payTvConnected, loginType, body.getDataResponse().getAction(), body.getDataResponse().getCatchupBundle(), body.getDataResponse().getContentBundle(), username);
                        AnalyticsManager.getInstance().logEventLoginSuccess();
                    } else {
                        AnalyticsManager.getInstance().logEventLoginFailed();
                        view.loginFailed(
                                body.getStatus().getMessageClient(),
                                loginType,
                                username);
                    }
                } else {
                    AnalyticsManager.getInstance().logEventLoginFailed();
                    // A non-2xx login reply goes to failLoaded with the api label and HTTP code,
                    // not to loginFailed.
                    view.failLoaded(context.getString(R.string.msg_err_server_busy), api, response.code());
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseLogin> call, Throwable t) {
                // A transport failure uses the constant 404 as the code, as in registration.
                view.failLoaded(context.getString(R.string.msg_err_server_busy), api, FAILURE_RESPONSE);
                AnalyticsManager.getInstance().logEventLoginFailed();
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
