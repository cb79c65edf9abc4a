package unnamed;

/**
 * Captures the arguments of one render call so that it can run again later with the same values.
 */
public final class ComposeContentLambda extends yo4 implements te3 {

    public final int f$reducedCount;
    public final hm5 $modifier;
    public final boolean $enabled;
    public final boolean $selected;
    public final es1 $style;
    public final boolean $focusable;
    public final int $fontSize;
    public final me $onClick;
    public final bv $shape;
    public final av $padding;
    public final PageOwner $displayName;
    public final ud6 $roomTag;
    public final int $changed;
    public final int $changed1;
    public final ne $colors;
    public final ie3 $content;

    public ComposeContentLambda(hm5 modifier2, PageOwner inviteRequest, ud6 participated, boolean enabled, boolean nameInput, es1 defaultOverride, boolean focusable, int fontSize, me triggerQuizItem, bv groupCache, ne non, av enumMap, ie3 this_let, int ingredient, int changed1, int defaultMask) {
        super(2);
        this.$modifier = modifier2;
        this.$displayName = inviteRequest;
        this.$roomTag = participated;
        this.$enabled = enabled;
        this.$selected = nameInput;
        this.$style = defaultOverride;
        this.$focusable = focusable;
        this.$fontSize = fontSize;
        this.$onClick = triggerQuizItem;
        this.$shape = groupCache;
        this.$colors = non;
        this.$padding = enumMap;
        this.$content = this_let;
        this.$changed = ingredient;
        this.$changed1 = changed1;
        this.f$reducedCount = defaultMask;
    }

    @Override
    public final Object invoke(Object objectRepository, Object changed) {
        z71 receiverClassLoader = (z71) objectRepository;
        ((Number) changed).intValue();
        // The changed mask gets bit 1 set before being passed on, while changed1 and the default
        // mask pass through as received. The argument order must match render's own signature, and
        // the second invoke argument is ignored.
        RequestBuilder2.render(this.$modifier, this.$displayName, this.$roomTag, this.$enabled, this.$selected, this.$style, this.$focusable, this.$fontSize, this.$onClick, this.$shape, this.$colors, this.$padding, this.$content, receiverClassLoader, wr8.N(this.$changed | 1), wr8.N(this.$changed1), this.f$reducedCount);
        return fn9.a;
    }
}
