/*
 * Holds one theme, built once at class load from the default tokens.
 */
package unnamed;

public abstract class DefaultStyleHolder {
    public static final LayoutFunction defaultTheme = ThemeFactory.createTheme(210148896, ThemeTokens.DEFAULT, false);
}
