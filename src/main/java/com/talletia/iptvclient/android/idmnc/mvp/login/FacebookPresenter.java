/*
 * Wraps Facebook SDK login for an activity and reports the outcome to an IFacebookLogin listener.
 * The constructor registers a login callback, attemptLoginFacebook starts a read-permission login,
 * and the hosting activity must forward onActivityResult so the CallbackManager can deliver the
 * result. On success, an asynchronous Graph "me" request fetches profile fields, and its callback
 * checks the email. It then reports loginFacebookSuccess with the current token, or logs out and
 * reports loginFailed. Cancel and SDK errors are only logged, so the listener hears nothing in
 * those cases.
 */
package com.talletia.iptvclient.android.idmnc.mvp.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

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
  private final String TAG = "FacebookPresenter";
  private IFacebookLogin listener;
  private Activity activity;
  private CallbackManager callbackManager;
  /**
   * False selects the shared LoginManager; true selects the device authorization flow in
   * getLoginManager.
   */
  private boolean fromAndroidTv = false;
  private GraphRequest.GraphJSONObjectCallback facebookJSONCallback = new
      GraphRequest.GraphJSONObjectCallback() {
    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
      Log.v(TAG, response.toString());
      
      try {
        // A missing "email" key throws JSONException, which is reported to the listener as a
        // failure.
        if (!object.getString("email").isEmpty()) {
          AccessToken token = AccessToken.getCurrentAccessToken();
          
          listener.loginFacebookSuccess(token);
        } else {
          LoginManager.getInstance().logOut();
          // Logging out clears the SDK's current token, so a rejected login leaves no active
          // session.
          listener.loginFailed(object.optString("error"), "Facebook", errorCode(response));
        }
        
      } catch (JSONException e) {
        e.printStackTrace();
        LoginManager.getInstance().logOut();
        // Reached when the response has no "email" key; the user sees the email_not_found string
        // together with the Graph error code, if there is one.
        listener.loginFailed(activity.getString(com.talletia.iptvclient.android.idmnc.R.string.email_not_found),
            "Facebook", errorCode(response));
      }
      
    }
  };
  
  public FacebookPresenter(IFacebookLogin listener, Activity activity) {
    // Defaults to the non-TV flow, which uses the LoginManager singleton.
    this(listener, activity, false);
  }
  
  public FacebookPresenter(IFacebookLogin listener, Activity activity, boolean fromAndroidTv) {
    this.listener = listener;
    this.activity = activity;
    this.fromAndroidTv = fromAndroidTv;
    // The same CallbackManager must receive onActivityResult for fbCallback to fire.
    callbackManager = CallbackManager.Factory.create();
    FacebookCallback<LoginResult> fbCallback = new FacebookCallback<LoginResult>() {
      @Override
      public void onSuccess(LoginResult loginResult) {
        AccessToken accessToken = loginResult.getAccessToken();
        Log.i(TAG, "Facebook login success");
        GraphRequest request = GraphRequest.newMeRequest(
            accessToken,
            facebookJSONCallback);
        Bundle parameters = new Bundle();
        // Email is among the requested fields because the JSON callback treats a missing or empty
        // email as failure.
        parameters.putString("fields", "id,name, last_name, email, gender, " +
            "picture.width(800).height(800)");
        request.setParameters(parameters);
        request.executeAsync();
      }
      
      @Override
      public void onCancel() {
        Log.e(TAG, "Facebook login : Cancelled");
      }
      
      @Override
      public void onError(FacebookException error) {
        Log.e(TAG, "Facebook error login: " + error.getMessage());
      }
      
    };
    // Registration happens once, at construction, before any login attempt.
    getLoginManager().registerCallback(callbackManager, fbCallback);
  }
  
  
  public void attemptLoginFacebook() {
    // The "email" permission is requested because the Graph callback rejects logins without an
    // email.
    getLoginManager().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email",
        "user_friends"));
  }
  
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // pass the result to the Facebook SDK
    callbackManager.onActivityResult(requestCode, resultCode, data);
  }
  
  private LoginManager getLoginManager() {
    // Android TV logs in through the device authorization flow
    LoginManager loginManager = null;
    if (fromAndroidTv) {
      // Each call on TV builds a new DeviceLoginManager set to DEVICE_AUTH, rather than returning
      // the singleton.
      loginManager = new DeviceLoginManager();
      loginManager.setLoginBehavior(LoginBehavior.DEVICE_AUTH);
    } else {
      loginManager = LoginManager.getInstance();
    }
    return loginManager;
  }
  
  private int errorCode(GraphResponse response) {
    FacebookRequestError error = response.getError();
    // When the response carries no error, INVALID_ERROR_CODE is returned, so loginFailed always
    // receives an int.
    return error != null ? error.getErrorCode() : FacebookRequestError.INVALID_ERROR_CODE;
  }
  
  
}
