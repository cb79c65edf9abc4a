/*
 * Coroutine frame for ProfileSwitcher.checkPlayback. It keeps the outer switcher and the
 * completion, and on resume it stores the value, sets the sign bit of label and re-enters
 * checkPlayback.
 */
package unnamed;

public final class ProfileSwitcherContinuation extends SuspendFrame {
    public ProfileSwitcher L$0;
    public final ProfileSwitcher outer;
    public Object result;
    public int label;

    public ProfileSwitcherContinuation(ProfileSwitcher profileSwitcher, ResumeTarget completion) {
        super(completion);

        this.outer = profileSwitcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.checkPlayback(this);
    }
}
