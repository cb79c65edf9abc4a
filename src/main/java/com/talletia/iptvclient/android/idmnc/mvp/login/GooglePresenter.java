/*
 * Wraps Google Sign-In through a GoogleApiClient auto-managed by the hosting activity, which must
 * be a FragmentActivity or the constructor's cast throws ClassCastException. attemptLoginGoogle
 * launches the sign-in intent under RC_SIGN_IN. The activity must forward onActivityResult, which
 * turns the returned intent into a GoogleSignInResult and reports either the account or
 * loginFailed with a status code. Connection failures from auto-management also reach loginFailed,
 * and destroyGoogleClient ends auto-management and disconnects.
 */
package com.talletia.iptvclient.android.idmnc.mvp.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.talletia.iptvclient.android.idmnc.R;

public class GooglePresenter implements GoogleApiClient.OnConnectionFailedListener {
  private final String TAG = "GooglePresenter";
  /**
   * Request code tagging the sign-in intent; onActivityResult ignores results carrying any other
   * code.
   */
  private static final int RC_SIGN_IN = 9001;
  private IGoogleLogin listener;
  private FragmentActivity activity;
  private GoogleApiClient mGoogleApiClient;
  
  
  public GooglePresenter(IGoogleLogin listener, Activity activity) {
    this.listener = listener;
    this.activity = (FragmentActivity) activity;
    
    // Requests an ID token and a server auth code for the same web client id, plus the profile
    // scope and email.
    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(activity.getString(R.string.default_web_client_id))
        .requestServerAuthCode(activity.getString(R.string.default_web_client_id))
        .requestScopes(new Scope(Scopes.PROFILE))
        .requestEmail()
        .build();
    // enableAutoManage ties connect and disconnect to the activity lifecycle and sends unresolved
    // failures to onConnectionFailed.
    mGoogleApiClient = new GoogleApiClient.Builder(this.activity)
        .enableAutoManage(this.activity, this)
        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
        .build();
  }
  
  
  public void attemptLoginGoogle() {
    // While the client is still connecting the call does nothing, and the listener is not
    // notified.
    if (!mGoogleApiClient.isConnecting()) {
      Log.i(TAG, "attemptLoginGoogle: ");
      Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
      activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }
  }
  
  public void destroyGoogleClient() {
    // Stopping auto-management first detaches the client from the activity's lifecycle before the
    // explicit disconnect.
    mGoogleApiClient.stopAutoManage(activity);
    mGoogleApiClient.disconnect();
  }
  
  private void handleGoogleSignIn(GoogleSignInResult result) {
    Log.w(TAG, "Result: " + result);
    Log.d(TAG, "handle Google SignIn:" + result.isSuccess());
    if (result.isSuccess()) {
      GoogleSignInAccount acct = result.getSignInAccount();
      // A successful sign-in with an empty email is still reported as a failure, with the generic
      // message.
      if (!acct.getEmail().isEmpty()) {
        listener.loginGoogleSuccess(acct);
        Log.d(TAG, "handleGoogleSignIn: " + acct.toString());
        
      } else {
        listener.loginFailed("Login Failed", "Google", result.getStatus().getStatusCode());
      }
    } else {
      Log.e(TAG, "ERROR login: " + result.getStatus());
      listener.loginFailed(result.getStatus().getStatusMessage(), "Google", result.getStatus()
          .getStatusCode());
    }
  }
  
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
    if (requestCode == RC_SIGN_IN) {
      GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
      if (result != null) {
        handleGoogleSignIn(result);
      } else {
        // A null result is treated as a cancellation.
        listener.loginFailed("Login Failed", "Google", CommonStatusCodes.CANCELED);
      }
      
    }
  }
  
  @Override
  public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    // An unresolvable error has occurred and Google APIs (including Sign-In) will not
    // be available.
    listener.loginFailed(connectionResult.getErrorMessage(), "Google", connectionResult
        .getErrorCode());
  }
}
