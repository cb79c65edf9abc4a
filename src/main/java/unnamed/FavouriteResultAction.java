/*
 * Single-argument callback whose behaviour is picked by $type, with this_synchronized and this_let
 * carrying the context for that choice. Type 0 takes a new rating and hands a ChannelUpdateJob for
 * the presenter and id to p33.F. Type 1 takes a Result and refreshes the wishlist button of the
 * extended-info view. Any other type passes its Result to
 * RecordingActionHandler.showDeleteRecordingDialog. Every invoke returns fn9.a.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.comms.Result;

import java.io.Serializable;

public final class FavouriteResultAction extends yo4 implements ie3 {
    /**
     * Presenter for types 0 and 1, RecordingActionHandler for other types; it is cast on use, so a
     * mismatched object throws ClassCastException.
     */
    public final Object this_synchronized;
    /**
     * The content id as a String for types 0 and 1, also cast on use.
     */
    public final Serializable this_let;

    public final int $type;

    public FavouriteResultAction(Object this_let, Serializable it, int type) {
        super(1);
        this.$type = type;
        this.this_synchronized = this_let;
        this.this_let = it;
    }

    public final void handleResult(Result result) {
        boolean listed = true;
        switch ($type) {
          case 0:
            Intrinsics.checkNotNullParameter(result, "result");
            RecordingActionHandler.showDeleteRecordingDialog((RecordingActionHandler) this.this_synchronized, result);
            return;

          case 1:
            Intrinsics.checkNotNullParameter(result, "it");
            ExtendedInfoPresenter this$0 = (ExtendedInfoPresenter) this.this_synchronized;
            String contentId = (String) this.this_let;
            boolean isFavourite;

            boolean favourite;

            // The item counts as favourite only when the result succeeded and carries Boolean
            // true. A failed result reads as not favourite, and a successful one with a null value
            // fails checkNotNull.
            if (result.isSuccess()) {
                Object value = result.value;
                Intrinsics.checkNotNull(value);
                if (((Boolean) value).booleanValue()) {
                    isFavourite = true;
                } else {
                    isFavourite = false;
                }
            } else {
                isFavourite = false;
            }
            favourite = isFavourite;
            ServiceRef serviceRef = this$0.serviceRef;
            // getClass() throws NullPointerException here when serviceRef is null, before the
            // handle is read.
            serviceRef.getClass();
            Intrinsics.checkNotNullParameter(contentId, "contentId");
            ServiceHandle serviceBinder = serviceRef.handle;
            // listed stays true only when a service handle exists and its contentIds contain this
            // id.
            if (serviceBinder == null || !((ContentService) serviceBinder).contentIds.contains(contentId)) {
                listed = false;
            }
            ExtendedInfoView view = this$0.getView();
            if (view != null) {
                // The toggle action is built with the favourite state just computed, so it acts on
                // the state the button now shows.
                ContentToggleAction toggleAction = new ContentToggleAction(5, this$0, contentId, favourite);
                ((ExtendedInfoFragment2) view).updateWishlistButton(true, favourite, listed, toggleAction);
            }
            return;

          default:
            Intrinsics.checkNotNullParameter(result, "result");
            RecordingActionHandler.showDeleteRecordingDialog((RecordingActionHandler) this.this_synchronized, result);
            return;
        }
    }

    @Override
    public final Object invoke(Object value) {
        fn9 unit = fn9.a;
        switch ($type) {
          case 0:
            RatingValue newRating = (RatingValue) value;
            Intrinsics.checkNotNullParameter(newRating, "newRating");
            ExtendedInfoPresenter presenter = (ExtendedInfoPresenter) this.this_synchronized;
            p33.F(presenter, null, 0, new ChannelUpdateJob(presenter, (String) this.this_let, newRating, null), 3);
            return unit;
          case 1:
            handleResult((Result) value);
            return unit;

          default:
            handleResult((Result) value);
            return unit;

        }
    }

}
