/*
 * Declares an empty public class ExtendedInfoEvent with no members.
 */
package tv.mirada.iris.uiframework.screen.model;

public class ExtendedInfoEvent {
}
