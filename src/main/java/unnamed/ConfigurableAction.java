/*
 * One callback class that does several unrelated jobs, picking one by the kind fixed at
 * construction. $withService and $this_paint mean different things in each branch. Depending on
 * kind, invoke restores a bottom-sheet state, adds a semantics description, percent-encodes a byte
 * into a builder, handles a content selection or shows a result dialog.
 */
package unnamed;

import androidx.compose.material3.SheetState;
import androidx.compose.material3.SheetValue;
import tv.mirada.iris.android.androidinterface.model.Content;
import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.comms.Result;

import android.content.Context;

import androidx.fragment.app.Fragment;

public final class ConfigurableAction extends LambdaBase implements Callback1 {
    public final int kind;
    public final Object $this_paint;
    public final boolean $withService;

    public ConfigurableAction(Object obj, boolean z, int i) {
        super(1);
        this.kind = i;
        this.$this_paint = obj;
        this.$withService = z;
    }

    /**
     * Does the same as the other constructor with the first two parameters swapped.
     */
    public ConfigurableAction(boolean z, Object obj, int i) {
        super(1);
        this.kind = i;
        this.$withService = z;
        this.$this_paint = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.a;
        int kind = this.kind;
        boolean z = this.$withService;
        Object obj2 = this.$this_paint;
        // Any kind without its own case, such as 3, takes the default branch and is treated as a
        // Result handler.
        switch (kind) {
            case 0:
                Reflection.checkNullObject(obj);
                switch (kind) {
                    case 0:
                        Intrinsics.B(null, "$this$inspectable");
                        throw null;
                    default:
                        Intrinsics.B(null, "$this$null");
                        throw null;
                }
            case 1:
                // Rebuilds a SheetState from a saved SheetValue. $withService is passed as the
                // first flag, and $this_paint must be a Callback1.
                SheetValue sheetValue = (SheetValue) obj;
                Intrinsics.B(sheetValue, "savedValue");
                return new SheetState(z, sheetValue, (Callback1) obj2, false);
            case 2:
                SemanticsScope semanticsScope = (SemanticsScope) obj;
                Intrinsics.B(semanticsScope, "$this$semantics");
                // The description is added to semantics only when the flag is set. Otherwise the
                // scope is left untouched.
                if (z) {
                    String description = (String) obj2;
                    KProperty[] kPropertyArr = SemanticsProperties.a;
                    Intrinsics.B(description, "description");
                    ((SemanticsPropertyReceiverImpl) semanticsScope).f(SemanticsActions.B, description);
                }
                return unit;
            case 4:
                // Appends one byte of input to the StringBuilder in $this_paint. A byte found in
                // either UriCharacters set is appended as a character. A space (32) becomes '+'
                // when the flag is set. Any other byte is appended as UriCharacters.encodeByte
                // returns it.
                byte byteValue = ((Number) obj).byteValue();
                StringBuilder sb = (StringBuilder) obj2;
                if (!UriCharacters.a.contains(byteValue) && !UriCharacters.f.contains(byteValue)) {
                    if (z && byteValue == 32) {
                        sb.append('+');
                    } else {
                        sb.append(UriCharacters.encodeByte(byteValue));
                    }
                } else {
                    sb.append((char) byteValue);
                }
                return unit;
            case 5:
                // The flag selects the VOD scope when true and BROADCAST when false. The selected
                // content is then routed by its access result from the presenter's U.c.
                Content contentItem3 = (Content) obj;
                Intrinsics.B(contentItem3, "content");
                // If the fragment has no presenter, the selection is silently ignored.
                ExtendedInfoPresenter extendedInfoPresenter = ((ExtendedInfoFragment2) obj2).presenter;
                if (extendedInfoPresenter != null) {
                    ExtendedInfoScope extendedInfoScope = z ? ExtendedInfoScope.VOD : ExtendedInfoScope.BROADCAST;
                    AccessResult accessResult = extendedInfoPresenter.U.c(contentItem3);
                    // Content whose access result is ADULT_DISABLED goes to BinaryEncoder.O with
                    // the fragment's context, and only while the fragment is attached to a
                    // context.
                    if (accessResult == AccessResult.ADULT_DISABLED) {
                        ExtendedInfoView extendedInfoView = extendedInfoPresenter.getView();
                        if (extendedInfoView != null) {
                            Fragment fragment = (ExtendedInfoFragment2) extendedInfoView;
                            Context context = fragment.getContext();
                            if (context != null) {
                                BinaryEncoder.O(context, fragment);
                            }
                        }
                    } else if (accessResult.a) {
                        ExtendedInfoView extendedInfoView2 = extendedInfoPresenter.getView();
                        if (extendedInfoView2 != null) {
                            PresenterAction presenterAction = new PresenterAction(extendedInfoPresenter, contentItem3, extendedInfoScope, 0);
                            ((ExtendedInfoFragment2) extendedInfoView2).p2(presenterAction);
                        }
                    } else {
                        ContentItem contentItem = extendedInfoPresenter.p.f(contentItem3);
                        DialogUtils.K(extendedInfoPresenter.a, contentItem3, contentItem, extendedInfoScope, 8);
                    }
                }
                return unit;
            default:
                Result apiResult = (Result) obj;
                Intrinsics.B(apiResult, "result");
                RecordingDialogHost recordingDialogHost = ((RecordingActionHandler) obj2).view;
                // The flag selects which dialog factory is used, Intrinsics.Y or Intrinsics.a0.
                // Both dialogs are shown on the parent fragment manager without a tag, and the
                // host's d callback runs after either one.
                if (z) {
                    recordingDialogHost.getClass();
                    Intrinsics.Y(apiResult).show(recordingDialogHost.a.getParentFragmentManager(), (String) null);
                    recordingDialogHost.d.invoke();
                } else {
                    recordingDialogHost.getClass();
                    Intrinsics.a0(apiResult).show(recordingDialogHost.a.getParentFragmentManager(), (String) null);
                    recordingDialogHost.d.invoke();
                }
                return unit;
        }
    }
}
