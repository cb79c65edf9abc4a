/*
 * Static pass-throughs to MenuItem methods for modifier-aware shortcuts, content descriptions,
 * icon tinting and tooltips, each returning exactly what the menu item returns. These MenuItem
 * methods were added in Android API level 26, so they are unavailable on older devices.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MenuItem;

public abstract class MenuItemCompat {
    /**
     * The int is the modifier mask for the alphabetic shortcut, and setters return the item so
     * calls can be chained.
     */
    public static MenuItem setAlphabeticShortcut(MenuItem menuItem, char c, int n) {
        return menuItem.setAlphabeticShortcut(c, n);
    }

    public static int getAlphabeticModifiers(MenuItem menuItem) {
        return menuItem.getAlphabeticModifiers();
    }

    public static MenuItem setContentDescription(MenuItem menuItem, CharSequence charSequence) {
        return menuItem.setContentDescription(charSequence);
    }

    public static CharSequence getContentDescription(MenuItem menuItem) {
        return menuItem.getContentDescription();
    }

    /**
     * The tint list and the tint mode together decide how the item's icon is coloured.
     */
    public static MenuItem setIconTintList(MenuItem menuItem, ColorStateList colorStateList) {
        return menuItem.setIconTintList(colorStateList);
    }

    public static ColorStateList getIconTintList(MenuItem menuItem) {
        return menuItem.getIconTintList();
    }

    public static MenuItem setIconTintMode(MenuItem menuItem, PorterDuff.Mode mode) {
        return menuItem.setIconTintMode(mode);
    }

    public static PorterDuff.Mode getIconTintMode(MenuItem menuItem) {
        return menuItem.getIconTintMode();
    }

    public static MenuItem setNumericShortcut(MenuItem menuItem, char c, int n) {
        return menuItem.setNumericShortcut(c, n);
    }

    public static int getNumericModifiers(MenuItem menuItem) {
        return menuItem.getNumericModifiers();
    }

    public static MenuItem setTooltipText(MenuItem menuItem, CharSequence charSequence) {
        return menuItem.setTooltipText(charSequence);
    }

    /**
     * Sets the numeric and alphabetic shortcuts with their modifier masks in one call, numeric
     * first.
     */
    public static MenuItem setShortcut(MenuItem menuItem, char c, char c2, int n, int n2) {
        return menuItem.setShortcut(c, c2, n, n2);
    }

    public static CharSequence getTooltipText(MenuItem menuItem) {
        return menuItem.getTooltipText();
    }
}
