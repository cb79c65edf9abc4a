/*
 * Loads and changes a short clip's detail, player, like and watchlist state for the detail screen.
 * Each method sends one asynchronous request with the stored token and keeps the Call in its own
 * field. It maps the reply to at most one View callback: body success, a failure with the body's
 * Status, or an HTTP error turned into a Status that holds the HTTP code. Transport failures on
 * calls that were not canceled are reported as code 0. Every callback runs BaseCallback's handling
 * first through super, and cancelAllRequest cancels the stored requests it checks so their
 * failures stay silent.
 */
package com.talletia.iptvclient.android.idmnc.ui.shortclips.detailshortclips;

import com.talletia.iptvclient.android.idmnc.base.BasePresenter;

import id.cyvobex.network.api.request.AddWatchlistRequest;
import id.cyvobex.network.api.response.Status;
import id.cyvobex.network.api.response.WrapperResponseDetailClips;
import id.cyvobex.network.api.response.WrapperResponseLikeClips;
import id.cyvobex.network.api.response.WrapperResponsePlayer;
import id.cyvobex.network.api.response.WrapperResponseWatchlistStatus;
import id.cyvobex.network.base.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

public class DetailShortClipsPresenter extends BasePresenter implements DetailShortClipsContract.Presenter {

    private DetailShortClipsContract.View  view;
    private String token;
    private Call<WrapperResponseDetailClips> detailClipsCall=null;
    private Call<WrapperResponsePlayer> playerCall=null;
    /**
     * Holds the request made by getLikeStatus. postLikeStatusCall holds the one made by
     * addLikeStatus.
     */
    private Call<WrapperResponseLikeClips> addLikeStatusCall=null;
    private Call<WrapperResponseLikeClips> postLikeStatusCall=null;
    private Call<WrapperResponseLikeClips> deleteLikeStatusCall=null;
    /**
     * Holds the request made by getWatchlistStatus. Each field keeps only the latest request of
     * its kind, so repeating a method replaces the earlier Call and it can no longer be canceled.
     */
    private Call<WrapperResponseWatchlistStatus> addWatchlistStatusCall=null;
    private Call<WrapperResponseWatchlistStatus> postWatchlistStatusCall=null;
    private Call<WrapperResponseWatchlistStatus> deleteWatchlistStatusCall=null;

    public DetailShortClipsPresenter(String token, DetailShortClipsContract.View view,
        String language) {
        super(view, language);
        this.view=view;
        this.token=token;
    }

