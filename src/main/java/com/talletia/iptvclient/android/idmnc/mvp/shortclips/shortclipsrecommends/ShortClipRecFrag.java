/*
 * Shows the recommendations beneath a short clip, either single clips or playlists, depending on
 * which factory created the fragment. clipsInstance and playlistInstance store the content id and
 * a type marker in the arguments. onViewCreated reads them, builds the presenter and calls
 * getData, which sets up the matching adapter and sends the request. The presenter answers through
 * callbacks that hide the progress bar, and playlist results are trimmed so the episode being
 * played is dropped. Item taps are forwarded to the OnItemContentListener set by the host.
 */
package com.talletia.iptvclient.android.idmnc.mvp.shortclips.shortclipsrecommends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.clips.ShortClipsRecPlaylistAdapter;
import com.talletia.iptvclient.android.idmnc.adapters.clips.ShortClipsRecSingularAdapter;
import com.talletia.iptvclient.android.idmnc.api.response.Status;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponsePlaylistRecommend;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseSingularRecClips;
import com.talletia.iptvclient.android.idmnc.base.BaseFragmentInjection;
import com.talletia.iptvclient.android.idmnc.helpers.ContentBundleUtils;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.recycler.EndlessRecyclerOnScrollListener;
import com.talletia.iptvclient.android.idmnc.models.shortclips.detail.Episode;
import com.talletia.iptvclient.android.idmnc.models.shortclips.detail.PlaylistRecommend;
import com.talletia.iptvclient.android.idmnc.models.shortclips.detail.Seasons;
import com.talletia.iptvclient.android.idmnc.models.shortclips.detail.SingularRecommend;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;

import java.util.ArrayList;
import java.util.List;

public class ShortClipRecFrag extends BaseFragmentInjection implements ShortClipRecContract.View {

    /**
     * These are the argument keys and the two values stored under CONTENT_IS. getData compares
     * against CONTENT_CLIPS, so any other value takes the playlist path.
     */
    private static final String ARG_CONTENT_ID = "CONTENT_ID";
    private static final String ARG_CONTENT_CORE_ID = "CONTENT_CORE_ID";
    private static final String CONTENT_CLIPS = "CLIPS";
    private static final String CONTENT_CLIPSPLAYLIST = "CLIPSPLAYLIST";
    private static final String CONTENT_IS = "CONTENT_IS";

    private String contentID;
    /**
     * Set only by playlistInstance. It is compared with episode ids to drop the episode already
     * playing.
     */
    private String contentCoreId;
    private String contentIs;

    private ShortClipRecContract.Presenter presenter;
    private OnItemContentListener listener;

    private ShortClipsRecSingularAdapter singularAdapter;
    private ShortClipsRecPlaylistAdapter playlistAdapter;

    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;

    @BindView(R.id.rvData)
    RecyclerView rvData;

    @BindView(R.id.pbContentClips)
    ProgressBar pbContentClips;

    private LinearLayoutManager layoutManager;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    /**
     * Sent as the page number with the playlist request; nothing in this class changes it from 1.
     */
    private int page = 1;
    private int maxPage = 100;

    public ShortClipRecFrag() {
        // Required empty public constructor
    }

