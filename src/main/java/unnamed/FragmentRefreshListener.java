/*
 * One listener type serves three callbacks, and each casts the stored fragment to a different
 * class. onRefresh expects a MyDownloadsFragment, onTitleChanged a TitleFragment, and
 * openSelectedChannel a LiveTvFragment2. An instance works only for the callback that matches its
 * fragment; the other two throw ClassCastException.
 */
package unnamed;

import tv.mirada.iris.screens.mydownloads.MyDownloadsFragment;
import kotlin.jvm.internal.Intrinsics;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FragmentRefreshListener implements ItemClickCallback, TitleCallback, SwipeRefreshLayout.OnRefreshListener
{
	public final Fragment fragment;

	public FragmentRefreshListener(Fragment fragment_)
	{
		fragment = fragment_;
	}

	@Override
	public final void onRefresh()
	{
		MyDownloadsFragment downloadsFragment = (MyDownloadsFragment) this.fragment;
		KProperty[] kPropertyArr = MyDownloadsFragment.PROPERTIES;
		Intrinsics.checkNotNullParameter(downloadsFragment, "this$0");
		MyDownloadsPresenter presenter = downloadsFragment.presenter;
		// The three observers are reset before the presenter re-registers with the download
		// manager and reinitializes. The refresh spinner is switched off once initialize returns.
		presenter.networkCallback.reset(true);
		presenter.pendingObserver.reset(true);
		presenter.downloadsObserver.reset(true);
		presenter.downloadManager.addListener(presenter);
		presenter.initialize();
		downloadsFragment.getBinding().swipeRefresh.setRefreshing(false);
	}

	@Override
	public final void onTitleChanged(String title)
	{
		TitleFragment fragment = (TitleFragment) this.fragment;
		// The title is stored on the fragment even when no text view exists; the view is updated
		// only if present.
		fragment.title = title;
		TextView titleView = fragment.titleView;
		if (titleView != null)
		{
			titleView.setText(title);
		}
	}

	@Override
	public final void openSelectedChannel()
	{
		LiveTvFragment2 fragment = (LiveTvFragment2) this.fragment;
		ChannelSelection selection = fragment.channelAdapter;
		// Nothing happens when there is no channel adapter or when findById finds no channel for
		// the selected id.
		if (selection != null)
		{
			String selectedId = selection.selectedId;
			BookmarkState bookmarks = ((PlayerHost) fragment.playerFragment.host).getBookmarks();
			TvContext.buildHelper.getClass();
			Channel channel = ServiceLocator.createChannelRepository().getChannels().findById(selectedId);
			if (channel != null)
			{
				new ChannelActionDialog(fragment, channel, bookmarks, new LiveTvAction(fragment, 1));
			}
		}
	}
}
