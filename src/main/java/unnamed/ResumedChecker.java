/*
 * Implements DialogCallback.isResumed for many owner kinds in one class, where the int type fixed
 * at construction picks the cast and the check run on the owner. Most cases read a resumed flag
 * from a fragment, view or delegate, and some of them return false when that object is absent.
 * Cases 9 and 10 compare a fragment's lifecycle state instead. Case 11 reuses case 10 by wrapping
 * a holder in a new checker, and any other type compares a lifecycle state against gw4.CREATED.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.uiframework.components.pagecomponent.TemplateComponent;
import androidx.fragment.app.Fragment;

import tv.mirada.iris.screens.elements.ads.AdsComponentHandheld;
import tv.mirada.iris.screens.elements.template.TemplateHandheldComponentView;

/**
 * Checks whether the wrapped owner is resumed; the type selects how the owner is read.
 */
public final class ResumedChecker implements DialogCallback {
    public final Object owner;
    /**
     * Selects the switch branch in isResumed, so it must match the owner's runtime type or the
     * cast throws ClassCastException.
     */
    public final int type;

    public ResumedChecker(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final boolean isResumed() {
        switch (this.type) {
            // A null owner throws in cases 2 to 11 through checkNotNullParameter, and in cases 0
            // and 1 on the method call itself.
            case 0:
                return ((LiveTvFragment) this.owner).isResumed();
            case 1:
                return ((LiveTvFragment2) this.owner).isResumed();
            // A null view counts as not resumed; a non-null view must be an AdsComponentHandheld.
            case 2:
                BasePresenter elementsPresenter = (BaseElementsPresenter) this.owner;
                Intrinsics.checkNotNullParameter(elementsPresenter, "this$0");
                NetflixCellHolder cellHolder = (NetflixCellHolder) elementsPresenter.getView();
                return cellHolder != null && ((AdsComponentHandheld) cellHolder).isResumed();
            // Same as case 2, except a non-null view must be a TemplateHandheldComponentView.
            case 3:
                final BasePresenter sectionPresenter = (FilteredSectionPresenter) this.owner;
                Intrinsics.checkNotNullParameter(sectionPresenter, "this$0");
                TemplateComponent templateComponent = (TemplateComponent) sectionPresenter.getView();
                return templateComponent != null && ((TemplateHandheldComponentView) templateComponent).isResumed();
            case 4:
                ResumeDelegate resumeDelegate = (ResumeDelegate) this.owner;
                Intrinsics.checkNotNullParameter(resumeDelegate, "this$0");
                return resumeDelegate.target.isResumed();
            // screenRef.get() may return null, which reads as not resumed.
            case 5:
                WeakScreenHolder screenHolder = (WeakScreenHolder) this.owner;
                int stable = WeakScreenHolder.stable;
                Intrinsics.checkNotNullParameter(screenHolder, "this$0");
                DialogCallback screen = (ScreenView) screenHolder.screenRef.get();
                return screen != null && screen.isResumed();
            case 6:
                CallbackProvider callbackProvider = (CallbackProvider) this.owner;
                Intrinsics.checkNotNullParameter(callbackProvider, "this$0");
                DialogCallback callback = callbackProvider.getCallback();
                return callback != null && callback.isResumed();
            case 7:
                NodeActionHandler nodeActionHandler = (NodeActionHandler) this.owner;
                Intrinsics.checkNotNullParameter(nodeActionHandler, "this$0");
                return nodeActionHandler.view.isResumed();
            case 8:
                NetflixIntegrationHolder integrationHolder = (NetflixIntegrationHolder) this.owner;
                Intrinsics.checkNotNullParameter(integrationHolder, "this$0");
                return ((NetflixIntegrationManager) integrationHolder.integration).isResumed();
            // A state of RESUMED or later in gw4's declaration order counts as resumed.
            case 9:
                Fragment fragment = (DelegatedFragment) this.owner;
                kk4[] delegatedProperties = DelegatedFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                return fragment.getLifecycle().b().compareTo(gw4.RESUMED) >= 0;
            case 10:
                FragmentHolder fragmentHolder = (FragmentHolder) this.owner;
                Intrinsics.checkNotNullParameter(fragmentHolder, "this$0");
                return fragmentHolder.fragment.getLifecycle().b().compareTo(gw4.RESUMED) >= 0;
            // Delegates to the case 10 rule, applied to the handler's view holder.
            case 11:
                RecordingActionHandler recordingHandler = (RecordingActionHandler) this.owner;
                Intrinsics.checkNotNullParameter(recordingHandler, "this$0");
                FragmentHolder holder = recordingHandler.view;
                return new ResumedChecker(holder, 10).isResumed();
            // Reached for any type outside 0 to 11. A null owner or a null state gives false, and
            // any state at or after gw4.CREATED in declaration order gives true.
            default:
                hw4 lifecycle = (hw4) this.owner;
                if (lifecycle != null) {
                    gw4 state = lifecycle.b();
                    if (state != null) {
                        return state.compareTo(gw4.CREATED) >= 0;
                    }
                }
                return false;
        }
    }
}
