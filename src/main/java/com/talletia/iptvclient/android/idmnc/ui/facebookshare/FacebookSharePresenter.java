/*
 * Wraps the Facebook share dialog for an activity that implements IFacebookShare. The constructor
 * registers a result callback, and share shows a link dialog. The hosting activity must forward
 * its onActivityResult here so CallbackManager can deliver the result. A completed share calls
 * listener.onSuccess, an error calls listener.onError, and a cancel is only logged.
 */
package com.talletia.iptvclient.android.idmnc.ui.facebookshare;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class FacebookSharePresenter {
    private final String TAG = "FacebookShare";
    private IFacebookShare listener;
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    public FacebookSharePresenter(IFacebookShare listener){
        this.listener = listener;
        // The listener must itself be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) listener;
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(
                callbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        listener.onSuccess();
                    }

                    @Override
                    public void onCancel() {
                        Log.e(TAG, "onCancel: ");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Log.e(TAG, "onError: " + error.getMessage());
                        listener.onError(error.getMessage());
                    }
                });
    }

    public void share(String title, String desc, String id){
        // When the dialog cannot show link content, the listener gets onError and nothing is
        // shown.
        if(ShareDialog.canShow(ShareLinkContent.class)){
            // The quote joins title and description with a newline. The link is a fixed
            // player-movie base URL followed by the id.
            String quote = title + "\n" + desc;
            String url = "http://www.videoshare.example/player-movie/" + id;
            Log.i(TAG, "share: " + url);
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setQuote(quote)
                    .setContentUrl(Uri.parse(url))
                    .build();
            shareDialog.show(linkContent);
        } else {
            listener.onError("Can show the share dialog");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
