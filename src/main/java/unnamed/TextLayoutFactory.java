/*
 * Builds a StaticLayout from a TextLayoutParams2 by copying each of its fields onto a
 * StaticLayout.Builder and then building it. Justification, fallback line spacing and line-break
 * style are applied through helpers only on Android versions whose builder supports them.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Build;
import android.text.StaticLayout;

public final class TextLayoutFactory implements LayoutFactory {
    @Override
    public StaticLayout create(TextLayoutParams2 params) {
        Intrinsics.checkNotNullParameter(params, "params");
        StaticLayout.Builder obtain = StaticLayout.Builder.obtain(params.text, params.start, params.end, params.paint, params.width);
        obtain.setTextDirection(params.textDirection);
        obtain.setAlignment(params.alignment);
        obtain.setMaxLines(params.maxLines);
        obtain.setEllipsize(params.ellipsize);
        obtain.setEllipsizedWidth(params.ellipsizedWidth);
        obtain.setLineSpacing(params.lineSpacingAdd, params.lineSpacingMultiplier);
        obtain.setIncludePad(params.includePad);
        obtain.setBreakStrategy(params.breakStrategy);
        obtain.setHyphenationFrequency(params.hyphenationFrequency);
        obtain.setIndents(params.leftIndents, params.rightIndents);
        // The Builder gained justification mode at API 26, fallback line spacing at API 28 and
        // line-break configuration at API 33, so on older devices those parameters are ignored.
        int i = Build.VERSION.SDK_INT;
        if (i >= 26) {
            LineSpacingHelper.apply(obtain, params.justificationMode);
        }
        if (i >= 28) {
            FallbackHelper.apply(obtain, params.useLineSpacingFromFallbacks);
        }
        if (i >= 33) {
            LineBreakHelper.apply(obtain, params.lineBreakStyle, params.lineBreakWordStyle);
        }
        StaticLayout build = obtain.build();
        Intrinsics.checkNotNullExpressionValue(build, "obtain(params.text, para\u2026  }\n            }.build()");
        return build;
    }
}
