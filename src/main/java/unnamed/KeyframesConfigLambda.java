/*
 * Singleton one-argument keyframes setup. It sets the builder's a to 1332, adds a keyframe at 666
 * with value 0 and easing k47.b, then adds a keyframe at time a, which is 1332, with value 290,
 * and returns unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class KeyframesConfigLambda extends yo4 implements ie3 {
    public static final KeyframesConfigLambda instance = new KeyframesConfigLambda();

    public KeyframesConfigLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        em4 keyframesBuilder = (em4) obj;
        Intrinsics.checkNotNullParameter(keyframesBuilder, "$this$keyframes");
        keyframesBuilder.a = 1332;
        dm4 keyframeEntry = keyframesBuilder.a(666, 0.0F);
        il1 easing = k47.b;
        Intrinsics.checkNotNullParameter(easing, "easing");
        keyframeEntry.b = easing;
        keyframesBuilder.a(keyframesBuilder.a, Float.valueOf(290.0f));
        return fn9.a;
    }
}
