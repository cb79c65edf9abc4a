/*
 * Sends a promo code to the add-promo API as JSON and maps the reply onto IVoucherView callbacks.
 * reedemPromoCode builds {"promo_code": code} and enqueues the Retrofit call through the inherited
 * apiService. It keeps the call in callAddPromo so that cancelAllRequest can cancel the latest
 * one. A 2xx reply goes to addPromoSuccess or addPromoFailed according to the wrapper's status,
 * other HTTP codes give a fixed busy message with the HTTP code, and transport failures give
 * syncFail.
 */
package com.talletia.iptvclient.android.idmnc.mvp.voucher;

import android.util.Log;

import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseAddPromo;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class VoucherPresenter extends BasePresenter implements IVoucherPresenter {
    private static final String TAG = VoucherPresenter.class.getSimpleName();
    private IVoucherView view;
    /**
     * Only the most recent call is kept, and starting a new redeem replaces it.
     */
    private Call<WrapperResponseAddPromo> callAddPromo;

    public VoucherPresenter(String authToken, IVoucherView view, String language) {
        super(authToken, view, language);
        this.view = view;
    }

    @Override
    public void reedemPromoCode(String kodePromo) {
        final JSONObject jBody = new JSONObject();
        try {
            jBody.put("promo_code", kodePromo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String body = jBody.toString();
        Log.d(TAG, "reedemPromoCode: " + body);

        // translate to okhttp3.RequestBody for Retrofit 2
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);

        callAddPromo = apiService.addPromo(requestBody);
        callAddPromo.enqueue(new BaseCallback<WrapperResponseAddPromo>(view) {
            @Override
            public void onResponse(Call<WrapperResponseAddPromo> call, Response<WrapperResponseAddPromo> response) {
                // The base callback runs first on every response, before the result is mapped.
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseAddPromo wrapper = response.body();
                    // A successful HTTP reply still needs the body's status flag, and in both
                    // branches the text shown comes from the server's client message.
                    if (wrapper.getStatus().isSuccessful()) {
                        VoucherPresenter.this.view.addPromoSuccess(wrapper.getStatus().getMessageClient());
                    } else {
                        VoucherPresenter.this.view.addPromoFailed(wrapper.getStatus().getMessageClient(), wrapper.getStatus().getCode());
                    }
                } else {
                    VoucherPresenter.this.view.addPromoFailed("Oops\u2026 Permintaan ke server sedang tinggi.", response.code());
                    Log.e(VoucherPresenter.TAG, "onResponse: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseAddPromo> call, Throwable e) {
                // Retrofit also lands here when the call was cancelled through cancelAllRequest.
                VoucherPresenter.this.view.syncFail();
                if (e.getMessage() != null) {
                    Log.e(VoucherPresenter.TAG, "onFailure: " + e.getMessage());
                }
            }
        });
    }

    @Override
    public void cancelAllRequest() {
        // The field is null until the first redeem, hence the guard.
        if (callAddPromo != null)
            callAddPromo.cancel();
    }
}
