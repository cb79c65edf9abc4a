/*
 * Packages an audio event dispatcher, an exception and an event code so the dispatch can run later
 * as a Runnable; run hands the dispatcher and exception to one of two static EventDispatcher
 * methods, chosen by the code.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

public final class AudioEventRunnable implements Runnable {
	
	public final int eventType;
	public final AudioRendererEventListener.EventDispatcher dispatcher;
	public final Exception error;
	
	public AudioEventRunnable(AudioRendererEventListener.EventDispatcher dispatcher, Exception error, int eventType) {
		super();
		this.eventType = eventType;
		this.dispatcher = dispatcher;
		this.error = error;
	}
	
	
	@Override
	public final void run() {
		Exception exception = error;
		AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
		int i = this.eventType;
		
		// Code 0 selects d; every other value, negatives included, selects c.
		switch (i) {
			case 0:
				AudioRendererEventListener.EventDispatcher.d(eventDispatcher, exception);
				break;
			default:
				AudioRendererEventListener.EventDispatcher.c(eventDispatcher, exception);
				break;
		}
	}
	
}
