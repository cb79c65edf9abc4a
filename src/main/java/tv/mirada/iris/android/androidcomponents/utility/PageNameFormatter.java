package tv.mirada.iris.android.androidcomponents.utility;

/**
 * Builds the page name reported for the screen on top of the navigation stack.
 */
public interface PageNameFormatter {
    String formatPageName();
}
