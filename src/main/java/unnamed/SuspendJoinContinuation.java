/*
 * Continuation state for AuthRepository.registerAndLogin: it keeps saved locals and the result,
 * and calls registerAndLogin again with itself on resume.
 */
package unnamed;

public final class SuspendJoinContinuation extends ContinuationImpl {
    public AuthRepository savedRepository;
    public AbstractHttpResponse savedResponse;
    public RegisterRequest savedRequest;
    public Object result;
    public int label;
    public final AuthRepository owner;

    public SuspendJoinContinuation(AuthRepository authRepository, Continuation continuation) {
        super(continuation);
        this.owner = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks this as a resumption, following the standard Kotlin
        // coroutine convention.
        this.label |= Integer.MIN_VALUE;
        return this.owner.registerAndLogin(null, this);
    }
}
