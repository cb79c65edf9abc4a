/*
 * Loads one page of channels for a category through the API service and reports the result to the
 * view. fetchChannel stores its call in a field so cancelRequest can cancel it; only the most
 * recent call is kept. An HTTP success with a successful status goes to onChannelsLoaded. An
 * unsuccessful status, or an unsuccessful HTTP response, goes to onFailedLoaded. A transport
 * failure goes to onServerBusy, unless the call was cancelled.
 */
package com.talletia.iptvclient.android.idmnc.mvp.channels.pageritem;

import android.util.Log;

import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseChannel;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class ChannelPagerItemPresenter extends BasePresenter implements IChannelPager.Presenter {

    private static final String TAG = "ChannelPagerItemPresenter";
    private Call<WrapperResponseChannel> call;
    private String REQ_CHANNEL = "channel";
    private String REQ_INFOS = "id,title,image_url,has_tvod";
    private IChannelPager.View view;

    public ChannelPagerItemPresenter(String authToken, IChannelPager.View view, String currentLanguage) {
        super(authToken, view, currentLanguage);
        this.view = view;
    }

    @Override
    public void fetchChannel(int id, int page) {
        // An id of 0 selects the endpoint for all channels; any other id asks for that category's
        // channels. Both request 18 channels per page.
        if (id == 0) {
            call = apiService.getAllChannels(page, 18);
        } else {
            call = apiService.getChannels(id, page, 18);
        }

        call.enqueue(new BaseCallback<WrapperResponseChannel>(view) {
            @Override
            public void onResponse(Call<WrapperResponseChannel> call, Response<WrapperResponseChannel> response) {
                // BaseCallback's shared response handling runs before this class looks at the
                // outcome.
                super.onResponse(call, response);

                if (response.isSuccessful()) {
                    WrapperResponseChannel wrapperResponseChannel = response.body();

                    // The body carries its own status: an HTTP 2xx can still report a failure,
                    // which is passed on with the server's client message and code.
                    if (wrapperResponseChannel.getStatus().isSuccessful()) {
                        view.onChannelsLoaded(wrapperResponseChannel.getChannels(), wrapperResponseChannel.getMeta());
                    } else {
                        view.onFailedLoaded(wrapperResponseChannel.getStatus().getMessageClient(), wrapperResponseChannel.getStatus().getCode());

                        Log.e(TAG, "onResponse: " + wrapperResponseChannel.getStatus().getMessageClient());
                    }
                } else {
                    // A non-2xx response passes a fixed user-facing message together with the HTTP
                    // status code.
                    view.onFailedLoaded("Oops… Permintaan ke server sedang tinggi.", response.code());
                    Log.e(TAG, "onResponse: Server busy");
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseChannel> call, Throwable t) {
                // Retrofit routes cancelled calls to onFailure; returning here keeps cancelRequest
                // from showing the server-busy state.
                if (call.isCanceled()) {
                    return;
                }
                view.onServerBusy();
                if (t.getMessage() != null)
                    Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    @Override
    public void cancelRequest() {
        // Cancels only the last call started by fetchChannel; before any fetch there is nothing to
        // cancel.
        if (call != null) {
            call.cancel();
        }
    }

}
