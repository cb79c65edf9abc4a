/*
 * Consumes a FontSpec result in one of two ways, chosen by kind at construction. Kind 0 hands the
 * result to its target, substituting FontSpec(-3) for null. Any other kind treats target as a
 * String key in HintRegistry.PENDING_CALLBACKS, removes that key's callback list under
 * HintRegistry.LOCK and passes the result to each callback in the list.
 */
package unnamed;

import java.util.ArrayList;

public final class HintCallback implements ConsumerCallback {

    public final int kind;

    public final Object target;

    public HintCallback(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    public final void handle(FontSpec fontSpec) {
        switch (this.kind) {
            case 0:
                {
                    FontSpec result = fontSpec == null ? new FontSpec(-3) : fontSpec;
                    ((io.sentry.HeadAccess) this.target).handleFontResult(result);
                    return;
                }
            default:
                {
                    ArrayList arrayList;
                    // Taking and removing the list under one lock delivers each pending list at
                    // most once; a key with no list returns without calling anything.
                    synchronized (HintRegistry.LOCK) {
                        EventQueue eventQueue = HintRegistry.PENDING_CALLBACKS;
                        arrayList = (ArrayList) eventQueue.get((String) this.target);
                        if (arrayList == null) {
                            return;
                        }
                        eventQueue.remove((String) this.target);
                    }
                    // callbacks run outside the lock
                    for (int i2 = 0; i2 < arrayList.size(); i2++) {
                        ((ConsumerCallback) arrayList.get(i2)).accept(fontSpec);
                    }
                    return;
                }
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                handle((FontSpec) obj);
                return;
            default:
                handle((FontSpec) obj);
                return;
        }
    }
}
