/*
 * Loads one page of channels for a pager tab through the inherited apiService and reports the
 * outcome to the view. A success with a successful body status delivers channels and meta. A
 * failed body status or a non-2xx HTTP code delivers a message and code, and a transport failure
 * delivers a busy notice. The last enqueued call is kept so cancelRequest can abort it, and the
 * failure of a cancelled call is dropped, so cancelling never shows a busy screen.
 */
package com.talletia.iptvclient.android.idmnc.mvp.channelsv2.pageritem;

import android.util.Log;

import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseChannel;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class ChannelV2PagerItemPresenter extends BasePresenter implements ChannelV2PagerContract.Presenter {

    private static final String TAG = ChannelV2PagerItemPresenter.class.getSimpleName();
    private String REQ_CHANNEL = "channel";
    private String REQ_INFOS = "id,title,image_url,has_tvod";


    /**
     * Holds only the most recent request: each fetchChannel overwrites it, so cancelRequest aborts
     * just the latest page load.
     */
    private Call<WrapperResponseChannel> call;
    private ChannelV2PagerContract.View view;

    /**
     * Constructor
     *  @param token session taken from bearer
     * @param view view will be communication
     * @param lang language of the requests
     */
    public ChannelV2PagerItemPresenter(String token, ChannelV2PagerContract.View view, String lang) {
        // BasePresenter receives the token, view and language, and apiService used below comes
        // from it.
        super(token, view, lang);
        this.view = view;
    }

    @Override
    public void fetchChannel(String channelId, int page) {
        // The id "0" is sent as null, while any other id, for example "5", is passed through
        // unchanged. channelId must not be null, because equals is called on it.
        if (channelId.equals("0"))
            call = apiService.getChannels(null, page, 18);
        else
            call = apiService.getChannels(channelId, page, 18);


        call.enqueue(new BaseCallback<WrapperResponseChannel>(this.view) {
            @Override
            public void onResponse(Call<WrapperResponseChannel> call, Response<WrapperResponseChannel> response) {
                // The BaseCallback built with the view sees every response before the checks
                // below.
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseChannel wrapperResponseChannel = response.body();
                    // A 2xx HTTP response can still carry a failed status in its body, and that
                    // case is reported with the server's own client message and code. The body is
                    // used without a null check.
                    if (wrapperResponseChannel.getStatus().isSuccessful())
                        view.onChannelsLoaded(wrapperResponseChannel.getChannels(), wrapperResponseChannel.getMeta());
                    else {
                        view.onFailedLoaded(wrapperResponseChannel.getStatus().getMessageClient(),
                                wrapperResponseChannel.getStatus().getCode());

                        Log.e(TAG, "onResponse: " + wrapperResponseChannel.getStatus().getMessageClient());

                    }
                } else {
                    // For a non-2xx response a fixed message is shown together with the HTTP code,
                    // for example 503.
                    view.onFailedLoaded(
                            "Oops… Permintaan ke server sedang tinggi.",
                            response.code());

                    Log.e(TAG, "onResponse: Server busy");
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseChannel> call, Throwable t) {
                // A cancelled call also arrives here, and returning early keeps cancelRequest from
                // triggering onServerBusy.
                if (call.isCanceled())
                    return;
                view.onServerBusy();
                if (t.getMessage() != null)
                    Log.e(TAG, "onFailure: " + t.getMessage());


            }
        });
    }

    @Override
    public void cancelRequest() {
        if (call != null) {
            call.cancel();
        }
    }
}
