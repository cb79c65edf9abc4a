/*
 * Runnable that calls U() on the owner's l field when that field is non-null; the kind value does
 * not change the behaviour.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ReleaseRunnable implements java.lang.Runnable {

    public final int kind;
    public final ContentService owner;

    @Override
    public final void run() {
        int i = this.kind;
        ContentService owner = this.owner;
        // Case 0 and every other kind run identical code, so kind has no effect. A null l makes
        // run a no-op.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                ModuleUpdater updater = owner.l;
                if (updater != null) {
                    updater.U();
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                ModuleUpdater moduleUpdater = owner.l;
                if (moduleUpdater != null) {
                    moduleUpdater.U();
                    break;
                }
                break;
        }
    }

    /**
     * owner must be non-null, because run checks it through Intrinsics and throws otherwise.
     */
    public ReleaseRunnable(ContentService owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
