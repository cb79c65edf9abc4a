/*
 * Drives the register screen: a direct sign-up call plus Google and Facebook sign-in, all reported
 * to an IRegisterView. Sign-up serializes a SignUpRequest to JSON. Its outcome is one of four
 * cases: success, a refusal from the server, an HTTP error or a transport failure. Social sign-in
 * is a round trip: attemptLoginGoogle or attemptLoginFacebook stores the device id in imei and
 * starts the helper presenter, the host activity forwards onActivityResult, and the helper calls
 * loginGoogleSuccess or loginFacebookSuccess. Those post the provider token with imei to the
 * backend through callLogin. Sign-up failures and social login outcomes are also logged as
 * analytics events, but sign-up success and helper-reported loginFailed are not.
 */
package com.talletia.iptvclient.android.idmnc.mvp.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;
import com.talletia.iptvclient.android.idmnc.api.request.SignUpRequest;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseLogin;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv1.AnalyticsManager;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.models.Program;
import com.talletia.iptvclient.android.idmnc.mvp.login.FacebookPresenter;
import com.talletia.iptvclient.android.idmnc.mvp.login.GooglePresenter;
import com.talletia.iptvclient.android.idmnc.mvp.login.IFacebookLogin;
import com.talletia.iptvclient.android.idmnc.mvp.login.IGoogleLogin;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the presenter for the view and also as the callback target of both social helpers,
 * which is why it implements IGoogleLogin and IFacebookLogin.
 */
public class RegisterPresenter extends BasePresenter implements IRegisterPresenter, IGoogleLogin, IFacebookLogin {

    private static final String TAG = RegisterPresenter.class.getSimpleName();

    private GooglePresenter googlePresenter;
    private FacebookPresenter facebookPresenter;

    /**
     * Code handed to the view when a call fails with no HTTP response at all, so the view still
     * receives a number in that case.
     */
    private static final int FAILURE_RESPONSE = 404;

    private IRegisterView view;
    private Context context;

    /**
     * Device id captured when a social sign-in starts and read later by the success callbacks; it
     * stays null until attemptLoginGoogle or attemptLoginFacebook has run.
     */
    String imei;

    public RegisterPresenter(Context context, IRegisterView view){
        super(view, LocaleHelper.getLanguage(context));

        this.context = context;
        this.view = view;

        // Both helpers get this presenter as callback and the context cast to Activity, so
        // constructing with a non-Activity context throws ClassCastException.
        googlePresenter = new GooglePresenter(this, (Activity) context);
        facebookPresenter = new FacebookPresenter(this, (Activity) context);
    }

