/*
 * One-argument callback whose behaviour is chosen by kind at construction; target is cast to a
 * different type in each case. Kinds 1 and 2 treat the argument as a completion Throwable: kind 1
 * removes target as a Choreographer frame callback, and kind 2 shuts target down as a
 * CompositionContext. Any other kind passes the argument to accept, which hands it to a
 * ValueConsumer for kind 0 and adds it to a Set otherwise.
 */
package unnamed;

import androidx.compose.runtime.CompositionContext;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.view.Choreographer;

import java.util.Set;
import java.util.concurrent.CancellationException;

public final class SwitchedCallback extends TaskBase implements Callback1 {
    public final Object target;
    public final int kind;

    public SwitchedCallback(Object target, int kind) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    public final void accept(Object obj) {
        Object target = this.target;
        // The target's type must match the kind, or the cast below fails with ClassCastException;
        // a null argument throws first through the intrinsic check.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(obj, "value");
                ((ValueConsumer) target).consume(obj);
                break;
            default:
                Intrinsics.checkNotNullParameter(obj, "it");
                ((Set) target).add(obj);
                break;
        }
    }

    public final void handleCompletion(Throwable th) {
        switch (kind) {
            case 1:
                MainDispatcher.choreographer.removeFrameCallback((Choreographer.FrameCallback) this.target);
                break;
            default: {
                // The cancellation carries a fixed message with th as its cause, so the reason the
                // effect job ended is kept.
                CancellationException cause = CoroutineLauncher.createCancellation("Recomposer effect job completed", th);
                CompositionContext compositionContext = (CompositionContext) this.target;
                // Holding the context's lock makes the state, job, pending and error updates
                // happen together for any code using the same lock.
                synchronized (compositionContext.lock) {
                    CancellableJob parentJob = compositionContext.job;
                    // With a live job, the state moves to ShuttingDown, the job is cancelled,
                    // pending work is dropped and a ShutdownTask carrying th is scheduled on it.
                    // Without a job there is nothing to wind down, so cause is stored as the error
                    // and the state goes straight to ShutDown.
                    if (parentJob != null) {
                        compositionContext.state.set(RecomposerState.ShuttingDown);
                        parentJob.cancel(cause);
                        compositionContext.pending = null;
                        parentJob.schedule(new ShutdownTask(compositionContext, th, 3));
                    } else {
                        compositionContext.error = cause;
                        compositionContext.state.set(RecomposerState.ShutDown);
                    }
                }
                break;
            }
        }
    }

    /**
     * Returns Unit in every case. The kind picks which helper runs and how firstArg is cast, so
     * kinds 1 and 2 need a Throwable or null here.
     */
    @Override
    public final Object invoke(Object firstArg) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                accept(firstArg);
                return unit;
            case 1:
                handleCompletion((Throwable) firstArg);
                return unit;
            case 2:
                handleCompletion((Throwable) firstArg);
                return unit;
            default:
                accept(firstArg);
                return unit;
        }
    }
}
