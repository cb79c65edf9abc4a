/*
 * Builds one API client per backend host, all sharing the language and device id. The legacy
 * ApiService clients also carry the stored token, and the splash client gets a timeout of 15.
 * onRefreshToken asks the device service for a new token. On success it saves the token and
 * notifies the view. On a refused status it falls back to a visitor token and logs the user out,
 * unless a refresh succeeded less than 10 seconds earlier. countRefreshToken and date are shared
 * between these callbacks to stop overlapping refreshes and to measure that grace window.
 */
package com.talletia.iptvclient.android.idmnc.base;

import android.util.Log;

import androidx.annotation.NonNull;

import com.talletia.iptvclient.android.idmnc.download.DownloadUtil;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;

import id.cyvobex.network.api.response.WrapperResponseRefreshToken;
import id.cyvobex.network.api.service.legacy.ApiService;
import id.cyvobex.network.api.service.legacy.ApiServiceGenerator;
import id.cyvobex.network.api.service.nextgen.NextGenApiService;
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator;
import id.cyvobex.network.base.IViewAuth;
import id.cyvobex.network.models.legacy.Msisdn;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BasePresenter implements IPresenterAuth {
    /**
     * Supplies the context for sessions and receives every refresh result.
     */
    private final IViewAuth mView;
    private final String lang;
    /**
     * Legacy client built with the stored token; it is replaced by updateApiService and by a
     * successful visitor-token request.
     */
    public ApiService apiService;
    public NextGenApiService nextGenApiService;
    public NextGenApiService nextGenApiDevice;
    public NextGenApiService nextGenApiAuth;
    public NextGenApiService nextGenApiEntitlement;
    public NextGenApiService nextGenApiAds;
    public NextGenApiService contentToolsApi;
    public ApiService apiServiceSplashScreen;
    public NextGenApiService nextGenViewCounts;
    public NextGenApiService nextGenApiEpg;
    public NextGenApiService newAdsService;

    /**
     * Passed as the timeout to createServiceWithTimeOut for the splash client.
     */
    private final int splashScreenTimeout = 15;
    /**
     * In-flight guard: 0 means no refresh request is pending. It is incremented after enqueue and
     * reset in both callbacks.
     */
    private int countRefreshToken = 0;
    private final AuthSession authSession;
    private Call<WrapperResponseRefreshToken> visitorToken;
    private Call<WrapperResponseRefreshToken> mCallToken;

    /**
     * Time of the last successful refresh; it stays null until the first one.
     */
    private Calendar date;


    public BasePresenter(IViewAuth view, String lang) {
        // The token and device id are read once here, so a token saved later reaches apiService
        // only through updateApiService or the visitor flow.
        authSession = new AuthSession(view.getViewContext());
        apiService = ApiServiceGenerator.createService(ApiService.class, authSession.getToken(), lang, authSession.getDeviceId());
        // Next-gen clients take no token argument; each one differs only by host.
        nextGenApiService = NextGenApiServiceGenerator.Companion.createService("https://contents.tvapi.example/", lang, authSession.getDeviceId());
        nextGenApiDevice = NextGenApiServiceGenerator.Companion.createService("https://manage-device.tvapi.example/", lang, authSession.getDeviceId());
        nextGenApiAuth = NextGenApiServiceGenerator.Companion.createService("https://auth.tvapi.example/", lang, authSession.getDeviceId());
        nextGenApiEntitlement = NextGenApiServiceGenerator.Companion.createService("https://entitlement.tvapi.example/", lang, authSession.getDeviceId());
        nextGenApiAds = NextGenApiServiceGenerator.Companion.createService("https://adsmgmt.tvapi.example/", lang, authSession.getDeviceId());
        contentToolsApi = NextGenApiServiceGenerator.Companion.createService("https://content-tools.tvapi.example/", lang, authSession.getDeviceId());
        apiServiceSplashScreen = ApiServiceGenerator.createServiceWithTimeOut(ApiService.class, authSession.getToken(), lang, splashScreenTimeout, authSession.getDeviceId());
        nextGenViewCounts = NextGenApiServiceGenerator.Companion.createService("https://viewscount-api.tvapi.example/", lang, authSession.getDeviceId());
        nextGenApiEpg = NextGenApiServiceGenerator.Companion.createService("https://epg-api.tvapi.example/", lang, authSession.getDeviceId());
        newAdsService = NextGenApiServiceGenerator.Companion.createService("https://inno.tvapi.example/", lang, authSession.getDeviceId());

        // Kept so the legacy clients can be rebuilt with a new token.
        this.lang = lang;
        mView = view;
    }


    /**
     * Rebuilds the legacy client with the given token, but only when one already exists. The
     * device id comes from the session read at construction, and the splash client is not rebuilt.
     */
    public void updateApiService(String token) {
        if (apiService != null) {
            new AuthSession(mView.getViewContext());
            Log.d("UPDATE_API_SERVICE","updated");

            apiService = ApiServiceGenerator.createService(ApiService.class, token, lang, authSession.getDeviceId());
        }
    }

    @Override
    public void onRefreshToken() {
        AuthSession session = new AuthSession(mView.getViewContext());
        mCallToken = nextGenApiDevice.getRefreshedToken(session.getToken(), session.getDeviceId(), DownloadUtil.getDeviceName(), "");

        // While an earlier refresh is pending, the new call is built but never enqueued, so only
        // one request is in flight.
        if (countRefreshToken > 0) {
            return;
        }
        mCallToken.enqueue(new Callback<WrapperResponseRefreshToken>() {
            @Override
            public void onResponse(@NonNull Call<WrapperResponseRefreshToken> call, @NonNull final Response<WrapperResponseRefreshToken> response) {
                // Reset before any branch so the next refresh is allowed whatever the outcome.
                countRefreshToken = 0;
                if (response.isSuccessful()) {
                    final WrapperResponseRefreshToken body = response.body();

                    // A missing body, msisdn or token ends the callback without notifying the
                    // view.
                    if (body == null) {
                        return;
                    }

                    if (body.getStatus().isSuccessful()) {
                        Msisdn msisdn = body.getMsisdn();

                        if (msisdn == null)
                            return;

                        if (msisdn.getToken() == null) {
                            return;
                        }

                        //save token
                        authSession.saveToken(msisdn.getToken(), true);

                        //call on refresh Token Success method
                        mView.onRefreshTokenSuccess();

                        // Recorded only after a token is saved, to start the 10-second grace
                        // window.
                        date = Calendar.getInstance();

                    } else {

                        // On a refused status, for example with a success at 12:00:00.000 and a
                        // refusal at 12:00:04.000, the gap is 4000 ms, which is under 10000, so
                        // the view is told the refresh succeeded. At 12:00:15.000 the gap is 15000
                        // ms, so a visitor token is requested and the user is logged out.
                        Calendar currentDate = Calendar.getInstance();

                        if (date != null) {

                            if ((currentDate.getTimeInMillis() - date.getTimeInMillis()) < 10000) {
                                mView.onRefreshTokenSuccess();
                            } else {
                                onGetTokenVisitor();
                                mView.userLogout();
                            }
                        } else {
                            // With no earlier success, there is no grace window and the fallback
                            // always runs.
                            onGetTokenVisitor();
                            mView.userLogout();
                        }
                    }
                } else {
                    // An HTTP error passes the server message and status code to the view.
                    mView.onRefreshTokenFailed(response.message(), response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<WrapperResponseRefreshToken> call, @NonNull Throwable t) {
                countRefreshToken = 0;
                // A transport failure is reported with code 500.
                mView.onRefreshTokenFailed(t.getMessage(), 500);
            }
        });
        countRefreshToken++;
    }

    /**
     * Requests a visitor token using the stored token. On success it marks the session as a
     * visitor, saves the new token, rebuilds both legacy clients with it and notifies the view. A
     * successful HTTP reply with a refused status reports nothing.
     */
    @Override
    public void onGetTokenVisitor() {
        visitorToken = apiService.getTokenVisitor(authSession.getToken());

        visitorToken.enqueue(new Callback<WrapperResponseRefreshToken>() {

            @Override
            public void onResponse(@NonNull Call<WrapperResponseRefreshToken> call, @NonNull Response<WrapperResponseRefreshToken> response) {
                if (response.isSuccessful()) {
                    WrapperResponseRefreshToken body = response.body();
                    if (body.getStatus().isSuccessful()) {
                        authSession.signOut();
                        authSession.saveVisitorUser(true);
                        authSession.saveVisitorToken(body.getMsisdn().getToken());
                        // Only the legacy clients carry a token, so only they are rebuilt; the
                        // next-gen clients are unchanged.
                        apiService = ApiServiceGenerator.createService(ApiService.class, body.getMsisdn().getToken(), lang, authSession.getDeviceId());
                        apiServiceSplashScreen = ApiServiceGenerator.createServiceWithTimeOut(ApiService.class, body.getMsisdn().getToken(), lang, splashScreenTimeout, authSession.getDeviceId());
                        mView.onRefreshTokenSuccess();
                    }
                } else {
                    // HTTP errors and transport failures are reported the same way as in
                    // onRefreshToken.
                    mView.onRefreshTokenFailed(response.message(), response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<WrapperResponseRefreshToken> call, @NonNull Throwable t) {
                mView.onRefreshTokenFailed(t.getMessage(), 500);
            }
        });
    }
}
