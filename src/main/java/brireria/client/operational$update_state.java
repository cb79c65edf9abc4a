package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * brireria.client.operational/update-state: after an alive event has reported the streaming
 * history up to now, keeps of each timed history under the state's :operational (profile,
 * bandwidth, modulation quality) only the entry in use, its :time reset to the state's :now with
 * replace-time, so the next alive measures from here.
 */
public final class operational$update_state extends AFunction {
    public static final Var LAST = RT.var("clojure.core", "last");
    public static final AFn PROFILE_PATH = (AFn) RT.vector(RT.keyword(null, "operational"), RT.keyword(null, "streaming"), RT.keyword(null, "profile"));
    public static final AFn BANDWIDTH_PATH = (AFn) RT.vector(RT.keyword(null, "operational"), RT.keyword(null, "streaming"), RT.keyword(null, "bandwidth"));
    public static final AFn MODULATION_QUALITY_PATH = (AFn) RT.vector(RT.keyword(null, "operational"), RT.keyword(null, "modulationQuality"));
    public static final Var GET_IN = RT.var("clojure.core", "get-in");
    public static final Var ASSOC_IN = RT.var("clojure.core", "assoc-in");

    @Override
    public Object invoke(Object state) {
        IFn replaceTime = new operational$update_state$replace_time__2155(state);
        Object result = state;
        for (Object path : new Object[]{PROFILE_PATH, BANDWIDTH_PATH, MODULATION_QUALITY_PATH}) {
            Object last = ((IFn) LAST.getRawRoot()).invoke(((IFn) GET_IN.getRawRoot()).invoke(state, path));
            if (last != null) {
                result = ((IFn) ASSOC_IN.getRawRoot()).invoke(result, path, RT.vector(replaceTime.invoke(last)));
            }
        }
        return result;
    }
}
