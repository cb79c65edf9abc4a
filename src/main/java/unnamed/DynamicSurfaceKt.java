/*
 * Builds a themed surface around the given content, taking the dark-theme and dynamic-color flags
 * from the caller or from defaults. It folds parameter-change bits into a dirty mask and skips the
 * work when the mask and the composer allow it. Otherwise it resolves the defaults, picks a color
 * scheme, runs a view effect and hands the scheme and content to
 * ActionBuilder.renderThemedContent. Finally it stores a lambda with the same arguments on the
 * scope returned by the composer.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;

public abstract class DynamicSurfaceKt {
    /**
     * These fallback schemes fill only primary, secondary and tertiary from ThemeColors, and every
     * other color argument is 0L. Both schemes share the same trailing int.
     */
    public static final f31 darkColorScheme = ColorSchemeFactory.dark(ThemeColors.darkPrimary, 0L, 0L, 0L, 0L,
            ThemeColors.darkSecondary, 0L, 0L, 0L, ThemeColors.darkTertiary, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            0L, 0L, 0L, 0L, 536870366);
    public static final f31 lightColorScheme = ColorSchemeFactory.light(ThemeColors.lightPrimary, 0L, 0L, 0L, 0L,
            ThemeColors.lightSecondary, 0L, 0L, 0L, ThemeColors.lightTertiary, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            0L, 0L, 0L, 0L, 536870366);

    public static final void DynamicSurface(boolean darkTheme, boolean dynamicColor, te3 content, z71 composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(content, "content");
        q81 composerImpl = (q81) composer;
        composerImpl.e0(1915777785);
        int dirty;
        // Each parameter owns a slot of bits in changed and dirty: darkTheme 0x0e, dynamicColor
        // 0x70 and content 0x380. A slot the caller left at zero is filled here. A changed value
        // gets 4, 32 or 256, and an unchanged one gets 2, 16 or 128.
        if ((changed & 0xe) == 0) {
            int darkThemeFlags;
            if ((defaults & 1) == 0 && composerImpl.h(darkTheme)) {
                darkThemeFlags = 4;
            } else {
                darkThemeFlags = 2;
            }
            dirty = darkThemeFlags | changed;
        } else {
            dirty = changed;
        }
        int dynamicColorDefault = defaults & 2;
        if (dynamicColorDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerImpl.h(dynamicColor) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerImpl.i(content) ? 256 : 128;
        }
        // 146 is 2+16+128, the unchanged code in each slot. The mask also requires bit 0 and the
        // other tested bits to be clear, so this branch is taken only when all three inputs report
        // unchanged.
        if ((dirty & 0x2db) == 146 && composerImpl.D()) {
            composerImpl.Y();
        } else {
            composerImpl.a0();
            if ((changed & 1) != 0 && !composerImpl.C()) {
                composerImpl.Y();
                if ((defaults & 1) != 0) {
                    // These are the same darkTheme slot bits that are cleared when the default is
                    // applied below.
                    dirty &= ~0xe;
                }
            } else {
                if ((defaults & 1) != 0) {
                    // Defaults to the system's night mode
                    darkTheme = (((Configuration) composerImpl.m(CompositionLocals.localConfiguration)).uiMode & 0x30) == 32;
                    // The slot is cleared because darkTheme now holds the defaulted value rather
                    // than the caller's.
                    dirty &= ~0xe;
                }
                if (dynamicColorDefault != 0) {
                    // A defaulted dynamicColor is true.
                    dynamicColor = true;
                }
            }
            composerImpl.w();
            composerImpl.d0(806597243);
            f31 colorScheme;
            // Dynamic palettes are used only on SDK 31 or later. On older devices the static
            // schemes apply even when dynamicColor is true.
            if (dynamicColor && Build.VERSION.SDK_INT >= 31) {
                Context context = (Context) composerImpl.m(CompositionLocals.localContext);
                if (darkTheme) {
                    fb9 palette = xv4.C(context);
                    // The dark and light branches read different palette fields for the same
                    // argument positions, so each mapping must be edited on its own.
                    colorScheme = ColorSchemeFactory.dark(palette.m, palette.p, palette.o, palette.l, palette.n,
                            palette.t, palette.w, palette.v, palette.s, palette.A, palette.D, palette.C, palette.z,
                            palette.e, palette.c, palette.e, palette.c, palette.j, palette.g, palette.c, palette.d,
                            palette.h, 466092032);
                } else {
                    fb9 palette = xv4.C(context);
                    colorScheme = ColorSchemeFactory.light(palette.n, palette.k, palette.l, palette.q, palette.m,
                            palette.u, palette.r, palette.s, palette.x, palette.B, palette.y, palette.z, palette.E,
                            palette.a, palette.e, palette.a, palette.e, palette.f, palette.j, palette.d, palette.b,
                            palette.i, 466092032);
                }
            } else if (darkTheme) {
                colorScheme = darkColorScheme;
            } else {
                colorScheme = lightColorScheme;
            }
            composerImpl.v(false);
            View view = (View) composerImpl.m(CompositionLocals.localView);
            composerImpl.d0(806597594);
            // The ViewBoundsAction effect receives the view and darkTheme, and it is not run when
            // the view is in edit mode.
            if (!view.isInEditMode()) {
                ExtendedWriter.applyEffect(new ViewBoundsAction(view, darkTheme, 1), composerImpl);
            }
            composerImpl.v(false);
            // Shifting dirty left by 3 moves the content slot from 0x380 to 0x1c00. For example,
            // unchanged content's 128 becomes 1024.
            ActionBuilder.renderThemedContent(colorScheme, null, ti9.a, content, composerImpl,
                    dirty << 3 & 0x1c00 | 0x180, 2);
        }
        fe7 scope = composerImpl.x();
        if (scope != null) {
            // The lambda captures darkTheme and dynamicColor after the defaults were applied,
            // together with the original changed and defaults values.
            scope.d = new ComposeLambdaWrapper(darkTheme, dynamicColor, content, changed, defaults);
        }
    }
}
