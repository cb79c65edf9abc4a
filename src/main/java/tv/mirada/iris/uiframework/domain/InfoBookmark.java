/*
 * Declares an empty public class InfoBookmark with no members.
 */
package tv.mirada.iris.uiframework.domain;

public class InfoBookmark {
}
