/*
 * Callback object whose three interface methods each read target, payload and index as different
 * types. onResult treats them as a MatrixPresenter, a ComponentModel and a position. On success it
 * hands the loaded ChannelState to the presenter; on failure it switches the attached matrix view
 * to its error page, clears the presenter's item tracker and shows the error. invoke passes an
 * EventTime, a MediaItem and the index, together with the listener, to DefaultAnalyticsCollector.
 * provide reads a ListController and a ListItem and reports a selection.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.comms.Result;
import kotlin.jvm.internal.Intrinsics;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.HashSet;

import tv.mirada.iris.screens.elements.matrix.MatrixHandheldComponentView;

public final class ModelResultCallback implements ResultCallback, ListenerSet.Event, ResultProvider {
    public final Object target;
    public final Object payload;
    public final int index;

    /**
     * Used for onResult, with the presenter as target and the model as payload.
     */
    public ModelResultCallback(MatrixPresenter presenter, int i, ComponentModel model) {
        this.target = presenter;
        this.index = i;
        this.payload = model;
    }

    /**
     * Used for invoke, with the event time as target and the media item as payload.
     */
    public ModelResultCallback(AnalyticsListener.EventTime eventTime, Object obj, int i) {
        this.target = eventTime;
        this.payload = obj;
        this.index = i;
    }

    @Override
    public final void onResult(Result apiResult) {
        MatrixPresenter this$0 = (MatrixPresenter) this.target;
        ComponentModel model = (ComponentModel) this.payload;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(model, "$model");
        Intrinsics.checkNotNullExpressionValue(apiResult, "it");
        ChannelState state = (ChannelState) apiResult.data;
        // The success path needs both a successful result and non-null data; anything else is
        // treated as a failure.
        if (apiResult.isSuccess() && state != null) {
            this$0.onStateLoaded(state, this.index);
        } else {
            // View changes apply only while a view is attached; the tracker and the error below
            // are handled either way.
            MatrixView viewHolder = (MatrixView) this$0.getView();
            if (viewHolder != null) {
                MatrixHandheldComponentView componentView = (MatrixHandheldComponentView) viewHolder;
                TitleBinding bindingCarousel = componentView.binding;
                ProgressBar progressBar = ((ErrorPageBinding) bindingCarousel.componentsErrorPage).loadingView;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.componentsErrorPage.loadingView");
                // Error page layout: spinner and grid hidden, error view shown, no-results text
                // hidden.
                DimensionUtils.setVisible(progressBar, false);
                RecyclerView gridView = (RecyclerView) bindingCarousel.matrixGridView;
                Intrinsics.checkNotNullExpressionValue(gridView, "binding.matrixGridView");
                DimensionUtils.setVisible(gridView, false);
                ErrorPageBinding hotspotList = (ErrorPageBinding) bindingCarousel.componentsErrorPage;
                LinearLayout carouselLayout = hotspotList.errorView;
                Intrinsics.checkNotNullExpressionValue(carouselLayout, "binding.componentsErrorPage.errorView");
                DimensionUtils.setVisible(carouselLayout, true);
                TextView channelListLayout = hotspotList.noResultsTextView;
                Intrinsics.checkNotNullExpressionValue(channelListLayout, "binding.componentsErrorPage.noResultsTextView");
                DimensionUtils.setVisible(channelListLayout, false);
                componentView.savedState = null;
            }
            // Empties the loaded and visible item sets so that later loads start from nothing.
            ItemTracker tracker = this$0.tracker;
            if (tracker != null) {
                ((HashSet) tracker.loadedItems).clear();
                ((HashSet) tracker.visibleItems).clear();
            }
            // GenericComponentError stands in when the result carries no error.
            ComponentError re = (ComponentError) apiResult.error;
            if (re == null) {
                re = GenericComponentError.INSTANCE;
            }
            this$0.showError(model.id, re);
        }
    }

    @Override
    public final void invoke(Object obj) {
        DefaultAnalyticsCollector.u((AnalyticsListener.EventTime) this.target, (MediaItem) this.payload, this.index, (AnalyticsListener) obj);
    }

    @Override
    public final Object provide() {
        ListController this$0 = (ListController) this.target;
        ListItem item = (ListItem) this.payload;
        // The position is reported one-based, so index 0 is passed on as 1, with the flag false.
        int i = this.index + 1;
        ((ItemSelectionListener) this$0.listener).onItemSelected(item, i, false);
        return null;
    }
}
