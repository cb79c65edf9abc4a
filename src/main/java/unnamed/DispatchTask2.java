/*
 * A no-argument callback around an androidx.activity.b owner, whose kind selects the action. Kind
 * 0 and any kind other than 1 call owner.b(). Kind 1 walks backward over the owner's callback
 * queue and then clears owner.c. invoke runs dispatch for every kind and returns the unit value.
 */
package unnamed;

import java.util.ListIterator;

public final class DispatchTask2 extends LambdaBase implements Callback0 {
    public final int kind;
    public final androidx.activity.b owner;

    public DispatchTask2(androidx.activity.b dispatcher, int kind) {
        super(0);
        this.kind = kind;
        this.owner = dispatcher;
    }

    public final void dispatch() {
        int kind = this.kind;
        androidx.activity.b owner = this.owner;
        switch (kind) {
            case 0:
            {
                owner.b();
                return;
            }
            case 1:
            {
                BreakQueue bogusVal = owner.b;
                // The iterator starts at the queue size, so the first previous() call yields the
                // last callback.
                ListIterator<BackCallback> listIterator = bogusVal.listIterator(bogusVal.getSize());
                Object candidate;
                // Walks back to the last enabled callback
                do {
                    if(!listIterator.hasPrevious()) {
                        candidate = null;
                        break;
                    }
                    candidate = listIterator.previous();
                }while(!((BackCallback)candidate).enabled);
                // owner.c is cleared in every case, including when the queue is empty.
                owner.c = null;
                return;
            }
            default: {
                owner.b();
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0:
            {
                dispatch();
                return unit;
            }
            case 1:
            {
                dispatch();
                return unit;
            }
            default: {
                dispatch();
                return unit;
            }
        }
    }
}
