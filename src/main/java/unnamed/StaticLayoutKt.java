/*
 * Layout helpers that report whether fallback line spacing is on and set a line-break style and
 * word style on a layout builder; the platform calls they use exist only from Android 13 (API 33).
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.text.LineBreakConfig;
import android.text.StaticLayout;

public abstract class StaticLayoutKt {
    public static final boolean isFallbackLineSpacing(StaticLayout staticLayout) {
        Intrinsics.checkNotNullParameter(staticLayout, "layout");
        return staticLayout.isFallbackLineSpacingEnabled();
    }

    public static final void applyLineBreakConfig(StaticLayout.Builder builder, int i, int i2) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        // i is passed as the line-break style and i2 as the word style, and the built config is
        // then set on the builder.
        LineBreakConfig build = PlatformApi.newLineBreakConfigBuilder().setLineBreakStyle(i).setLineBreakWordStyle(i2).build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder()\n              \u2026\n                .build()");
        PlatformApi.setLineBreakConfig(builder, build);
    }
}
