/*
 * Requests the EPG of a channel between two dates and passes the list, after
 * Utility.addEPGChannelUrl, to the view. Only the successful path reaches the view. A failed
 * status, an HTTP error and a transport failure are just logged, so the view gets no callback on
 * failure.
 */
package com.talletia.iptvclient.android.idmnc.mvp.detailchannel;

import android.util.Log;

import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseApiEPG;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;
import com.talletia.iptvclient.android.idmnc.helpers.Utility;

import retrofit2.Call;
import retrofit2.Response;

public class DetailChannelPresenter extends BasePresenter implements IDetailChannel.Presenter{
    private Call<WrapperResponseApiEPG> call;
    private final String TAG = this.getClass().getSimpleName();
    /**
     * A fixed value sent as the last argument of every EPG request.
     */
    private final int DELTA = 7;
    private IDetailChannel.View view;

    public DetailChannelPresenter(String authToken, IDetailChannel.View view, String language) {
        super(authToken, view, language);
        this.view = view;
    }

    @Override
    public void getChannelEPG(String channelId, String startDate, String endDate) {
        // channelId and the date strings are passed unchanged, so the caller sets their format.
        call = apiService.getChannelEPG(startDate, endDate, channelId, DELTA);

        call.enqueue(new BaseCallback<WrapperResponseApiEPG>(view) {
            @Override
            public void onResponse(Call<WrapperResponseApiEPG> call, Response<WrapperResponseApiEPG> response) {
                super.onResponse(call, response);

                if (response.isSuccessful()) {
                    WrapperResponseApiEPG wrapperResponseApiEPG = response.body();
                    // A successful response is assumed to have a body, since its status is read
                    // without a null check.
                    if (wrapperResponseApiEPG.getStatus().isSuccessful()) {
                        view.getChannelEPGSuccess(Utility.addEPGChannelUrl(wrapperResponseApiEPG.getChannelEpg()));
                    } else {
                        Log.e(TAG, "onResponse: "+wrapperResponseApiEPG.getStatus().getMessageClient());
                    }
                } else {
                    Log.e(TAG, "onResponse: Server sibuk coy");
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseApiEPG> call, Throwable t) {
                // A throwable with no message is skipped, so the log never shows "onFailure:
                // null".
                if (t.getMessage() != null) {
                    Log.e(TAG, "onFailure: " + t.getMessage());
                }
            }
        });

    }
}
