/*
 * Runs the network requests of the short-clip detail screen and turns each reply into a call on
 * the view. Each request method builds a Retrofit call from apiService, inherited from
 * BasePresenter, stores it in a field, and enqueues it with a BaseCallback. That callback runs the
 * base handling first and then tells the view of success or failure. Most requests tell apart
 * three outcomes: a non-2xx HTTP reply, a 2xx reply whose body status reports failure, and a
 * transport failure in onFailure. cancelAllRequest uses the stored calls to stop whatever is still
 * pending.
 */
package com.talletia.iptvclient.android.idmnc.mvp.shortclips.detailshortclips;

import android.util.Log;

import androidx.annotation.NonNull;

import com.talletia.iptvclient.android.idmnc.api.request.AddWatchlistRequest;
import com.talletia.iptvclient.android.idmnc.api.response.Status;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseDetailClips;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseLikeClips;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponsePlayer;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseWatchlistStatus;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class DetailShortClipsPresenter extends BasePresenter implements DetailShortClipsContract.Presenter {
    /**
     * Log tag taken from the runtime class name at construction.
     */
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Each Call field is overwritten by the next request of its kind, so cancelAllRequest reaches
     * only the latest call of each kind.
     */
    private Call<WrapperResponseDetailClips> detailClipsCall = null;
    private Call<WrapperResponsePlayer> playerCall = null;

    /**
     * addLikeStatusCall is set by getLikeStatus, postlikeStatusCall by addLikeStatus and
     * deletelikeStatusCall by deleteLikeStatus.
     */
    private Call<WrapperResponseLikeClips> addLikeStatusCall = null;
    private Call<WrapperResponseLikeClips> postlikeStatusCall = null;
    private Call<WrapperResponseLikeClips> deletelikeStatusCall = null;

    /**
     * postWatchlistStatusCall is set by addWatchlist and deleteWatchlistStatusCall by
     * deleteWatchlist.
     */
    private Call<WrapperResponseWatchlistStatus> addWatchlistStatusCall = null;
    private Call<WrapperResponseWatchlistStatus> postWatchlistStatusCall = null;
    private Call<WrapperResponseWatchlistStatus> deleteWatchlistStatusCall = null;
    /**
     * Kept as the contract type so the callbacks can call the screen-specific methods; the same
     * object is also passed to BasePresenter.
     */
    private DetailShortClipsContract.View view;

    public DetailShortClipsPresenter(String accessToken, DetailShortClipsContract.View view, String androidId) {
        super(accessToken, view, androidId);
        this.view = view;
    }

    @Override
    public void getDetailClips(String clipId) {
        detailClipsCall = apiService.getDetailClips(clipId);
        detailClipsCall.enqueue(new BaseCallback<WrapperResponseDetailClips>(view) {
            @Override
            public void onResponse(Call<WrapperResponseDetailClips> call, Response<WrapperResponseDetailClips> response) {
                super.onResponse(call, response);
                // A null view skips all callbacks here. A 2xx reply whose body has no detail clip
                // reaches neither the success nor the failure callback.
                if (DetailShortClipsPresenter.this.view != null) {
                    if (response.isSuccessful()) {
                        if (response.body().getDetailClip() != null) {
                            DetailShortClipsPresenter.this.view.onDetailClipsSuccess(response.body().getDetailClip());
                        }
                    } else {
                        // For example, a 404 reply reaches the view as onDetailClipsFailed(404).
                        DetailShortClipsPresenter.this.view.onDetailClipsFailed(response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseDetailClips> call, Throwable t) {
                // Transport failures get only BaseCallback's handling; the view receives no
                // onDetailClipsFailed for them.
                super.onFailure(call, t);
            }
        });
    }

    @Override
    public void getPlayerClips(String clipId) {
        // Fetches the clip's player data through apiService.getPlayerFilm, passing the clip id.
        playerCall = apiService.getPlayerFilm(clipId);
        playerCall.enqueue(new BaseCallback<WrapperResponsePlayer>(view) {
            @Override
            public void onResponse(@NonNull Call<WrapperResponsePlayer> call, @NonNull Response<WrapperResponsePlayer> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponsePlayer responsePlayer = response.body();
                    // A 2xx reply can still carry a failure status in its body, and that status is
                    // forwarded as is. A successful status with no player calls nothing.
                    if (responsePlayer.getStatus().isSuccessful()) {
                        if (responsePlayer.getPlayer() != null) {
                            DetailShortClipsPresenter.this.view.onPlayerClipsSuccess(responsePlayer.getPlayer());
                        }
                    } else {
                        DetailShortClipsPresenter.this.view.onPlayerClipsFailed(response.body().getStatus());
                    }
                } else {
                    // For a non-2xx reply, a Status is built locally from the HTTP code and a
                    // fixed client message, so the view handles both failure kinds through one
                    // callback; a 503 reply, for example, arrives with code 503.
                    Status status = new Status();
                    status.setCode(response.code());
                    status.setMessageClient("Oops… Permintaan ke server sedang tinggi.");
                    DetailShortClipsPresenter.this.view.onPlayerClipsFailed(status);
                }
            }

            @Override
            public void onFailure(@NonNull Call<WrapperResponsePlayer> call, @NonNull Throwable t) {
                // Failures from cancelled calls are not logged, so cancelAllRequest does not flood
                // the log; the base onFailure is called only for calls that were not cancelled.
                if (call != null && !call.isCanceled()) {
                    Log.e(DetailShortClipsPresenter.this.TAG, "onFailure: " + t.getMessage());
                    super.onFailure(call, t);
                    // This Status carries only the client message, because a transport failure has
                    // no HTTP code to copy.
                    Status status = new Status();
                    status.setMessageClient("Oops… Permintaan ke server sedang tinggi.");
                    DetailShortClipsPresenter.this.view.onPlayerClipsFailed(status);
                } else if (call != null) {
                    call.isCanceled();
                }
            }
        });
    }

    @Override
    public void getLikeStatus(String clipId) {
        // The like lookup is stored in addLikeStatusCall, which cancelAllRequest cancels.
        addLikeStatusCall = apiService.getClipsLikeStatus(clipId);
        addLikeStatusCall.enqueue(new BaseCallback<WrapperResponseLikeClips>(view) {
            @Override
            public void onResponse(@NonNull Call<WrapperResponseLikeClips> call, @NonNull Response<WrapperResponseLikeClips> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseLikeClips responsePlayer = response.body();
                    // Same split as the player request: a body failure status is forwarded, and a
                    // locally built Status with the HTTP code covers non-2xx replies.
                    if (responsePlayer.getStatus().isSuccessful()) {
                        if (responsePlayer.getLikeStatus() != null) {
                            DetailShortClipsPresenter.this.view.onLikeStatusSuccess(responsePlayer.getLikeStatus());
                        }
                    } else {
                        DetailShortClipsPresenter.this.view.onLikeStatusFailed(response.body().getStatus());
                    }
                } else {
                    Status status = new Status();
                    status.setCode(response.code());
                    status.setMessageClient("Oops… Permintaan ke server sedang tinggi.");
                    DetailShortClipsPresenter.this.view.onLikeStatusFailed(status);
                }
            }

            @Override
            public void onFailure(@NonNull Call<WrapperResponseLikeClips> call, @NonNull Throwable t) {
                // Transport failures of the like lookup are only logged; BaseCallback.onFailure is
                // not called and the view is not told.
                if (call != null && !call.isCanceled()) {
                    Log.e(DetailShortClipsPresenter.this.TAG, "onFailure: " + t.getMessage());
                } else if (call != null) {
                    call.isCanceled();
                }
            }
        });
    }

    @Override
    public void deleteLikeStatus(String clipId) {
        deletelikeStatusCall = apiService.deleteLikeClipStatus(clipId);
        deletelikeStatusCall.enqueue(new BaseCallback<WrapperResponseLikeClips>(view) {
            @Override
            public void onResponse(@NonNull Call<WrapperResponseLikeClips> call, @NonNull Response<WrapperResponseLikeClips> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseLikeClips responsePlayer = response.body();
                    if (responsePlayer.getStatus().isSuccessful()) {
                        // Success passes the whole wrapper, not just its like state, to the view.
                        DetailShortClipsPresenter.this.view.onDeleteLikeSuccess(responsePlayer);
                    } else {
                        // Both failure kinds of the delete use onLikeStatusFailed, the same
                        // callback as the lookup and the add.
                        DetailShortClipsPresenter.this.view.onLikeStatusFailed(response.body().getStatus());
                    }
                } else {
                    Status status = new Status();
                    status.setCode(response.code());
                    status.setMessageClient("Oops… Permintaan ke server sedang tinggi.");
                    DetailShortClipsPresenter.this.view.onLikeStatusFailed(status);
                }
            }

            @Override
            public void onFailure(@NonNull Call<WrapperResponseLikeClips> call, @NonNull Throwable t) {
                // Transport failures are only logged; the view keeps whatever like state it showed
                // before the request.
                if (call != null && !call.isCanceled()) {
                    Log.e(DetailShortClipsPresenter.this.TAG, "onFailure: " + t.getMessage());
                } else if (call != null) {
                    call.isCanceled();
                }
            }
        });
    }

    @Override
    public void addLikeStatus(String clipId) {
        // The like post is stored in postlikeStatusCall; its result path mirrors deleteLikeStatus
        // apart from the success callback.
        postlikeStatusCall = apiService.postLikeClipStatus(clipId);
        postlikeStatusCall.enqueue(new BaseCallback<WrapperResponseLikeClips>(view) {
            @Override
            public void onResponse(@NonNull Call<WrapperResponseLikeClips> call, @NonNull Response<WrapperResponseLikeClips> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseLikeClips responsePlayer = response.body();
                    if (responsePlayer.getStatus().isSuccessful()) {
                        DetailShortClipsPresenter.this.view.onPostLikeSuccess(responsePlayer);
                    } else {
                        DetailShortClipsPresenter.this.view.onLikeStatusFailed(response.body().getStatus());
                    }
                } else {
                    Status status = new Status();
                    status.setCode(response.code());
                    status.setMessageClient("Oops… Permintaan ke server sedang tinggi.");
                    DetailShortClipsPresenter.this.view.onLikeStatusFailed(status);
                }
            }

            @Override
            public void onFailure(@NonNull Call<WrapperResponseLikeClips> call, @NonNull Throwable t) {
                // As with the delete, transport failures are only logged and the view is not told.
                if (call != null && !call.isCanceled()) {
                    Log.e(DetailShortClipsPresenter.this.TAG, "onFailure: " + t.getMessage());
                } else if (call != null) {
                    call.isCanceled();
                }
            }
        });
    }

    @Override
    public void getWatchlistStatus(String clipId, String action, String type, boolean isShowPopup) {
        // Only clipId and type are sent; the callback captures action and isShowPopup and hands
        // them back unchanged.
        addWatchlistStatusCall = apiService.getClipsWatchlistStatus(clipId, type);
        addWatchlistStatusCall.enqueue(new BaseCallback<WrapperResponseWatchlistStatus>(view) {
            @Override
            public void onResponse(@NonNull Call<WrapperResponseWatchlistStatus> call, @NonNull Response<WrapperResponseWatchlistStatus> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseWatchlistStatus wrapperResponse = response.body();
                    if (wrapperResponse.getStatus().isSuccessful()) {
                        if (wrapperResponse.getWatchlistStatus() != null) {
                            // Only the registered flag of the watchlist status reaches the view; a
                            // successful status without a watchlist status calls nothing.
                            DetailShortClipsPresenter.this.view.onWatchlistStatusSuccess(wrapperResponse.getWatchlistStatus().isRegistered(), action, isShowPopup);
                        }
                    } else {
                        DetailShortClipsPresenter.this.view.onWatchlistStatusFailed(response.body().getStatus());
                    }
                } else {
                    Status status = new Status();
                    status.setCode(response.code());
                    status.setMessageClient("Oops… Permintaan ke server sedang tinggi.");
                    DetailShortClipsPresenter.this.view.onWatchlistStatusFailed(status);
                }
            }

            @Override
            public void onFailure(@NonNull Call<WrapperResponseWatchlistStatus> call, @NonNull Throwable t) {
                // Transport failures of the status lookup are only logged, with no view callback.
                if (call != null && !call.isCanceled()) {
                    Log.e(DetailShortClipsPresenter.this.TAG, "onFailure: " + t.getMessage());
                } else if (call != null) {
                    call.isCanceled();
                }
            }
        });
    }

    @Override
    public void addWatchlist(String id, String action) {
        // The request body holds only the id; action is not sent and returns only through
        // onPostWatchlistSuccess.
        AddWatchlistRequest request = new AddWatchlistRequest(id);
        postWatchlistStatusCall = apiService.postWatchlistStatus(request);
        // No onFailure override here, so transport failures get only BaseCallback's handling.
        postWatchlistStatusCall.enqueue(new BaseCallback<WrapperResponseWatchlistStatus>(view) {
            @Override
            public void onResponse(@NonNull Call<WrapperResponseWatchlistStatus> call, @NonNull Response<WrapperResponseWatchlistStatus> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseWatchlistStatus wrapperResponse = response.body();
                    if (wrapperResponse.getStatus().isSuccessful()) {
                        // Success needs a non-null watchlist status in the body, even though the
                        // whole wrapper is passed on.
                        if (wrapperResponse.getWatchlistStatus() != null) {
                            DetailShortClipsPresenter.this.view.onPostWatchlistSuccess(wrapperResponse, action);
                        }
                    } else {
                        DetailShortClipsPresenter.this.view.onPostFailed(response.body().getStatus());
                    }
                } else {
                    Status status = new Status();
                    status.setCode(response.code());
                    status.setMessageClient("Oops… Permintaan ke server sedang tinggi.");
                    DetailShortClipsPresenter.this.view.onPostFailed(status);
                }
            }
        });
    }

    @Override
    public void deleteWatchlist(String id, String type, String action) {
        // id and type are sent to the server; action returns only through
        // onDeleteWatchlistSuccess.
        deleteWatchlistStatusCall = apiService.deleteWatchlistStatus(id, type);
        deleteWatchlistStatusCall.enqueue(new BaseCallback<WrapperResponseWatchlistStatus>(view) {
            @Override
            public void onResponse(@NonNull Call<WrapperResponseWatchlistStatus> call, @NonNull Response<WrapperResponseWatchlistStatus> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseWatchlistStatus wrapperResponse = response.body();
                    if (wrapperResponse.getStatus().isSuccessful()) {
                        if (wrapperResponse.getWatchlistStatus() != null) {
                            DetailShortClipsPresenter.this.view.onDeleteWatchlistSuccess(wrapperResponse, action);
                        }
                    } else {
                        // A body failure status and a non-2xx reply both reach the view through
                        // onDeleteFailed.
                        DetailShortClipsPresenter.this.view.onDeleteFailed(response.body().getStatus());
                    }
                } else {
                    Status status = new Status();
                    status.setCode(response.code());
                    status.setMessageClient("Oops… Permintaan ke server sedang tinggi.");
                    DetailShortClipsPresenter.this.view.onDeleteFailed(status);
                }
            }

            @Override
            public void onFailure(@NonNull Call<WrapperResponseWatchlistStatus> call, @NonNull Throwable t) {
                // Transport failures of the delete are only logged, with no view callback.
                if (call != null && !call.isCanceled()) {
                    Log.e(DetailShortClipsPresenter.this.TAG, "onFailure: " + t.getMessage());
                } else if (call != null) {
                    call.isCanceled();
                }
            }
        });
    }

    /**
     * Fields never assigned are still null and are skipped. The fields are not reset after cancel,
     * so a later call cancels the same Call objects again. Under Retrofit, cancelling a pending
     * call makes it complete through onFailure with isCanceled() true, which most onFailure
     * overrides here then leave unlogged.
     */
    @Override
    public void cancelAllRequest() {
        if (detailClipsCall != null)
            detailClipsCall.cancel();
        if (playerCall != null)
            playerCall.cancel();
        // The field checked here holds the watchlist status lookup; the add and delete watchlist
        // calls are cancelled next.
        if (addWatchlistStatusCall != null)
            addWatchlistStatusCall.cancel();
        if (postWatchlistStatusCall != null)
            postWatchlistStatusCall.cancel();
        if (deleteWatchlistStatusCall != null)
            deleteWatchlistStatusCall.cancel();
        if (addLikeStatusCall != null) {
            addLikeStatusCall.cancel();
            addLikeStatusCall.cancel();
        }
        if (postlikeStatusCall != null)
            postlikeStatusCall.cancel();
        if (deletelikeStatusCall != null)
            deletelikeStatusCall.cancel();
    }
}
