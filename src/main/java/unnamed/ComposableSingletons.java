/*
 * Holds four composable content values built once, when the class loads. Each comes from
 * AppCompatResources.t, given a fixed integer key, one SingletonContents entry and false, so every
 * caller shares the same four objects.
 */
package unnamed;

public abstract class ComposableSingletons {

    public static final ComposableContent lambda1;

    public static final ComposableContent lambda4;

    public static final ComposableContent lambda2;

    public static final ComposableContent lambda3;

    static {
        lambda1 = AppCompatResources.t(1519764251, SingletonContents.e, false);
        lambda2 = AppCompatResources.t(836907051, SingletonContents.f, false);
        lambda3 = AppCompatResources.t(-297736342, SingletonContents.g, false);
        lambda4 = AppCompatResources.t(1545895435, SingletonContents.h, false);
    }
}
