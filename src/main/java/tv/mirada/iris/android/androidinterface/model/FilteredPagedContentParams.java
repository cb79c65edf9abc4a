/*
 * Declares no fields or methods, so instances carry no parameters.
 */
package tv.mirada.iris.android.androidinterface.model;

public class FilteredPagedContentParams {
}
