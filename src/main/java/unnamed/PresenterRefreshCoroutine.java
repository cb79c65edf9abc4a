/*
 * Coroutine body that calls refresh on the host's presenter with the notification's payload, then
 * finishes without suspending.
 */
package unnamed;

import tv.mirada.iris.presenters.Presenter;

public final class PresenterRefreshCoroutine extends ux8 implements te3 {
    public final Notification2 arg;
    public final Presenter host;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke builds a fresh instance through create and runs its body at once, returning
        // fn9.a.
        PresenterRefreshCoroutine coroutine = (PresenterRefreshCoroutine) create(scope, (ff1) continuation);
        fn9 unit = fn9.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }


    @Override
    public final ff1 create(Object value, ff1 continuation) {
        return new PresenterRefreshCoroutine(host, arg, continuation);
    }


    @Override
    public final Object invokeSuspend(Object result) {
        rh1 coroutineSingletons = rh1.COROUTINE_SUSPENDED;

        ns.B0(result);

        host.presenter.refresh(arg.payload);

        // The body always returns fn9.a, never the COROUTINE_SUSPENDED value read above.
        return fn9.a;
    }

    public PresenterRefreshCoroutine(Presenter presenter, Notification2 notification2, ff1 continuation) {
        super(2, continuation);

        host = presenter;

        arg = notification2;
    }
}
