/*
 * Suspended state for changeAgeGroup on a profile editor, with fields for age group, parental
 * status and a saved flag. Resuming records the result, sets label's top bit and calls
 * changeAgeGroup(false, this).
 */
package unnamed;

public final class ResumeContinuation extends SuspendContinuationBase {
    public AgeGroup ageGroup;
    public int savedFlag;
    public Object result;
    public int label;
    public ProfileEditor owner;
    public ParentalStatus parentalStatus;
    public final ProfileEditor host;

    public ResumeContinuation(ProfileEditor profileEditor, SuspendContinuation continuation) {
        super(continuation);
        this.host = profileEditor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.host.changeAgeGroup(false, this);
    }
}
