/*
 * Forwards the outcome of a PIN prompt to a ProfileSelectFragment's view model, with mode choosing
 * the event. Cancelling sends DISMISSED for modes 0 to 2 and CLOSED for any other mode. An entered
 * PIN becomes a SelectEvent in mode 0, or a SubscriberPinEntered in mode 1 and in any mode other
 * than 0 to 2. In mode 2 it opens a confirmation dialog instead, whose ConfirmPinAction holds the
 * PIN, the parental status and the fragment.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.talletia.iptvclient.android.idmnc.R;

public final class PinActionHandler implements PinListener {
    public final int mode;
    public final ProfileSelectFragment fragment;
    /**
     * Parental status sent with every entered PIN, either in the event or in the confirm action.
     */
    public final ParentalStatus listener;

    @Override
    public final void onCancel() {
        SimpleEvent simpleEvent;
        int mode = this.mode;
        ProfileSelectFragment host = this.fragment;
        switch (mode) {
            case 0: {
                simpleEvent = SimpleEvent.DISMISSED;
                host.getViewModel().onEvent(simpleEvent);
                return;
            }
            case 1: {
                simpleEvent = SimpleEvent.DISMISSED;
                host.getViewModel().onEvent(simpleEvent);
                return;
            }
            case 2: {
                simpleEvent = SimpleEvent.DISMISSED;
                host.getViewModel().onEvent(simpleEvent);
                return;
            }
            default: {
                simpleEvent = SimpleEvent.CLOSED;
                host.getViewModel().onEvent(simpleEvent);
            }
        }
    }

    @Override
    public final void onPinEntered(String pin) {
        // A null PIN is rejected before any mode is handled.
        Intrinsics.checkNotNullParameter(pin, "pin");
        int mode = this.mode;
        ParentalStatus parentalStatus = this.listener;
        ProfileSelectFragment host = this.fragment;
        switch (mode) {
            case 0: {
                SelectEvent selectEvent = new SelectEvent(pin, parentalStatus);
                host.getViewModel().onEvent(selectEvent);
                return;
            }
            case 1: {
                SubscriberPinEntered subscriberPinEntered = new SubscriberPinEntered(pin, parentalStatus);
                host.getViewModel().onEvent(subscriberPinEntered);
                return;
            }
            case 2: {
                // requireContext and requireActivity throw if the fragment is not attached, so
                // mode 2 needs a live fragment.
                Context context = host.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                androidx.fragment.app.p fragmentManager = host.requireActivity().getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "requireActivity().supportFragmentManager");
                // No event reaches the view model here; the PIN is handed on only through the
                // dialog's confirm action.
                ConfirmPinAction confirmAction = new ConfirmPinAction(pin, parentalStatus, host);
                AppUtils.showConfirmDialog(context, fragmentManager, R.string.PROFILE_PERSONAL_PIN_CONFIRM,
                        R.string.GENERIC_ACCEPT, confirmAction, false, 96);
                return;
            }
            default: {
                SubscriberPinEntered subscriberPinEntered2 = new SubscriberPinEntered(pin, parentalStatus);
                host.getViewModel().onEvent(subscriberPinEntered2);
            }
        }
    }

    public PinActionHandler(ProfileSelectFragment fragment, ParentalStatus status, int mode) {
        super();
        this.mode = mode;
        this.fragment = fragment;
        this.listener = status;
    }
}
