/*
 * Two-argument callable that replays a composable call with arguments captured at construction.
 * invoke casts its arguments to the composer and a Number, then calls renderContent, which picks
 * the target function by variant. The first two constructors fix the variant at 0 and 1. The third
 * lets the caller choose it, and that choice also changes how number and flags are passed on.
 * Every call returns the shared fn9.a value.
 */
package unnamed;

public final class ComposableAdapter extends yo4 implements te3 {
    public final int variant;
    public final Object target;
    public final Object value;
    public final int number;
    public final Object content;
    public final int flags;

    /**
     * Variant 0. The item provider is stored as the target and cast back in renderContent.
     */
    public ComposableAdapter(eu4 itemProvider, Object value, int number, Object content, int flags) {
        super(2);
        this.variant = 0;
        this.target = itemProvider;
        this.value = value;
        this.number = number;
        this.content = content;
        this.flags = flags;
    }

    /**
     * Variant 1. The pinned items become the target, even though they come third in the argument
     * list.
     */
    public ComposableAdapter(Object value, int number, lt4 pinnedItems, te3 content, int flags) {
        super(2);
        this.variant = 1;
        this.value = value;
        this.number = number;
        this.target = pinnedItems;
        this.content = content;
        this.flags = flags;
    }

    /**
     * General form used for variants 2 and above. In these variants number is the value sent
     * through wr8.N, and flags is passed unchanged as the last argument.
     */
    public ComposableAdapter(Object target, Object value, Object content, int number, int flags, int variant) {
        super(2);
        this.variant = variant;
        this.target = target;
        this.value = value;
        this.content = content;
        this.number = number;
        this.flags = flags;
    }

    // variant selects the composable that is invoked again with the captured arguments
    public final void renderContent(z71 composer, int changed) {
        // The changed argument is not read. Each call rebuilds its changed value from the captured
        // fields.
        int number = this.number;
        Object value = this.value;
        Object content = this.content;
        int flags = this.flags;
        Object target = this.target;
        
        // Variants 0 and 1 pass number as a plain argument and send flags with its lowest bit set
        // through wr8.N.
        switch (variant) {
            case 0:
                d54.e((eu4) target, value, number, content, composer,
                        wr8.N(flags | 1));
                return;
            case 1:
                d54.b(value, number, (lt4) target,
                        (te3) content, composer, wr8.N(flags | 1));
                return;
            default:
                break;
        }

        // Variants 2 to 5 swap the roles of the two ints. number|1 goes through wr8.N and flags is
        // passed as given.
        switch (variant) {
            case 2:
                androidx.compose.ui.layout.a.c((xt8) target, (hm5) value,
                        (te3) content, composer, wr8.N(number | 1), flags);
                return;
            case 3:
                j96.a((ie3) target, (hm5) value,
                        (ie3) content, composer, wr8.N(number | 1), flags);
                return;
            case 4:
                x45.b((fe3) target, (u22) value,
                        (te3) content, composer, wr8.N(number | 1), flags);
                return;
            case 5:
                LazyUtils.render((LazyHostState) target, (fe3) value, (fe3) content, composer,
                        wr8.N(number | 1), flags);
                return;
        }

        // Any variant outside 0 to 5, including a negative one, ends here and treats the captured
        // fields as hm5, String and TextOptions.
        TextContentKt.render((hm5) target, (String) value,
                (TextOptions) content, composer, wr8.N(number | 1), flags);
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        z71 composer = (z71) obj1;
        Number n = (Number) obj2;
        renderContent(composer, n.intValue());
        fn9 unit = fn9.a;
        // The switch only returns fn9.a, whatever the variant.
        switch (this.variant) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            default:
                return unit;
        }
    }
}
