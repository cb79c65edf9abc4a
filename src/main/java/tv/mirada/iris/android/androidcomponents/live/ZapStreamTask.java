/*
 * Runs a channel zap as an AsyncTask. onPreExecute, on the UI thread, reads the channel preference
 * and last-zapped value and reports the channel and event to the callback. doInBackground takes
 * the channel's Playable, rewriting its url when the ignore-SSL-errors capability is on.
 * onPostExecute passes it to onStreamReady with the values read earlier, or calls onZapFailed when
 * there is none. A null callback or channel makes the background and post steps do nothing.
 */
package tv.mirada.iris.android.androidcomponents.live;

import android.os.AsyncTask;

import tv.mirada.iris.android.androidinterface.model.Channel;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.androidinterface.model.Playable;
import tv.mirada.iris.domain.profile.LastZappedChannelUseCase;
import tv.mirada.iris.uiframework.core.CapabilityDecisions;

public class ZapStreamTask extends AsyncTask<Void, Void, Playable>
{
    /**
     * Called in order: onChannelReady and onEventReady before the background step, then one of
     * onStreamReady or onZapFailed when the channel is non-null.
     */
    public interface ZapStreamInterface
    {
        public void onChannelReady(final Channel channel);

        public void onEventReady(final Event event);

        public void onStreamReady(final Playable playable,
                                  final String channelPreference,
                                  final String lastZappedChannel);
        public void onZapFailed();
    }
    public final Channel channel;
    public final Event event;
    public final LastZappedChannelUseCase lastZappedChannelUseCase;
    public final ZapStreamInterface zapStreamInterface;
    /**
     * Filled in onPreExecute and passed unchanged to onStreamReady.
     */
    public String channelPreference;
    public String lastZappedChannel;
    public ZapStreamTask(Channel channel,
                         Event event,
                         LastZappedChannelUseCase lastZappedChannelUseCase,
                         ZapStreamInterface zapStreamInterface)
    {
        this.channel = channel;
        this.event = event;
        this.lastZappedChannelUseCase = lastZappedChannelUseCase;
        this.zapStreamInterface = zapStreamInterface;
    }

    @Override
    public final Playable doInBackground(Void... voids)
    {
        // A null result still reaches onPostExecute, which makes the same check and returns
        // without any callback.
        if(zapStreamInterface == null || channel == null)
            return null;

        boolean ignoreSslErrorsEnabled = CapabilityDecisions.getDefault().getIgnoreSslErrorsEnabled();
        Playable playable = channel.playable;
        // The url is changed on the channel's own Playable object, so the change remains after
        // this task ends.
        if (ignoreSslErrorsEnabled && playable != null) {
            String url = playable.url;
            playable.url = url.replace("https:\\\\", "http:\\\\");
        }

        return playable;
    }

    @Override
    public final void onPostExecute(Playable playable)
    {
        super.onPostExecute(playable);
        if(zapStreamInterface == null || channel == null)
            return;

        if(playable != null)
        {
            zapStreamInterface.onStreamReady(playable, channelPreference, lastZappedChannel);
        }
        else
        {
            zapStreamInterface.onZapFailed();
        }
    }

    @Override
    public final void onPreExecute()
    {
        super.onPreExecute();

        // channelPreference is cleared, and neither value is read when the use case or the channel
        // is null.
        channelPreference = null;
        if(lastZappedChannelUseCase != null && channel != null)
        {
            channelPreference = lastZappedChannelUseCase.getGetChannelPreferenceUseCase().getChannelPreference(channel.id);
            lastZappedChannel = lastZappedChannelUseCase.getZappedPreference(channel.id);
        }

        if(zapStreamInterface != null)
        {
            zapStreamInterface.onChannelReady(channel);
            // The event is passed through as given and may be null.
            zapStreamInterface.onEventReady(event);
        }
    }
}
