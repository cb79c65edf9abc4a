/*
 * Holds the suspended state of AuthViewModel.handleDomainSwitch. Resuming stores the result and
 * calls that method again, passing this object and null for the other two arguments.
 */
package unnamed;

public final class ContinuationWrapper2 extends ContinuationImpl {

    public final AuthViewModel label;

    public Object value;

    public AuthViewModel delegate;

    public String nextLabel;

    public int hashCode;

    public ContinuationWrapper2(AuthViewModel $super, Continuation completion) {
        super(completion);
        this.label = $super;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        int r2 = Integer.MIN_VALUE;
        // Sets the sign bit of the state int and keeps its other bits.
        this.hashCode = this.hashCode | r2;
        return label.handleDomainSwitch(null, this, null);
    }
}
