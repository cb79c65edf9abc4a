/*
 * Receives search results from the presenter: the tag list and content split into series, channel,
 * movies, clips and clip playlists, each with a contributor type id. It also receives failures
 * carrying response codes, a request-finished signal, an empty-tag notice and a chosen channel.
 */
package com.talletia.iptvclient.android.idmnc.mvp.search;

import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.models.Channel;
import com.talletia.iptvclient.android.idmnc.models.Poster;
import com.talletia.iptvclient.android.idmnc.models.Tags;

public interface ISearchView extends BaseViewInterface {

    void onTagSuccess(Tags[] tags);

    void onTagFailed(int response_code);

    void onContentSeriesSuccess(Poster[] data, int contributor_type_id);

    void onContentChannelSuccess(Poster[] data, int contributor_type_id);

    void onContentMoviesSuccess(Poster[] data, int contributor_type_id);

    void onContentClipsSuccess(Poster[] data, int contributor_type_id);

    void onContentPlaylistClipsSuccess(Poster[] data, int contributor_type_id);

    void onContentFailed(String message, int response_code);

    void onCallRequestFinished();

    void onNoContentTag();

    void onChannelClicked(Channel data);

    void onChannelFailed(int code);

    void failSync();
}
