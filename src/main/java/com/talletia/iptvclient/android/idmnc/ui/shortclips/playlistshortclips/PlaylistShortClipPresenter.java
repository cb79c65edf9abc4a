/*
 * Fetches a playlist's detail from apiService with the stored session token and hands the result
 * to the view. Each getDetailPlaylist call replaces detailClipsCall, so cancelAllRequest cancels
 * only the latest request. The view hears of success only when the response is successful and its
 * body holds a detail; every other response goes to onDetailPlaylistFailed with the body's status
 * or null. Transport failures are passed only to BaseCallback's onFailure.
 */
package com.talletia.iptvclient.android.idmnc.ui.shortclips.playlistshortclips;

import com.talletia.iptvclient.android.idmnc.base.BasePresenter;

import id.cyvobex.network.api.response.WrapperResponseDetailClips;
import id.cyvobex.network.base.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

public class PlaylistShortClipPresenter extends BasePresenter implements PlaylistShortClipContract.Presenter {

    private PlaylistShortClipContract.View view;
    private String token;

    private Call<WrapperResponseDetailClips> detailClipsCall = null;

    public PlaylistShortClipPresenter(String token, PlaylistShortClipContract.View view, String lang) {
        super(view, lang);
        this.view = view;
        this.token = token;
    }

    @Override
    public void getDetailPlaylist(String contentID) {
        // The call is stored before it is enqueued so cancelAllRequest can reach it; an earlier
        // call still in flight is no longer referenced here.
        detailClipsCall = apiService.getDetailClips(token, contentID);
        detailClipsCall.enqueue(new BaseCallback<WrapperResponseDetailClips>(view) {
            @Override
            public void onResponse(Call<WrapperResponseDetailClips> call, Response<WrapperResponseDetailClips> response) {
                super.onResponse(call, response);
                if (PlaylistShortClipPresenter.this.view != null) {
                    if (response.isSuccessful()) {
                        // A successful response without a body or detail is reported as a failure.
                        if (response.body() != null && response.body().getDetailClip() != null) {
                            PlaylistShortClipPresenter.this.view.onDetailPlaylistSuccess(response.body().getDetailClip());
                        } else {
                            PlaylistShortClipPresenter.this.view.onDetailPlaylistFailed(
                                    response.body() != null ? response.body().getStatus() : null);
                        }
                    } else {
                        // error responses carry no parsed body
                        PlaylistShortClipPresenter.this.view.onDetailPlaylistFailed(
                                response.body() != null ? response.body().getStatus() : null);
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseDetailClips> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    @Override
    public void cancelAllRequest() {
        // Null until the first getDetailPlaylist call, so cancelling before any request does
        // nothing.
        if (detailClipsCall != null) {
            detailClipsCall.cancel();
        }
    }
}
