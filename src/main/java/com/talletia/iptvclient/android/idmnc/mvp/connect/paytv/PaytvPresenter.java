/*
 * Runs the three pay-TV requests (link status, connect, user bundle) as enqueued Retrofit calls
 * and reports each outcome to the view. Every response has three paths: a 2xx answer whose body
 * status is successful, a 2xx answer whose body reports failure, and a non-2xx HTTP code; network
 * failures go to onFailure. Each Call is kept in a field so cancelAllRequest can cancel whatever
 * is still pending.
 */
package com.talletia.iptvclient.android.idmnc.mvp.connect.paytv;

import android.util.Log;

import com.google.gson.Gson;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseApiUserBundle;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseConnectPayTv;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseConnectStatus;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;
import com.talletia.iptvclient.android.idmnc.models.PelangganTv;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class PaytvPresenter extends BasePresenter implements PaytvContract.Presenter {

    private static final String TAG = PaytvPresenter.class.getSimpleName();

    /**
     * Kept here as well as being handed to the superclass constructor.
     */
    private String authToken = "";
    private PaytvContract.View view;

    /**
     * Each field holds only the latest call of its kind; starting the same request again replaces
     * it, so cancelAllRequest cancels only the newest one.
     */
    private Call<WrapperResponseConnectStatus> callConnectStatus;
    private Call<WrapperResponseConnectPayTv> callConnectPaytv;
    private Call<WrapperResponseApiUserBundle> callBundle;
    public PaytvPresenter(String authToken, PaytvContract.View view, String language) {
        super(authToken, view, language);
        this.authToken = authToken;
        this.view = view;
    }

    @Override
    public void checkConnectStatus() {
        // apiService comes from BasePresenter.
        callConnectStatus = apiService.getStatusConnect();
        callConnectStatus.enqueue(new BaseCallback<WrapperResponseConnectStatus>(view) {
            @Override
            public void onResponse(Call<WrapperResponseConnectStatus> call, Response<WrapperResponseConnectStatus> response) {
                // Lets BaseCallback do its shared handling of the response before the checks
                // below.
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseConnectStatus wrapperResponseConnectStatus = response.body();
                    // A 2xx response can still carry a failed body status; then the body's client
                    // message and code go to the view.
                    if (wrapperResponseConnectStatus.getStatus().isSuccessful()) {
                        view.onPayTvStatusLoaded(wrapperResponseConnectStatus.getPaytvStatus());
                    } else {
                        view.onFailedLoaded(
                                wrapperResponseConnectStatus.getStatus().getMessageClient(),
                                wrapperResponseConnectStatus.getStatus().getCode()
                        );
                    }
                } else {
                    // For a non-2xx response the view gets a fixed message together with the HTTP
                    // status code.
                    view.onFailedLoaded("Oops… Permintaan ke server sedang tinggi.", response.code());
                            Log.d(TAG, "onResponse httpstatuscode: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseConnectStatus> call, Throwable t) {
                // Network failures go to onServerBusy, not onFailedLoaded, so no server-busy
                // analytics event is logged for them.
                view.onServerBusy("Oops… Permintaan ke server sedang tinggi.");

                if (t.getMessage() != null) {
                    Log.e(TAG, "onFailure: " + t.getMessage());
                }
            }
        });
    }

    @Override
    public void connectPayTv(String paytvType, String idPel, String dateOfBirth) {
        // Builds the JSON request body from the customer id, the operator value and, when given,
        // the date of birth.
        PelangganTv PelangganTv = new PelangganTv();
        PelangganTv.setCustomerId(idPel);
        PelangganTv.setPaytvType(paytvType);

        // When dateOfBirth is null, setDateOfBirth is never called and the object keeps whatever
        // default the date field has.
        if (dateOfBirth != null) {
            // TANGGAL LAHIR REAL
            PelangganTv.setDateOfBirth(dateOfBirth);
        }
        Log.d(TAG, "connectPayTv: " + new Gson().toJson(PelangganTv));
        // Gson serializes the same object a second time, this time for the request body, with the
        // UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(PelangganTv));

        callConnectPaytv = apiService.connectPayTv(body);
        callConnectPaytv.enqueue(new BaseCallback<WrapperResponseConnectPayTv>(view) {
            @Override
            public void onResponse(Call<WrapperResponseConnectPayTv> call, Response<WrapperResponseConnectPayTv> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseConnectPayTv wrapperResponseConnectPayTv = response.body();
                    // On success the view receives the body's client message and the program array
                    // from the response data.
                    if (wrapperResponseConnectPayTv.getStatus().isSuccessful()) {
                        view.onConnectPayTvSuccess(
                                wrapperResponseConnectPayTv.getStatus().getMessageClient(),
                                wrapperResponseConnectPayTv.getResponseData().getProgram()
                        );
                    } else {
                        view.onConnectPayTvFailed(
                                wrapperResponseConnectPayTv.getStatus().getMessageClient(),
                                wrapperResponseConnectPayTv.getStatus().getCode()
                        );
                    }
                } else {
                    // Unlike checkConnectStatus, a non-2xx here reaches onConnectPayTvFailed,
                    // which logs a connect-failed analytics event.
                    view.onConnectPayTvFailed("Oops… Permintaan ke server sedang tinggi.", response.code());
                    Log.d(TAG, "onResponse httpstatuscode: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseConnectPayTv> call, Throwable t) {
                // With no response, the view gets onServerBusy, which hides the progress button.
                view.onServerBusy("Oops… Permintaan ke server sedang tinggi.");

                if (t.getMessage() != null) {
                    Log.e(TAG, "onFailure: " + t.getMessage());
                }
            }
        });
    }

    @Override
    public void getUserBundle() {
        // Failures of this request are only logged; the view hears back only on success.
        callBundle = apiService.getUserBundle();
        callBundle.enqueue(new BaseCallback<WrapperResponseApiUserBundle>(view) {
            @Override
            public void onResponse(Call<WrapperResponseApiUserBundle> call, Response<WrapperResponseApiUserBundle> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseApiUserBundle wrapperResponseApiUserBundle = response.body();
                    if (wrapperResponseApiUserBundle.getStatus().isSuccessful()) {
                        view.getUserBundleSuccess(wrapperResponseApiUserBundle.getBundle());
                    } else {
                        Log.d(TAG, "onResponse: bundle " + wrapperResponseApiUserBundle.getStatus().getMessageClient());
                    }
                } else {
                    Log.d(TAG, "onResponse: bundle failed " + response.message());
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseApiUserBundle> call, Throwable t) {
                Log.d(TAG, "onFailure: bundle " + t.getMessage());
            }
        });
    }

    @Override
    public void cancelAllRequest() {
        // Each field stays null until its request has been started at least once, so it is checked
        // before cancel.
        if (callConnectStatus != null) {
            callConnectStatus.cancel();
        }
        if (callConnectPaytv != null) {
            callConnectPaytv.cancel();
        }
        if (callBundle != null) {
            callBundle.cancel();
        }
    }
}
