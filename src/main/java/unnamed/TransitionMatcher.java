/*
 * Matcher that tests a transition event and collects the matching results into a list.
 */
package unnamed;

import java.util.ArrayList;

public interface TransitionMatcher extends MatcherBase {
    boolean matches(TransitionEvent event);

    void collectMatches(TransitionEvent event, ArrayList results);
}
