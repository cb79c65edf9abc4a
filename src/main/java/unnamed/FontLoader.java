package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Typeface;

/**
 * Utility class for loading custom fonts.
 *
 * This singleton loads fonts from the application's resources.
 */
public final class FontLoader {

  /**
   * Stateless, so one shared instance is enough.
   */
  public static final FontLoader INSTANCE;

  /**
   * Loads a font from the application's resources.
   *
   * @param context The context to use for loading the font.
   * @param font The font resource to load.
   *
   * @return A Typeface object representing the loaded font.
   */
  public final Typeface loadFont(Context context, FontResource font) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(font, "font");

    // Resources.getFont needs API 26 or higher.
    Typeface loadedFont = context.getResources().getFont(font.resId);

    Intrinsics.checkNotNullExpressionValue(loadedFont, "context.resources.getFont(font.resId)");
    return loadedFont;
  }

  static {
    INSTANCE = new FontLoader();
  }

}
