/*
 * Coroutine body that loads a font resource with an Android context through
 * FontLoader.INSTANCE.loadFont and returns what it gives back. create copies the font and context
 * into a new instance for each continuation. invoke builds such an instance and runs invokeSuspend
 * on it straight away.
 */
package unnamed;

import android.content.Context;

public final class ContextCoroutine extends ux8 implements te3 {
    public final FontResource font;
    public final Context context;

    public ContextCoroutine(FontResource fontResource, Context context, ff1 continuation) {
        super(2, continuation);
        this.font = fontResource;
        this.context = context;
    }

    @Override
    public final ff1 create(Object obj, ff1 continuation) {
        return new ContextCoroutine(this.font, this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ContextCoroutine) create((qh1) obj, (ff1) continuation)).invokeSuspend(fn9.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        rh1 coroutineSingletons = rh1.COROUTINE_SUSPENDED;
        ns.B0(obj);
        // The result of loadFont becomes this coroutine's result; this body contains no suspension
        // point of its own.
        return FontLoader.INSTANCE.loadFont(this.context, this.font);
    }
}
