/*
 * Drives a channel-list screen. It shows channel groups read from a local cache, reloads them from
 * the network, writes the fresh result back to the cache and reports each outcome to the view.
 * getData reads the cached subcategories. If there are any, getChannelData pairs them by position
 * with the cached channel lists and shows them. After that, or when the cache read is empty or
 * fails, getSubcategories fetches the remote subcategory list, and onLoadContentSubcategories then
 * requests channels one subcategory at a time, sharing subcategories, categoryContent and
 * currentIndex across those callbacks. The other methods are separate single requests (popular
 * channels, banners, content privilege, ratings, player, content core, interstitial ads), each
 * mapping success or failure onto a view callback.
 */
package com.talletia.iptvclient.android.idmnc.ui.channellist;

import android.util.Log;

import com.talletia.iptvclient.android.idmnc.base.BasePresenter;
import com.talletia.iptvclient.android.idmnc.data.local.cache.channel.ChannelCacheManagement;
import com.talletia.iptvclient.android.idmnc.data.local.cache.channel.ChannelCacheModel;
import com.talletia.iptvclient.android.idmnc.data.local.cache.channel.ChannelDao;
import com.talletia.iptvclient.android.idmnc.data.local.cache.channel.ChannelEntity;

import id.cyvobex.network.api.request.SaveRatingRequest;
import id.cyvobex.network.api.response.IntertitialAdsResponse;
import id.cyvobex.network.api.response.WrapperResponseCheckContentPrivilege;
import id.cyvobex.network.api.response.WrapperResponsePlayer;
import id.cyvobex.network.models.legacy.Channel;
import id.cyvobex.network.models.legacy.ContentType;
import id.cyvobex.network.models.legacy.category.Subcategory;
import id.cyvobex.network.models.nextgen.base.BaseResponse;
import id.cyvobex.network.models.nextgen.base.holder.NoMeta;
import id.cyvobex.network.models.nextgen.recommendation.TVChannel;
import id.cyvobex.network.repository.AppRatingRepository;
import id.cyvobex.network.repository.ContentRepository;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChannelListPresenter extends BasePresenter implements ChannelListContract.Presenter {
    private final ContentRepository repository;
    private final AppRatingRepository appRatingRepository;
    private final ChannelListContract.View view;
    /**
     * Subcategories from the latest remote fetch. During the walk, entries whose channel request
     * is empty or fails are removed from this list, so the entries before currentIndex are the
     * ones with a list stored in categoryContent.
     */
    private List<Subcategory> subcategories;
    private HashMap<Subcategory, List<Channel>> categoryContent;
    /**
     * Position in subcategories of the channel request in flight. It advances only when a
     * non-empty list is stored, because removing an entry already shifts the next one into this
     * slot.
     */
    private int currentIndex;
    /**
     * Null when the constructor got no DAO, and then the fresh result is not written to the cache.
     */
    private ChannelCacheManagement cacheManagement;
    private final ChannelDao dao;
    /**
     * Subcategories and channel lists taken from the cache, kept so the end of the remote walk can
     * compare them with the fresh ones.
     */
    private List<Subcategory> localSubcategories;
    private HashMap<Subcategory, List<Channel>> localCategoryContent;
    private String token;
    private List<TVChannel> tvChannelList;

    /**
     * The repositories are built from the API services inherited from BasePresenter and from the
     * token, which is also kept for the direct API calls further down.
     */
    ChannelListPresenter(final String token, String deviceID, final ChannelListContract.View viewChannelV2, String lang, ChannelDao daoAccess) {
        super(viewChannelV2, lang);
        this.view = viewChannelV2;
        this.token = token;
        this.repository = new ContentRepository(apiService, nextGenApiService, nextGenApiEntitlement, nextGenViewCounts, token);
        this.appRatingRepository = new AppRatingRepository(token, lang, deviceID);
        this.dao = daoAccess;
        if (daoAccess != null) this.cacheManagement = new ChannelCacheManagement(daoAccess);

        tvChannelList = new ArrayList<>();
    }

    @Override
    public void cancelRequest() {

    }

    @Override
    public void getData() {
        // The cached wrapper is read on the io scheduler and observed on the main thread, so the
        // view calls inside the observer run on the UI thread.
        dao.getChannelData()
                .map(ChannelEntity::getWrapperChannel)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChannelCacheModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("observable", "onsubscribe");
                    }

                    @Override
                    public void onNext(ChannelCacheModel channelCacheModel) {
                        // Cached data is shown only for a non-null, non-empty cached subcategory
                        // list; any other case starts the remote load straight away.
                        if (channelCacheModel.getSubcategory() != null) {
                            if (!channelCacheModel.getSubcategory().isEmpty()) {
                                localSubcategories = channelCacheModel.getSubcategory();
                                getChannelData();
                            } else {
                                getSubcategories();
                            }
                        } else {
                            getSubcategories();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A cache read error also falls back to the remote load.
                        getSubcategories();
                    }

                    @Override
                    public void onComplete() {
                        Log.e("observable", "oncomplet");
                    }
                });
    }

    /**
     * Reads the same cached wrapper again, this time for its channel lists, and relies on getData
     * having set localSubcategories first.
     */
    private void getChannelData() {
        dao.getChannelData()
                .map(ChannelEntity::getWrapperChannel)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChannelCacheModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("observable", "onsubscribe");
                    }

                    @Override
                    public void onNext(ChannelCacheModel channelData) {
                        localCategoryContent = new HashMap<>();
                        if (channelData != null) {
                            if (channelData.getContent() != null) {
                                for (int i = 0; i < channelData.getContent().size(); i++) {
                                    // Lists are matched by position: content entry i belongs to
                                    // localSubcategories entry i, so the cache must hold at least
                                    // as many subcategories as channel lists.
                                    localCategoryContent.put(localSubcategories.get(i), channelData.getContent().get(i));
                                }
                                // The cached groups reach the view before any network request, so
                                // the screen is filled while the remote refresh runs.
                                view.onDataLoadSuccess(localSubcategories, localCategoryContent);
                            }
                        }
                        // Called whether or not cached data was shown, so each cache emission is
                        // followed by the remote refresh.
                        getSubcategories();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ERRORCHANNEL", e.getMessage());
                        getSubcategories();
                    }

                    @Override
                    public void onComplete() {
                        Log.e("observable", "oncomplet");
                    }
                });
    }

    @Override
    public void getPopularData(String userId) {
        appRatingRepository.getPopularData(
                userId, (channel, integer, b) -> {
                    // Failures are chosen by what is missing. No code reports 0, and a missing
                    // result or a false flag reports the returned code. Only a present result with
                    // the flag set reaches onPopularLoadSuccess.
                    if (integer != null) {
                        if (channel != null) {
                            if (b) {
                                if (this.view != null) {
                                    this.view.onPopularLoadSuccess(channel);
                                }
                            } else {
                                if (this.view != null) {
                                    this.view.onPopularLoadFailed(integer);
                                }
                            }
                        } else {
                            if (this.view != null) {
                                this.view.onPopularLoadFailed(integer);
                            }
                        }
                    } else {
                        if (this.view != null) {
                            this.view.onPopularLoadFailed(0);
                        }
                    }
                    // The callback must return a value, and nothing reads it.
                    return null;
                }
        );
    }

    @Override
    public void getSubcategories() {
        // Resets the walk before the request. categoryContent gets a new map, so a map handed to
        // the view earlier is not changed by the coming walk.
        currentIndex = 0;
        this.categoryContent = new HashMap<>();
        this.categoryContent.clear();
        if (this.subcategories != null && !this.subcategories.isEmpty()) {
            this.subcategories.clear();
        }
        // Result mapping: a null code leads to failSync, a null wrapper reports the code, and an
        // unsuccessful status reports its status code.
        repository.getSubCategories(null, ContentType.Channel.toString(), (wrapperResponseSubcategory, integer) -> {
            if (integer != null) {
                if (wrapperResponseSubcategory != null) {
                    if (wrapperResponseSubcategory.getStatus().isSuccessful()) {
                        if (this.view != null) {
                            // The array is copied into an ArrayList because Arrays.asList gives a
                            // fixed-size list and the walk removes entries from this one. An empty
                            // list starts no walk and sends nothing to the view.
                            this.subcategories = new ArrayList<>(Arrays.asList(wrapperResponseSubcategory.getSubcategories()));
                            if (subcategories.size() != 0) {
                                this.onLoadContentSubcategories();
                            }
                        }
                    } else {
                        if (this.view != null)
                            this.view.onSubCategoriesTVFailed(wrapperResponseSubcategory.getStatus().getCode());
                    }
                } else {
                    if (this.view != null)
                        this.view.onSubCategoriesTVFailed(integer);
                }
            } else {
                if (this.view != null)
                    this.view.failSync();
            }
            return null;
        });
    }

    private void onLoadContentSubcategories() {
        // Id 0 is sent as a null category id. Every other id is sent as its decimal string, along
        // with the fixed argument 1.
        String categoryId = String.valueOf(this.subcategories.get(currentIndex).getId());
        if (categoryId.equals("0")) {
            categoryId = null;
        }
        repository.getChannel(categoryId, 1, (channel, integer) -> {
            if (integer != null) {
                if (channel != null) {
                    if (channel.getStatus().isSuccessful()) {
                        List<Channel> content = new ArrayList<>(Arrays.asList(channel.getChannels()));
                        try {
                            // Example: with [A, B, C] and index 0, a non-empty A is stored and the
                            // index moves to 1. An empty B is then removed, leaving [A, C] with
                            // the index still 1, so C is requested next.
                            if (content.size() != 0) {
                                categoryContent.put(this.subcategories.get(currentIndex), content);
                                currentIndex++;
                            } else {
                                this.subcategories.remove(currentIndex);
                            }
                        } catch (IndexOutOfBoundsException e) {

                        }
                    } else {
                        // A failed response removes the current subcategory, like an empty one, so
                        // the check below moves on to the next entry.
                        this.subcategories.remove(currentIndex);
                        this.view.onChannelListTVFailed(channel.getStatus().getCode());
                    }
                } else {
                    // A missing response or a missing code also drops the current entry and
                    // reports the failure, so the walk can go on.
                    this.subcategories.remove(currentIndex);
                    this.view.onChannelListTVFailed(integer);
                }
            } else {
                this.subcategories.remove(currentIndex);
                this.view.failSync();
            }

            // Each next request starts from this callback, so the requests run strictly one after
            // another. Example: if C then fails, [A] is left with index 1, and the walk ends with
            // only A stored.
            if (currentIndex < this.subcategories.size()) {
                this.onLoadContentSubcategories();
            } else {
                if (this.view != null) {
                    if (cacheManagement != null) {
                        // The cache is emptied before writing, so it then holds only the
                        // subcategories kept by this walk and their lists.
                        cacheManagement.clearData();
                        cacheManagement.addCache(categoryContent, subcategories);
                    }

                    // This compares references, not contents, with the lists taken from the cache.
                    if (localSubcategories != subcategories || localCategoryContent != categoryContent) {
                        this.view.onDataLoadSuccess(this.subcategories, this.categoryContent);
                    }

                }
            }
            return null;
        });
    }

    @Override
    public void getChannelBanners(String s) {
        repository.getChannelBanners(
                s, (channelBanner, integer) -> {
                    // Same mapping as the popular request: no code reports 0, a missing result
                    // reports the code, and an unsuccessful status reports its status code.
                    if (integer != null) {
                        if (channelBanner != null) {

                            if (channelBanner.getStatus().isSuccessful()) {
                                if (this.view != null) {
                                    ArrayList banners = new ArrayList<>(Arrays.asList(channelBanner.getBanners()));
                                    this.view.onChannelBannerLoadSuccess(banners);
                                }
                            } else {
                                if (this.view != null) {
                                    this.view.onChannelBannerLoadFailed(channelBanner.getStatus().getCode());
                                }
                            }

                        } else {
                            if (this.view != null) {
                                this.view.onChannelBannerLoadFailed(integer);
                            }
                        }
                    } else {
                        if (this.view != null) {
                            this.view.onChannelBannerLoadFailed(0);
                        }
                    }
                    return null;
                }
        );
    }

    @Override
    public void getContentPrivilege(String id, String type) {
        // Sends the stored token, the id and a fixed "0". The type is not sent and only comes back
        // through the allowed callback.
        apiService.checkContentPrivilage(token, id, "0").enqueue(new Callback<WrapperResponseCheckContentPrivilege>() {
            @Override
            public void onResponse(Call<WrapperResponseCheckContentPrivilege> call, Response<WrapperResponseCheckContentPrivilege> response) {
                WrapperResponseCheckContentPrivilege checkContentPrivilegeResponse = response.body();
                // A missing body or status gives no callback to the view.
                if (checkContentPrivilegeResponse != null && checkContentPrivilegeResponse.getStatus() != null) {
                    if (checkContentPrivilegeResponse.getStatus().isSuccessful()) {
                        view.onContentPrivilegeAllowed(id, type);
                    } else {
                        view.onContentPrivilegeDisAllowed(checkContentPrivilegeResponse.getStatus().getMessageClient(), Integer.toString((checkContentPrivilegeResponse.getStatus().getCode())));
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseCheckContentPrivilege> call, Throwable t) {
                // A network failure is reported as disallowed, with the error message and the code
                // "0".
                view.onContentPrivilegeDisAllowed(t.getMessage(), "0");
            }
        });
    }

    @Override
    public void getShowRatingStatus() {
        // Only the flag decides the outcome, and a failure passes the returned code with an empty
        // message.
        appRatingRepository.showRating((rating, integer, aBoolean) -> {
            if (aBoolean)
                view.onGetShowRatingSuccess(rating);
            else
                view.onGetShowRatingFailed(integer, "");
            return null;
        });
    }

    @Override
    public void saveRating(int rating, String comment) {
        SaveRatingRequest body = new SaveRatingRequest(rating, comment);
        // Same outcome rule as the show-rating request: the flag picks success with the saved
        // model, or failure with the code and an empty message.
        appRatingRepository.saveRating(body, (saveRatingModel, integer, aBoolean) -> {
            if (aBoolean)
                view.onSaveRatingSuccess(saveRatingModel);
            else
                view.onSaveRatingFailed(integer, "");
            return null;
        });
    }

    @Override
    public void getPlayer(String id, int isChecking) {
        // A player counts as loaded only when the HTTP call and the body status succeed and both
        // the player and its config are present. An HTTP success with a null body reaches no view
        // callback.
        nextGenApiEntitlement.getChannelsById(token, id, isChecking).enqueue(new Callback<WrapperResponsePlayer>() {
            @Override
            public void onResponse(Call<WrapperResponsePlayer> call, Response<WrapperResponsePlayer> response) {
                if (response.isSuccessful()) {
                    WrapperResponsePlayer responsePlayer = response.body();
                    if (responsePlayer != null) {
                        if (responsePlayer.getStatus().isSuccessful() && responsePlayer.getPlayer() != null && responsePlayer.getPlayer().getConfig() != null) {
                            view.onGetPlayerSuccess(responsePlayer.getPlayer());
                        } else {
                            // A failed status or a missing player or config reports the status
                            // message and code, with no JSON object.
                            view.onGetPlayerFailed(responsePlayer.getStatus().getMessageClient(), responsePlayer.getStatus().getCode(), null);
                        }
                    }
                } else {
                    try {
                        // On an HTTP error the body is read as JSON with "message" and "code"; if
                        // it has "limited_viewing" the whole object is passed on too. A body that
                        // is not JSON is logged and reported with the HTTP message and code.
                        String clientMessage = response.errorBody().string();
                        JSONObject jObjError = new JSONObject(clientMessage.trim());
                        if (jObjError.has("limited_viewing")) {
                            view.onGetPlayerFailed(jObjError.getString("message"), Integer.parseInt(jObjError.getString("code")), jObjError);
                        } else {
                            view.onGetPlayerFailed(jObjError.getString("message"), Integer.parseInt(jObjError.getString("code")), null);
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        view.onGetPlayerFailed(response.message(), response.code(), null);
                    }

                }
            }

            @Override
            public void onFailure(Call<WrapperResponsePlayer> call, Throwable t) {
                // Transport failures are reported with code 0 and no JSON object.
                view.onGetPlayerFailed(t.getMessage(), 0, null);
            }
        });
    }

    @Override
    public void getContentCore(String id) {
        // Follows the same checks as getPlayer, but a success hands the view only the config's
        // content-core id.
        nextGenApiEntitlement.getPlayerContentCore(token, id, 1, "1").enqueue(new Callback<WrapperResponsePlayer>() {
            @Override
            public void onResponse(Call<WrapperResponsePlayer> call, Response<WrapperResponsePlayer> response) {
                if (response.isSuccessful()) {
                    WrapperResponsePlayer responsePlayer = response.body();
                    if (responsePlayer != null) {
                        if (responsePlayer.getStatus().isSuccessful() && responsePlayer.getPlayer() != null && responsePlayer.getPlayer().getConfig() != null) {
                            view.onGetContentCoreSuccess(responsePlayer.getPlayer().getConfig().getContentCoreId());
                        } else {
                            view.onGetContentCoreFailed(responsePlayer.getStatus().getMessageClient(), responsePlayer.getStatus().getCode(), null);
                        }
                    }
                } else {
                    // Error bodies are read as in getPlayer, but a body that cannot be read or
                    // parsed as JSON only prints a stack trace and reaches no view callback.
                    try {
                        String clientMessage = response.errorBody().string();
                        JSONObject jObjError = new JSONObject(clientMessage.trim());
                        if (jObjError.has("limited_viewing")) {
                            view.onGetContentCoreFailed(jObjError.getString("message"), Integer.parseInt(jObjError.getString("code")), jObjError);
                        } else {
                            view.onGetContentCoreFailed(jObjError.getString("message"), Integer.parseInt(jObjError.getString("code")), null);
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<WrapperResponsePlayer> call, Throwable t) {
                view.onGetContentCoreFailed(t.getMessage(), 0, null);
            }
        });
    }

    @Override
    public void getIntertitalAds(String resID, String resType) {
        nextGenApiAds.getIntertitialAds(resID, resType).enqueue(new Callback<BaseResponse<IntertitialAdsResponse, NoMeta>>() {
            @Override
            public void onResponse(Call<BaseResponse<IntertitialAdsResponse, NoMeta>> call, Response<BaseResponse<IntertitialAdsResponse, NoMeta>> response) {
                // Only an HTTP success with a non-null body reaches the view, with the body's
                // data; other responses are ignored.
                if (response.isSuccessful()) {
                    BaseResponse<IntertitialAdsResponse, NoMeta> baseResponse = response.body();
                    if (baseResponse != null) {
                        view.onIntertitialAdsSuccess(baseResponse.getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<IntertitialAdsResponse, NoMeta>> call, Throwable t) {
                // A network failure is only logged and never reaches the view.
                Log.e("error",t.getMessage());
            }
        });
    }
}
