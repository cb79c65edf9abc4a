/*
 * Shares a link to an audio item through the Facebook share dialog and reports the result to an
 * IFacebookShare listener. The constructor registers the dialog's callback on a CallbackManager.
 * Results reach that callback only when the host activity passes its onActivityResult to this
 * class. A finished share calls onSuccess, an error or an unavailable dialog calls onError, and a
 * cancel is only logged.
 */
package com.talletia.iptvclient.android.idmnc.mvp.facebookshare;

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
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    private IFacebookShare listener;

    public FacebookSharePresenter(IFacebookShare listener) {
        this.listener = listener;
        // The listener also serves as the host activity for the dialog, so it must be an Activity;
        // otherwise this cast throws ClassCastException.
        Activity activity = (Activity) listener;
        callbackManager = CallbackManager.Factory.create();

        shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                FacebookSharePresenter.this.listener.onSuccess();
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "onCancel: ");
            }

            @Override
            public void onError(FacebookException error) {
                Log.e(TAG, "onError: "+error.getMessage());
                FacebookSharePresenter.this.listener.onError(error.getMessage());
            }
        });
    }

    public void share(String title, String description, String audioId) {
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            // For title "Song" and description "Live", the quote is "Song" and "Live" on two
            // lines; the URL is the fixed share base with audioId added to the end.
            String quotes = title + "\n" + description;
            String PLAY_STORE_LINK = "http://www.sharehost.example/player-movie/" + audioId;
            Log.i(TAG, "share: "+PLAY_STORE_LINK);
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setQuote(quotes)
                    .setContentUrl(Uri.parse(PLAY_STORE_LINK))
                    .build();

            shareDialog.show(content);
        } else {
            listener.onError("Can show the share dialog");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
