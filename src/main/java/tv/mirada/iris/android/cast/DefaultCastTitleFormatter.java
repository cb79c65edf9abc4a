package tv.mirada.iris.android.cast;

import android.content.Context;

import tv.mirada.iris.android.androidcomponents.utility.DeliveryHelper;
import tv.mirada.iris.android.androidinterface.model.Channel;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.ContentDelivery;
import tv.mirada.iris.android.androidinterface.model.Recording;

/**
 * The app's cast texts: the title is the content's full title (with season and episode for
 * episodes) or the channel name; the subtitle is the schedule information the app shows for the
 * item (date and start time, "ends in" for live events, the duration for VOD).
 */
public class DefaultCastTitleFormatter implements CastTitleFormatter {

    private final Context context;

    public DefaultCastTitleFormatter(final Context context) {
        this.context = context;
    }

    @Override
    public String formatTitle(final Content content) {
        return DeliveryHelper.formatFullTitle(content, context);
    }

    @Override
    public String formatTitle(final Channel channel) {
        return channel != null && channel.name != null ? channel.name : "";
    }

    @Override
    public String formatSubtitle(final Channel channel) {
        return DeliveryHelper.formatScheduleInfo(context, channel);
    }

    @Override
    public String formatSubtitle(final ContentDelivery delivery) {
        return DeliveryHelper.formatScheduleInfo(context, delivery);
    }

    @Override
    public String formatSubtitle(final Recording recording) {
        return DeliveryHelper.formatScheduleInfo(context, recording);
    }
}