    @Override
    public void attemptRegister(String userid, String password , String deviceId,String phone) {
        SignUpRequest signUpRequest = new SignUpRequest();
        signUpRequest.setUsername(userid);
        signUpRequest.setPassword(password);
        signUpRequest.setDeviceId(deviceId);
        signUpRequest.setPlatform("Android");
        signUpRequest.setHandphone(phone);
        Log.d(TAG, "attemptRegister: " + signUpRequest.toString());
        // Gson turns the request object into the JSON body, which is sent with a UTF-8 JSON media
        // type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(signUpRequest));
        Call<WrapperResponseLogin> request = apiService.register(body);

        request.enqueue(new Callback<WrapperResponseLogin>() {
            @Override
            public void onResponse(Call<WrapperResponseLogin> call, Response<WrapperResponseLogin> response) {

                // An HTTP 2xx only means the call went through; the status object inside the body
                // decides whether sign-up succeeded.
                if (response.isSuccessful()) {
                    WrapperResponseLogin sign = response.body();
                    if (sign.getStatus().isSuccessful()) {
                        view.registerSuccess(sign);
                    } else {
                        AnalyticsManager.getInstance().logEventRegistFailed();
                        view.registerFailed(sign.getStatus().getMessageClient(), sign.getStatus().getCode());
                    }
                } else {
                    AnalyticsManager.getInstance().logEventRegistFailed();
                    view.registerFailed("Oops… Permintaan ke server sedang tinggi.", response.code());
                    Log.e("Register", String.valueOf(response.code()));
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseLogin> call, Throwable t) {
                AnalyticsManager.getInstance().logEventRegistFailed();
                // A transport failure goes to failLoaded rather than registerFailed, tagged with
                // the sign-up path and FAILURE_RESPONSE.
                view.failLoaded("Oops… Permintaan ke server sedang tinggi.", "api/v/signup", FAILURE_RESPONSE);

                if (t.getMessage() != null)
                    Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });

    }

    /**
     * Shared response handling for both social logins. apiRequestUrl is reported back only on an
     * HTTP or transport failure. loginFrom tells the view which provider was used, both on success
     * and when the server refuses.
     */
    private void callLogin(Call<WrapperResponseLogin> request, String apiRequestUrl, String loginFrom) {
        request.enqueue(new Callback<WrapperResponseLogin>() {
            @Override
            public void onResponse(Call<WrapperResponseLogin> call, Response<WrapperResponseLogin> response) {

                if (response.isSuccessful()) {
                    WrapperResponseLogin login = response.body();
                    if (login.getStatus().isSuccessful()) {
                        String token = "";
                        // the token sits either at the top level or inside the data response
                        if (!login.getAccessToken().isEmpty())
                            token = login.getAccessToken();
                        else
                            token = login.getDataResponse().getAccessToken();

                        // Programs, the pay-TV flag, the action and the bundles are always read
                        // from the data response, whichever place the token came from.
                        Program[] programs = login.getDataResponse().getPrograms();
                        Log.i(TAG, "Token received");

                        // The user id falls back to an empty string when the data response carries
                        // no user.
                        String userId = login.getDataResponse().getUser() != null ?
                                login.getDataResponse().getUser().getId() : "";
                        Log.i(TAG, "User id: " + userId);

                        boolean isPayTv = login.getDataResponse().getPayTvConnected();

                        view.loginSuccess(
                                token,
                                userId,
                                programs,
                                isPayTv,
                                loginFrom,
                                login.getDataResponse().getAction(),
                                login.getDataResponse().getCatchupBundle(),
                                login.getDataResponse().getContentBundle());

                        // Success is logged only after the view has been told.
                        AnalyticsManager.getInstance().logEventLoginSuccess();
                    } else {
                        AnalyticsManager.getInstance().logEventLoginFailed();
                        // The server refused the login: the client message goes to the view, and
                        // the server message goes only to the log.
                        view.loginFailed(login.getStatus().getMessageClient(), loginFrom);
                        Log.e(TAG, "loginFailed: " + login.getStatus().getMessageServer());
                    }
                } else {
                    AnalyticsManager.getInstance().logEventLoginFailed();
                    // Non-2xx reply: failLoaded gets the provider endpoint path and the HTTP code,
                    // so a 500 from Google sign-in yields failLoaded(message,
                    // "api/v4/identity/google", 500).
                    view.failLoaded("Oops… Permintaan ke server sedang tinggi.", apiRequestUrl, response.code());
                    Log.e(TAG, "response code: " + response.code());
                    try {
                        // The error body is read only for logging; an IOException while reading it
                        // is printed and otherwise ignored.
                        Log.e(TAG, "onResponse errbody: " + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG, "onResponse body: " + response.body());
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseLogin> call, Throwable t) {
                // Transport failure: there is no HTTP code, so the view receives FAILURE_RESPONSE
                // along with the endpoint path.
                view.failLoaded("Oops… Permintaan ke server sedang tinggi.", apiRequestUrl, FAILURE_RESPONSE);
                AnalyticsManager.getInstance().logEventLoginFailed();
                if (t.getMessage() != null)
                    Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    @Override
    public void attemptLoginFacebook(String deviceID) {
        // imei must be set before sign-in starts, because loginFacebookSuccess builds its request
        // from it.
        imei=deviceID;
        facebookPresenter.attemptLoginFacebook();
    }

    @Override
    public void attemptLoginGoogle(String deviceID) {
        // The same ordering rule applies here; loginGoogleSuccess reads imei.
        imei=deviceID;
        googlePresenter.attemptLoginGoogle();
    }

    @Override
    public void destroyGoogleClient() {
        googlePresenter.destroyGoogleClient();
    }

    /**
     * The host activity must forward its results here for either sign-in flow to finish; every
     * result goes to the Google helper first, then to the Facebook helper.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        googlePresenter.onActivityResult(requestCode, resultCode, data);
        facebookPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loginGoogleSuccess(GoogleSignInAccount account) {

        // A JSONException while filling the object is only printed, and the request is still sent
        // with whatever keys were added. JSONObject.put removes the key when the value is null, so
        // a null imei leaves device_id out.
        JSONObject json = new JSONObject();
        try {
            json.put("id_token", account.getIdToken());
            json.put("platform", "android");
            json.put("device_id",imei);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "loginGoogle: device_id " + imei);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Call<WrapperResponseLogin> request = apiService.loginGoogle(body);
        // The endpoint path and provider tag passed here only shape what the view is told;
        // apiService.loginGoogle has already built the actual call.
        callLogin(request, "api/v4/identity/google", "google");
    }

    @Override
    public void loginFacebookSuccess(AccessToken accessToken) {
        JSONObject json = new JSONObject();
        try {
            json.put("access_token", accessToken.getToken());
            json.put("platform", "android");
            json.put("device_id", imei);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "loginFacebook: device_id " + imei);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Call<WrapperResponseLogin> request = apiService.loginFacebook(body);
        // Same flow as Google sign-in; only the token key, the endpoint and the provider tag
        // differ.
        callLogin(request, "api/v4/identity/facebook", "facebook");
    }

    @Override
    public void loginFailed(String message, String apiRequestUrl, int responseCode) {
        view.failLoaded(message, apiRequestUrl, responseCode);
    }

}
