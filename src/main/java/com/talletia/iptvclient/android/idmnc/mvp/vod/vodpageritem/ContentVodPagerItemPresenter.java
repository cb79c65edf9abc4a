/*
 * Loads one VOD page over Retrofit in two stages. onLoadData fetches the subcategories of a
 * category, then onLoadContentCategories asks for each subcategory's posters, one request at a
 * time, starting the next request from the previous callback. The fields categories,
 * categoryIndex, categoryContent and type carry state across that chain, and onLoadData resets
 * them before it starts. The view gets a single onDataLoadSuccess when every subcategory has been
 * resolved or a transport failure ends the chain. cancelCategoryContentRequest stops whichever
 * request is pending; the deprecated methods hand raw results to the view without chaining.
 */
package com.talletia.iptvclient.android.idmnc.mvp.vod.vodpageritem;

import android.util.Log;

import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseApiCategory;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseFilmCategory;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;
import com.talletia.iptvclient.android.idmnc.helpers.ContentBundleUtils;
import com.talletia.iptvclient.android.idmnc.models.Category;
import com.talletia.iptvclient.android.idmnc.models.Poster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ContentVodPagerItemPresenter extends BasePresenter implements ContentVodPagerItemContract.Presenter {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Page size sent with each content request, at most 100 posters per subcategory.
     */
    private final int LENGTH = 100;
    private final String TYPE = "Movies";
    private String type;
    private ContentVodPagerItemContract.View view;
    private Call<WrapperResponseApiCategory> categoryCall;
    private Call<WrapperResponseFilmCategory> filmCategoryCall;

    /**
     * Position in categories of the subcategory being fetched. It moves forward only when a
     * category is kept, because a removal shifts the next category into the same slot.
     */
    private int categoryIndex;
    private HashMap<Category , List<Poster>> categoryContent;
    private List<Category> categories;


    public ContentVodPagerItemPresenter(String authToken,
                                        ContentVodPagerItemContract.View view,
                                        String lang) {
        super(authToken,view,lang);
        this.view = view;
    }

    @Override
    public void onRefreshToken() {

    }

    @Override
    public void onLoadData(int categoryId, String type) {
        // Reset before the request so that a reload starts the chain at the first subcategory with
        // an empty map.
        categoryIndex = 0;
        this.type = type;
        categoryContent = new HashMap<>();
        categoryCall = apiService.getSubCategories(categoryId);
        categoryCall.enqueue(new BaseCallback<WrapperResponseApiCategory>(view) {
            @Override
            public void onResponse(Call<WrapperResponseApiCategory> call, final Response<WrapperResponseApiCategory> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseApiCategory wrapperResponseApiCategory = response.body();

                    if (wrapperResponseApiCategory.getStatus().isSuccessful()) {


                        if (view != null) {
                            // Copied into an ArrayList because the chain removes entries, and the
                            // fixed-size list from Arrays.asList would throw on remove.
                            categories = new ArrayList<>(Arrays.asList(wrapperResponseApiCategory.getCategories()));


                            // With no subcategories there is nothing to chain, so the view gets
                            // the empty list and the empty map at once.
                            if (categories.size() != 0) {
                                onLoadContentCategories();
                            }else {
                                if (view != null)
                                    view.onDataLoadSuccess(categories,categoryContent);
                            }

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseApiCategory> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    @Override
    public void cancelCategoryContentRequest() {
        // Both calls are checked because either stage may be pending, and each field is null until
        // its stage has run once.
        if (categoryCall!=null)
            categoryCall.cancel();
        if (filmCategoryCall!=null)
            filmCategoryCall.cancel();
    }

    // Loads the content of each category in turn; categories without content are dropped.
    public void onLoadContentCategories(){
        // The category's string id is parsed here, so a non-numeric id throws
        // NumberFormatException before any request is sent.
        filmCategoryCall = apiService.getFilmSubCategories(
                "id,title,type,badge,image_url,isGeoblocked,bundle",
                type,
                Integer.parseInt(categories.get(categoryIndex).getId()),
                LENGTH);
        filmCategoryCall.enqueue(new BaseCallback<WrapperResponseFilmCategory>(view) {
            @Override
            public void onResponse(Call<WrapperResponseFilmCategory> call, Response<WrapperResponseFilmCategory> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseFilmCategory wrapperResponseFilmCategory = response.body();

                    if (wrapperResponseFilmCategory.getStatus().isSuccessful()) {
                        // A category whose filtered result is empty is dropped. Example:
                        // categories are [A, B, C] with index 0. A keeps 3 posters, so A maps to
                        // them and the index becomes 1. B comes back empty, so B is removed,
                        // leaving [A, C] with the index still 1, and C is requested next.
                        List<Poster> list = ContentBundleUtils.filterBundleContent(view.getViewContext(),Arrays.asList(wrapperResponseFilmCategory.getFilmCategories()));
                        try{
                            if (list.size() != 0) {
                                categoryContent.put(categories.get(categoryIndex),list);
                                categoryIndex++;
                            }
                            else {
                                // The index is not advanced here because the following category
                                // now sits at this same position.
                                categories.remove(categoryIndex);
                            }
                        }catch (IndexOutOfBoundsException e ){
                            Log.d(TAG, "onResponse: "+e.getMessage());
                        }

                    }
                    else {
                        Log.d(TAG, "onResponse: failed "+ wrapperResponseFilmCategory.getStatus().getMessageClient());
                        categories.remove(categoryIndex);
                    }
                }
                else {
                    Log.d(TAG, "onResponse: failed "+ response.message());
                    categories.remove(categoryIndex);
                }

                // Reached after an error status too; the failed category is dropped, so the next
                // one is asked for.
                if ( categoryIndex < categories.size()){
                    onLoadContentCategories();
                }
                else {
                    if (view != null)
                        view.onDataLoadSuccess(categories,categoryContent);
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseFilmCategory> call, Throwable t) {
                // A transport failure ends the chain: the categories not reached are dropped and
                // what has loaded is delivered.
                super.onFailure(call, t);
                if (t.getMessage()!=null){
                    Log.e(TAG, "onFailure: "+t.getMessage());

                }
                // A cancelled Retrofit call also ends in onFailure, so this check keeps
                // cancelCategoryContentRequest from delivering partial data. Continuing the
                // example, if C fails with index 1, subList(1, 2) is cleared and the view gets [A]
                // with A's posters.
                if (!call.isCanceled() && view != null) {
                    categories.subList(categoryIndex, categories.size()).clear();
                    view.onDataLoadSuccess(categories, categoryContent);
                }
            }
        });
    }

    @Override
    @Deprecated
    public void onLoadSubCategories(int categoryId) {
        // Stored in categoryCall, so cancelCategoryContentRequest also cancels this request.
        categoryCall = apiService.getSubCategories(categoryId);
        categoryCall.enqueue(new BaseCallback<WrapperResponseApiCategory>(view) {
            @Override
            public void onResponse(Call<WrapperResponseApiCategory> call, Response<WrapperResponseApiCategory> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()){
                    WrapperResponseApiCategory wrapperResponseApiCategory = response.body();
                    if(wrapperResponseApiCategory.getStatus().isSuccessful()){
                        // The array goes to the view as received, without ContentBundleUtils
                        // filtering.
                        view.onLoadSubCategoriesSuccess(wrapperResponseApiCategory.getCategories());
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseApiCategory> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    @Override
    @Deprecated
    public void onLoadVideoSubCategories(int categoryId, int position, String type) {
        // Uses the caller's categoryId and type directly and touches none of the chain's shared
        // state.
        filmCategoryCall = apiService.getFilmSubCategories(
                "id,title,type,badge,image_url,isGeoblocked,bundle",
                type,
                categoryId,
                LENGTH);
        filmCategoryCall.enqueue(new BaseCallback<WrapperResponseFilmCategory>(view) {
            @Override
            public void onResponse(Call<WrapperResponseFilmCategory> call, Response<WrapperResponseFilmCategory> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()){
                    WrapperResponseFilmCategory wrapperResponseFilmCategory = response.body();
                    if(wrapperResponseFilmCategory.getStatus().isSuccessful()){
                        // position is returned unchanged so the view can tell which row the
                        // posters belong to.
                        view.onLoadContentSubCategoriesSuccess(wrapperResponseFilmCategory.getFilmCategories(), position);
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseFilmCategory> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }


}
