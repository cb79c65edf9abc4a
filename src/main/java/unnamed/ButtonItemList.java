/*
 * Derives an integer type from a list of ButtonItem objects or, when a handler supplies a current
 * MotionEvent, from that event's masked action. The type is fixed once the constructor ends.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.List;

public final class ButtonItemList {
    public final List items;
    public final MultiModeHandler handler;
    public int type;

    /**
     * Without a handler there is never an event, so the type always comes from the items.
     */
    public ButtonItemList(List list) {
        this(list, null);
    }

    public ButtonItemList(List items, MultiModeHandler multiModeHandler) {
        this.items = items;
        this.handler = multiModeHandler;
        MotionEvent motionEvent2 = this.getCurrentEvent();
        if (motionEvent2 != null) {
            motionEvent2.getButtonState();
        }
        if ((motionEvent2 = this.getCurrentEvent()) != null) {
            motionEvent2.getMetaState();
        }
        motionEvent2 = this.getCurrentEvent();
        int n = 1;
        // With no event, the items are scanned in order and the first released or pressed item
        // decides; an empty list, or one where no item matches, gives 3.
        if (motionEvent2 == null) {
            int n2 = 0;
            int size = items.size();
            while (true) {
                if (n2 >= size) {
                    n = 3;
                    break;
                }
                ButtonItem buttonItem = (ButtonItem) items.get(n2);
                // Released is tested before pressed, so an item that is both gives 2.
                if (PointerChecks.isReleased(buttonItem)) {
                    n = 2;
                    break;
                }
                if (PointerChecks.isPressed(buttonItem)) {
                    break;
                }
                n2++;
            }
        } else {
            // Masked action codes map as follows: 0 and 5 to 1, 1 and 6 to 2, 2 and 7 to 3, 9 to
            // 4, 10 to 5, 8 to 6, and any other code to 0.
            switch (motionEvent2.getActionMasked()) {
                default: {
                    n = 0;
                    break;
                }
                case 0: {
                    n = 1;
                    break;
                }
                case 1: {
                    n = 2;
                    break;
                }
                case 2: {
                    n = 3;
                    break;
                }
                case 5: {
                    n = 1;
                    break;
                }
                case 6: {
                    n = 2;
                    break;
                }
                case 7: {
                    n = 3;
                    break;
                }
                case 8: {
                    n = 6;
                    break;
                }
                case 9: {
                    n = 4;
                    break;
                }
                case 10: {
                    n = 5;
                }
            }
        }
        this.type = n;
    }

    /**
     * Returns null when no handler was given; otherwise it casts the handler's eventHolder to
     * EventHolder and its event to MotionEvent.
     */
    public final MotionEvent getCurrentEvent() {
        MultiModeHandler multiModeHandler = this.handler;
        return multiModeHandler != null ? (MotionEvent) ((EventHolder) multiModeHandler.eventHolder).event : null;
    }
}
