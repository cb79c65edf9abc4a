/*
 * Sends a potong pulsa purchase for a product and phone number to the API and, separately, reloads
 * the user's bundle, reporting each outcome to the IBuyProductView it was built with. buyProduct
 * serializes the request to JSON and enqueues it with the stored auth token. Its callback splits
 * results into four paths: accepted by the server, rejected by the server, HTTP error, and
 * transport failure. In the shown activity, the view calls onLoadUserBundle after a completed
 * purchase and cancelAllRequest when the user abandons the wait.
 */
package com.talletia.iptvclient.android.idmnc.mvp.payment.potongpulsa;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.talletia.iptvclient.android.idmnc.api.request.BuyProductPotongPulsaRequest;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseApiUserBundle;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponsePotongPulsa;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class BuyProductPresenter extends BasePresenter implements IBuyProductPresenter {
    /**
     * Typed reference to the view, so the callbacks can reach IBuyProductView methods such as
     * onBuyProductCompleted and onLoadUserBundleSuccess.
     */
    private IBuyProductView view;
    /**
     * Held so cancelAllRequest can cancel the most recent purchase call; each buyProduct replaces
     * it.
     */
    private Call<WrapperResponsePotongPulsa> callBuyPotongPulsa;
    private String authToken;
    private Call<WrapperResponseApiUserBundle> callBundle;
    /**
     * Log tag resolved at runtime from the concrete class's simple name.
     */
    private String TAG = getClass().getSimpleName();

    public BuyProductPresenter(String authToken, @NonNull IBuyProductView view, String languangeCode) {
        super(authToken, view, languangeCode);
        this.view = view;
        this.authToken = authToken;
    }

    @Override
    public void buyProduct(int productId, String phoneNumber) {
        // Gson turns the request object into JSON, which is wrapped as a UTF-8 JSON body, so the
        // API receives the product id and phone number as one JSON document.
        BuyProductPotongPulsaRequest buyProductPotongPulsa = new BuyProductPotongPulsaRequest(productId,
                phoneNumber);
        RequestBody sendRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (new Gson()).toJson(buyProductPotongPulsa));
        // The token is passed explicitly on this call, while getUserBundle below takes no token
        // argument.
        callBuyPotongPulsa = apiService.buyPotongPulsa(authToken, sendRequestBody);
        callBuyPotongPulsa.enqueue(new BaseCallback<WrapperResponsePotongPulsa>(view) {
            @Override
            public void onResponse(Call<WrapperResponsePotongPulsa> call, Response<WrapperResponsePotongPulsa> response) {
                // The base callback runs first, before this method inspects the response.
                super.onResponse(call, response);
                // The outcome is decided at two levels: HTTP success, then the status inside the
                // body. For example, HTTP 200 with an unsuccessful status gives onBuyProductFailed
                // with the server's client message and status code, while an HTTP 503 gives the
                // fixed text below with code 503.
                if (response.isSuccessful()) {
                    WrapperResponsePotongPulsa wrapperResponsePotongPulsa = response.body();
                    if (wrapperResponsePotongPulsa.getStatus().isSuccessful()) {
                        view.onBuyProductCompleted(wrapperResponsePotongPulsa.getStatus().getMessageClient());
                    } else {
                        view.onBuyProductFailed(wrapperResponsePotongPulsa.getStatus().getMessageClient(),
                                wrapperResponsePotongPulsa.getStatus().getCode());
                    }
                } else {
                    // Non-2xx replies report the HTTP status code rather than a body status code,
                    // together with a fixed client message.
                    view.onBuyProductFailed("Oops… Permintaan ke server sedang tinggi.",
                            response.code());
                    Log.e(TAG, "onResponse: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<WrapperResponsePotongPulsa> call, Throwable t) {
                // Transport failures, including a call cancelled through cancelAllRequest, go to
                // syncFail instead of onBuyProductFailed.
                view.syncFail();
                // A Throwable's message may be null, so the log line is written only when a
                // message exists.
                if (t.getMessage() != null) {
                    Log.e(TAG, "onFailure: " + t.getMessage());
                }
            }
        });
    }

    @Override
    public void onLoadUserBundle() {
        callBundle = apiService.getUserBundle();
        callBundle.enqueue(new BaseCallback<WrapperResponseApiUserBundle>(view) {
            @Override
            public void onResponse(Call<WrapperResponseApiUserBundle> call, Response<WrapperResponseApiUserBundle> response) {
                super.onResponse(call, response);
                // This is the same two-level check as in buyProduct, but every non-success case
                // collapses into syncFail and no code is passed to the view.
                if (response.isSuccessful()) {
                    WrapperResponseApiUserBundle wrapperResponseApiUserBundle = response.body();
                    if (wrapperResponseApiUserBundle.getStatus().isSuccessful()) {
                        // A successful bundle load is passed to the view; other outcomes are
                        // logged and reported to the view through syncFail.
                        view.onLoadUserBundleSuccess(wrapperResponseApiUserBundle.getBundle());
                    } else {
                        view.syncFail();
                        Log.d(TAG, "onResponse: bundle " + wrapperResponseApiUserBundle.getStatus().getMessageClient());
                    }
                } else {
                    view.syncFail();
                    Log.d(TAG, "onResponse: bundle failed " + response.message());
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseApiUserBundle> call, Throwable t) {
                view.syncFail();
                Log.d(TAG, "onFailure: bundle " + t.getMessage());
            }
        });
    }

    @Override
    public void cancelAllRequest() {
        // The field stays null until buyProduct first runs, so the check makes this a no-op when
        // no purchase was started.
        if (callBuyPotongPulsa != null) {
            callBuyPotongPulsa.cancel();
        }
    }
}
