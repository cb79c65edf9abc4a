/*
 * Two-argument callback whose behavior depends on kind. Kinds 0 and 1 take entered text and a
 * Boolean that is unboxed but unused, and pass the text to the onValid callback only if it is all
 * digits and both referenced inputs hold text. Any other kind takes two nullable coordinates,
 * fills each missing one from the configured location and stores the results into two state
 * holders.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;

import com.talletia.iptvclient.android.auth.AuthActivity;

import java.util.List;

public final class NumericFieldValidator extends LambdaBase implements Function2 {
    /**
     * kind decides what the other three fields hold: for 0 and 1 they are two TextInput objects
     * and a Callback1; otherwise minField and onValid are StateValue holders and maxField is an
     * AuthActivity.
     */
    public final int kind;
    public final Object minField;
    public final Object maxField;
    public final Object onValid;

    public NumericFieldValidator(int kind, Object minField, Object maxField, Object onValid) {
        super(2);
        this.kind = kind;
        this.minField = minField;
        this.maxField = maxField;
        this.onValid = onValid;
    }

    /**
     * Both branches run the same check, so kinds 0 and 1 behave alike; e.g. "42" is forwarded and
     * "4a" is not, and since TextUtils.isDigitsOnly accepts an empty string, empty text is
     * forwarded too.
     */
    public final void validateDigits(String value) {
        int kind = this.kind;
        Object callback = this.onValid;
        Object maxInput = this.maxField;
        Object minInput = this.minField;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(value, "value");
                if (TextUtils.isDigitsOnly(value) && ((TextInput) minInput).text.length() > 0 && ((TextInput) maxInput).text.length() > 0) {
                    ((Callback1) callback).invoke(value);
                    return;
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(value, "value");
                if (TextUtils.isDigitsOnly(value) && ((TextInput) minInput).text.length() > 0 && ((TextInput) maxInput).text.length() > 0) {
                    ((Callback1) callback).invoke(value);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Object maxInput = this.maxField;
        Object callback = this.onValid;
        Object minInput = this.minField;
        switch (kind) {
            case 0:
                String value = (String) first;
                ((Boolean) second).booleanValue();
                validateDigits(value);
                return unit;
            case 1:
                String value2 = (String) first;
                ((Boolean) second).booleanValue();
                validateDigits(value2);
                return unit;
            default:
                StateValue firstState = (StateValue) minInput;
                StateValue secondState = (StateValue) callback;
                Double firstValue = (Double) first;
                Double secondValue = (Double) second;
                GeoLocation location;
                ConfigManager configManager;
                // Missing values fall back to the configured location coordinates.
                if (firstValue == null) {
                    // An unset configManager throws UninitializedPropertyAccessException instead
                    // of leaving the value null.
                    configManager = ((AuthActivity) maxInput).configManager;
                    if (configManager != null) {
                        location = configManager.getLocation();
                        firstValue = null;
                        if (location != null) {
                            List coordinates = location.coordinates;
                            if (coordinates != null) {
                                // The first value comes from coordinate 0 and the second from
                                // coordinate 1; with no location or coordinate list the value
                                // stays null.
                                firstValue = (Double) CollectionUtils.getOrNull(0, coordinates);
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedProperty("configManager");
                        throw null;
                    }
                }
                // Each state is written even when its value is still null, replacing whatever it
                // held before.
                firstState.setValue(firstValue);
                if (secondValue == null) {
                    configManager = ((AuthActivity) maxInput).configManager;
                    if (configManager != null) {
                        location = configManager.getLocation();
                        secondValue = null;
                        if (location != null) {
                            List coordinates2 = location.coordinates;
                            if (coordinates2 != null) {
                                secondValue = (Double) CollectionUtils.getOrNull(1, coordinates2);
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedProperty("configManager");
                        throw null;
                    }
                }
                secondState.setValue(secondValue);
                return unit;
        }
    }
}