    @Override
    public void getDetailClips(String contentCoreId) {
        detailClipsCall = apiService.getDetailClips(token,contentCoreId);
        detailClipsCall.enqueue(new BaseCallback<WrapperResponseDetailClips>(view) {
            @Override
            public void onResponse(Call<WrapperResponseDetailClips> call,
                Response<WrapperResponseDetailClips> response) {
                super.onResponse(call, response);
                // Only this handler checks view for null. Replies that arrive when there is no
                // view are dropped.
                if(view!=null) {
                    if (response.isSuccessful()) {
                        // A successful reply with no detail clip is reported as a failure.
                        if (response.body() != null && response.body().getDetailClip() != null) {
                            view.onDetailClipsSuccess(response.body().getDetailClip());
                        } else {
                            view.onDetailClipsFailed(response.code());
                        }
                    } else {
                       view.onDetailClipsFailed(response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseDetailClips> call, Throwable t) {
                super.onFailure(call, t);
                // A canceled call reports nothing. Any other transport failure reports code 0
                // because no HTTP reply exists.
                if (!call.isCanceled()) view.onDetailClipsFailed(0);
            }
        });

    }

    @Override
    public void getPlayerClips(String contentCoreId) {
        // Player data comes from nextGenApiEntitlement rather than apiService.
        playerCall=nextGenApiEntitlement.getPlayerFilm(token,contentCoreId);
        playerCall.enqueue(new BaseCallback<WrapperResponsePlayer>(view) {
            @Override
            public void onResponse(Call<WrapperResponsePlayer> call,
                Response<WrapperResponsePlayer> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponsePlayer wrapperResponsePlayer=response.body();
                    // If the status is successful but the player is null, no view callback fires.
                    if(wrapperResponsePlayer.getStatus().isSuccessful()){
                        if (wrapperResponsePlayer.getPlayer() != null) {
                            view.onPlayerClipsSuccess(wrapperResponsePlayer.getPlayer());
                        }
                    }else{
                        view.onPlayerClipsFailed(response.body().getStatus());
                    }
                } else {
                    // An HTTP error such as 404 becomes a Status with code 404 and an empty client
                    // message, the same shape a body-level failure delivers.
                    Status status = new Status();
                    status.setCode((response.code()));
                    status.setMessageClient("");
                    view.onPlayerClipsFailed(status);
                }
            }

            @Override
            public void onFailure(Call<WrapperResponsePlayer> call, Throwable t) {
                super.onFailure(call, t);
                if (!call.isCanceled()) view.onPlayerClipsFailed(transportFailure());
            }
        });
    }

    @Override
    public void getLikeStatus(String contentCoreId) {
        // The get request is stored in addLikeStatusCall, so cancelAllRequest cancels it under
        // that field.
        addLikeStatusCall = apiService.getLikeClipStatus(token,contentCoreId);
        addLikeStatusCall.enqueue(new BaseCallback<WrapperResponseLikeClips>(view) {
            @Override
            public void onResponse(Call<WrapperResponseLikeClips> call,
                Response<WrapperResponseLikeClips> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseLikeClips wrapperResponsePlayer=response.body();
                    if(wrapperResponsePlayer.getStatus().isSuccessful()){
                        if (wrapperResponsePlayer.getLikeStatus() != null) {
                            view.onLikeStatusSuccess(wrapperResponsePlayer.getLikeStatus());
                        }
                    }else{
                        view.onLikeStatusFailed(response.body().getStatus());
                    }

                } else {
                    Status status = new Status();
                    status.setCode((response.code()));
                    status.setMessageClient("");
                    view.onLikeStatusFailed(status);
                }


            }

            @Override
            public void onFailure(Call<WrapperResponseLikeClips> call, Throwable t) {
                super.onFailure(call, t);
                if (!call.isCanceled()) view.onLikeStatusFailed(transportFailure());
            }
        });
    }

    @Override
    public void deleteLikeStatus(String contentCoreId) {
        deleteLikeStatusCall = apiService.deleteLikeClipStatus(token,contentCoreId);
        deleteLikeStatusCall.enqueue(new BaseCallback<WrapperResponseLikeClips>(view) {
            @Override
            public void onResponse(Call<WrapperResponseLikeClips> call,
                Response<WrapperResponseLikeClips> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseLikeClips wrapperResponsePlayer=response.body();
                    if(wrapperResponsePlayer.getStatus().isSuccessful()){
                        // Success passes the whole wrapper. Both failure paths go to
                        // onLikeStatusFailed rather than onDeleteFailed, so like failures of every
                        // kind share one view callback.
                        view.onDeleteLikeSuccess(wrapperResponsePlayer);
                    }else{
                        view.onLikeStatusFailed(response.body().getStatus());
                    }

                } else {
                    Status status = new Status();
                    status.setCode((response.code()));
                    status.setMessageClient("");
                    view.onLikeStatusFailed(status);

                }

            }

            @Override
            public void onFailure(Call<WrapperResponseLikeClips> call, Throwable t) {
                super.onFailure(call, t);
                if (!call.isCanceled()) view.onLikeStatusFailed(transportFailure());
            }
        });
    }

