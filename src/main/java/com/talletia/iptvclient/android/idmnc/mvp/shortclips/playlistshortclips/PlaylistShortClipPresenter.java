/*
 * Fetches one playlist's detail through the API service with an asynchronous Retrofit call and
 * forwards the outcome to the view. The latest call is kept in a field so cancelAllRequest can
 * stop it.
 */
package com.talletia.iptvclient.android.idmnc.mvp.shortclips.playlistshortclips;

import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseDetailClips;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class PlaylistShortClipPresenter extends BasePresenter implements PlaylistShortClipContract.Presenter {

    private PlaylistShortClipContract.View view;
    /**
     * Holds only the most recent call; each new fetch overwrites it, so cancelling reaches only
     * the latest request.
     */
    private Call<WrapperResponseDetailClips> detailClipsCall = null;

    public PlaylistShortClipPresenter(String token, PlaylistShortClipContract.View view, String language) {
        super(token, view, language);
        this.view = view;
    }

    @Override
    public void getDetailPlaylist(String contentId) {
        detailClipsCall = apiService.getDetailClips(contentId);
        detailClipsCall.enqueue(new BaseCallback<WrapperResponseDetailClips>(view) {
            @Override
            public void onResponse(Call<WrapperResponseDetailClips> call, Response<WrapperResponseDetailClips> response) {
                // Base callback handling runs before the view is updated.
                super.onResponse(call, response);
                if (view != null) {
                    if (response.isSuccessful()) {
                        // A successful response whose detail is null triggers neither success nor
                        // failure, so the view's progress state stays as it was.
                        if(response.body().getDetailClip()!=null) {
                            view.onDetailPlaylistSuccess(response.body().getDetailClip());
                        }
                    } else {
                        // error responses usually carry no parsed body
                        view.onDetailPlaylistFailed(response.body() != null ? response.body().getStatus() : null);
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseDetailClips> call, Throwable t) {
                // Transport failures are left to BaseCallback alone; onDetailPlaylistFailed is not
                // called for them.
                super.onFailure(call, t);
            }
        });
    }

    @Override
    public void cancelAllRequest() {
        // Null until the first fetch, so cancelling before any request does nothing.
        if (detailClipsCall != null) {
            detailClipsCall.cancel();
        }
    }
}
