/*
 * CoroutineBase that routes completion to a wrapped continuation. launchResume passes
 * c50.L0(continuation) and the unwrapped state to CoroutineLauncher.launch, and resumeWithValue
 * resumes the continuation directly. getCallerFrame returns the continuation only when it is
 * itself a StackFrame.
 */
package unnamed;

public class ResumableCoroutine extends CoroutineBase implements StackFrame {
    public final ff1 continuation;

    @Override
    public final boolean isDispatchable() {
        return true;
    }

    public ResumableCoroutine(ff1 continuation, CoroutineContextHolder coroutineContextHolder) {
        super(coroutineContextHolder, true, true);
        this.continuation = continuation;
    }

    @Override
    public void launchResume(Object state) {
        CoroutineLauncher.launch(c50.L0(continuation),
                ComposeHelpers.getOrThrow(state), null);
    }

    @Override
    public void resumeWithValue(Object state) {
        continuation.resumeWith(ComposeHelpers.getOrThrow(state));
    }

    @Override
    public final StackFrame getCallerFrame() {
        ff1 call = continuation;
        return call instanceof StackFrame ? (StackFrame) call : null;
    }
}
