/*
 * Requests the live programs of one channel and sends the result to the view. The call is kept in
 * a field so that cancelRequestProgramLiveTV can reach it. An HTTP success with a successful
 * status delivers the programs. A failed status reports the server's client message and code. An
 * HTTP error reports a fixed message with the HTTP code. A transport failure calls failSync,
 * unless the call was cancelled.
 */
package com.talletia.iptvclient.android.idmnc.mvp.detailchannel;

import android.util.Log;

import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseProgramListLiveTV;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;
import com.talletia.iptvclient.android.idmnc.models.Channel;

import retrofit2.Call;
import retrofit2.Response;

public class DetailChannelLiveTVPresenter extends BasePresenter implements IDetailChannelLiveTVPresenter {

    private Channel channel;
    /**
     * Only the latest call is kept, so a new request replaces the earlier one for cancellation.
     */
    private Call<WrapperResponseProgramListLiveTV> call;
    private final String TAG = this.getClass().getSimpleName();

    // ATTRIBUTE
    private IDetailChannelLiveTVView detailChannelLiveTVView;

    public DetailChannelLiveTVPresenter(String authToken, IDetailChannelLiveTVView detailChannelLiveTVView, Channel channel, String language) {
        super(authToken, detailChannelLiveTVView, language);

        this.detailChannelLiveTVView = detailChannelLiveTVView;
        this.channel = channel;
    }

    @Override
    public void getRequestProgramLiveTV() {
        // channel must be non-null, because its id is read here when the request is built.
        call = apiService.getProgramLiveTVs(channel.getId());

        call.enqueue(new BaseCallback<WrapperResponseProgramListLiveTV>(detailChannelLiveTVView) {
            @Override
            public void onResponse(Call<WrapperResponseProgramListLiveTV> call, Response<WrapperResponseProgramListLiveTV> response) {
                super.onResponse(call, response);

                if (response.isSuccessful()) {
                    // A successful response is assumed to have a body, since its status is read
                    // without a null check.
                    WrapperResponseProgramListLiveTV wrapperResponseProgramListLiveTV = response.body();

                    if (wrapperResponseProgramListLiveTV.getStatus().isSuccessful()) {
                        detailChannelLiveTVView.onDetailChannelLoaded(wrapperResponseProgramListLiveTV.getProgramLiveTVs());
                    } else {
                        detailChannelLiveTVView.onFailedLoaded(wrapperResponseProgramListLiveTV.getStatus().getMessageClient(),
                                wrapperResponseProgramListLiveTV.getStatus().getCode());
                    }
                }else {
                    // The server sent no usable status here, so the view gets a fixed text
                    // together with the HTTP status code.
                    detailChannelLiveTVView.onFailedLoaded("Oops\u2026 Permintaan ke server sedang tinggi.", response.code());
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseProgramListLiveTV> call, Throwable t) {
                // A cancelled call reports nothing, so the cancel from onDestroy does not show a
                // failure popup.
                if (call != null && !call.isCanceled()) {
                    Log.e(TAG, "onFailure: "+t.getMessage());
                    detailChannelLiveTVView.failSync();
                } else if (call != null && call.isCanceled()) {

                }
            }
        });
    }

    @Override
    public void cancelRequestProgramLiveTV() {
        // isExecuted becomes true once the call is enqueued, so a call that never started is left
        // as it is.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }
}
