package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * brireria.client.action/get-last-section-from-nav: the last section accessed, the newest entry of
 * the navigation stack that is not a subsection; nil for an empty stack.
 */
public final class action$get_last_section_from_nav extends AFunction {
    public static final Keyword IS_SUBSECTION = RT.keyword(null, "isSubsection");

    @Override
    public Object invoke(Object lastNav) {
        Object section = null;
        for (ISeq s = RT.seq(lastNav); s != null; s = s.next()) {
            Object subsection = RT.get(s.first(), IS_SUBSECTION);
            if (subsection == null || subsection == Boolean.FALSE) {
                section = s.first();
            }
        }
        return section;
    }
}
