/*
 * Maps an integer id to a value producer. Each shared instance carries a fixed id, and invoke()
 * switches on it to return a new object, a shared constant or null. Ids 0, 5, 7, 13, 16, 17, 19,
 * 21, 24, 26 and 27 construct a new value on each call. Ids 4, 6, 10, 11, 14, 18 and 25 return
 * shared constants. The reserved ids return null, and so does any id outside the switch.
 */
package unnamed;

import android.graphics.PathMeasure;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.UUID;

public final class LazyFactory extends LambdaBase implements fe3 {
    public static final LazyFactory uuidFactory = new LazyFactory(0);
    public static final LazyFactory reservedFactory1 = new LazyFactory(1);
    public static final LazyFactory reservedFactory2 = new LazyFactory(2);
    public static final LazyFactory reservedFactory3 = new LazyFactory(3);
    public static final LazyFactory defaultMarkerFactory = new LazyFactory(4);
    public static final LazyFactory configurationFactory = new LazyFactory(5);
    public static final LazyFactory falseFactory = new LazyFactory(6);
    public static final LazyFactory lazyStateFactory = new LazyFactory(7);
    public static final LazyFactory reservedFactory8 = new LazyFactory(8);
    public static final LazyFactory reservedFactory9 = new LazyFactory(9);
    public static final LazyFactory constantFactory10 = new LazyFactory(10);
    public static final LazyFactory constantFactory11 = new LazyFactory(11);
    public static final LazyFactory emptyColorSchemeFactory = new LazyFactory(12);
    public static final LazyFactory colorValueFactory = new LazyFactory(13);
    public static final LazyFactory trueFactory = new LazyFactory(14);
    public static final LazyFactory reservedFactory15 = new LazyFactory(15);
    public static final LazyFactory stateHolderFactory = new LazyFactory(16);
    public static final LazyFactory counterStateFactory = new LazyFactory(17);
    public static final LazyFactory textDefaultsFactory = new LazyFactory(18);
    public static final LazyFactory typographyStylesFactory = new LazyFactory(19);
    public static final LazyFactory mapStateFactory = new LazyFactory(21);
    public static final LazyFactory reservedFactory22 = new LazyFactory(22);
    public static final LazyFactory reservedFactory23 = new LazyFactory(23);
    public static final LazyFactory pathMeasureFactory = new LazyFactory(24);
    public static final LazyFactory constantFactory25 = new LazyFactory(25);
    public static final LazyFactory providerStateFactory = new LazyFactory(26);
    public static final LazyFactory contextHolderFactory = new LazyFactory(27);
    public static final LazyFactory reservedFactory28 = new LazyFactory(28);
    public static final LazyFactory reservedFactory29 = new LazyFactory(29);
    /**
     * The id is set once in the constructor and selects the branch taken by invoke().
     */
    public final int factoryId;

    public LazyFactory(int factoryId) {
        super(0);
        this.factoryId = factoryId;
    }

    // Produces the value selected by this instance's factory id
    @Override
    public final Object invoke() {
        int factoryId = this.factoryId;
        switch (factoryId) {
            case 0:
                // Each call produces a newly generated random UUID string, so results are not
                // shared between callers.
                return UUID.randomUUID().toString();
            case 1:
            case 2:
            case 3:
            case 8:
            case 9:
            case 15:
            case 22:
            case 23:
            case 28:
            case 29:
            default:
                // The reserved ids and any unlisted id, such as -1 or 30, all yield null, so
                // callers must handle null.
                return null;
            case 4:
                return DefaultMarker.INSTANCE;
            case 5:
                return new yb6();
            case 6:
            case 14:
                // Ids 6 and 14 share this case: 6 returns FALSE and 14 returns TRUE.
                if (factoryId != 6) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 7:
                return new LazyState();
            case 10:
                return DefaultSettings.DEFAULT;
            case 11:
                return ColorPalette2.DEFAULT;
            case 12:
                // Every color here is 0L, and the trailing int differs from the one used by the
                // static schemes in DynamicSurfaceKt.
                return ColorSchemeFactory.light(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 536870911);
            case 13:
                return new ColorValue(ColorValue.DEFAULT_VALUE);
            case 16:
                return new StateHolder5();
            case 17:
                return new CounterState(0);
            case 18:
                return TextDefaults.DEFAULT;
            case 19:
                // All nine style arguments are null, with 32767 as the trailing int.
                return new TypographyStyles(null, null, null, null, null, null, null, null, null, 32767);
            case 20:
                // The dispatcher is decided at call time: MainDispatcher when
                // Looper.getMainLooper() returns non-null, otherwise BackgroundDispatcher. No
                // static field in this class uses id 20.
                return Looper.getMainLooper() != null ? MainDispatcher.INSTANCE : BackgroundDispatcher.INSTANCE;
            case 21:
                // Each call starts from an empty, insertion-ordered map.
                return new MapState(new LinkedHashMap());
            case 24:
                // Each call wraps a new android PathMeasure.
                return new PathMeasureWrapper(new PathMeasure());
            case 25:
                return fn9.a;
            case 26:
                return new ProviderState();
            case 27:
                return new ContextHolder();
        }
    }
}
