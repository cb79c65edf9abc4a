/*
 * Resolves a StreamingPlayable off the main thread with AsyncTask and reports the result on the
 * main thread. doInBackground times the lookup under "authoringTime". It fetches through the
 * streaming use case with the purchase currency, and a channel takes precedence over the playable
 * and delivery id. An error from a WrongStreamingPlayable is kept in errorCode and errorMessage,
 * and onPostExecute uses them to choose which listener callback to call.
 */
package tv.mirada.iris.android.androidcomponents.player;

import android.os.AsyncTask;

import tv.mirada.iris.android.androidinterface.model.Channel;
import tv.mirada.iris.android.androidinterface.model.MultiRightsPlayable;
import tv.mirada.iris.android.androidinterface.model.Playable;
import tv.mirada.iris.android.androidinterface.model.StreamingPlayable;
import tv.mirada.iris.android.androidinterface.model.WrongStreamingPlayable;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository;
import tv.mirada.iris.android.androidinterface.service.Service;
import tv.mirada.iris.android.player.utility.VideoStartTimerHelper;
import tv.mirada.iris.assembler.UseCaseAssembler;
import tv.mirada.iris.domain.playable.GetStreamingPlayableUseCaseImpl;
import tv.mirada.iris.domain.playback.StreamingPlayableUseCase;

public class StreamingPlayableTask extends AsyncTask<Void, Void, StreamingPlayable> {

    public final Playable playable;
    public final StreamingPlayableUseCase.StreamingPlayableUseCaseListener listener;
    /**
     * Zero means success; it is set only when the result is a WrongStreamingPlayable.
     */
    public int errorCode = 0;
    public String errorMessage;
    public final String profileId;
    public final Channel channel;
    public final String deliveryId;

    public StreamingPlayableTask(StreamingPlayableUseCase.StreamingPlayableUseCaseListener listener, String deliveryId,
                                 Channel channel, Playable playable, String profileId) {
        this.deliveryId = deliveryId;
        this.playable = playable;
        this.listener = listener;
        this.profileId = profileId;
        this.channel = channel;
    }

    @Override
    public final StreamingPlayable doInBackground(Void... voids) {
        VideoStartTimerHelper.getInstance().start("authoringTime", false);
        GetStreamingPlayableUseCaseImpl streamingUseCase = UseCaseAssembler.createGetStreamingPlayableUseCase();
        Service service = AndroidIrisInterface.purchaseService;
        StreamingPlayable streamingPlayable;
        // A channel uses its own playable and no delivery id, and in that case the padding is not
        // copied.
        if(channel != null) {
            streamingPlayable = streamingUseCase.getStreamingPlayable(channel.playable, null, profileId, ((PurchaseRepository) service).getPurchaseCurrency());
        }
        else{
            streamingPlayable = streamingUseCase.getStreamingPlayable(playable, deliveryId, profileId, ((PurchaseRepository) service).getPurchaseCurrency());
            if(streamingPlayable != null){
                // Padding from the requested playable is carried over onto the resolved one.
                streamingPlayable.startPadding = playable.startPadding;
                streamingPlayable.endPadding = playable.endPadding;
            }
        }
        VideoStartTimerHelper.getInstance().stop("authoringTime");
        if(streamingPlayable instanceof WrongStreamingPlayable){
            errorCode = ((WrongStreamingPlayable) streamingPlayable).errorCode;
            errorMessage = ((WrongStreamingPlayable) streamingPlayable).errorMessage;
        }
        return streamingPlayable;
    }

    @Override
    public final void onPostExecute(StreamingPlayable streamingPlayable) {
        super.onPostExecute(streamingPlayable);

        // Any zero error code counts as success, including a null result or a
        // WrongStreamingPlayable carrying 0.
        if(errorCode == 0) {
            listener.onStreamingReady(playable,streamingPlayable);
        }
        else{
            // Only multi-rights playables get the error details; other playables get onStarted
            // instead.
            if(playable instanceof MultiRightsPlayable){
                listener.onStreamingError(errorCode, errorMessage);
            }
            else{
                listener.onStarted();
            }
        }
    }

}
