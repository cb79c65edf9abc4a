/*
 * Coroutine body that adds a fragment to the activity's container when the controller allows it.
 * create and invoke rebuild the lambda with the same controller and fragment for each run.
 * invokeSuspend checks the controller's state and the fragment manager, and commits an add
 * transaction using the controller's container id and tag.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class AddFragmentAction extends SuspendLambda implements Function2 {
    public final TrailerPlayerController state;
    public final Fragment fragment;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AddFragmentAction(this.state, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AddFragmentAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine resumed with a failure, before any fragment work is attempted.
        ResultKt.throwOnFailure(obj);
        TrailerPlayerController trailerPlayerController = this.state;
        // The add is skipped if the controller is disabled, if it already holds a current
        // fragment, or if the manager already has a fragment under the controller's tag.
        if (trailerPlayerController.enabled && trailerPlayerController.current == null && trailerPlayerController.activity.getSupportFragmentManager().findFragmentByTag(trailerPlayerController.tag) == null) {
            FragmentManager supportFragmentManager = trailerPlayerController.activity.getSupportFragmentManager();
            androidx.fragment.app.a createTransaction = CommonHelpers.createTransaction(supportFragmentManager, supportFragmentManager);
            int containerId = trailerPlayerController.containerId;
            String tag = trailerPlayerController.tag;
            createTransaction.d(containerId, this.fragment, tag, 1);
            createTransaction.g();
        }
        return Unit.INSTANCE;
    }

    public AddFragmentAction(TrailerPlayerController trailerPlayerController, Fragment fragment, Continuation continuation) {
        super(2, continuation);
        this.state = trailerPlayerController;
        this.fragment = fragment;
    }
}
