/*
 * Builds a navigation record from app state. It copies :startTmsp from :nav and assembles a
 * :navSess map from values under [:nav :navSess]. It builds :src by merging the [:nav :tg] value
 * with single-key maps for :trigger, :triggerArgs, :assetId and :info, plus a :fromSubsection
 * flag. Each of these optional parts is added only when its value is truthy. Every read goes
 * through get-in, so a missing path gives nil rather than an error.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

public final class navigational$update_navigation extends AFunction {
    public final static Keyword kw__startTmsp = RT.keyword(null, "startTmsp");
    public final static Var get_in = RT.var("clojure.core", "get-in");
    public final static Keyword kw__nav = RT.keyword(null, "nav");
    /**
     * Each path vector is walked by get-in from the state root; for example, [:nav :startTmsp]
     * reads (get (get state :nav) :startTmsp).
     */
    public final static AFn start_tmsp_path = (AFn)RT.vector(kw__nav, kw__startTmsp);
    public final static Keyword kw__navSess = RT.keyword(null, "navSess");
    public final static Keyword kw__gNavSess = RT.keyword(null, "gNavSess");
    public final static AFn g_nav_sess_path = (AFn)RT.vector(kw__nav, kw__navSess, kw__gNavSess);
    public final static Keyword kw__iNav = RT.keyword(null, "iNav");
    public final static Var str = RT.var("clojure.core", "str");
    public final static Var string_join = RT.var("clojure.string", "join");
    public final static AFn i_nav_path = (AFn)RT.vector(kw__nav, kw__navSess, kw__iNav);
    public final static Keyword kw__iNavSess = RT.keyword(null, "iNavSess");
    public final static AFn i_nav_sess_path = (AFn)RT.vector(kw__nav, kw__navSess, kw__iNavSess);
    public final static Keyword kw__src = RT.keyword(null, "src");
    public final static Var merge = RT.var("clojure.core", "merge");
    public final static Keyword kw__tg = RT.keyword(null, "tg");
    /**
     * The [:nav :tg] value seeds :src, and the optional entries are merged after it, so they
     * override any same-named keys it holds. If it and every optional part are nil or false, merge
     * returns nil and :src is nil.
     */
    public final static AFn tg_path = (AFn)RT.vector(kw__nav, kw__tg);
    public final static Keyword kw__trigger = RT.keyword(null, "trigger");
    public final static AFn trigger_path = (AFn)RT.vector(kw__nav, kw__trigger);
    public final static AFn trigger_value_path = (AFn)RT.vector(kw__nav, kw__trigger);
    public final static Keyword kw__triggerArgs = RT.keyword(null, "triggerArgs");
    public final static AFn trigger_args_path = (AFn)RT.vector(kw__nav, kw__triggerArgs);
    public final static AFn trigger_args_value_path = (AFn)RT.vector(kw__nav, kw__triggerArgs);
    public final static Keyword kw__assetId = RT.keyword(null, "assetId");
    public final static AFn asset_id_path = (AFn)RT.vector(kw__nav, kw__assetId);
    public final static AFn asset_id_value_path = (AFn)RT.vector(kw__nav, kw__assetId);
    public final static Keyword kw__info = RT.keyword(null, "info");
    public final static AFn info_path = (AFn)RT.vector(kw__nav, kw__info);
    public final static AFn info_value_path = (AFn)RT.vector(kw__nav, kw__info);
    public final static Keyword kw__fromSubsection = RT.keyword(null, "fromSubsection");
    public final static AFn from_subsection_path = (AFn)RT.vector(kw__nav, kw__fromSubsection);
    /**
     * The output always carries this constant {:fromSubsection true} map, whatever truthy value is
     * stored at the path.
     */
    public final static AFn from_subsection_flag = (AFn)RT.map(kw__fromSubsection, Boolean.TRUE);

    @Override
    public Object invoke(Object state) {
        // The value is copied as-is, and the :startTmsp key is present in the output even when the
        // value is nil.
        Object start_tmsp = ((IFn)get_in.getRawRoot()).invoke(state, start_tmsp_path);
        Object gsess_name = ((IFn)get_in.getRawRoot()).invoke(state, g_nav_sess_path);
        // str later wraps the joined :iNav string in "~" on both sides. For example, ["a" "b"]
        // becomes "~a~b~", and an empty or missing list becomes "~~".
        final IFn str_fn = (IFn)str.getRawRoot();
        final String separator = "~";
        final IFn join_fn = (IFn)string_join.getRawRoot();
        final String join_separator = "~";
        Object nested_sess_coll = ((IFn)get_in.getRawRoot()).invoke(state, i_nav_path);
        // clojure.string/join places "~" between the elements; a nil or empty collection joins to
        // an empty string.
        Object nested_sess_i = join_fn.invoke(join_separator, nested_sess_coll);
        // :gNavSess and :iNavSess are copied unchanged into the nested :navSess map, so their keys
        // appear even when the values are nil.
        Object inested_sess = ((IFn)get_in.getRawRoot()).invoke(state, i_nav_sess_path);
        // optional :nav entries are merged into :src only when present
        return RT.mapUniqueKeys(kw__startTmsp, start_tmsp, kw__navSess, RT.mapUniqueKeys(kw__gNavSess, gsess_name, kw__iNav, str_fn.invoke(separator, nested_sess_i, separator), kw__iNavSess, inested_sess), kw__src, (((IFn)merge.getRawRoot()).invoke(((IFn)get_in.getRawRoot()).invoke(state, tg_path), ((((IFn)get_in.getRawRoot()).invoke(state, trigger_path) == null ||
                        ((IFn)get_in.getRawRoot()).invoke(state, trigger_path) == Boolean.FALSE) ? null : RT.mapUniqueKeys(kw__trigger, ((IFn)get_in.getRawRoot()).invoke(state, trigger_value_path))), ((((IFn)get_in.getRawRoot()).invoke(state, trigger_args_path) == null ||
                        ((IFn)get_in.getRawRoot()).invoke(state, trigger_args_path) == Boolean.FALSE) ? null : RT.mapUniqueKeys(kw__triggerArgs, ((IFn)get_in.getRawRoot()).invoke(state, trigger_args_value_path))), ((((IFn)get_in.getRawRoot()).invoke(state, asset_id_path) == null ||
                        ((IFn)get_in.getRawRoot()).invoke(state, asset_id_path) == Boolean.FALSE) ? null : RT.mapUniqueKeys(kw__assetId, ((IFn)get_in.getRawRoot()).invoke(state, asset_id_value_path))), ((((IFn)get_in.getRawRoot()).invoke(state, info_path) == null ||
                        ((IFn)get_in.getRawRoot()).invoke(state, info_path) == Boolean.FALSE) ? null : RT.mapUniqueKeys(kw__info, ((IFn)get_in.getRawRoot()).invoke(state, info_value_path))), (((((((IFn)get_in.getRawRoot()).invoke(state, from_subsection_path)) == null) || ((((IFn)get_in.getRawRoot()).invoke(state, from_subsection_path)) == Boolean.FALSE)) ? null : from_subsection_flag)))));
    }
}
