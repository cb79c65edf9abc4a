/*
 * Sends the device's Firebase registration token to the backend with a device id, the platform, a
 * fixed os_version value and the user id from the session. registerToken sends only when
 * PushNotification reports that the token has changed. On a successful status it asks
 * PushNotification to renew its stored token. updateToken sends the same payload to the same
 * endpoint without either step and only logs the reply.
 */
package com.talletia.iptvclient.android.idmnc.mvp.pushnotification;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.talletia.iptvclient.android.idmnc.api.response.Status;
import com.talletia.iptvclient.android.idmnc.api.service.ApiService;
import com.talletia.iptvclient.android.idmnc.api.service.ApiServiceGenerator;
import com.talletia.iptvclient.android.idmnc.helpers.IntegerUtil;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.PhoneUtils;
import com.talletia.iptvclient.android.idmnc.preferences.PushNotification;
import com.talletia.iptvclient.android.idmnc.preferences.UserSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PushPresenter {

    private final String TAG = "FCM";

    private Context context;
    private ApiService apiService;
    private PushNotification pushNotification;

    public PushPresenter(Context context) {
        this.context = context;
        pushNotification = new PushNotification(context);
        apiService = ApiServiceGenerator.createService(ApiService.class, LocaleHelper.getLanguage(context));
    }

    public void registerToken() {

        // Returns early after logging the current token when it is unchanged, so nothing is sent.
        if (!pushNotification.hasTokenChanged()) {
            Log.i(TAG, "registerToken: " + pushNotification.getNewToken());
            Log.w(TAG, "Token FCM does not changed");
            return;
        }

        // Stays 0 when there is no session user or the stored id is not a number; for example, a
        // null or empty id makes Long.parseLong throw, and the exception is ignored.
        long userId = 0;
        try {
            UserSession userSession = new UserSession(context);
            userId = Long.parseLong(userSession.getUserId());
        } catch (Exception e) {

        }


        JSONObject object = new JSONObject();
        try {
            // The IMEI is read only when READ_PHONE_STATE is granted; otherwise the fixed
            // device_id literal below is sent.
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                object.put("device_id", PhoneUtils.getPhoneIMEI(context));// get device id
            } else {
                object.put("device_id", "0000000000");
            }
            object.put("firebase_reg_id", pushNotification.getNewToken());
            object.put("os_version", String.valueOf(30803));
            object.put("platform", "android");
            object.put("user_id", userId);

        } catch (JSONException e) {
            // A JSONException is only printed, and the request still goes out with whatever fields
            // were added before it.
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        retrofit2.Call<Status> call = apiService.registerTokenFireBase(body);

        Log.d(TAG, "registerToken: " + object);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (response.isSuccessful()) {
                    Status status = response.body();
                    Log.i(TAG, "onResponse: " + status);
                    // A 2xx reply with no body ends here without renewing the stored token.
                    if (status == null) return;
                    // Success is judged by the status code inside the body through IntegerUtil,
                    // not by the HTTP code alone.
                    boolean success = IntegerUtil.getSuccessStatus(status.getCode());
                    if (success) {
                        // store new token
                        pushNotification.renewToken();
                    }
                }
            }

            // Failures are not acted on, and the token is not renewed.
            @Override
            public void onFailure(Call<Status> call, Throwable t) {

            }
        });
    }

    /**
     * Builds the same payload as registerToken but skips the changed-token check and never calls
     * renewToken, so it sends on every call.
     */
    public void updateToken() {

        long userId = 0;
        try {
            UserSession userSession = new UserSession(context);
            userId = Long.parseLong(userSession.getUserId());
        } catch (Exception e) {

        }



        JSONObject object = new JSONObject();
        try {
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                object.put("device_id", PhoneUtils.getPhoneIMEI(context));// get device id
            } else {
                object.put("device_id", "0000000000");
            }
            object.put("firebase_reg_id", pushNotification.getNewToken());
            object.put("os_version", String.valueOf(30803));
            object.put("platform", "android");
            object.put("user_id", userId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // Same registerTokenFireBase endpoint as registerToken.
        retrofit2.Call<Status> call = apiService.registerTokenFireBase(body);

        Log.d(TAG, "updateToken: " + object);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (response.isSuccessful()) {
                    Status status = response.body();
                    Log.i(TAG, "onResponse: " + status);
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {

            }
        });
    }
}
