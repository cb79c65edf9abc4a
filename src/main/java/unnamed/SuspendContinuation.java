/*
 * Continuation state for ProfileEditor.savePersonalPin: it holds saved locals and the resume
 * result, and on resume calls savePersonalPin again with itself.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.comms.profile.ProfileError;

public final class SuspendContinuation extends ContinuationImpl {
    public ProfileEditor savedEditor;
    public ProfileError savedError;
    public boolean savedFlag;
    public Object result;
    public int label;
    public final ProfileEditor owner;

    public SuspendContinuation(ProfileEditor profileEditor, Continuation continuation) {
        super(continuation);
        this.owner = profileEditor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label is the standard Kotlin coroutine marker for a resumed
        // call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.savePersonalPin(null, false, this);
    }
}
