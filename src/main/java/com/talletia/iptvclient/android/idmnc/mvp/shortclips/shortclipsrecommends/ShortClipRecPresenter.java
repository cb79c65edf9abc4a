/*
 * Fetches short-clip recommendations for a clip id from apiService and hands the results to the
 * view. Each request is enqueued asynchronously. Its callback first passes the response to
 * BaseCallback, then, for a successful HTTP response, checks the status inside the body and calls
 * the matching view method. Each request kind keeps its latest call in its own field, so a new
 * request replaces the reference to the earlier one.
 */
package com.talletia.iptvclient.android.idmnc.mvp.shortclips.shortclipsrecommends;

import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponsePlaylistRecommend;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseSingularRecClips;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class ShortClipRecPresenter extends BasePresenter implements ShortClipRecContract.Presenter {

    /**
     * Held with the contract's own type so the recommendation callbacks can be called on it.
     */
    private ShortClipRecContract.View view;

    /**
     * Overwritten by each getPlaylistRecommend call, so it only ever refers to the most recent
     * playlist request.
     */
    private Call<WrapperResponsePlaylistRecommend> callPlaylistRecommend;
    /**
     * Overwritten by each getClipsRecommend call in the same way.
     */
    private Call<WrapperResponseSingularRecClips> recSingularCall;

    public ShortClipRecPresenter(String token, ShortClipRecContract.View view, String language) {
        super(token, view, language);
        this.view = view;
    }

    @Override
    public void onRefreshToken() {

    }

    @Override
    public void cancelAllRequest() {
    }

    @Override
    public void getClipsRecommend(String clipsId) {
        recSingularCall = apiService.getRecSingularClips(clipsId);
        recSingularCall.enqueue(new BaseCallback<WrapperResponseSingularRecClips>(view) {
            @Override
            public void onResponse(Call<WrapperResponseSingularRecClips> call,
                                   Response<WrapperResponseSingularRecClips> response) {
                // BaseCallback sees every response first, whatever its HTTP status.
                super.onResponse(call, response);
                // A non-2xx response gets no further handling here beyond what super.onResponse
                // does.
                if (response.isSuccessful()) {
                    WrapperResponseSingularRecClips wrapperResponse = response.body();
                    // The HTTP layer succeeded, but the body carries its own status, and only a
                    // successful one is passed on as a result.
                    if (wrapperResponse.getStatus().isSuccessful()) {
                        view.onClipsRecSuccess(wrapperResponse);
                    } else {
                        view.onPlaylistRecFailed(wrapperResponse.getStatus());
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseSingularRecClips> call, Throwable throwable) {
                // Transport errors are left entirely to BaseCallback.
                super.onFailure(call, throwable);
            }

        });

    }

    @Override
    public void getPlaylistRecommend(String clipsId, int position) {
        callPlaylistRecommend = apiService.getRecPlaylistClips(clipsId);
        callPlaylistRecommend.enqueue(new BaseCallback<WrapperResponsePlaylistRecommend>(view) {
            @Override
            public void onResponse(Call<WrapperResponsePlaylistRecommend> call,
                                   Response<WrapperResponsePlaylistRecommend> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponsePlaylistRecommend wrapperResponse = response.body();

                    // As with single clips, the body status decides between the success and
                    // failure callbacks.
                    if (wrapperResponse.getStatus().isSuccessful()) {
                        view.onPlaylistRecSuccess(wrapperResponse);
                    } else {
                        view.onPlaylistRecFailed(wrapperResponse.getStatus());
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperResponsePlaylistRecommend> call, Throwable throwable) {
                super.onFailure(call, throwable);
            }

        });

    }


}
