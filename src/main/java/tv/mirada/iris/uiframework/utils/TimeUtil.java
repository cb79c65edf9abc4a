/*
 * Declares an empty public class TimeUtil with no members.
 */
package tv.mirada.iris.uiframework.utils;

public class TimeUtil {
}
