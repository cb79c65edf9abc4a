/*
 * Records one decision per instance. The first proposal stored atomically in _consensus wins, and
 * every later call to decide returns it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class OnceDecider extends DecisionBase {

    /**
     * Updater for _consensus, used for the compare-and-set that replaces UNDECIDED with a proposal
     * at most once.
     */
    public static final AtomicReferenceFieldUpdater CONSENSUS_UPDATER = AtomicReferenceFieldUpdater.newUpdater(OnceDecider.class, Object.class, "_consensus");
    private volatile Object _consensus = BinaryEncoder.UNDECIDED;

    public abstract void onDecided(Object index, Object selectedOption);

    public abstract tj2 propose(Object index);

    @Override
    public final Object decide(Object index) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = CONSENSUS_UPDATER;
        Object obj = atomicReferenceFieldUpdater.get(this);
        tj2 symbol = BinaryEncoder.UNDECIDED;
        // propose runs only while the state reads undecided. Several threads may run it at once,
        // and only one result is kept.
        if (obj == symbol) {
            tj2 update = propose(index);
            obj = atomicReferenceFieldUpdater.get(this);
            if (obj == symbol) {
                boolean success;
                while (true) {
                    // Retries the swap while the field still reads UNDECIDED, and stops once any
                    // thread has stored a value; that value becomes the answer.
                    if (atomicReferenceFieldUpdater.compareAndSet(this, symbol, update)) {
                        success = true;
                        break;
                    }
                    if (atomicReferenceFieldUpdater.get(this) != symbol) {
                        success = false;
                        break;
                    }
                }
                if (success) {
                    obj = update;
                } else {
                    obj = atomicReferenceFieldUpdater.get(this);
                }
            }
        }
        // onDecided runs on every call, including after the decision was made, and always receives
        // the stored value.
        onDecided(index, obj);
        return obj;
    }
}