    @Override
    public void addLikeStatus(String contentCoreId) {
        postLikeStatusCall = apiService.postLikeClipStatus(token,contentCoreId);
        postLikeStatusCall.enqueue(new BaseCallback<WrapperResponseLikeClips>(view) {
            @Override
            public void onResponse(Call<WrapperResponseLikeClips> call,
                Response<WrapperResponseLikeClips> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseLikeClips wrapperResponsePlayer=response.body();
                    if(wrapperResponsePlayer.getStatus().isSuccessful()){
                        // As with deletion, a failed add reports through onLikeStatusFailed and
                        // not onPostFailed.
                        view.onPostLikeSuccess(wrapperResponsePlayer);
                    }else{
                        view.onLikeStatusFailed(response.body().getStatus());
                    }

                } else {
                    Status status = new Status();
                    status.setCode((response.code()));
                    status.setMessageClient("");
                    view.onLikeStatusFailed(status);

                }


            }

            @Override
            public void onFailure(Call<WrapperResponseLikeClips> call, Throwable t) {
                super.onFailure(call, t);
                if (!call.isCanceled()) view.onLikeStatusFailed(transportFailure());
            }
        });
    }

    @Override
    public void getWatchlistStatus(String contentCoreId, String like, String addWatchlist, boolean showPopup) {
        // Only addWatchlist is sent with the token and ID. like and showPopup stay in the closure
        // for the success callback.
        addWatchlistStatusCall = apiService.getClipsWatchlistStatus(token, contentCoreId, addWatchlist);
        addWatchlistStatusCall.enqueue(new BaseCallback<WrapperResponseWatchlistStatus>(view) {
            @Override
            public void onResponse(Call<WrapperResponseWatchlistStatus> call,
                Response<WrapperResponseWatchlistStatus> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseWatchlistStatus wrapperResponseWatchlistStatus=response.body();
                    if(wrapperResponseWatchlistStatus.getStatus().isSuccessful()){
                        if (wrapperResponseWatchlistStatus.getWatchlistStatus() != null) {
                            // If the status is successful but there is no watchlist status, no
                            // callback fires and neither does a failure.
                            view.onWatchlistStatusSuccess(wrapperResponseWatchlistStatus.getWatchlistStatus().isRegistered(), like, showPopup);
                        }
                    }else{
                        view.onWatchlistStatusFailed(response.body().getStatus());
                    }

                } else {
                    Status status = new Status();
                    status.setCode((response.code()));
                    status.setMessageClient("");
                    view.onWatchlistStatusFailed(status);
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseWatchlistStatus> call, Throwable t) {
                super.onFailure(call, t);
                if (!call.isCanceled()) view.onWatchlistStatusFailed(transportFailure());
            }
        });
    }

    @Override
    public void addWatchlist(String contentCoreId, String text) {
        // The request body carries only contentCoreId. text is handed back through
        // onPostWatchlistSuccess.
        AddWatchlistRequest request=new AddWatchlistRequest(contentCoreId);
        postWatchlistStatusCall = apiService.postWatchlistStatus(token, request);
        postWatchlistStatusCall.enqueue(new BaseCallback<WrapperResponseWatchlistStatus>(view) {
            @Override
            public void onResponse(Call<WrapperResponseWatchlistStatus> call, Response<WrapperResponseWatchlistStatus> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseWatchlistStatus wrapperResponseWatchlistStatus=response.body();
                    if(wrapperResponseWatchlistStatus.getStatus().isSuccessful()){
                        if (wrapperResponseWatchlistStatus.getWatchlistStatus() != null) {
                            // The full wrapper goes to the view, not just the registered flag.
                            view.onPostWatchlistSuccess(wrapperResponseWatchlistStatus, text);
                        }
                    }else{
                        // Failures of an add go to onPostFailed, whether they come from the body
                        // Status or from an HTTP error.
                        view.onPostFailed(response.body().getStatus());
                    }
                } else {
                    Status status = new Status();
                    status.setCode((response.code()));
                    status.setMessageClient("");
                    view.onPostFailed(status);

                }
            }

            @Override
            public void onFailure(Call<WrapperResponseWatchlistStatus> call, Throwable t) {
                super.onFailure(call, t);
                if (!call.isCanceled()) view.onPostFailed(transportFailure());
            }
        });
    }

    @Override
    public void deleteWatchlist(String contentCoreId,String contentType, String removeWatchlist) {
        // contentType is sent to the server. removeWatchlist is only echoed back through
        // onDeleteWatchlistSuccess.
        deleteWatchlistStatusCall = apiService.deleteWatchlistStatus(token, contentCoreId, contentType);
        deleteWatchlistStatusCall.enqueue(new BaseCallback<WrapperResponseWatchlistStatus>(view) {
            @Override
            public void onResponse(Call<WrapperResponseWatchlistStatus> call,
                Response<WrapperResponseWatchlistStatus> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseWatchlistStatus wrapperResponseWatchlistStatus=response.body();
                    if(wrapperResponseWatchlistStatus.getStatus().isSuccessful()){
                        if (wrapperResponseWatchlistStatus.getWatchlistStatus() != null) {
                            // A successful status with no watchlist status in the body fires no
                            // callback.
                            view.onDeleteWatchlistSuccess(wrapperResponseWatchlistStatus, removeWatchlist);
                        }
                    }

                else{
                    view.onDeleteFailed(response.body().getStatus());
                }
                }  else {
                    Status status = new Status();
                    status.setCode((response.code()));
                    status.setMessageClient("");
                    view.onDeleteFailed(status);

                }
            }

            @Override
            public void onFailure(Call<WrapperResponseWatchlistStatus> call, Throwable t) {
                super.onFailure(call, t);
                if (!call.isCanceled()) view.onDeleteFailed(transportFailure());
            }
        });
    }

    /**
     * A transport failure has no HTTP code or body Status, so it is reported as code 0 with an
     * empty message, as the HTTP error branches do with their code.
     */
    private static Status transportFailure() {
        // A new Status is built on every call, so no failure report shares an object with another.
        Status status = new Status();
        status.setCode(0);
        status.setMessageClient("");
        return status;
    }

    @Override
    public void cancelAllRequest() {
        // Each null check skips a request that was never started. postWatchlistStatusCall and
        // deleteWatchlistStatusCall are not canceled here, so their replies still reach the view.
        if(detailClipsCall!=null){
            detailClipsCall.cancel();
        }
        if(playerCall!=null){
            playerCall.cancel();
        }
        if(addWatchlistStatusCall!=null){
            addWatchlistStatusCall.cancel();
        }
        if(addLikeStatusCall!=null){
            addLikeStatusCall.cancel();
            addLikeStatusCall.cancel();
        }
        if(postLikeStatusCall!=null){
            postLikeStatusCall.cancel();
        }
        if(deleteLikeStatusCall!=null){
            deleteLikeStatusCall.cancel();
        }
    }
}
