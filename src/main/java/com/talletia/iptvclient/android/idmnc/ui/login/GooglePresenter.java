/*
 * Runs Google sign-in for an activity or fragment and reports results to an IGoogleLogin listener.
 * The constructor builds sign-in options that ask for an ID token, a server auth code, the profile
 * scope and email, plus a GoogleApiClient auto-managed by the activity. attemptLoginGoogle
 * launches the sign-in intent. The host forwards onActivityResult, which parses the result for
 * handleGoogleSignIn, and connection failures arrive through onConnectionFailed.
 */
package com.talletia.iptvclient.android.idmnc.ui.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.talletia.iptvclient.android.idmnc.R;

public class GooglePresenter implements GoogleApiClient.OnConnectionFailedListener {
    //Google SignIn
    private static final int RC_SIGN_IN = 9001;
    final private IGoogleLogin listener;
    private Fragment fragment;
    final private boolean isFragment;
    final private GoogleApiClient mGoogleApiClient;
    final private FragmentActivity activity;

    public GooglePresenter(IGoogleLogin listener, Activity activity, Fragment fragment) {
        this.listener = listener;
        // The cast requires the activity to be a FragmentActivity and throws ClassCastException
        // otherwise; auto-manage below needs one.
        this.activity = (FragmentActivity) activity;

        if (fragment == null) {
            isFragment = false;
        } else {
            this.fragment = fragment;
            isFragment = true;
        }

        GoogleSignInOptions googleSignInGoogleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.default_web_client_id))
                .requestServerAuthCode(activity.getString(R.string.default_web_client_id))
                .requestScopes(new Scope("profile"))
                .requestEmail().build();

        // Build a GoogleApiClient with the sign-in options, auto-managed by the activity.
        mGoogleApiClient = new GoogleApiClient.Builder(this.activity)
                .enableAutoManage(this.activity, 0 /* clientId */, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInGoogleSignInOptions)
                .build();

    }

    public void attemptLoginGoogle() {
        // No intent is launched while the client is still connecting, so the call is silently
        // dropped.
        if (!mGoogleApiClient.isConnecting()) {
            Intent googleSignInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            if (isFragment) {
                fragment.startActivityForResult(googleSignInIntent, RC_SIGN_IN);
            } else {
                activity.startActivityForResult(googleSignInIntent, RC_SIGN_IN);
            }
        }
    }

    /**
     * Releases the auto-managed client from the activity and disconnects it if connected; call it
     * when the host is being torn down.
     */
    public void destroyGoogleClient() {
        if (activity != null)
            mGoogleApiClient.stopAutoManage(activity);
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    private void handleGoogleSignIn(GoogleSignInResult result) {
        if (result.isSuccess()) {
            // Signed in successfully
            GoogleSignInAccount acct = result.getSignInAccount();
            // A successful result with an empty email is still reported as a failure, with a fixed
            // message and the status code.
            if (!acct.getEmail().isEmpty()) {
                listener.loginGoogleSuccess(acct);
            } else {
                listener.loginFailed("Login Failed", "Google", result.getStatus().getStatusCode());
            }
        } else {
            listener.loginFailed(result.getStatus().getStatusMessage(), "Google", result.getStatus().getStatusCode());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes are ignored, so the host may pass every result through.
        if (requestCode == RC_SIGN_IN) {

            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleGoogleSignIn(result);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Connection failures use the same loginFailed path as sign-in failures.
        listener.loginFailed(connectionResult.getErrorMessage(), "Google", connectionResult.getErrorCode());
    }
}
