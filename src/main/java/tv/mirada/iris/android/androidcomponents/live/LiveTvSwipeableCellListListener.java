/*
 * Declares a public interface with no methods.
 */
package tv.mirada.iris.android.androidcomponents.live;

public interface LiveTvSwipeableCellListListener
{
}
