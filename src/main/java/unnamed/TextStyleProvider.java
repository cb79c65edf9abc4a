/*
 * Two composer-driven functions. ProvideTextStyle calls e(value) on the style currently provided
 * for LocalTextStyle and provides the result while content runs. Text fills in defaults for
 * flagged arguments and resolves the colour through several sources. It builds a u79 from the
 * per-call properties, passes it to style1.e, and hands the result to RequestBuilder2.a. Both
 * functions pack their changed flags into three-bit slots per parameter, call Y() instead of doing
 * the work when every slot reads unchanged and D() is true, and finally store an update object
 * holding their arguments on the scope returned by x().
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class TextStyleProvider{

    /**
     * Read by Text when its style argument is defaulted, and overridden by ProvideTextStyle for
     * its content.
     */
    public static final ProvidableLocal LocalTextStyle;

    public static final void ProvideTextStyle(u79 value, te3 content, z71 composer, int changed) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(content, "content");
        q81 composerImpl = (q81) composer;
        composerImpl.e0(-460300127);
        int dirty;
        // value owns bits 1 to 3 (mask 0xe) and content owns bits 4 to 6 (mask 0x70). When the
        // caller left a slot at zero, it gets 4 if g or i returns true and 2 otherwise.
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.g(value) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.i(content) ? 32 : 16;
        }
        // 0x5b keeps bit 0 and the outer bit of each slot, and 18 is 2 + 16. The work is skipped
        // only when bit 0 is clear, each slot holds 2 or 6 (6 masks to 2), and D() returns true; a
        // slot holding 4 always runs it.
        if ((dirty & 0x5b) == 18 && composerImpl.D()) {
            composerImpl.Y();
        } else {
            f87[] providedValues = new f87[1];
            ProvidableKey key = TextStyleProvider.LocalTextStyle;
            // The new binding is built from whatever style is currently provided, so nested calls
            // build on the outer one.
            providedValues[0] = key.b(((u79) composerImpl.m(key)).e(value));
            CompositionProviders.b(providedValues, content, composerImpl, dirty & 0x70 | 8);
        }
        fe7 scope = composerImpl.x();
        if (scope != null) {
            // Stores the original changed value, not dirty, together with value and content.
            scope.d = new ProvideTextStyleUpdate(value, content, changed, 10);
        }
    }

    public static final void Text(String text, Modifier2 modifier, long color, long fontSize, FontWeightValue fontWeight, FontStyleValue fontStyle, TextDecorationValue textDecoration, long letterSpacing, TextDirectionValue textDirection, TextAlignment textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Callback1 onTextLayout, u79 style, z71 composer, int changed, int changed1, int defaultsFlags) {
        Intrinsics.checkNotNullParameter(text, "text");
        q81 composerImpl = (q81) composer;
        composerImpl.e0(-2055108902);
        int dirty;
        // dirty packs three bits for each of the first ten parameters, from text (0xe) up to
        // textAlign (0x70000000). dirty1 does the same for lineHeight through style. A set bit in
        // defaultsFlags means that argument is replaced by its default, and its slot is filled
        // with 6 (for example, 0x30 is 6 << 3 for modifier).
        if ((defaultsFlags & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImpl.g(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaultsFlags & 2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerImpl.g(modifier) ? 32 : 16;
        }
        int colorDefault = defaultsFlags & 4;
        if (colorDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerImpl.f(color) ? 256 : 128;
        }
        int fontSizeDefault = defaultsFlags & 8;
        // These are the value-2 codes for the maxLines slot (0x1c00) and the minLines slot
        // (0xe000) of dirty1, and they are used below.
        int maxLinesBit = 1024;
        if (fontSizeDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.f(fontSize) ? 2048 : 1024;
        }
        int fontWeightDefault = defaultsFlags & 0x10;
        int minLinesBit = 8192;
        if (fontWeightDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= composerImpl.g(fontWeight) ? 16384 : 8192;
        }
        int fontStyleDefault = defaultsFlags & 0x20;
        if (fontStyleDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= composerImpl.g(fontStyle) ? 131072 : 65536;
        }
        int textDecorationDefault = defaultsFlags & 0x40;
        if (textDecorationDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= composerImpl.g(textDecoration) ? 1048576 : 524288;
        }
        int letterSpacingDefault = defaultsFlags & 0x80;
        if (letterSpacingDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= composerImpl.f(letterSpacing) ? 8388608 : 4194304;
        }
        int textDirectionDefault = defaultsFlags & 0x100;
        if (textDirectionDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= composerImpl.g(textDirection) ? 67108864 : 33554432;
        }
        int textAlignDefault = defaultsFlags & 0x200;
        if (textAlignDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x70000000) == 0) {
            dirty |= composerImpl.g(textAlign) ? 536870912 : 268435456;
        }
        int lineHeightDefault = defaultsFlags & 0x400;
        int dirty1;
        if (lineHeightDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 0xe) == 0) {
            dirty1 = changed1 | (composerImpl.f(lineHeight) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int overflowDefault = defaultsFlags & 0x800;
        if (overflowDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x70) == 0) {
            dirty1 |= composerImpl.e(overflow) ? 32 : 16;
        }
        int softWrapDefault = defaultsFlags & 0x1000;
        if (softWrapDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x380) == 0) {
            dirty1 |= composerImpl.h(softWrap) ? 256 : 128;
        }
        int maxLinesDefault = defaultsFlags & 0x2000;
        if (maxLinesDefault != 0) {
            dirty1 |= 0xc00;
        } else if ((changed1 & 0x1c00) == 0) {
            dirty1 |= composerImpl.e(maxLines) ? 2048 : maxLinesBit;
        }
        int minLinesDefault = defaultsFlags & 0x4000;
        if (minLinesDefault != 0) {
            dirty1 |= 0x6000;
        } else if ((changed1 & 0xe000) == 0) {
            dirty1 |= composerImpl.e(minLines) ? 16384 : minLinesBit;
        }
        int onTextLayoutDefault = defaultsFlags & 0x8000;
        if (onTextLayoutDefault != 0) {
            dirty1 |= 0x30000;
        } else if ((changed1 & 0x70000) == 0) {
            dirty1 |= composerImpl.i(onTextLayout) ? 131072 : 65536;
        }
        if ((changed1 & 0x380000) == 0) {
            // style never gets the 6 fill. A defaulted style, or one for which g returns false,
            // records 2 (524288), and the slot is cleared later once the default has been read.
            dirty1 |= (defaultsFlags & 0x10000) == 0 && composerImpl.g(style) ? 1048576 : 524288;
        }
        Modifier2 modifier1;
        FontWeightValue fontWeight1;
        FontStyleValue fontStyle1;
        TextDecorationValue textDecoration1;
        TextDirectionValue textDirection1;
        TextAlignment textAlign1;
        Callback1 onTextLayout1;
        u79 style1;
        // 306783378 is 0x12492492, which sets bit 1 of each of the ten dirty slots; 599186 is
        // 0x92492, the same for the seven dirty1 slots. The masks drop each slot's middle bit, so
        // a slot passes with 2 or 6 and fails with 4. For example, a text for which g returns true
        // puts 4 in 0xe and forces the else branch.
        if ((dirty & 0x5b6db6db) == 306783378 && (0x2db6db & dirty1) == 599186 && composerImpl.D()) {
            composerImpl.Y();
            modifier1 = modifier;
            fontWeight1 = fontWeight;
            fontStyle1 = fontStyle;
            textDecoration1 = textDecoration;
            textDirection1 = textDirection;
            textAlign1 = textAlign;
            onTextLayout1 = onTextLayout;
            style1 = style;
        } else {
            composerImpl.a0();
            // When bit 0 of changed is set and C() returns false, the passed arguments are kept
            // even if flagged as defaulted. Only the style slot is cleared when style was flagged.
            if ((changed & 1) != 0 && !composerImpl.C()) {
                composerImpl.Y();
                if ((defaultsFlags & 0x10000) != 0) {
                    dirty1 &= ~0x380000;
                }
                modifier1 = modifier;
                fontWeight1 = fontWeight;
                fontStyle1 = fontStyle;
                textDecoration1 = textDecoration;
                textDirection1 = textDirection;
                textAlign1 = textAlign;
                onTextLayout1 = onTextLayout;
                style1 = style;
            } else {
                // Defaults are: modifier ModifierDefaults.c; color ColorValue.h; fontSize,
                // letterSpacing and lineHeight DefaultValues.c; null for fontWeight, fontStyle,
                // textDecoration, textDirection and textAlign; overflow 1; softWrap true; maxLines
                // Integer.MAX_VALUE; minLines 1; onTextLayout DefaultCallback.c; style taken from
                // LocalTextStyle.
                if (modifierDefault != 0) {
                    modifier1 = ModifierDefaults.c;
                } else {
                    modifier1 = modifier;
                }
                if (colorDefault != 0) {
                    color = ColorValue.h;
                }
                if (fontSizeDefault != 0) {
                    fontSize = DefaultValues.c;
                }
                // textAlign1 starts as null, so it stays null when defaulted; only a non-defaulted
                // textAlign overwrites it below.
                textAlign1 = null;
                if (fontWeightDefault != 0) {
                    fontWeight1 = null;
                } else {
                    fontWeight1 = fontWeight;
                }
                if (fontStyleDefault != 0) {
                    fontStyle1 = null;
                } else {
                    fontStyle1 = fontStyle;
                }
                if (textDecorationDefault != 0) {
                    textDecoration1 = null;
                } else {
                    textDecoration1 = textDecoration;
                }
                if (letterSpacingDefault != 0) {
                    letterSpacing = DefaultValues.c;
                }
                if (textDirectionDefault != 0) {
                    textDirection1 = null;
                } else {
                    textDirection1 = textDirection;
                }
                if (textAlignDefault == 0) {
                    textAlign1 = textAlign;
                }
                if (lineHeightDefault != 0) {
                    lineHeight = DefaultValues.c;
                }
                if (overflowDefault != 0) {
                    overflow = 1;
                }
                if (softWrapDefault != 0) {
                    softWrap = true;
                }
                if (maxLinesDefault != 0) {
                    maxLines = Integer.MAX_VALUE;
                }
                if (minLinesDefault != 0) {
                    minLines = 1;
                }
                if (onTextLayoutDefault != 0) {
                    onTextLayout1 = DefaultCallback.c;
                } else {
                    onTextLayout1 = onTextLayout;
                }
                if ((defaultsFlags & 0x10000) != 0) {
                    style1 = (u79) composerImpl.m(TextStyleProvider.LocalTextStyle);
                    dirty1 &= ~0x380000;
                } else {
                    style1 = style;
                }
            }
            composerImpl.w();
            composerImpl.d0(79582822);
            // Colour precedence is the explicit color, then style1.c(), then the ColorValue
            // provided for LocalDefaults.a. A candidate equal to ColorValue.h counts as absent.
            // For example, if color is defaulted and style1.c() also returns ColorValue.h, the
            // colour comes from LocalDefaults.a.
            long unset = ColorValue.h;
            long resolvedColor;
            if ((color != unset ? 1 : 0) != 0) {
                resolvedColor = color;
            } else {
                resolvedColor = style1.c();
                if ((resolvedColor != unset ? 1 : 0) == 0) {
                    resolvedColor = ((ColorValue) composerImpl.m(LocalDefaults.a)).value;
                }
            }
            composerImpl.v(false);
            // The per-call values, after defaults and the colour resolution, form a new u79. It is
            // passed to style1.e, and the result is what gets drawn.
            u79 mergedStyle = style1.e(new u79(resolvedColor, fontSize, fontStyle1, fontWeight1, textDecoration1, letterSpacing, textDirection1, textAlign1, lineHeight, 4108112));
            int shifted = dirty1 << 9;
            // The slots are remapped to the callee's parameter order. text (0xe) and modifier
            // (0x70) stay where they are, and mergedStyle's slot is left 0. onTextLayout moves six
            // bits down from 0x70000 to 0x1c00. Shifting dirty1 left nine bits moves overflow from
            // 0x70 to 0xe000, softWrap to 0x70000, maxLines to 0x380000 and minLines to 0x1c00000.
            RequestBuilder2.a(text, modifier1, mergedStyle, onTextLayout1, overflow, softWrap, maxLines, minLines, composerImpl, dirty & 0x70 | dirty & 0xe | dirty1 >> 6 & 0x1c00 | shifted & 0xe000 | shifted & 0x70000 | shifted & 0x380000 | shifted & 0x1c00000, 0);
        }
        fe7 scope = composerImpl.x();
        if (scope != null) {
            // Captures the values as resolved above, defaults included, together with the original
            // changed, changed1 and defaultsFlags.
            scope.d = new TextUpdate(text, modifier1, color, fontSize, fontWeight1, fontStyle1, textDecoration1, letterSpacing, textDirection1, textAlign1, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout1, style1, changed, changed1, defaultsFlags);
        }
    }

    static {
        // LocalTextStyle is built once, from StyleFactory.DEFAULT and StyleValues.NONE.
        StyleFactory defaultFactory = StyleFactory.DEFAULT;
        StyleValues noneValues = StyleValues.NONE;
        LocalTextStyle = new ProvidableLocal(defaultFactory, noneValues);
    }

}
