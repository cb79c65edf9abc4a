/*
 * Runs the settings screen's sign-out and download-clearing actions and reports each result to the
 * view. The constructor connects a Google API client at once. When it connects, onConnected runs a
 * silent sign-in and stores the result in isGoogleLoggedIn, which signOutSuccess later reads to
 * decide whether to sign out of Google. signOut sends the server logout and reports the outcome,
 * and signOutSuccess then clears the Google and Facebook sessions on the device. deleteDownloads
 * passes the removal to DownloadRepository and relays its reply.
 */
package com.talletia.iptvclient.android.idmnc.ui.settings;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;

import id.cyvobex.network.api.request.DeleteDownloadRequest;
import id.cyvobex.network.api.response.WrapperResponseLogout;
import id.cyvobex.network.base.BaseCallback;
import id.cyvobex.network.repository.DownloadRepository;

import retrofit2.Call;
import retrofit2.Response;

public class SettingPresenter extends BasePresenter implements
    SettingContract.ISettingPresenter, GoogleApiClient.ConnectionCallbacks {
    public Activity activity;
    /**
     * Stays false until onConnected sees a successful silent sign-in. If signOutSuccess runs
     * before that, Google sign-out is skipped.
     */
    private boolean isGoogleLoggedIn = false;
    /**
     * Holds only the latest logout request so that cancel can reach it. Each signOut replaces it.
     */
    private Call<WrapperResponseLogout> logoutCall;
    private final SettingContract.ISettingView listener;
    private final GoogleApiClient mGoogleApiClient;
    private final DownloadRepository downloadRepository;
    private final String deviceID;



    public SettingPresenter(
        String token, SettingContract.ISettingView view, Activity activity, String lang, String deviceID) {
        super(view, lang);
        this.listener = view;
        this.activity = activity;
        this.deviceID = deviceID;
        // The presenter registers itself as the connection callback before connect() is called, so
        // onConnected can fire at any point after construction.
        mGoogleApiClient = new GoogleApiClient.Builder(activity)
            .addApi(Auth.GOOGLE_SIGN_IN_API)
            .addConnectionCallbacks(this).build();
        mGoogleApiClient.connect();
        // The repository is built with the token, language and device ID. deleteDownloads passes
        // deviceID again on each call.
        downloadRepository = new DownloadRepository(token, lang,deviceID);

    }

    @Override
    public void signOut(String token) {
        logoutCall = apiService.logout(token);

        logoutCall.enqueue(new BaseCallback<WrapperResponseLogout>(listener) {
            @Override
            public void onResponse(
                Call<WrapperResponseLogout> call, Response<WrapperResponseLogout> response) {
                super.onResponse(call, response);
                // There are three outcomes. HTTP success with a successful body status calls
                // onUserSignOutSuccess. HTTP success with a failed body status reports the
                // server's message and code. An HTTP error such as 500 reports an empty message
                // with code 500.
                if (response.isSuccessful()) {
                    WrapperResponseLogout wrapperResponseLogout = response.body();
                    if (wrapperResponseLogout.getStatus().isSuccessful()) {
                        if (listener != null) {
                            listener.onUserSignOutSuccess();
                        }
                    } else {
                        if (listener != null) {
                            listener.onUserSignOutFailed(wrapperResponseLogout.getStatus().getMessageClient(),
                                wrapperResponseLogout.getStatus().getCode());
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onUserSignOutFailed("", response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseLogout> call, Throwable t) {
                // A network failure reaches failSync only if the call was not canceled, so
                // cancel() raises no error on screen.
                if(call != null && !call.isCanceled()){
                  listener.failSync();
                }else if(call != null){
                    call.isCanceled();
                }


            }
        });
    }

    @Override
    public void cancel() {

        // Only a call that has already been executed is canceled. A null or never-enqueued call is
        // left alone.
        if (null != logoutCall && logoutCall.isExecuted()) {
            logoutCall.cancel();
        }
    }

    @Override
    public void signOutSuccess() {
        String facebookAuth = "";
        // getCurrentAccessToken() is null when there is no Facebook session. The
        // NullPointerException that follows is caught, which leaves facebookAuth empty.
        try {
            facebookAuth = AccessToken.getCurrentAccessToken().getToken();
        } catch (NullPointerException ex) {

        }
        if (isGoogleLoggedIn) {
            // Google sign-out is asynchronous, and the client is disconnected only in the
            // callback, after the sign-out result arrives.
            Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        mGoogleApiClient.disconnect();
                    }
                });
        }
        // an empty token means there is no Facebook session to log out of
        if (!facebookAuth
            .isEmpty()) {
            LoginManager.getInstance().logOut();
        }

    }

    @Override
    public void onConnected(Bundle bundle) {
        // silentSignIn returns either a finished result or a pending one. Both branches set
        // isGoogleLoggedIn from the same success flag.
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
        if (opr.isDone()) {
            GoogleSignInResult result = opr.get();
            isGoogleLoggedIn = result.isSuccess();

        } else {
            opr.setResultCallback(googleSignInResult -> isGoogleLoggedIn = googleSignInResult.isSuccess());

        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void deleteDownloads(String token, DeleteDownloadRequest deleteDownloadRequest, String profileId) {
        // The callback receives the response, code, success flag and message. A success goes to
        // onDeleteDownloadSuccess, and anything else goes to onDeleteDownloadFailed with msg and
        // code. The null return is the value the lambda must give back.
        downloadRepository.deleteDownloads(token, deviceID, deleteDownloadRequest, profileId,(deleteResponse,code,isSuccess,msg)->{
            if(isSuccess){
                listener.onDeleteDownloadSuccess(deleteResponse);
            }else{
                listener.onDeleteDownloadFailed(msg,code);
            }
            return null;
        });
    }
}
