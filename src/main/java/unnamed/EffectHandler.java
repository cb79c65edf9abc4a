/*
 * Ties an effect callback to remember events. When remembered, it runs the effect and keeps the
 * returned handle; when forgotten, it disposes that handle; when abandoned, it does nothing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class EffectHandler implements RememberListener {
    public final Callback1 effect;
    public DisposeHandle handle;

    public EffectHandler(Callback1 function1) {
        Intrinsics.checkNotNullParameter(function1, "effect");
        this.effect = function1;
    }

    @Override
    public final void onAbandoned() {
    }

    @Override
    public final void onForgotten() {
        DisposeHandle current = this.handle;
        if (current != null) {
            current.dispose();
        }
        // Clearing the handle after disposing means a second forget call finds null and does not
        // dispose twice.
        this.handle = null;
    }

    @Override
    public final void onRemembered() {
        EffectScope scope = EffectScopeHolder.INSTANCE;
        // The effect must return a DisposeHandle, or the cast throws.
        this.handle = (DisposeHandle) this.effect.invoke(scope);
    }
}
