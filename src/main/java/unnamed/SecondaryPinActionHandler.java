/*
 * Relays the outcome of a PIN prompt to a CreateProfileFragment's view model. Cancelling sends
 * CreateProfileEvent.CANCELLED. An entered PIN is null-checked and sent as a PinSubmitted carrying
 * the slot index. Both switch branches do the same work, so mode does not change the behaviour.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SecondaryPinActionHandler implements PinListener {
    public final int mode;
    public final CreateProfileFragment host;
    /**
     * Slot index fixed at construction and copied into every PinSubmitted event.
     */
    public final int slotIndex;

    public SecondaryPinActionHandler(CreateProfileFragment host, int slotIndex, int mode) {
        super();
        this.mode = mode;
        this.host = host;
        this.slotIndex = slotIndex;
    }

    @Override
    public final void onCancel() {
        int mode = this.mode;
        CreateProfileFragment host = this.host;
        switch (mode) {
            case 0: {
                host.getViewModel().onEvent(CreateProfileEvent.CANCELLED);
                break;
            }
            default: {
                host.getViewModel().onEvent(CreateProfileEvent.CANCELLED);
            }
        }
        return;
    }

    @Override
    public final void onPinEntered(String pin) {
        int mode = this.mode;
        int slot = this.slotIndex;
        CreateProfileFragment host = this.host;
        switch (mode) {
            case 0: {
                String value = "pin";
                // A null PIN throws here, before any event is sent.
                Intrinsics.checkNotNullParameter(pin, value);
                PinSubmitted event = new PinSubmitted(pin, slot);
                host.getViewModel().onEvent(event);
                break;
            }
            default: {
                String value = "pin";
                Intrinsics.checkNotNullParameter(pin, value);
                PinSubmitted event2 = new PinSubmitted(pin, slot);
                host.getViewModel().onEvent(event2);
            }
        }
        return;
    }
}
