/*
 * Resolves string resources through the player view's resources, returning an empty string when
 * the view is unset, its resources are null, or the id is unknown.
 */
package tv.mirada.iris.android.androidcomponents.player;

import android.content.res.Resources;

public class BasicPlayerUIViewStrings {
    public BasicPlayerUIContract.View view;

    public String getStringOrEmpty(int stringRes) {
        try {
            return view.getViewResources().getString(stringRes);
        } catch (NullPointerException | Resources.NotFoundException error) {
            return "";
        }
    }

    public String formatString(int stringRes, Object... args) {
        // An unresolved id formats an empty string, which stays empty whatever the arguments.
        return String.format(getStringOrEmpty(stringRes), args);
    }

    public String getString(int stringRes) {
        return getStringOrEmpty(stringRes);
    }

    public String getFormattedString(int stringRes, Object... args) {
        return formatString(stringRes, args);
    }
}
