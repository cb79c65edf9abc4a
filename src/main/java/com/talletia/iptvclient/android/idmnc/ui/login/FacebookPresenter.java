/*
 * Drives Facebook login for an activity or fragment and reports the outcome to an IFacebookLogin
 * listener. The constructor registers a callback on the login manager, and attemptLoginFacebook
 * starts login. The host must forward onActivityResult so the callback manager can deliver the
 * result. On success a Graph me request fetches profile fields asynchronously, and
 * facebookJSONCallback turns its JSON into either loginFacebookSuccess or loginFailed.
 */
package com.talletia.iptvclient.android.idmnc.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.DeviceLoginManager;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookPresenter {

    // A tag for logging
    private final String TAG = "FacebookPresenter";
    // Facebook
    private CallbackManager callbackManager;
    private Fragment fragment;
    /**
     * True only when a non-null fragment was given; it decides whether login is launched from the
     * fragment or the activity.
     */
    private boolean isFragment;
    /**
     * When true, login goes through a device-auth login manager instead of the shared one.
     */
    private boolean fromAndroidTv;
    private IFacebookLogin listener;
    private Activity activity;

    public FacebookPresenter(IFacebookLogin listener, Activity activity, Fragment fragment) {
        // Delegates with fromAndroidTv false, so this form always uses the shared LoginManager.
        this(listener, activity, false, fragment);
    }

    public FacebookPresenter(IFacebookLogin listener, Activity activity, boolean fromAndroidTv, Fragment fragment) {
        this.listener = listener;
        this.activity = activity;
        this.fromAndroidTv = fromAndroidTv;
        if (fragment == null) {
            isFragment = false;
        } else {
            this.fragment = fragment;
            isFragment = true;
        }

        callbackManager = CallbackManager.Factory.create();

        FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The login result's token is used only for the profile request; the success path
                // later reads the current token from AccessToken instead.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), facebookJSONCallback);
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name, last_name, email, gender, picture.width(800).height(800)");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                // Cancel and error are only logged; the listener hears nothing in either case.
                Log.e(TAG, "Facebook login : Cancelled");
            }

            @Override
            public void onError(FacebookException error) {
                Log.e(TAG, "Facebook error login: " + error.getMessage());
            }
        };

        getLoginManager().registerCallback(callbackManager, callback);
    }

    public void attemptLoginFacebook() {
        if (!isFragment) {
            getLoginManager().logInWithReadPermissions(activity, Arrays.asList("email", "public_profile", "user_friends"));
        } else {
            getLoginManager().logInWithReadPermissions(fragment, Arrays.asList("email", "public_profile", "user_friends"));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Must be called from the host's own onActivityResult, or onSuccess and the other
        // callbacks never run.
        callbackManager.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Chooses the manager on each call: a DeviceLoginManager set to DEVICE_AUTH when
     * fromAndroidTv, otherwise the LoginManager singleton.
     */
    private LoginManager getLoginManager() {
        if (fromAndroidTv) {
            DeviceLoginManager deviceLoginManager = new DeviceLoginManager();
            deviceLoginManager.setLoginBehavior(LoginBehavior.DEVICE_AUTH);
            return deviceLoginManager;
        } else
            return LoginManager.getInstance();
    }

    private GraphRequest.GraphJSONObjectCallback facebookJSONCallback = new GraphRequest.GraphJSONObjectCallback() {
        @Override
        public void onCompleted(JSONObject object, GraphResponse response) {

            // A null object produces no listener call at all.
            if (object != null) {
                try {
                    // getString throws JSONException when "email" is absent, which is reported to
                    // the listener as a failure.
                    String email = object.getString("email");
                    if (!email.isEmpty()) {
                        AccessToken accessToken = AccessToken.getCurrentAccessToken();
                        listener.loginFacebookSuccess(accessToken, email);
                    } else {
                        // Logging out before reporting failure ends the Facebook session, so the
                        // user is not left logged in to Facebook without an email.
                        LoginManager.getInstance().logOut();
                        listener.loginFailed(object.optString("error"), "Facebook", errorCode(response));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LoginManager.getInstance().logOut();
                    // Here the message is the app's email_not_found string rather than anything
                    // taken from the response.
                    listener.loginFailed(activity.getString(com.talletia.iptvclient.android.idmnc.R.string.email_not_found),
                            "Facebook", errorCode(response));
                }
            }
        }
    };

    /**
     * Returns the Graph error code, or INVALID_ERROR_CODE when the response carries no error, as
     * in the empty-email case of a successful request.
     */
    private int errorCode(GraphResponse response) {
        FacebookRequestError error = response.getError();
        return error != null ? error.getErrorCode() : FacebookRequestError.INVALID_ERROR_CODE;
    }
}
