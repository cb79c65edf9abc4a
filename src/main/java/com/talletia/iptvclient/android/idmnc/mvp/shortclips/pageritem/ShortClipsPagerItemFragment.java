/*
 * Shows one pager page of short clips: a vertical list of sub-categories for the category id in
 * its arguments, with each row filled with its clips. onViewCreated reads the arguments, builds
 * the presenter from the session token and locale, and wires the adapter. onActivityCreated then
 * sends the first request, so it depends on the presenter already existing. Results come back
 * through onLoadSubCategoriesSuccess and onLoadContentSubCategoriesSuccess. Tapping an item opens
 * the clip detail screen, possibly after a permission request, or a playlist screen for other
 * types.
 */
package com.talletia.iptvclient.android.idmnc.mvp.shortclips.pageritem;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.clips.ShortClipsSubCatAdapter;
import com.talletia.iptvclient.android.idmnc.base.BaseFragmentInjection;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv2.AnalyticsManagerV2;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.models.Category;
import com.talletia.iptvclient.android.idmnc.models.ContentType;
import com.talletia.iptvclient.android.idmnc.models.Poster;
import com.talletia.iptvclient.android.idmnc.mvp.shortclips.detailshortclips.DetailShortClipsAct;
import com.talletia.iptvclient.android.idmnc.mvp.shortclips.playlistshortclips.PlaylistShortClipAct;
import com.talletia.iptvclient.android.idmnc.mvp.shortclips.seemoreclips.MoreShortClipsAct;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;

import java.util.List;

public class ShortClipsPagerItemFragment extends BaseFragmentInjection implements ShortClipsPagerItemContract.View {

    final static String KEY_ID = "id";
    final static String KEY_TITLE = "title";

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.recycler_content_list)
    RecyclerView recyclerVodTheme;
    @BindView(R.id.scenario_view)
    NegativeScenarioView mNegativeScenarioView;
    @BindView(R.id.clips_layout)
    View clipsLayout;
    @BindView(R.id.view_no_content)
    View noContentLayout;

    private String id;
    private String title;

    private ShortClipsPagerItemContract.Presenter presenter;
    private ShortClipsSubCatAdapter subCategoryAdapter;
    private final int REQUEST_CODE_PLAY = 212;

    private String TAG = getClass().getSimpleName();

    String authToken;
    private Poster contentItem;

    private AnalyticsManagerV2 analyticsManager;

    /**
     * Only the id goes into the arguments, and onActivityCreated parses it with Integer.parseInt,
     * so it must be a decimal string such as "12".
     */
    public static ShortClipsPagerItemFragment newInstance(String id) {

        Bundle args = new Bundle();
        ShortClipsPagerItemFragment fragment = new ShortClipsPagerItemFragment();
        args.putString(KEY_ID, id);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clips_pager_item, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(getArguments() != null){
            id = getArguments().getString(KEY_ID);
            title = getArguments().getString(KEY_TITLE);
        }
        Log.i(TAG, "onViewCreated: " + title);
        AuthSession authSession = new AuthSession(appContext);
        authToken = authSession.getToken();
        analyticsManager = new AnalyticsManagerV2(getActivity());
        // The presenter is built before initView because the adapter created there receives this
        // same presenter instance.
        presenter = new ShortClipsPagerItemPresenter(authToken,this, LocaleHelper.getLanguage(appContext));
        initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setPresenter(presenter);
        // The request runs asynchronously, and its categories arrive later in
        // onLoadSubCategoriesSuccess.
        presenter.onLoadSubCategories(Integer.parseInt(id));
    }

    private void initView(){
        subCategoryAdapter = new ShortClipsSubCatAdapter(getActivity(), presenter);
        // The tapped item is stored in a field because, when a permission request intervenes,
        // onRequestPermissionsResult needs it afterwards to start playback.
        subCategoryAdapter.setChildItemListener(contentItem -> {
            this.contentItem = contentItem;

            // Items whose type string equals ContentType.Clips go to the clip detail screen, and
            // every other type opens the playlist screen with its id, title and image URL.
            if(contentItem.getType().equals(ContentType.Clips.toString())){
                // Playback needs storage access; ask first and continue in onRequestPermissionsResult
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 and later, the request is made only when write storage is not yet
                    // granted. Phone state and coarse location are asked for alongside it but are
                    // not checked before playing.
                    if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                        String[] permissionString = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.ACCESS_COARSE_LOCATION};
                        requestPermissions(permissionString, REQUEST_CODE_PLAY);
                    }else {
                        startPlaying(contentItem);
                    }
                } else {
                    startPlaying(contentItem);
                }
            }
            else{
                PlaylistShortClipAct.newIntent(getContext(), contentItem.getId(), contentItem.getTitle(), contentItem.getImageUrl());
            }

        });

        // Show-more opens the full list for one sub-category, whose id string must parse as an
        // int.
        subCategoryAdapter.setShowMoreClickedListener(category -> {
            MoreShortClipsAct.newIntent(getContext(), Integer.parseInt(category.getId()), category.getTitle());
        });

        recyclerVodTheme.setHasFixedSize(false);
        recyclerVodTheme.setLayoutManager(new LinearLayoutManager(appContext, RecyclerView.VERTICAL, false));
        // With nested scrolling disabled, this RecyclerView does not pass nested scroll events to
        // a scrolling parent.
        recyclerVodTheme.setNestedScrollingEnabled(false);
        recyclerVodTheme.setAdapter(subCategoryAdapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult: ");
        switch (requestCode) {
            case REQUEST_CODE_PLAY:
            {
                // Playback resumes only when the first two results, write storage and phone state,
                // are both granted, in the order they were requested. The location result is
                // ignored, and a denial leaves the tap with no effect.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    startPlaying(contentItem);
                }
            }
        }
    }
    /**
     * Only the item's id is handed to the detail screen.
     */
    private void startPlaying(Poster contentItem){
        DetailShortClipsAct.intentClips(getContext(), contentItem.getId());
    }

    @Override
    public void onLoadSubCategoriesSuccess(List<Category> subCategories) {
        // An empty list adds nothing and leaves the adapter as it was.
        if(subCategories.size() != 0){
            subCategoryAdapter.addData(subCategories);
        }
    }

    @Override
    public void onLoadContentSubCategoriesSuccess(List<Poster> posters, int adapterPosition) {
        // A null list is ignored. A non-empty list fills the row at adapterPosition, and an empty
        // one removes it; for example, an empty reply for row 3 calls removeNoContentData(3), so
        // positions must still match the rows that asked.
        if(posters != null){
            Log.d(TAG, "onLoadContentSubCategoriesSuccess: "+ posters.size());
            if(posters.size() != 0){
                subCategoryAdapter.addContentData(posters,adapterPosition);
            }else{
                subCategoryAdapter.removeNoContentData(adapterPosition);
            }
        }

    }

    /**
     * A token refresh needs no follow-up on this page.
     */
    @Override
    public void onRefreshTokenSuccess() {

    }
}
