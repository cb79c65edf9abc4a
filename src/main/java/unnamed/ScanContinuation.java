/*
 * Continuation for ProfileEditor.renameProfile: it stores the result it is resumed with, sets the
 * sign bit of state to mark the resumption, and calls renameProfile again with itself.
 */
package unnamed;

public final class ScanContinuation extends ContinuationImpl {
    public ProfileEditor owner;
    public Object result;
    public int state;
    public final ProfileEditor target;

    public ScanContinuation(ProfileEditor profileEditor, Continuation continuation) {
        super(continuation);
        this.target = profileEditor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.target.renameProfile(null, this);
    }
}