    public static ShortClipRecFrag clipsInstance(String contentID) {
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT_ID, contentID);
        args.putString(CONTENT_IS, CONTENT_CLIPS);
        ShortClipRecFrag fragment = new ShortClipRecFrag();
        fragment.setArguments(args);
        return fragment;
    }

    public static ShortClipRecFrag playlistInstance(String contentID, String contentCoreId) {
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT_ID, contentID);
        args.putString(ARG_CONTENT_CORE_ID, contentCoreId);
        args.putString(CONTENT_IS, CONTENT_CLIPSPLAYLIST);
        ShortClipRecFrag fragment = new ShortClipRecFrag();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be set before items are tapped. The single-clip callbacks check for null, while the
     * playlist callbacks call the listener directly.
     */
    public void setListener(OnItemContentListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_short_clip_rec, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment depends on these arguments, so create it through clipsInstance or
        // playlistInstance.
        if (getArguments() != null) {
            contentID = getArguments().getString(ARG_CONTENT_ID);
            contentCoreId = getArguments().getString(ARG_CONTENT_CORE_ID);
            contentIs = getArguments().getString(CONTENT_IS);
        }

        // appContext comes from the base fragment. The presenter is built here, after the views
        // are bound, so its callbacks can touch them.
        presenter = new ShortClipRecPresenter(
                new AuthSession(appContext).getToken(), this,
                LocaleHelper.getLanguage(appContext));
        setPresenter(presenter);

        getData();
    }

    /**
     * Also rerun by failSync, which rebuilds the adapter and repeats the request.
     */
    private void getData() {
        if (contentIs.equals(CONTENT_CLIPS)) {
            initClipsRec();
        } else {
            initPlaylistRec();
        }
    }

    /**
     * The progress bar is shown before the request and hidden by either clips callback.
     */
    private void initClipsRec() {
        pbContentClips.setVisibility(android.view.View.VISIBLE);

        singularAdapter = new ShortClipsRecSingularAdapter(getContext(),
                new ShortClipsRecSingularAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(SingularRecommend singularRecommend, android.view.View view) {
                        if (listener != null) {
                            listener.onItemContentClicked(singularRecommend, view);
                        }
                    }

                    @Override
                    public void onMoreInfoClicked(SingularRecommend singularRecommend, android.view.View view) {
                        if (listener != null) {
                            listener.onMoreInfoItemClicked(singularRecommend, view);
                        }
                    }
                });
        // Uses the shared fixed-size, non-nested setup; the playlist path configures the list
        // itself instead.
        initRecyclerview(singularAdapter);

        // get data
        presenter.getClipsRecommend(contentID);
    }

    private void initPlaylistRec() {
        pbContentClips.setVisibility(android.view.View.VISIBLE);

        playlistAdapter = new ShortClipsRecPlaylistAdapter(getContext(),
                new ShortClipsRecPlaylistAdapter.OnItemClickListener() {
                    @Override
                    public void onChildItemClicked(Episode episode, PlaylistRecommend playlistRecommend) {
                        listener.onItemContentClicked(episode, playlistRecommend);
                    }

                    @Override
                    public void onShowMoreClicked(PlaylistRecommend playlistRecommend) {
                        listener.onMoreInfoItemClicked(playlistRecommend);
                    }
                }
        );
        // Unlike initRecyclerview, the playlist list is variable-size with nested scrolling on,
        // and its layout manager is kept in a field.
        layoutManager = new LinearLayoutManager(appContext, RecyclerView.VERTICAL, false);

        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(layoutManager);
        rvData.setNestedScrollingEnabled(true);
        rvData.setAdapter(playlistAdapter);

        // get data
        presenter.getPlaylistRecommend(contentID, page);
    }

    private void showProgressBar() {
        if (!pbContentClips.isShown()) {
            pbContentClips.setVisibility(android.view.View.VISIBLE);
        }
    }

    private void hideProgressBar() {
        if (pbContentClips.isShown()) {
            pbContentClips.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * List setup for the single-clip path only.
     */
    private void initRecyclerview(RecyclerView.Adapter adapter) {
        rvData.setHasFixedSize(true);
        rvData.setLayoutManager(new LinearLayoutManager(appContext, RecyclerView.VERTICAL, false));
        rvData.setNestedScrollingEnabled(false);
        rvData.setAdapter(adapter);
    }

    /**
     * Host callbacks. The overloads separate single-clip events, which carry the tapped view, from
     * playlist events, which carry the episode or the playlist.
     */
    public interface OnItemContentListener {
        void onItemContentClicked(SingularRecommend singularRecommend, android.view.View view);
        void onItemContentClicked(Episode episode, PlaylistRecommend playlistRecommend);
        void onMoreInfoItemClicked(SingularRecommend singularRecommend, android.view.View view);
        void onMoreInfoItemClicked(PlaylistRecommend playlistRecommend);
    }

    @Override
    public void onClipsRecSuccess(WrapperResponseSingularRecClips wrapperResponseSingularRecClips) {
        pbContentClips.setVisibility(android.view.View.GONE);

        // Bundle filtering happens here in the view, using its context, before the list replaces
        // the adapter's data.
        ArrayList<SingularRecommend> filteredRecomendations = ContentBundleUtils
                .filterBundleSingularClips(getContext(), wrapperResponseSingularRecClips.getRecomendations());
        singularAdapter.replaceData(filteredRecomendations);
    }

    @Override
    public void onClipsRecFailed(Status status) {
        pbContentClips.setVisibility(android.view.View.GONE);
    }

    @Override
    public void onPlaylistRecSuccess(WrapperResponsePlaylistRecommend wrapperResponsePlaylistRecommend) {
        // Progress is hidden first. The list is then filtered for bundles, the current episode is
        // removed, and the result replaces the adapter data.
        pbContentClips.setVisibility(android.view.View.GONE);

        // filter bundle content
        ArrayList<PlaylistRecommend> filterPlaylistRecommends =
                ContentBundleUtils.filterBundlePlaylistClips(getContext(), wrapperResponsePlaylistRecommend.getPlaylistRecommends());

        // remove current playing episode; stops at the first playlist that contains it
        if (filterPlaylistRecommends.size() > 0) {
            // The label lets the inner loop leave both loops once the current episode is found.
            recommendLoop:
            for (PlaylistRecommend recommend: filterPlaylistRecommends) {
                // Only the first season of each playlist is examined.
                Seasons season = recommend.getSeasons().get(0); // only get one season
                List<Episode> episodes = season.getEpisodes();
                for (Episode episode: episodes) {
                    // Episode ids are compared as strings with contentCoreId, and a null
                    // contentCoreId matches nothing.
                    if (String.valueOf(episode.getId()).equals(contentCoreId)) {
                        // Breaking right after the removal keeps the for-each loop from advancing
                        // over the changed list, which would otherwise throw
                        // ConcurrentModificationException.
                        episodes.remove(episode);
                        season.setEpisodes(episodes);
                        break recommendLoop;
                    }
                }

                // set for 1 season
                List<Seasons> seasonsArrayList = new ArrayList<>();
                // Reached only for playlists before the match, which are cut down to their first
                // season. The matching playlist and those after it keep their season lists. For
                // example, with playlists A, B and C and the episode in B, A is trimmed, B loses
                // the episode, and C is untouched.
                seasonsArrayList.add(season);
                recommend.setSeasons(seasonsArrayList);
            }
        }

        playlistAdapter.replaceData(filterPlaylistRecommends);
    }

    @Override
    public void onPlaylistRecFailed(Status status) {
        // On failure the adapter's progress row is removed and the fragment's own progress bar
        // is hidden.
        pbContentClips.setVisibility(android.view.View.GONE);
        playlistAdapter.removeProgressView();
    }

    @Override
    public void failSync() {
        // Rebuilds the adapter for the current type and sends the request again.
        getData();
    }

    @Override
    public void onRefreshTokenSuccess() {
    }
}
