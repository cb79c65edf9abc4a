/*
 * Sends the device's push registration token to the backend. registerToken does so only when
 * PushNotification reports a changed token and calls renewToken once the server answers with a
 * success code. updateToken sends the same payload without the change check and only logs the
 * reply. Both build a JSON body from the device id, token, a fixed os_version value, platform and
 * user id, and post it asynchronously through the ApiService created in the constructor.
 */
package com.talletia.iptvclient.android.idmnc.ui.pushnotification;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.PhoneUtils;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;
import com.talletia.iptvclient.android.idmnc.preferences.PushNotification;
import com.talletia.iptvclient.android.idmnc.preferences.UserSession;

import id.cyvobex.network.api.response.Status;
import id.cyvobex.network.api.service.legacy.ApiService;
import id.cyvobex.network.api.service.legacy.ApiServiceGenerator;
import id.cyvobex.network.utils.IntegerUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PushPresenter {

    private final String TAG = "FCM";
    private final Context context;
    private final PushNotification pushNotification;
    private final AuthSession authSession;
    private final ApiService apiService;

    public PushPresenter(Context context) {
        this.context = context;
        this.pushNotification = new PushNotification(context);
        this.authSession = new AuthSession(context);
        // The service is built once per presenter from the language and device id read at
        // construction, so later changes to either need a new presenter.
        this.apiService = ApiServiceGenerator.createService(ApiService.class, null,
                LocaleHelper.getLanguage(context),
                authSession.getDeviceId()
        );
    }

    public void registerToken() {
        // An unchanged token returns before any network call and leaves the stored push state
        // untouched.
        if (!pushNotification.hasTokenChanged()) {
            Log.i(TAG, "registerToken: " + pushNotification.getNewToken());
            Log.w(TAG, "Token FCM does not changed");
            return;
        }
        // userId stays 0 when the stored id is null or not numeric, since parseLong throws; e.g.
        // "42" gives 42 and "" gives 0.
        long userId = 0;
        try {
            userId = Long.parseLong(new UserSession(context).getUserId());
        } catch (Exception ignored) {
        }

        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed, and the request is still sent with whatever keys were
        // added before it.
        try {
            jsonObject.put("device_id", PhoneUtils.getDeviceId(context));
            jsonObject.put("firebase_reg_id", pushNotification.getNewToken());
            jsonObject.put("os_version", String.valueOf(60166));
            jsonObject.put("platform", "android");
            jsonObject.put("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // OkHttp encodes the string with the charset named in the media type, here UTF-8.
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Call<Status> call = apiService.registerTokenFireBase(authSession.getToken(), body);

        Log.d(TAG, "registerToken: " + jsonObject);
        // enqueue returns at once and the callbacks run later, so registerToken finishes before
        // the server answers.
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                if (response.isSuccessful()) {
                    Status status = response.body();
                    Log.i(TAG, "onResponse: " + status);
                    if (status == null) {
                        return;
                    }
                    // renewToken runs only when the body's code passes
                    // IntegerUtil.getSuccessStatus; HTTP errors, a null body and network failures
                    // all skip it.
                    if (IntegerUtil.getSuccessStatus(status.getCode())) {
                        pushNotification.renewToken();
                    }

                }
            }

            // Network failures are dropped without logging or retry.
            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Posts to the same endpoint as registerToken but skips hasTokenChanged and never calls
     * renewToken, so it sends even an unchanged token and leaves the change state as it was.
     */
    public void updateToken() {
        long userId = 0;
        try {
            userId = Long.parseLong(new UserSession(context).getUserId());
        } catch (Exception ignored) {
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", PhoneUtils.getDeviceId(context));
            jsonObject.put("firebase_reg_id", pushNotification.getNewToken());
            jsonObject.put("os_version", String.valueOf(60166));
            jsonObject.put("platform", "android");
            jsonObject.put("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Call<Status> call = apiService.registerTokenFireBase(authSession.getToken(), body);

        Log.d(TAG, "updateToken: " + jsonObject);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // The reply is only logged; nothing is stored from it.
                if (response.isSuccessful()) {
                    Status status = response.body();
                    Log.i(TAG, "onResponse: " + status);
                    if (status == null) {
                        return;
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
            }
        });
    }

}
