/*
 * Starts the e-payment purchase and user-bundle requests as asynchronous Retrofit calls and
 * converts each outcome into a callback on the view. A purchase sends the product id as a JSON
 * body. There are four possible results: an HTTP success with a successful status hands the
 * payment URL to the view, a failed status passes the server's client message and code, an HTTP
 * error passes a fixed message with the HTTP code, and a transport failure triggers syncFail. The
 * purchase call is kept in a field so cancelAllRequest can cancel it.
 */
package com.talletia.iptvclient.android.idmnc.mvp.payment.epayment;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.talletia.iptvclient.android.idmnc.api.request.BuyProductEpaymentRequest;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseApiUserBundle;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseEpayment;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class BuyProductEpaymentPresenter extends BasePresenter implements IBuyProductEpaymentPresenter {

  private static final String TAG = BuyProductEpaymentPresenter.class.getSimpleName();

  private IBuyProductEpaymentView view;

  private Call<WrapperResponseEpayment> callBuyEpayment;
  private Call<WrapperResponseApiUserBundle> callBundle;

  public BuyProductEpaymentPresenter(String token, @NonNull IBuyProductEpaymentView view, String language) {
    // The base presenter receives the token, view and language, and supplies the apiService used
    // below.
    super(token, view, language);
    this.view = view;
  }

  @Override
  public void buyProduct(String token, int productId) {
    BuyProductEpaymentRequest buyProductRequest = new BuyProductEpaymentRequest(productId);
    // Gson serializes the request built from productId, and the body is sent as UTF-8 JSON.
    RequestBody request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(buyProductRequest));

    // Each call replaces the stored purchase call, so only the most recent one can be cancelled.
    callBuyEpayment = apiService.buyEpayment(token, request);
    callBuyEpayment.enqueue(new BaseCallback<WrapperResponseEpayment>(view) {
      @Override
      public void onResponse(Call<WrapperResponseEpayment> call, Response<WrapperResponseEpayment> response) {
        // BaseCallback's own response handling runs before this outcome is mapped to the view.
        super.onResponse(call, response);
        if (response.isSuccessful()) {
          WrapperResponseEpayment wrapperResponseEpayment = response.body();
          if (wrapperResponseEpayment.getStatus().isSuccessful()) {
            view.onBuyProductCompleted(wrapperResponseEpayment.getData().getUrl());
            Log.d(TAG, "onResponse: " + wrapperResponseEpayment.getData().getUrl());
          } else {
            view.onBuyProductFailed(wrapperResponseEpayment.getStatus().getMessageClient(), wrapperResponseEpayment.getStatus().getCode());
            Log.d(TAG, "onResponse: " + wrapperResponseEpayment.getStatus().getMessageClient());
          }
        } else {
          // For a non-2xx reply the body is not read, and the HTTP status is passed as the code; a
          // 503 reply gives onBuyProductFailed with this fixed text and 503.
          view.onBuyProductFailed("Oops… Permintaan ke server sedang tinggi.",response.code());
          Log.d(TAG, "onResponse: " + response.code());
        }
      }

      @Override
      public void onFailure(Call<WrapperResponseEpayment> call, Throwable t) {
        view.syncFail();
        // The error is logged only when the throwable carries a message.
        if (t.getMessage() != null) {
          Log.e(TAG, "onFailure: " + t.getMessage());
        }
      }
    });
  }

  @Override
  public void onLoadUserBundle() {
    // Unlike the purchase call, this request takes no token argument.
    callBundle = apiService.getUserBundle();
    callBundle.enqueue(new BaseCallback<WrapperResponseApiUserBundle>(view) {
      @Override
      public void onResponse(Call<WrapperResponseApiUserBundle> call, Response<WrapperResponseApiUserBundle> response) {
        super.onResponse(call, response);
        if (response.isSuccessful()) {
          WrapperResponseApiUserBundle wrapper = response.body();
          if (wrapper.getStatus().isSuccessful()) {
            // A successful status is passed to the view; every other bundle outcome is logged and
            // reported to the view through syncFail.
            view.onLoadUserBundleSuccess(wrapper.getBundle());
          } else {
            Log.d(TAG, "onResponse: bundle " + wrapper.getStatus().getMessageClient());
            view.syncFail();
          }
        } else {
          Log.d(TAG, "onResponse: bundle failed " + response.message());
          view.syncFail();
        }
      }

      @Override
      public void onFailure(Call<WrapperResponseApiUserBundle> call, Throwable t) {
        Log.d(TAG, "onFailure: bundle " + t.getMessage());
        view.syncFail();
      }
    });
  }

  @Override
  public void cancelAllRequest() {
    // Does nothing when buyProduct has never been called.
    if (callBuyEpayment != null)
      callBuyEpayment.cancel();
  }
}
