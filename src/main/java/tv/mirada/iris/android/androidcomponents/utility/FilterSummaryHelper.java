/*
 * Declares an empty public class with no fields or methods.
 */
package tv.mirada.iris.android.androidcomponents.utility;

public class FilterSummaryHelper {
}
