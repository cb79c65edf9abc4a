/*
 * Three-argument callback that takes start and end offsets plus a flag saying whether they are
 * already mapped, and returns whether it pushed a new selection. Unmapped offsets go through
 * offsetMapping.B. A range is applied only when selection is enabled, the range differs from the
 * current selection and it lies within the text; callback.r then receives a new value with the
 * same text and the new range.
 */
package unnamed;

public final class TextSelectionUpdater extends yo4 implements ve3 {
    public final j69 callback;
    public final s46 offsetMapping;
    public final d69 selectionController;
    public final boolean selectionEnabled;
    public final s69 textFieldValue;

    public TextSelectionUpdater(s46 offsetMapping, boolean selectionEnabled, s69 textFieldValue, d69 selectionController, j69 callback) {
        super(3);
        this.offsetMapping = offsetMapping;
        this.selectionEnabled = selectionEnabled;
        this.textFieldValue = textFieldValue;
        this.selectionController = selectionController;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int rawStart = ((Number) obj).intValue();
        int rawEnd = ((Number) obj2).intValue();
        boolean alreadyMapped = ((Boolean) obj3).booleanValue();
        int start = alreadyMapped ? rawStart : this.offsetMapping.B(rawStart);
        int end = alreadyMapped ? rawEnd : this.offsetMapping.B(rawEnd);
        boolean handled = false;
        if (this.selectionEnabled) {
            s69 value = this.textFieldValue;
            long selection = value.b;
            int i = q79.c;
            // The current start is read from the high 32 bits of the packed selection, so a start
            // of 3 is stored as 3 << 32; an identical range returns false without touching the
            // controller.
            if (start != ((int) (selection >> 32)) || end != q79.c(selection)) {
                int min = Math.min(start, end);
                jm3 none = jm3.None;
                d69 controller = this.selectionController;
                if (min >= 0) {
                    qm text = value.a;
                    // Using min and max lets a reversed range such as (8, 2) pass. With text of
                    // length 10, (2, 12) fails this check and only resets the controller,
                    // returning false.
                    if (Math.max(start, end) <= text.length()) {
                        // Mapped input and collapsed ranges clear state.k and reset the controller
                        // to None; any other range calls h() instead.
                        if (alreadyMapped || start == end) {
                            j69 state = controller.d;
                            if (state != null) {
                                state.k = false;
                            }
                            controller.m(none);
                        } else {
                            controller.h();
                        }
                        this.callback.r.invoke(new s69(text, wr8.h(start, end), null));
                        handled = true;
                    } else {
                        j69 state2 = controller.d;
                        if (state2 != null) {
                            state2.k = false;
                        }
                        controller.m(none);
                    }
                } else {
                    j69 state3 = controller.d;
                    if (state3 != null) {
                        state3.k = false;
                    }
                    controller.m(none);
                }
            }
        }
        return Boolean.valueOf(handled);
    }
}
