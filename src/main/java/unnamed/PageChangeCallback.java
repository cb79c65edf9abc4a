/*
 * Page-change listener for an AdsComponentHandheld whose mode picks the action. Mode 0 moves the
 * circle indicator's selected dot and rebinds the ads. Any other mode looks up the artwork at that
 * position and asks the presenter's dispatcher to select it. invoke unboxes the Number argument
 * and runs the same page handler for every mode.
 */
package unnamed;

import tv.mirada.iris.presenters.AdsPresenter;
import kotlin.Unit;
import android.view.View;

import java.util.List;

import tv.mirada.iris.screens.elements.ads.AdsComponentHandheld;
import tv.mirada.iris.screens.elements.ads.CircleIndicator;

public final class PageChangeCallback extends LambdaBase implements Callback1 {
    public final int mode;
    public final AdsComponentHandheld handheld;

    public PageChangeCallback(AdsComponentHandheld handheld, int mode) {
        super(1);
        this.mode = mode;
        this.handheld = handheld;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                onPageSelected(((Number) obj).intValue());
                return unit;
            default:
                onPageSelected(((Number) obj).intValue());
                return unit;
        }
    }

    public final void onPageSelected(int position) {
        switch (this.mode) {
            case 0:
                AdsComponentHandheld adsComponent = this.handheld;
                CircleIndicator circleIndicator = (CircleIndicator) adsComponent.binding.indicator;
                // With no dots the indicator is left alone, but bindAds still runs.
                if (circleIndicator.getChildCount() > 0) {
                    View selectedDot = circleIndicator.getChildAt(circleIndicator.selectedIndex);
                    if (selectedDot != null) {
                        selectedDot.setSelected(false);
                    }
                    // Positions wrap around the dot count; for example, position 7 with 3 dots
                    // selects dot 1. The old dot is cleared first so that only one dot stays
                    // selected.
                    int newIndex = position % circleIndicator.getChildCount();
                    circleIndicator.selectedIndex = newIndex;
                    View newSelectedDot = circleIndicator.getChildAt(newIndex);
                    if (newSelectedDot != null) {
                        newSelectedDot.setSelected(true);
                    }
                }
                adsComponent.bindAds();
                break;
            default:
                AdsComponentHandheld handheld = this.handheld;
                AdsPresenter presenter = handheld.presenter;
                // Any null link in presenter, state or items quietly skips the selection.
                if (presenter != null) {
                    ChannelState state = presenter.state;
                    if (state != null) {
                        List<Artwork> items = state.items;
                        if (items != null) {
                            ActionDispatcher dispatcher = presenter.dispatcher;
                            // Fails fast with NullPointerException if the dispatcher is null.
                            dispatcher.getClass();
                            int size = items.size();
                            // Clamping to 1 avoids a modulo by zero for an empty list. Otherwise
                            // the index wraps; for example, position 12 over 5 items gives index
                            // 2.
                            if (size < 1) {
                                size = 1;
                            }
                            Artwork artwork = (Artwork) ListUtils2.getOrNull(position % size, items);
                            if (artwork != null) {
                                NodeActionHandler nodeActionHandler = (NodeActionHandler) dispatcher.handler;
                                Metadata metadata = artwork.metadata;
                                // select runs only when handleNodeAction returns true for this
                                // artwork.
                                if (DimensionUtils.handleNodeAction(nodeActionHandler, false, artwork, null, metadata.value, false, false, new DispatchLambda(dispatcher, artwork, 22), 48)) {
                                    dispatcher.select(artwork);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
}
