/*
 * Saved locals for resuming a suspended ProvisionStep.run, plus the value it resumes with and its
 * label.
 */
package unnamed;

/**
 * Holds the suspended state of {@link ProvisionStep#run}.
 */
public final class ProvisionContinuation extends ContinuationBase {
    public ProvisionStep savedStep;
    public ProvisionInput savedInput;
    public ProvisionContext savedContext;
    public float savedFloat;
    public Object result;
    public int label;
    public final ProvisionStep owner;

    public ProvisionContinuation(ProvisionStep owner, ContinuationCallback continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label, then calls owner.run again with null for both arguments and
        // this object, so run must get what it needs from these fields.
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, null, this);
    }
}
