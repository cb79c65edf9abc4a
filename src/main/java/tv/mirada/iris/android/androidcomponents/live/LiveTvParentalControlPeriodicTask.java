/*
 * Declares a public class with no members.
 */
package tv.mirada.iris.android.androidcomponents.live;

public class LiveTvParentalControlPeriodicTask
{}
