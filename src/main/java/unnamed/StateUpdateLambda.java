/*
 * A one-argument callback that writes its argument into an ObservableState, converted according to
 * value. Value 0 turns layout coordinates into a packed offset, 1 stores a List, and 2 stores a
 * copy of a Configuration. Any other value stores a non-null String through updateValue.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.res.Configuration;

import java.util.List;

public final class StateUpdateLambda extends TaskBase implements Callback1 {

    /**
     * Fixed at construction. It selects the conversion in both invoke and updateValue, independent
     * of the argument.
     */
    public final int value;
    public final ObservableState state;

    public StateUpdateLambda(ObservableState pending, int state) {
        super(1);
        this.value = state;
        this.state = pending;
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        int receivedCount = this.value;
        ObservableState pending = this.state;
        switch (receivedCount) {
            case 0:
                LayoutCoords position = (LayoutCoords) p1;
                Intrinsics.checkNotNullParameter(position, "it");
                // The layout helper returns the position as a packed long, which is wrapped in
                // PackedOffset before being stored.
                long offset = androidx.compose.ui.layout.a.p(position);
                pending.setValue(new PackedOffset(offset));
                return unit;
            case 1:
                List it = (List) p1;
                Intrinsics.checkNotNullParameter(it, "it");
                pending.setValue(it);
                return unit;
            case 2:
                Configuration it2 = (Configuration) p1;
                Intrinsics.checkNotNullParameter(it2, "it");
                // The state holds a copy, so later changes to the Configuration passed in do not
                // reach the stored value.
                Configuration l = new Configuration(it2);
                CompositionLocalKey configurationLocal = AndroidLocals.configurationLocal;
                pending.setValue(l);
                return unit;
            case 3:
                // Every value from 3 upward is handled the same way. A non-String argument fails
                // here with ClassCastException.
                updateValue((String) p1);
                return unit;
            case 4:
                updateValue((String) p1);
                return unit;
            case 5:
                updateValue((String) p1);
                return unit;
            case 6:
                updateValue((String) p1);
                return unit;
            default:
                updateValue((String) p1);
                return unit;
        }
    }

    /**
     * Every branch is identical: a null value is rejected, and any other string replaces the
     * state's value.
     */
    public final void updateValue(String p1) {
        int receivedCount = this.value;
        ObservableState pending = this.state;
        switch (receivedCount) {
            case 3:
                Intrinsics.checkNotNullParameter(p1, "value");
                pending.setValue(p1);
                break;
            case 4:
                Intrinsics.checkNotNullParameter(p1, "value");
                pending.setValue(p1);
                break;
            case 5:
                Intrinsics.checkNotNullParameter(p1, "value");
                pending.setValue(p1);
                break;
            case 6:
                Intrinsics.checkNotNullParameter(p1, "value");
                pending.setValue(p1);
                break;
            default:
                Intrinsics.checkNotNullParameter(p1, "value");
                pending.setValue(p1);
                break;
        }
    }
}
