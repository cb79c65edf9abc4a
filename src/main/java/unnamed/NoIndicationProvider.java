/*
 * Singleton factory that only null-checks the interaction source and always returns the shared
 * BaseViewHelper, wrapped in an empty composer group with a fixed key.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NoIndicationProvider implements ProcessorFactory {
    public static final NoIndicationProvider INSTANCE = new NoIndicationProvider();

    @Override
    public final SelectionCallback createProcessor(InteractionEvents interactionSource, UiComposer composer) {
        Intrinsics.checkNotNullParameter(interactionSource, "interactionSource");
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startGroup(285654452);
        BaseViewHelper h = BaseViewHelper.INSTANCE;
        composerImpl.endGroup(false);
        return h;
    }
}
