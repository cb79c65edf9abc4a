/*
 * Keeps the executor given at construction and defines the listener through which streaming setup
 * reports that it started, a ready streaming form paired with its playable, or an error code with
 * a message.
 */
package tv.mirada.iris.domain.playback;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import tv.mirada.iris.android.androidinterface.model.Playable;
import tv.mirada.iris.android.androidinterface.model.StreamingPlayable;

public class StreamingPlayableUseCase {

    public final Executor executor;

    /**
     * Construct a new use case.
     *
     * @param executor The executor.
     */
    public StreamingPlayableUseCase(final ExecutorService executor) {
        this.executor = executor;
    }

    /**
     * Listener for StreamingPlayableUseCase instances.
     */
    public interface StreamingPlayableUseCaseListener {
        void onStarted();

        /**
         * Delivers both the requested playable and its resolved streaming form.
         */
        void onStreamingReady(Playable playable, StreamingPlayable streamingPlayable);
        void onStreamingError(int errorCode, String errorMessage);
    }
}
