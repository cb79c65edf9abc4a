/*
 * Composable container functions built on the Compose restart-group pattern. Each merges the
 * caller's changed bits with the composer's own change checks into a dirty value that has one
 * 3-bit slot per parameter. The body is skipped when every slot reads unchanged and the composer
 * is skipping; otherwise it composes. ContainerWithContent first resolves defaulted parameters,
 * then draws a Surface whose content is a ComposableSlotLambda holding the slots.
 * ContainerWithItems remembers its slot lambda across recompositions and rebuilds it only when an
 * argument changes. Both register a restart lambda so their scope can recompose them on their own.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class ContainerLayouts {

    public static final ShapeProvider DEFAULT_SHAPE;
    public static final float DEFAULT_RADIUS;

    static {
        LazyFactory factory = LazyFactory.DEFAULT;
        DEFAULT_SHAPE = new ShapeProvider(factory);
        DEFAULT_RADIUS = 16;
    }

    public static final void ContainerWithContent(Modifier2 modifier, Function2 primaryContent, Function2 secondaryContent, Function2 tertiaryContent, Function2 quaternaryContent, int contentAlignment, long containerColor, long contentColor, InsetsSpec insets, PaddingFunction content, Composer composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(content, "content");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1219521777);
        int dirty;
        // Parameter n owns bits 3n+1 to 3n+3. In that slot 6 marks a defaulted argument, 4 a
        // changed one and 2 an unchanged one, each value shifted left by 3n. For primaryContent n
        // is 1, so a change sets 32 and no change sets 16.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = changed | (composerImpl.changed(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.changedInstance(primaryContent) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImpl.changedInstance(secondaryContent) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composerImpl.changedInstance(tertiaryContent) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= composerImpl.changedInstance(quaternaryContent) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((458752 & changed) == 0) {
            dirty |= composerImpl.changedInt(contentAlignment) ? 131072 : 65536;
        }
        // The color and insets slots are checked even when defaulted, but a defaulted argument
        // always records 2 (unchanged). That slot is cleared again once its default is resolved.
        if ((3670016 & changed) == 0) {
            dirty |= ((defaults & 64) == 0 && composerImpl.changedLong(containerColor)) ? 1048576 : 524288;
        }
        if ((29360128 & changed) == 0) {
            dirty |= ((defaults & 128) == 0 && composerImpl.changedLong(contentColor)) ? 8388608 : 4194304;
        }
        if ((234881024 & changed) == 0) {
            dirty |= ((defaults & 256) == 0 && composerImpl.changed(insets)) ? 67108864 : 33554432;
        }
        if ((defaults & 512) != 0) {
            dirty |= 805306368;
        } else if ((1879048192 & changed) == 0) {
            dirty |= composerImpl.changedInstance(content) ? 536870912 : 268435456;
        }
        Modifier2 resolvedModifier;
        Function2 resolvedPrimary;
        Function2 resolvedTertiary;
        InsetsSpec resolvedInsets;
        // 306783378 is 2 placed in each of the ten slots (2 + 16 + 128 + … + 268435456). The body
        // is therefore skipped only when the mask reads every slot as unchanged and the composer
        // allows skipping, and the arguments are then kept as passed in.
        if ((1533916891 & dirty) == 306783378 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedPrimary = primaryContent;
            resolvedTertiary = tertiaryContent;
            resolvedInsets = insets;
        } else {
            composerImpl.startDefaults();
            // When bit 0 of changed is set and the composer's defaults are still valid, the stored
            // defaults group is skipped and the arguments are used as given. Even then, the slots
            // of defaulted colors and insets are cleared.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if ((defaults & 64) != 0) {
                    // -3670017 is ~3670016, so this clears the containerColor slot, bits 19–21.
                    dirty &= -3670017;
                }
                if ((defaults & 128) != 0) {
                    dirty &= -29360129;
                }
                resolvedModifier = modifier;
                resolvedPrimary = primaryContent;
                dirty = (defaults & 256) != 0 ? dirty & (-234881025) : dirty;
                resolvedTertiary = tertiaryContent;
                resolvedInsets = insets;
            } else {
                resolvedModifier = (defaults & 1) != 0 ? ModifierCompanion.INSTANCE : modifier;
                resolvedPrimary = (defaults & 2) != 0 ? ComposableSingletons.primaryContent : primaryContent;
                if ((defaults & 4) != 0) {
                    secondaryContent = ComposableSingletons.secondaryContent;
                }
                resolvedTertiary = (defaults & 8) != 0 ? ComposableSingletons.tertiaryContent : tertiaryContent;
                if ((defaults & 16) != 0) {
                    quaternaryContent = ComposableSingletons.quaternaryContent;
                }
                if ((defaults & 32) != 0) {
                    contentAlignment = 1;
                }
                if ((defaults & 64) != 0) {
                    // containerColor is resolved before contentColor because the default content
                    // color is derived from it.
                    containerColor = ContextUtilsKt.colorScheme(composerImpl).defaultColor();
                    dirty &= -3670017;
                }
                if ((defaults & 128) != 0) {
                    contentColor = ColorSchemeFactory.contentColorFor(containerColor, composerImpl);
                    dirty &= -29360129;
                }
                if ((defaults & 256) != 0) {
                    // The default insets are obtained inside a replaceable group of their own.
                    composerImpl.startReplaceableGroup(757124140);
                    resolvedInsets = ViewUtils2.rememberDefaultInsets(composerImpl);
                    composerImpl.end(false);
                    dirty &= -234881025;
                } else {
                    resolvedInsets = insets;
                }
            }
            composerImpl.endDefaults();
            // The slot lambda captures the resolved parameters together with dirty, so its content
            // sees the final values and their changed bits.
            LayoutFunction s = AppCompatResources.composableLambda(composerImpl, -1979205334, new ComposableSlotLambda(contentAlignment, resolvedPrimary, content, resolvedTertiary, quaternaryContent, resolvedInsets, secondaryContent, dirty, 0));
            // Shifting right by 12 moves the containerColor slot (bits 19–21) to bits 7–9 (mask
            // 896) and the contentColor slot (bits 22–24) to bits 10–12 (mask 7168). Those are the
            // slots of the Surface's third and fourth arguments, and dirty & 14 passes the
            // modifier slot through unchanged.
            int shifted = dirty >> 12;
            SurfaceLayout.Surface(resolvedModifier, null, containerColor, contentColor, 0.0f, s, composerImpl, (shifted & 896) | ((dirty & 14) | 12582912) | (shifted & 7168), 114);
        }
        // A non-null scope gets an update block that calls this function again. It passes the
        // resolved values, including any filled-in defaults, together with the caller's original
        // changed and defaults bits.
        RecomposeScope x = composerImpl.endRestartGroup();
        if (x != null) {
            x.updateBlock = new ContainerRestartLambda(resolvedModifier, resolvedPrimary, secondaryContent, resolvedTertiary, quaternaryContent, contentAlignment, containerColor, contentColor, resolvedInsets, content, changed, defaults);
        }
    }

    /**
     * Follows the same dirty-bit scheme over seven slots, without defaults; 599186 is 2 in each of
     * those seven slots.
     */
    public static final void ContainerWithItems(int i, Function2 function2, PaddingFunction content, Function2 function22, Function2 function23, InsetsSpec items, Function2 function24, Composer composer, int i2) {
        int i3;
        ComposerImpl r = (ComposerImpl) composer;
        r.startRestartGroup(-975511942);
        if ((i2 & 14) == 0) {
            i3 = i2 | (r.changedInt(i) ? 4 : 2);
        } else {
            i3 = i2;
        }
        if ((i2 & 112) == 0) {
            i3 |= r.changedInstance(function2) ? 32 : 16;
        }
        if ((i2 & 896) == 0) {
            i3 |= r.changedInstance(content) ? 256 : 128;
        }
        if ((i2 & 7168) == 0) {
            i3 |= r.changedInstance(function22) ? 2048 : 1024;
        }
        if ((57344 & i2) == 0) {
            i3 |= r.changedInstance(function23) ? 16384 : 8192;
        }
        if ((458752 & i2) == 0) {
            i3 |= r.changed(items) ? 131072 : 65536;
        }
        if ((3670016 & i2) == 0) {
            i3 |= r.changedInstance(function24) ? 1048576 : 524288;
        }
        int i4 = i3;
        if ((i4 & 2995931) == 599186 && r.getSkipping()) {
            r.skipToGroupEnd();
        } else {
            // The int is boxed in an IntWrapper so it can be compared through changed like the
            // other six arguments.
            Object[] objArr = {function2, function22, items, function23, new IntWrapper(i), function24, content};
            r.startReplaceableGroup(-568225417);
            boolean z = false;
            // All seven arguments are compared, and z becomes true if any one changed. The lambda
            // is rebuilt in that case, or when nothing is stored yet (BaseViewHelper.EMPTY).
            for (int i5 = 0; i5 < 7; i5++) {
                z |= r.changed(objArr[i5]);
            }
            Object G = r.rememberedValue();
            if (z || G == BaseViewHelper.EMPTY) {
                G = new ComposableSlotLambda(function2, function22, function23, i, items, function24, i4, content);
                r.updateRememberedValue(G);
            }
            r.end(false);
            // The remembered lambda goes to the layout call with a changed value of 0.
            androidx.compose.ui.layout.a.b(null, (Function2) G, r, 0, 1);
        }
        RecomposeScope x = r.endRestartGroup();
        if (x != null) {
            // The restart lambda receives the caller's original changed bits i2, not the computed
            // i4.
            x.updateBlock = new ComposableSlotLambda(i, function2, content, function22, function23, items, function24, i2, 2);
        }
    }
}
