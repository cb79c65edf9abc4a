/*
 * A playback task whose constructor fixes kind. Kind 0 opens the player through
 * DialogUtils.showPlayer. On TV and set-top devices it first fetches bookmarks for the programme
 * and content ids and uses the first one, if any; elsewhere it uses the playable's own bookmark.
 * Kind 1 checks the subscription state. A restricted state shows access denied. A PRIMARY
 * controller that is not a FreeSubscription starts playback with the values of the selected
 * streams. Any other case shows the upsell. The kind 0 constructor always sets restart to false.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.service.BookmarkRepository;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public final class PlaybackActionTask extends TaskBase implements Invocable {

	public final int kind;
	public final ExtendedInfoPresenter presenter;
	public final PlayableContent playable;
	public final boolean restart;
	public final InfoVod vod;

	public PlaybackActionTask(ExtendedInfoPresenter presenter, PlayableContent playable, InfoVod vod) {
		super(0);
		this.kind = 0;
		this.presenter = presenter;
		this.playable = playable;
		this.restart = false;
		this.vod = vod;
	}

	public PlaybackActionTask(ExtendedInfoPresenter presenter, InfoVod vod, PlayableContent playable, boolean restart) {
		super(0);
		this.kind = 1;
		this.presenter = presenter;
		this.vod = vod;
		this.playable = playable;
		this.restart = restart;
	}

	public final void runAction() {
		boolean onTvDevice = false;
		boolean restart = this.restart;
		int kind = this.kind;
		InfoVod vod = this.vod;
		PlayableContent playable = this.playable;
		ExtendedInfoPresenter presenter = this.presenter;
		switch (kind) {
		case 0:
			if (DeviceType.isTv() || DeviceType.isSetTopBox()) {
				onTvDevice = true;
			}
			if (!onTvDevice) {
				DialogUtils.showPlayer(presenter.navigator, playable.streams.all(), playable.bookmark, restart, 8);
			} else if (onTvDevice) {
				EventParams source = presenter.recordingSource;
				String contentId = playable.content.id;
				ActionContext programme = vod.vodProgramme;
				Bookmark noBookmark = null;
				// A missing programme passes a null programme id to the bookmark lookup.
				String programmeId = programme != null ? programme.id : null;
				source.getClass();
				ApiResponse response;
				// Any failure from getBookmarks is caught into an ApiResponse with null data, so
				// the player still opens, just without a bookmark.
				try {
					ArrayList found = ((BookmarkRepository) source.delegate).getBookmarks(programmeId, contentId);
					response = new ApiResponse(null, found);
				} catch (Throwable error) {
					response = new ApiResponse(error, null);
				}
				List bookmarks = (List) response.data;
				Bookmark bookmark = bookmarks != null ? (Bookmark) ListUtils2.firstOrNull(bookmarks) : noBookmark;
				ArrayList streams = playable.streams.all();
				DialogUtils.showPlayer(presenter.navigator, streams, bookmark, restart, 8);
			}
			return;
		default:
			if (presenter.subscriptionState.isRestricted()) {
				ExtendedInfoView view = presenter.getView();
				if (view != null) {
					((ExtendedInfoFragment2) view).showAccessDenied();
				}
			} else {
				SubscriptionKey key = SubscriptionKey.PRIMARY;
				PurchaseController controller = (PurchaseController) presenter.subscriptionState.registry.controllers.get(key);
				// onTvDevice is only set in kind 0 and is still false here, so a missing PRIMARY
				// controller leads to the upsell.
				if (controller != null ? !(controller instanceof FreeSubscription) : onTvDevice) {
					ExtendedInfoView view = presenter.getView();
					if (view != null) {
						EpisodeItem programme = vod.vodProgramme;
						// Throws if the vod has no programme, before playback is started.
						Intrinsics.checkNotNullExpressionValue(programme, "vod.vodProgramme");
						ArrayList streams = playable.streams.selected();
						ArrayList values = new ArrayList<>(IterableUtils.collectionSizeOrDefault(streams, 10));
						for (StreamOption option : (ArrayList<StreamOption>) streams) {
							values.add(option.value);
						}
						((ExtendedInfoFragment2) view).startPlayback(programme, values, restart);
					}
				} else {
					ExtendedInfoView view = presenter.getView();
					if (view != null) {
						((ExtendedInfoFragment2) view).showUpsell();
					}
				}
			}
			return;
		}
	}

	@Override
	public final Object invoke() {
		Unit unit = Unit.INSTANCE;
		switch (kind) {
		case 0: {
			runAction();
			return unit;
		}
		default: {
			runAction();
			return unit;
		}
		}
	}
}
