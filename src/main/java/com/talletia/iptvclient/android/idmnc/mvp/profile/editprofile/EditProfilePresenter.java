/*
 * Drives the edit-profile screen. It loads the signed-in user's profile from the API into the view
 * and submits name and phone changes as a JSON body. It also tells the view to show its
 * social-media layout when a Facebook access token exists or a Google silent sign-in succeeds.
 * Each network result has three outcomes, each mapped to a different view call: HTTP success with
 * a successful body status, HTTP success with a failed status, and an HTTP error or transport
 * failure. The Google client connects in the constructor, so the Google check runs on its own in
 * onConnected, apart from checkSosmedLogin.
 */
package com.talletia.iptvclient.android.idmnc.mvp.profile.editprofile;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.gson.Gson;
import com.talletia.iptvclient.android.idmnc.api.request.EditProfileRequest;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseEditProfile;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseUserProfile;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class EditProfilePresenter extends BasePresenter implements IEditProfileContract.Presenter, GoogleApiClient.ConnectionCallbacks {

    private final String TAG = getClass().getSimpleName();

    private IEditProfileContract.View iEditProfileView;
    private String mAuthToken;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Holds only the request made by getInfoProfile so cancelRequest can stop it; the edit request
     * in submitEditProfile is a local variable and is not kept here.
     */
    private Call<WrapperResponseUserProfile> call;
    private Activity activity;


    /**
     * The token, view and device id go to BasePresenter, which supplies the apiService used by
     * both requests below.
     */
    public EditProfilePresenter(IEditProfileContract.View iEditProfileView, String mAuthToken, Activity activity, String deviceId) {
        super(mAuthToken, iEditProfileView, deviceId);
        this.mAuthToken = mAuthToken;
        this.iEditProfileView = iEditProfileView;
        this.activity = activity;

        mGoogleApiClient = new GoogleApiClient.Builder(activity)
                .addApi(Auth.GOOGLE_SIGN_IN_API)
                .addConnectionCallbacks(this)
                .build();
        // Connecting here is what later leads to onConnected, where the silent Google sign-in
        // check runs, because this presenter registered itself as the connection callback just
        // above.
        mGoogleApiClient.connect();

    }

    @Override
    public void checkSosmedLogin() {
        // Starts empty so that, when no Facebook token is current and the chained call throws, the
        // isEmpty check below skips the layout change.
        String token = "";
        try {
            token = AccessToken.getCurrentAccessToken().getToken();
        } catch (NullPointerException e) {

        }
        if (!token.isEmpty()) {
            iEditProfileView.socialMediaLayout();
        }

    }

    @Override
    public void getInfoProfile() {
        // Kept in the field rather than a local so that cancelRequest can reach it.
        call = apiService.getUserProfile();
        call.enqueue(new BaseCallback<WrapperResponseUserProfile>(iEditProfileView) {
            @Override
            public void onResponse(Call<WrapperResponseUserProfile> call, Response<WrapperResponseUserProfile> response) {
                // BaseCallback's own handling runs before the checks below.
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseUserProfile responseUserProfile = response.body();
                    // A 2xx reply can still carry a failed status in its body; that case shows the
                    // client message, the endpoint path and the body's status code.
                    if (responseUserProfile.getStatus().isSuccessful()) {
                        iEditProfileView.setViewEditProfile(responseUserProfile.getUserProfile());
                    } else {
                        iEditProfileView.showPopupFailedEditProfile(responseUserProfile.getStatus().getMessageClient(), "api/v/profile/info", responseUserProfile.getStatus().getCode());

                    }
                } else {
                    // Non-2xx answers show a fixed message with the HTTP code instead of a code
                    // from the body.
                    iEditProfileView.showPopupFailedEditProfile("Oops\u2026 Permintaan ke server sedang tinggi.", "api/v/profile/info", response.code());
                }

            }

            @Override
            public void onFailure(Call<WrapperResponseUserProfile> call, Throwable t) {
                // Transport failures here get the full-page error, while the same failure in
                // submitEditProfile only gets a popup.
                iEditProfileView.showFullPageFailedServerBusy();
                if (t.getMessage() != null) {
                    Log.e(TAG, "onFailure: " + t.getMessage());
                }
            }
        });
    }

    @Override
    public void submitEditProfile(String name, String phone) {
        EditProfileRequest editProfileRequest = new EditProfileRequest();
        editProfileRequest.setName(name);
        editProfileRequest.setPhone_number(phone);

        // Gson serialises the request into a UTF-8 JSON body, so the JSON field names come from
        // EditProfileRequest.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(editProfileRequest));
        Call<WrapperResponseEditProfile> call = apiService.editProfile(body);
        call.enqueue(new BaseCallback<WrapperResponseEditProfile>(iEditProfileView) {
            @Override
            public void onResponse(Call<WrapperResponseEditProfile> call, Response<WrapperResponseEditProfile> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseEditProfile responseUpdateProfile = response.body();
                    if (responseUpdateProfile.getStatus().isSuccessful()) {
                        iEditProfileView.showPopupSuccessEditProfile(responseUpdateProfile.getStatus().getMessageClient());
                    } else {
                        iEditProfileView.showPopupFailedEditProfile(responseUpdateProfile.getStatus().getMessageClient(), "api/v/profile/edit", responseUpdateProfile.getStatus().getCode());
                    }
                } else {
                    iEditProfileView.showPopupFailedEditProfile("Oops\u2026 Permintaan ke server sedang tinggi.", "api/v/profile/edit", response.code());

                }
            }

            @Override
            public void onFailure(Call<WrapperResponseEditProfile> call, Throwable t) {
                // Uses the popup variant, not the full-page error that getInfoProfile shows for
                // the same kind of failure.
                iEditProfileView.showPopupFailedServerBusy();
                if (t.getMessage() != null) {
                    Log.e(TAG, "onFailure: " + t.getMessage());
                }

            }
        });
    }

    @Override
    public void cancelRequest() {
        // Null until getInfoProfile has run; only the most recent profile-info call is cancelled.
        if (call != null) {
            call.cancel();
        }
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // The silent sign-in result may be ready at once or arrive later, so both branches below
        // call socialMediaLayout on success.
        OptionalPendingResult<GoogleSignInResult> pendingResult
                = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);

        if (pendingResult.isDone()) {
            // There's immediate result available.
            GoogleSignInResult silentSignInResult = pendingResult.get();
            if (silentSignInResult.isSuccess()) {
                iEditProfileView.socialMediaLayout();
            }
            Log.d(TAG, "checkSosmedLogin: done " + silentSignInResult.isSuccess());
        } else {
            // There's no immediate result ready, waits for the async callback.
            pendingResult.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult googleSignInResult) {
                    Log.d(TAG, "checkSosmedLogin: notdone " + googleSignInResult.isSuccess());
                    if (googleSignInResult.isSuccess()) {
                        iEditProfileView.socialMediaLayout();
                    }
                }
            });

        }

    }

    /**
     * Nothing is done when the Google connection is suspended.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }
}
