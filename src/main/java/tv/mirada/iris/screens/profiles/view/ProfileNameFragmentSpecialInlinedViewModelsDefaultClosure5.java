/*
 * A zero-argument function object whose invoke reads a null Lazy and then throws, so it never
 * returns a value.
 */
package tv.mirada.iris.screens.profiles.view;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProfileNameFragmentSpecialInlinedViewModelsDefaultClosure5 extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        // Never completes normally
        ((Lazy) null).getValue();
        throw null;
    }

    /**
     * Passes arity 0 to Lambda, which matches the Function0 interface.
     */
    protected ProfileNameFragmentSpecialInlinedViewModelsDefaultClosure5() {
        super(0);
    }
}
