/*
 * Runnable that, by kind, forwards enabled to zr0.zzp, calls C() on an xma's field, or replaces
 * the stored default data-collection flag on a qna and logs how it relates to the actual state.
 */
package unnamed;

public final class DataCollectionTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean enabled;

    public DataCollectionTask(Object target, boolean enabled, int kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                zr0.zzp((zr0) this.target, this.enabled);
                return;
            case 1:
                ((xma) this.target).a.C();
                return;
            default:
                // g() is read before B is replaced, so the later check can tell whether the change
                // altered the result. A null B counts as false, so with B null and enabled false
                // the "already set" message is logged.
                boolean wasEnabled = ((qna) ((woa) this.target).a).g();
                qna state = (qna) ((woa) this.target).a;
                Boolean current = state.B;
                boolean previousDefault = current != null && state.B;
                ((qna) ((woa) this.target).a).B = Boolean.valueOf(this.enabled);
                if (previousDefault == this.enabled) {
                    ima logger = ((qna) ((woa) this.target).a).j;
                    qna.k(logger);
                    logger.o.c(Boolean.valueOf(this.enabled), "Default data collection state already set to");
                }
                // When g() changed, the mismatch message is logged only if the new g() differs
                // from the new default. When g() did not change, it is always logged, carrying the
                // requested flag and the earlier g() value.
                if (((qna) ((woa) this.target).a).g() != wasEnabled) {
                    boolean nowEnabled = ((qna) ((woa) this.target).a).g();
                    qna updatedState = (qna) ((woa) this.target).a;
                    Boolean defaultSetting = updatedState.B;
                    if (nowEnabled != (defaultSetting != null && defaultSetting.booleanValue())) {
                        ima logger2 = ((qna) ((woa) this.target).a).j;
                        qna.k(logger2);
                        logger2.l.d(Boolean.valueOf(this.enabled), Boolean.valueOf(wasEnabled), "Default data collection is different than actual status");
                    }
                } else {
                    ima logger3 = ((qna) ((woa) this.target).a).j;
                    qna.k(logger3);
                    logger3.l.d(Boolean.valueOf(this.enabled), Boolean.valueOf(wasEnabled), "Default data collection is different than actual status");
                }
                ((woa) this.target).D();
                return;
        }
    }
}
