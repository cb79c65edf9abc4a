/*
 * One-argument callback that keeps a MutableValue and a listener in step, with kind choosing the
 * update. Kind 0 stores a Position and forwards it, and kind 1 forwards the stored Position
 * shifted by a TimeValue delta. Kind 4 forwards a Result2 payload and then stores the Result2.
 * Kinds 2, 3 and any other kind route a String through handleInput. The two constructors differ
 * only in argument order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class StateUpdateLambda2 extends LambdaBase implements Callback1 {
    public final int kind;
    public final Callback1 callback;
    public final MutableValue state;

    public StateUpdateLambda2(Callback1 updateListener, MutableValue valueHolder, int i) {
        super(1);
        this.kind = i;
        this.callback = updateListener;
        this.state = valueHolder;
    }

    public StateUpdateLambda2(MutableValue valueHolder, Callback1 updateListener, int i) {
        super(1);
        this.kind = i;
        this.state = valueHolder;
        this.callback = updateListener;
    }

    /**
     * Kind 2 forwards what the holder returns after the write, while kind 3 forwards the input
     * itself.
     */
    public final void handleInput(String value) {
        Callback1 listener = this.callback;
        MutableValue holder = this.state;
        switch (this.kind) {
            case 2:
                Intrinsics.checkNotNullParameter(value, "value");
                holder.setValue(value);
                listener.invoke(holder.getValue());
                return;
            case 3:
                Intrinsics.checkNotNullParameter(value, "it");
                holder.setValue(value);
                listener.invoke(value);
                return;
            default:
                Intrinsics.checkNotNullParameter(value, "phoneNumber");
                ConfigManager preferences = ConfigHolder.config;

                // The otp_method preference defaults to "sms"; with no config it is null and
                // becomes empty.
                String method = preferences != null ? preferences.getPreferences().getString("otp_method", "sms") : null;
                if (method == null) {
                    method = "";
                }

                // Only "sms" forwards the phone number; any other method, including the empty one
                // from a missing config, sets the holder to TRUE instead.
                if (Intrinsics.areEqual(method, "sms")) {
                    listener.invoke(value);
                } else {
                    holder.setValue(Boolean.TRUE);
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unit = UnitValue.INSTANCE;
        int i = this.kind;
        Callback1 callback = this.callback;
        MutableValue state = this.state;
        switch (i) {
            case 0:
                Position it = (Position) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                state.setValue(it);
                callback.invoke(it);
                return unit;
            case 1:
                long delta = ((TimeValue) obj).value;
                Position previousPosition = (Position) state.getValue();
                // Nothing is forwarded until a Position has been stored.
                if (previousPosition != null) {
                    callback.invoke(previousPosition.withOffset(delta));
                }

                return unit;
            case 2:
                handleInput((String) obj);
                return unit;
            case 3:
                handleInput((String) obj);
                return unit;
            case 4:
                Result2 value = (Result2) obj;
                Intrinsics.checkNotNullParameter(value, "value");

                // The payload is forwarded before the state is written, so the listener runs while
                // state still holds the previous value.
                callback.invoke(value.payload);
                state.setValue(value);
                return unit;
            default:
                handleInput((String) obj);
                return unit;
        }
    }
}
