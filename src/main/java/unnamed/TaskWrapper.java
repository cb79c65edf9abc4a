/*
 * A task whose receiver and argument types depend on kind. invoke runs perform and returns Unit
 * for kinds 0, 1 and 2, and returns the ApiResponse from fetchResult for kind 3 and above. In
 * perform, kind 0 hands the episode to a Function1. Kind 1 shows programme details only when the
 * response carries data, the subscription is active, the current capability decision is enabled
 * and a view is attached. Kind 2 submits a recording request and records an analytics event. In
 * fetchResult, kind 3 looks up content by id on the presenter and wraps it with no error; higher
 * kinds fetch through the receiver's repository.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.televisa.navigation.ApplicationNavigationManager;

import androidx.fragment.app.Fragment;

public final class TaskWrapper extends TaskBase implements Invocable {
	public final int kind;
	public final Object receiver;
	public final Object argument;
	
	public TaskWrapper(Object receiver, Object argument, int kind) {
		super(0);
		this.kind = kind;
		this.receiver = receiver;
		this.argument = argument;
	}
	
	public final ApiResponse fetchResult() {
		int kind = this.kind;
		Object argument = this.argument;
		Object receiver = this.receiver;
		switch (kind) {
		case 3: {
			// The content found is wrapped with a null error.
			ContentItem content = ((ExtendedInfoPresenter) receiver).findContent(((ContentItem) argument).contentId, null);
			return new ApiResponse(null, content);
		}
		default: {
			return ((ContentSource) receiver).repository.fetch((ContentItem) argument);
		}
		}
	}

	public final void perform() {
		int kind = this.kind;
		Object argument = this.argument;
		Object receiver = this.receiver;
		switch (kind) {
		case 0: {
			((Function1) receiver).invoke((EpisodeItem) argument);
			return;
		}
		case 1: {
			ProgrammeDetails details = (ProgrammeDetails) ((ApiResponse) receiver).data;
			if (details != null) {
				ExtendedInfoPresenter presenter = (ExtendedInfoPresenter) argument;
				if (presenter.subscriptionState.isActive()) {
					CapabilityDecisions.Companion.getClass();
					if (CapabilityDecisions.current().isEnabled()) {
						ExtendedInfoView view = presenter.getView();
						if (view != null) {
							((ExtendedInfoFragment2) view).showDetails(details, null);
						}
					}
				}
			}
			return;
		}
		default: {
			ApplicationNavigationManager navigator = ((ExtendedInfoPresenter) receiver).navigator;
			RecordingItem recording = (RecordingItem) argument;
			// Throws if the recording is null, before the navigator is touched.
			Intrinsics.checkNotNull(recording);
			navigator.getClass();
			Fragment fragment = (Fragment) navigator.fragmentRef.get();
			// When the fragment reference has been cleared, neither the request nor the analytics
			// event is sent.
			if (fragment != null) {
				RecordingService.getInstance(fragment.requireContext()).submit(RecordingRequests.fromItem(recording));
				EventParams params = new EventParams(2);
				EventAction action = EventAction.CHILDREN_RECORDINGS;
				params.put(EventField.ACTION, action);
				params.put(EventField.NAME, "MYSTUFF");
				String label = RecordingLabels.labelFor(fragment.requireContext(), recording);
				params.put(EventField.LABEL, label);
				EventView view = EventView.GENERIC;
				params.put(EventField.VIEW, view);
				params.setFlag(false);
				EventSection section = EventSection.Recordings;
				params.put(EventField.SECTION, section);
				AnalyticsEvent event = params.build();
				Analytics.getInstance().track(event);
			}
			return;
		}
		}
	}

	@Override
	public final Object invoke() {
		Unit unit = Unit.INSTANCE;
		
		switch (this.kind) {
		case 0: {
			perform();
			return unit;
		}
		case 1: {
			perform();
			return unit;
		}
		case 2: {
			perform();
			return unit;
		}
		case 3: {
			return fetchResult();
		}
		default: {
			return fetchResult();
		}
		}
	}
}
