/*
 * Keeps an in-memory map of media downloads keyed by request id. It is seeded from the
 * DownloadManager's index at construction and kept current by a manager listener that stores
 * changed downloads and drops removed ones. Pause, resume, remove and network-requirement commands
 * go to ExoDownloadService as service intents, so the map changes only once the manager reports
 * back. toggleDownload either requests removal of an existing download or builds a
 * StartDownloadDialogHelper, which calls back into this tracker's dialog-listener methods. Those
 * callbacks, like the manager events, are relayed to every registered Listener.
 */
package com.talletia.iptvclient.android.idmnc.download;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadIndex;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Log;
import com.talletia.iptvclient.android.idmnc.data.local.cache.download.CacheDownloadManagement;
import com.talletia.iptvclient.android.idmnc.data.local.cache.download.DownloadDao;
import com.talletia.iptvclient.android.idmnc.data.local.cache.download.DownloadDatabase;
import com.talletia.iptvclient.android.idmnc.data.local.cache.download.DownloadModel;
import com.talletia.iptvclient.android.idmnc.download.service.ExoDownloadService;
import com.talletia.iptvclient.android.idmnc.preferences.UserSession;

import id.cyvobex.network.api.response.DataDownloadList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public class DownloadTracker implements StartDownloadDialogHelper.DownloadDialogListener {

	private static final String TAG = "DownloadTracker";
	private final CacheDownloadManagement cacheDownloadManagement;
	private final Context context;
	private final HttpDataSource.Factory httpDataSourceFactory;
	private final CopyOnWriteArraySet<Listener> listeners;
	/**
	 * Keyed by DownloadRequest.id. toggleDownload looks entries up by mediaItem.mediaId and
	 * sendRemoveDownload by contentCoreId + "_" + userId, so those lookups match only if request
	 * ids take those forms.
	 */
	private final HashMap<String, Download> downloads;
	private final DownloadDao downloadDao;
	private final DownloadIndex downloadIndex;
	private final DefaultTrackSelector.Parameters trackSelectorParameters;
	private final DownloadDatabase downloadDatabase;

	/**
	 * Stays null until toggleDownload is first called for a media item with no existing download,
	 * and each such call replaces it.
	 */
	@Nullable
	private StartDownloadDialogHelper startDownloadDialogHelper;
	private final HashMap<String, StartDownloadModel> startDownloadModels;
	private final UserSession userSession;
	private DownloadModel mDownloadModel;

	public DownloadTracker(
			Context context,
			HttpDataSource.Factory httpDataSourceFactory,
			DownloadManager downloadManager
	) {
		// Keeps the application context so the tracker does not hold an activity that may be
		// destroyed.
		this.context = context.getApplicationContext();
		this.httpDataSourceFactory = httpDataSourceFactory;
		listeners = new CopyOnWriteArraySet<>();
		downloads = new HashMap<>();
		downloadIndex = downloadManager.getDownloadIndex();
		trackSelectorParameters = DownloadHelper.getDefaultTrackSelectorParameters(context);
		// Registers the listener that keeps downloads in step with the manager, and loadDownloads
		// below seeds the map with what the index already holds.
		downloadManager.addListener(new DownloadManagerListener());


		userSession = new UserSession(context);
		downloadDatabase = DownloadDatabase.Companion.getDatabase(context);
		downloadDao = downloadDatabase.getCacheDao();
		cacheDownloadManagement = new CacheDownloadManagement(downloadDao);
		startDownloadModels = new HashMap<>();

		loadDownloads();
	}

	/**
	 * Adds a download listener.
	 *
	 * @param listener The listener.
	 */
	public void addListener(Listener listener) {
		Assertions.checkNotNull(listener);
		listeners.add(listener);
	}

	/**
	 * Removes a listener.
	 *
	 * @param listener The listener to remove.
	 */
	public void removeListener(Listener listener) {
		listeners.remove(listener);
	}

	/**
	 * Returns a {@link Download} for the given media item, or null if no such download exists.
	 */
	@Nullable
	public Download getDownload(String mediaId) {
		return downloads.get(mediaId);
	}

	public HashMap<String, Download> getDownloads() {
		// Returns the live map itself, so callers see later updates and any change they make
		// alters the tracker's own state.
		return downloads;
	}

	public void sendPauseDownloads() {
		// The final false asks DownloadService not to start in the foreground, and every other
		// send call here passes false as well.
		DownloadService.sendPauseDownloads(context, ExoDownloadService.class, false);
	}

	public void sendResumeDownloads() {
		DownloadService.sendResumeDownloads(context, ExoDownloadService.class, false);
	}

	/**
	 * Does nothing until toggleDownload has created a dialog helper; startDownloadDialogHelper is
	 * null before that. An out-of-range position is silently
	 * ignored.
	 */
	public void sendStartDownload(int position) {
		if (startDownloadDialogHelper == null) {
			return;
		}
		try {
			startDownloadDialogHelper.startDownloadWithIndex(position);
		} catch (IndexOutOfBoundsException ignored) {
		}
	}

	public int getAllDownloadingFileSize() {
		// Sums the int that DownloadUtil.fromByteArray reads from each keySetId, counting only
		// downloads that are downloading or queued. Requests without a keySetId add nothing, and
		// an empty map gives 0.
		int totalLength = 0;
		for (Map.Entry<String, Download> entry : downloads.entrySet()) {
			if (entry.getValue().state == Download.STATE_DOWNLOADING || entry.getValue().state == Download.STATE_QUEUED) {
				Download download = entry.getValue();
				if (download.request.keySetId != null) {
					totalLength += DownloadUtil.fromByteArray(download.request.keySetId);
				}
			}
		}
		return totalLength;
	}

	public List<Download> getAllDownloads() {
		List<Download> downloadList = new ArrayList<>();
		for (Map.Entry<String, Download> entry : downloads.entrySet()) {
			downloadList.add(entry.getValue());
		}
		return downloadList;
	}

	public String getVideoSize(String contentCoreId) {
		// Uses a substring test on the request id and skips entries that have no bytes yet. If
		// several entries match, the last one visited in HashMap order wins, and no match returns
		// the empty string.
		String size = "";
		for (Map.Entry<String, Download> entry : downloads.entrySet()) {
			if (entry.getValue().request.id.contains(contentCoreId) && entry.getValue().getBytesDownloaded() != 0) {
				size = DownloadUtil.formatFileSize(entry.getValue().getBytesDownloaded());
			}
		}
		return size;
	}

	public void sendRemoveDownload(String contentCoreId, String userId) {

		// Builds the map key from the two ids, so "123" and "u9" give "123_u9". An unknown key
		// sends nothing.
		Download download = downloads.get(contentCoreId + "_" + userId);
		if (download != null) {
			DownloadService.sendRemoveDownload(context, ExoDownloadService.class, download.request.id, false);
		}
	}

	public void sendSetRequirementWifi() {
		// Applies to every download the manager holds, which then wait for an unmetered network.
		Requirements requirements = new Requirements(Requirements.NETWORK_UNMETERED);
		DownloadService.sendSetRequirements(context, ExoDownloadService.class, requirements, false);
	}

	public void sendSetRequirementAllNetwork() {
		// Relaxes the requirement to any connected network, metered or not.
		Requirements requirements = new Requirements(Requirements.NETWORK);
		DownloadService.sendSetRequirements(context, ExoDownloadService.class, requirements, false);
	}

	public List<Download> getCurrentDownloading() {
		List<Download> downloadList = new ArrayList<>();
		// Reads the persisted index rather than the in-memory map, and also counts downloads that
		// are being removed.
		try (DownloadCursor loadedDownloads = downloadIndex.getDownloads()) {
			while (loadedDownloads.moveToNext()) {
				Download download = loadedDownloads.getDownload();
				if (download.state == Download.STATE_DOWNLOADING
						|| download.state == Download.STATE_QUEUED || download.state == Download.STATE_REMOVING) {
					downloadList.add(download);
				}
			}
		} catch (IOException e) {
			Log.w(TAG, "Failed to query downloads", e);
		}
		return downloadList;
	}

	public void sendRemoveAllDownloadingAndQueue() {
		try (DownloadCursor loadedDownloads = downloadIndex.getDownloads()) {
			while (loadedDownloads.moveToNext()) {
				Download download = loadedDownloads.getDownload();
				// Only downloading and queued entries get a removal request; completed, failed and
				// stopped ones are kept.
				if (download.state == Download.STATE_DOWNLOADING
						|| download.state == Download.STATE_QUEUED) {
					DownloadService.sendRemoveDownload(context, ExoDownloadService.class, download.request.id, false);
				}
			}
		} catch (IOException e) {
			Log.w(TAG, "Failed to query downloads", e);
		}
	}

	public void syncLocalDownload(List<DataDownloadList> dataDownloadList) {
		try (DownloadCursor loadedDownloads = downloadIndex.getDownloads()) {
			while (loadedDownloads.moveToNext()) {
				Download download = loadedDownloads.getDownload();
				// Serves only as a flag that stays empty when no server entry's content id appears
				// in this request id.
				List<Boolean> isExist = new ArrayList<>();
				for (DataDownloadList data : dataDownloadList) {
					if (download.request.id.contains("" + data.getContentCoreId())) {
						isExist.add(true);
					}
				}
				// Removes a download only when the server list does not mention it and its id
				// contains the signed-in user's id, so other users' downloads are left alone. An
				// empty server list therefore removes all of this user's downloads.
				if (isExist.isEmpty() && download.request.id.contains(userSession.getUserId())) {
					DownloadService.sendRemoveDownload(context, ExoDownloadService.class, download.request.id, false);
				}
			}
		} catch (IOException e) {
			Log.w(TAG, "Failed to query downloads", e);
		}
	}

	@Nullable
	public DownloadRequest getDownloadRequest(String id) {
		Download download = downloads.get(id);
		// Failed downloads are reported as absent, so callers treat them like content that was
		// never downloaded.
		return download != null && download.state != Download.STATE_FAILED ? download.request : null;
	}

	public void toggleDownload(DefaultDrmSessionManager drmSessionManager, FragmentManager fragmentManager, MediaItem mediaItem
			, RenderersFactory renderersFactory, String videoDuration, DownloadModel downloadModel, int stateNetwork
	) {
		mDownloadModel = downloadModel;
		// checkNotNull throws if the media item has no mediaId. An existing entry in any state,
		// including completed or failed, turns this call into a removal request.
		Download download = downloads.get(Assertions.checkNotNull(mediaItem.mediaId));
		if (download != null) {
			DownloadService.sendRemoveDownload(context, ExoDownloadService.class, download.request.id, false);
		} else {
			// Passing this as the dialog listener routes the helper's callbacks to the methods
			// below. Integer.parseInt throws NumberFormatException unless videoDuration is a plain
			// integer string such as "3600".
			startDownloadDialogHelper = new StartDownloadDialogHelper(
					context, drmSessionManager,
					fragmentManager,
					DownloadHelper.forMediaItem(context, mediaItem, renderersFactory, httpDataSourceFactory),
					cacheDownloadManagement,
					downloadModel,
					httpDataSourceFactory,
					mediaItem,
					Integer.parseInt(videoDuration),
					this,
					stateNetwork);
		}
	}


	private void loadDownloads() {
		try (DownloadCursor loadedDownloads = downloadIndex.getDownloads()) {
			while (loadedDownloads.moveToNext()) {
				Download download = loadedDownloads.getDownload();
				// If the query fails part way, the entries read so far stay in the map and the
				// failure is only logged.
				downloads.put(download.request.id, download);
			}
		} catch (IOException e) {
			Log.w(TAG, "Failed to query downloads", e);
		}
	}

	@Override
	public void onTrackSelected(String videoDuration, String videoSize, int position) {
		// CopyOnWriteArraySet iterates over a snapshot, so a listener may remove itself during
		// this loop without a ConcurrentModificationException.
		for (Listener listener : listeners) {
			listener.onTrackSelected(videoDuration, videoSize, position);
		}
	}

	@Override
	public void onTrackSelectionDismissed() {
		for (Listener listener : listeners) {
			listener.onSelectionTrackDismissed();
		}
	}

	@Override
	public void onStorageFull() {
		for (Listener listener : listeners) {
			listener.onStorageFull();
		}
	}

	@Override
	public boolean onDownloadPrepared(Double videoSize) {
		// Always approves, whatever videoSize is.
		return true;
	}

	/**
	 * Listens for {@link DownloadManager} events.
	 */
	private class DownloadManagerListener implements DownloadManager.Listener {

		@Override
		public void onDownloadChanged(
				DownloadManager downloadManager, Download download, @Nullable Exception finalException) {
			// put replaces the earlier Download for this id before listeners run, so a listener
			// calling getDownload sees the new state.
			downloads.put(download.request.id, download);
			for (Listener listener : listeners) {
				listener.onDownloadsChanged(download);
			}
		}

		@Override
		public void onRequirementsStateChanged(
				DownloadManager downloadManager, Requirements requirements, int notMetRequirements) {
			for (Listener listener : listeners) {
				// Passes on only the requirements and drops notMetRequirements.
				listener.onRequirementStateChanged(requirements);
			}
		}

		@Override
		public void onDownloadRemoved(DownloadManager downloadManager, Download download) {
			// Removing first means listeners that call getDownload already see the download as
			// gone.
			downloads.remove(download.request.id);
			for (Listener listener : listeners) {
				listener.onDownloadRemoved(download);
			}
		}
	}

	/**
	 * Events generated by {@link DownloadTracker}
	 */
	public interface Listener {
		void onDownloadsChanged(Download download);

		void onDownloadRemoved(Download download);

		void onRequirementStateChanged(Requirements requirements);

		void onTrackSelected(String videoDuration, String videoSize, int position);

		void onSelectionTrackDismissed();

		void onStorageFull();
	}
}
