/*
 * Handles logout for the settings screen: it sends the logout request through the inherited
 * apiService and reports each outcome to the view. From construction it also keeps a Google API
 * client, which connects asynchronously; once connected, a silent sign-in records whether a Google
 * account is signed in. After the server logout succeeds, the view calls signOutSuccess, which
 * signs out of Google when that flag is set and out of Facebook when a current token exists.
 * cancel aborts the request and disconnects the client unless a Google sign-out is still waiting
 * for its result.
 */
package com.talletia.iptvclient.android.idmnc.mvp.settings;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseLogout;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class SettingPresenter extends BasePresenter implements ISettingPresenter, GoogleApiClient.ConnectionCallbacks {

    private static final String TAG = "SettingPresenter";
    private ISettingView listener;

    private Call<WrapperResponseLogout> logoutCall;
    private GoogleApiClient mGoogleApiClient;

    /**
     * Set only in onConnected, so it stays false if the client has not connected and finished the
     * silent sign-in before signOutSuccess runs.
     */
    private boolean isGoogleLoggedIn = false;
    /**
     * True from the Google sign-out request until its result arrives; cancel reads it so that it
     * does not disconnect the client in between.
     */
    private boolean googleSignOutPending;

    public SettingPresenter(String accessToken, ISettingView listener, Activity activity, String Lang) {
        super(accessToken, listener, Lang);
        this.listener = listener;

        mGoogleApiClient = new GoogleApiClient.Builder(activity)
                .addApi(Auth.GOOGLE_SIGN_IN_API)
                .addConnectionCallbacks(this)
                .build();
        // connect returns at once, and onConnected follows later on success.
        mGoogleApiClient.connect();
    }

    @Override
    public void signOut(String accessToken) {
        // Kept in a field so that cancel can abort this request.
        logoutCall = apiService.logout(accessToken);
        logoutCall.enqueue(new BaseCallback<WrapperResponseLogout>(listener) {
            @Override
            public void onResponse(Call<WrapperResponseLogout> call, Response<WrapperResponseLogout> response) {
                super.onResponse(call, response);

                // There are three outcomes. HTTP success with a successful status reports success.
                // HTTP success with a failed status passes on the server's message and code. Any
                // non-2xx response, for example 503, passes a fixed message with the HTTP code.
                if (response.isSuccessful()) {
                    WrapperResponseLogout responseLogout = response.body();
                    if (responseLogout.getStatus().isSuccessful()) {
                        if (listener != null) {
                            listener.onUserSignoutSuccess();
                        }
                    } else {
                        if (listener != null) {
                            listener.onUserSignoutFailed(responseLogout.getStatus().getMessageClient(),responseLogout.getStatus().getCode());
                        }
                    }
                } else {

                    if (listener != null) {
                        listener.onUserSignoutFailed("Oops\u2026 Permintaan ke server sedang tinggi.",response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseLogout> call, Throwable t) {
                // A cancelled call, such as one aborted by cancel on destroy, is not reported, so
                // the view gets no callback after it is torn down.
                if (call != null) {
                    if (!call.isCanceled()) {
                        Log.e(TAG, "onFailure: " + t.getMessage());
                        listener.failSync();
                    } else {
                        call.isCanceled();
                    }
                }
            }
        });
    }

    @Override
    public void cancel() {
        if (logoutCall != null) {
            // enqueue marks the call as executed, so this check passes for any request that
            // signOut has started.
            if (logoutCall.isExecuted()) {
                logoutCall.cancel();
            }
        }
        if (mGoogleApiClient != null && !googleSignOutPending) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void signOutSuccess() {
        // The empty string means "no Facebook session"; it stays empty when there is no current
        // token and the NullPointerException is caught.
        String accessToken = "";
        try {
            AccessToken accessTokenFb = AccessToken.getCurrentAccessToken();
            accessToken = accessTokenFb.getToken();
        } catch (NullPointerException e) {

        }

        if (isGoogleLoggedIn) {
            // The Google client is disconnected only after the sign-out result arrives, since
            // sign-out needs a connected client; cancel leaves it connected until then.
            googleSignOutPending = true;
            Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(@NonNull Status status) {
                    Log.d(TAG, "signOutSuccess: Sign out google success");
                    googleSignOutPending = false;
                    mGoogleApiClient.disconnect();
                }
            });
        }

        // Facebook logout runs only when a token was found above.
        if (!accessToken.isEmpty()) {
            LoginManager.getInstance().logOut();
            Log.d(TAG, "signOutSuccess: Sign out Facebook success");
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.i(TAG, "onConnected: ");

        // The silent sign-in may finish at once from cached state or complete later through the
        // callback; both paths set the same flag.
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
        if (opr.isDone()) {
            isGoogleLoggedIn = opr.get().isSuccess();
        } else {
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult googleSignInResult) {
                    isGoogleLoggedIn = googleSignInResult.isSuccess();
                }
            });
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Suspension is only logged; isGoogleLoggedIn keeps its last value.
        Log.e(TAG, "onConnectionSuspended: ");
    }
}
