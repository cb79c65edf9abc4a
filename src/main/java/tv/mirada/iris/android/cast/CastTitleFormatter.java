package tv.mirada.iris.android.cast;

import tv.mirada.iris.android.androidinterface.model.Channel;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.ContentDelivery;
import tv.mirada.iris.android.androidinterface.model.Recording;

/**
 * Builds the title and subtitle texts shown for an item on the Cast receiver and in the expanded
 * controls.
 */
public interface CastTitleFormatter {

    String formatTitle(Content content);

    String formatTitle(Channel channel);

    String formatSubtitle(Channel channel);

    /** For VOD programmes and events (catch-up, start-over). */
    String formatSubtitle(ContentDelivery delivery);

    String formatSubtitle(Recording recording);
}
