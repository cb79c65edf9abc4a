package unnamed;

/**
 * Captures every argument of one Text call so the same call can be replayed with the given
 * composer.
 */
public final class ComposeContentLambda extends LambdaBase implements TwoArgFunction {
    public final String text;
    public final Modifier2 modifier;
    public final long color;
    public final long fontSize;
    public final FontStyle fontStyle;
    public final FontWeight fontWeight;
    public final FontFamily fontFamily;
    public final long letterSpacing;
    public final TextDecoration textDecoration;
    public final TextAlignment textAlign;
    public final long lineHeight;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final Callback1 onTextLayout;
    public final TextStyle style;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ComposeContentLambda(String str, Modifier2 modifier2, long j, long j2, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long j3, TextDecoration textDecoration, TextAlignment textAlignment, long j4, int overflow, boolean z, int i, int i2, Callback1 callback1, TextStyle textStyle, int i3, int i4, int i5) {
        super(2);
        this.text = str;
        this.modifier = modifier2;
        this.color = j;
        this.fontSize = j2;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = j3;
        this.textDecoration = textDecoration;
        this.textAlign = textAlignment;
        this.lineHeight = j4;
        this.overflow = overflow;
        this.softWrap = z;
        this.maxLines = i;
        this.minLines = i2;
        this.onTextLayout = callback1;
        this.style = textStyle;
        this.changed = i3;
        this.changed1 = i4;
        this.defaults = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerScope composer = (ComposerScope) obj;
        ((Number) obj2).intValue();
        // The low bit of changed is forced on before updateChangedFlags. changed1 is updated
        // without that bit, and defaults is passed as captured.
        TextStyleProvider.Text(this.text, this.modifier, this.color, this.fontSize, this.fontStyle, this.fontWeight, this.fontFamily, this.letterSpacing, this.textDecoration, this.textAlign, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.minLines, this.onTextLayout, this.style, composer, ChangedFlags.updateChangedFlags(this.changed | 1), ChangedFlags.updateChangedFlags(this.changed1), this.defaults);
        return UnitResult.INSTANCE;
    }
}
