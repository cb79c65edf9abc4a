/*
 * Shows one series page of the VOD pager as a vertical list of subcategory rows. It uses the same
 * presenter as the movies page, with "series" as the content type and fragment_series_pager_item
 * as its layout. The id arrives through newInstance's arguments, onViewCreated builds the
 * presenter from the session token and language, and onActivityCreated starts the load.
 * onDataLoadSuccess installs the adapter that the deprecated row callbacks later act on.
 */
package com.talletia.iptvclient.android.idmnc.mvp.vod.vodpageritem;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.SubCategoryAdapter;
import com.talletia.iptvclient.android.idmnc.base.BaseFragmentInjection;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv2.AnalyticsManagerV2;
import com.talletia.iptvclient.android.idmnc.helpers.ContentBundleUtils;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.models.Category;
import com.talletia.iptvclient.android.idmnc.models.Poster;
import com.talletia.iptvclient.android.idmnc.mvp.seemore.SeeMoreActivity;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SeriesVodPagerItemFragment extends BaseFragmentInjection implements ContentVodPagerItemContract.View {

    /**
     * Passed as type to onLoadData, which forwards it with each subcategory's content request.
     */
    static final String SERIES = "series";
    static final String KEY_ID = "id";
    static final String KEY_TITLE = "title";
    @BindView(R.id.scenario_view)
    NegativeScenarioView mNegativeScenarioView;
    @BindView(R.id.recycler_content_list)
    RecyclerView recyclerVodTheme;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.series_layout)
    View seriesLayout;
    @BindView(R.id.view_no_content)
    View noContentLayout;
    private ContentVodPagerItemContract.Presenter presenter;
    private SubCategoryAdapter subCategoryAdapter;
    private String TAG = getClass().getSimpleName();
    private AnalyticsManagerV2 analyticsManager;

    String id,title;
    String authToken;

    /**
     * No title is put into the arguments here, so the KEY_TITLE read in onViewCreated yields null
     * for pages built this way.
     */
    public static SeriesVodPagerItemFragment newInstance(String id){
        Bundle bundle = new Bundle();
        SeriesVodPagerItemFragment SeriesVodPagerItemFragment = new SeriesVodPagerItemFragment();
        bundle.putString(KEY_ID,id);
        SeriesVodPagerItemFragment.setArguments(bundle);
        return SeriesVodPagerItemFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_series_pager_item, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, id stays null and Integer.parseInt in onActivityCreated then throws.
        if (getArguments() != null) {
            id = getArguments().getString(KEY_ID);
            title = getArguments().getString(KEY_TITLE);
        }
        Log.i(TAG, "onViewCreated: "+title);
        authToken = new AuthSession(appContext).getToken();
        analyticsManager = new AnalyticsManagerV2(getActivity());
        presenter = new ContentVodPagerItemPresenter(authToken, this, LocaleHelper.getLanguage(appContext));
        initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is built in onViewCreated, which the lifecycle runs before
        // onActivityCreated, so it is ready here.
        setPresenter(presenter);
        presenter.onLoadData(Integer.parseInt(id),SERIES);
    }

    private void initView() {
        recyclerVodTheme.setHasFixedSize(false);
        recyclerVodTheme.setLayoutManager(new LinearLayoutManager(appContext,LinearLayoutManager.VERTICAL,false));
        recyclerVodTheme.setNestedScrollingEnabled(false);

    }

    @Override
    public void onRefreshTokenSuccess() {
        // A token refresh repeats the full load, and the presenter's onLoadData clears any earlier
        // results.
        presenter.onLoadData(Integer.parseInt(id),SERIES);
    }

    @Override
    public void onDataLoadSuccess(List<Category> categories ,HashMap<Category,List<Poster>> categoryContent ) {
            // An empty map leaves the list without an adapter. This is the only place
            // subCategoryAdapter is assigned, so both deprecated callbacks depend on it.
            if (categoryContent.size() != 0) {
                subCategoryAdapter = new SubCategoryAdapter(getActivity(),presenter, categories,categoryContent);
                // Passes the id and title that the adapter supplies for the clicked row to
                // SeeMoreActivity.newIntent.
                subCategoryAdapter.setOnSeeMoreClickListener((id, title) -> {
                    SeeMoreActivity.newIntent(appContext, id, title);
                });
                recyclerVodTheme.setAdapter(subCategoryAdapter);
            }
    }

    public void onLoadSubCategoriesSuccess(Category[] categories ) {
        if (categories.length != 0) {
                // An empty array leaves the adapter untouched; otherwise the categories go to
                // addData.
                subCategoryAdapter.addData(categories);
        }
    }

    public void onLoadContentSubCategoriesSuccess(Poster[] result, int position) {
        // Logs the count received before filtering, which can differ from what the row ends up
        // with.
        Log.d(TAG, "onLoadContentSubCategoriesSuccess: "+result.length);
        // Filtering with ContentBundleUtils may leave nothing, in which case position goes to
        // removeNoContentData instead of addContentData.
        List<Poster> poster = ContentBundleUtils.filterBundleContent(appContext, Arrays.asList(result));
        if (poster.size()!= 0){
            subCategoryAdapter.addContentData(poster,position);
        }else {
            subCategoryAdapter.removeNoContentData(position);
        }
    }
}
