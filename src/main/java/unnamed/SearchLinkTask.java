/*
 * Loads one multistrip link and applies the result to its presenter. loadResult fetches through
 * startTrigger, records the raw result under the link key, and turns its MatrixData into a
 * ChannelState. onResult then either shows the channels, or puts the strip's view into an error
 * state and reports the error. Both methods work on the presenter and link given at construction.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.comms.Result;
import kotlin.jvm.internal.Intrinsics;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.screens.elements.multistrip.MultistripHandheldComponentView;

public final class SearchLinkTask implements ResultListener, ResultProvider {
    public final MultistripPresenter owner;
    public final Scheduler2 link;

    public SearchLinkTask(MultistripPresenter multistripPresenter, Scheduler2 link) {
        this.owner = multistripPresenter;
        this.link = link;
    }

    /**
     * apiResult must be non-null, with data that is a ChannelState or null, because the data is
     * cast before success is checked.
     */
    @Override
    public final void onResult(Result apiResult) {
        MultistripPresenter multistripPresenter = this.owner;
        Intrinsics.checkNotNullParameter(multistripPresenter, "this$0");
        Scheduler2 link = this.link;
        Intrinsics.checkNotNullParameter(link, "$link");
        ChannelState channelState = (ChannelState)apiResult.data;
        // A successful result with null data still takes the error path.
        if (apiResult.isSuccessful() && channelState != null) {
            multistripPresenter.showChannels(channelState, link);
        } else {
            PlaybackSourceListener multistripView = (PlaybackSourceListener)multistripPresenter.getView();
            if (multistripView != null) {
                // The presenter's view must be a MultistripHandheldComponentView, or this cast
                // throws.
                MultistripHandheldComponentView multistripComponentView = (MultistripHandheldComponentView)multistripView;
                DataBindings itemMultistripViewBinding = multistripComponentView.binding;
                TextView textView = (TextView)itemMultistripViewBinding.subtitle;
                textView.setText(R.string.iris_error_search_server_down);
                ChannelListAdapter multistripChannelListAdapter = multistripComponentView.multistripAdapter;
                // An uninitialized multistripAdapter throws UninitializedPropertyAccessException
                // before the list is emptied and before the error is reported.
                if (multistripChannelListAdapter == null) {
                    Intrinsics.throwUninitializedProperty("multistripAdapter");
                    throw null;
                }
                multistripChannelListAdapter.setVisibleItems(EmptyItems.INSTANCE);
                itemMultistripViewBinding.title.setText(R.string.iris_error_search_server_down_code);
                TextView footer = (AppCompatTextView)itemMultistripViewBinding.footer;
                String string = multistripComponentView.getResources().getString(R.string.no_items_found);
                footer.setText(string);
                DimensionUtils.setVisible(footer, true);
                ProgressBar stripProgressBar = (ProgressBar)itemMultistripViewBinding.stripProgressBar;
                Intrinsics.checkNotNullExpressionValue(stripProgressBar, "stripProgressBar");
                DimensionUtils.setVisible(stripProgressBar, false);
            }
            LoadError error = (LoadError)apiResult.error;
            // A failed result with no error object is reported as LoadErrors.GENERIC.
            if (error == null) {
                error = LoadErrors.GENERIC;
            }
            multistripPresenter.reportError(link.key, error);
        }
    }

    @Override
    public final Result loadResult() {
        MultistripPresenter multistripPresenter = this.owner;
        Intrinsics.checkNotNullParameter(multistripPresenter, "this$0");
        Scheduler2 link = this.link;
        Intrinsics.checkNotNullParameter(link, "$link");
        // lastState is cleared before loading, so it is null while the load runs.
        multistripPresenter.lastState = null;
        Result result = multistripPresenter.startTrigger.load(link);
        multistripPresenter.recordResult(link.key, result);
        ChannelState channelState = null;
        // Any throwable from the cast or the conversion yields a GENERIC error with no data,
        // dropping the original error. Otherwise the original error is kept together with the
        // converted state, which stays null when there was no MatrixData.
        try {
            MatrixData matrixData = (MatrixData)result.data;
            if (matrixData != null) {
                channelState = multistripPresenter.serviceBinder.toChannelState(matrixData, false);
            }
        } catch (Throwable err) {
            return new Result(LoadErrors.GENERIC, null);
        }
        return new Result(result.error, channelState);
    }
}
