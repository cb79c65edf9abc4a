/*
 * Loads the list of promoted apps over Retrofit and reports the result to the IExploreOtherView it
 * was built with. getPromotedApp enqueues an asynchronous call and keeps it in a field, and
 * cancel() aborts that call; the activity calls cancel() when it is destroyed. Each response is
 * sorted into one of four cases: success, an API-level failure carrying the server's message and
 * code, an HTTP failure, or a transport failure.
 */
package com.talletia.iptvclient.android.idmnc.mvp.exploreother;

import android.util.Log;

import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponsePromotedApp;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class ExploreOtherPresenter extends BasePresenter
        implements IExploreOtherPresenter {

    private static final String TAG = ExploreOtherPresenter.class.getSimpleName();
    private static final String SHOW = "show";

    private IExploreOtherView view;
    /**
     * Holds only the latest call; a newer getPromotedApp overwrites it, so cancel() reaches just
     * that one.
     */
    private Call<WrapperResponsePromotedApp> promotedAppCall;

    public ExploreOtherPresenter(String token, IExploreOtherView view, String language) {
        super(token, view, language);
        this.view = view;
    }

    @Override
    public void onRefreshToken() {
    }

    @Override
    public void getPromotedApp() {
        promotedAppCall = apiService.getPromotedApp(SHOW);
        promotedAppCall.enqueue(new BaseCallback<WrapperResponsePromotedApp>(view) {
            @Override
            public void onResponse(Call<WrapperResponsePromotedApp> call, Response<WrapperResponsePromotedApp> response) {
                super.onResponse(call, response);
                // Non-2xx responses go to the else branch; for example, an HTTP 503 gives
                // onPromotedAppLoadFailed with the fixed message and 503.
                if (response.isSuccessful()) {
                    WrapperResponsePromotedApp wrapperResponsePromotedApp = response.body();
                    // An HTTP success can still carry a failed status in the body; in that case
                    // the status's client message and code are passed on instead.
                    if (wrapperResponsePromotedApp.getStatus().isSuccessful()) {
                        if (view != null) {
                            view.onPromotedAppLoadSuccess(wrapperResponsePromotedApp.getPromotedApps());
                        }
                    } else {
                        if (view != null) {
                            view.onPromotedAppLoadFailed(wrapperResponsePromotedApp.getStatus().getMessageClient(), wrapperResponsePromotedApp.getStatus().getCode());
                        }
                    }
                } else {
                    if (view != null) {
                        view.onPromotedAppLoadFailed("Oops… Permintaan ke server sedang tinggi.", response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperResponsePromotedApp> call, Throwable t) {
                super.onFailure(call, t);
                // Failures of a cancelled call are not reported, so cancel() from onDestroy does
                // not trigger failSync on a closing screen.
                if (call != null && !call.isCanceled()) {
                    Log.e(TAG, "onFailure: " + t.getMessage());
                    view.failSync();
                } else if (call != null) {
                    call.isCanceled();
                }
            }
        });
    }

    @Override
    public void cancel() {
        // isExecuted is true once enqueue has run, so cancel() before any fetch does nothing.
        if (promotedAppCall != null && promotedAppCall.isExecuted()) {
            promotedAppCall.cancel();
        }
    }
}
