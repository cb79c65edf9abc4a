/*
 * Defines the validate multimethod in brireria.client.schema while keeping an existing one across
 * repeated runs. The var first gets position metadata; if its root already holds a MultiFn the
 * call returns null, and otherwise the var gets doc metadata and a new MultiFn and is returned.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.MultiFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class ValidateMultiMethodInit extends AFunction{
public static final Var validateVar = RT.var("brireria.client.schema","validate");
public static final Keyword lineKw = RT.keyword(null, "line");
public static final Object lineNumber = 797;
public static final Keyword columnKw = RT.keyword(null, "column");
public static final Object columnNumber = 1;
public static final Keyword fileKw = RT.keyword(null, "file");
/**
 * Position of the definition (:line, :column, :file); docMeta repeats these keys next to :doc.
 */
public static final AFn sourceMeta = ((AFn)RT.map(RT.keyword(null, "line"), lineNumber, RT.keyword(null, "column"), columnNumber, RT.keyword(null, "file"), "brireria/client/schema.cljc"));
public static final Var instanceVar = RT.var("clojure.core","instance?");
public static final Object multiFnClass = RT.classForName("clojure.lang.MultiFn");
public static final Var derefVar = RT.var("clojure.core","deref");
public static final Keyword docKw = RT.keyword(null, "doc");
public static final Object docLineNumber = lineNumber;
public static final AFn docMeta = ((AFn)RT.map(RT.keyword(null, "doc"), "Validate schema/constraints for the given event.  It will throw an exception\n  describing the problem if the event doesn't pass validation or it will return\n  the event when it's valid.", RT.keyword(null, "line"), docLineNumber, RT.keyword(null, "column"), columnNumber, RT.keyword(null, "file"), "brireria/client/schema.cljc"));
public static final Keyword moduleKw = RT.keyword(null, "module");
public static final Keyword defaultKw = RT.keyword(null, "default");
public static final Var globalHierarchyVar = RT.var("clojure.core","global-hierarchy");
    public ValidateMultiMethodInit(){
    }

@Override
public Object invoke(){
Var var = validateVar;
var.setMeta((IPersistentMap)sourceMeta);
boolean hasRoot = var.hasRoot();
// an existing multimethod is left as it is
if(hasRoot ? ((IFn)derefVar.getRawRoot()).invoke(var) instanceof MultiFn : hasRoot) {
return null;
}
var.setMeta((IPersistentMap)docMeta);
// The :module keyword is the dispatch function, so events route by their :module value, with
// :default as the fallback dispatch value and the global hierarchy for isa? matching.
var.bindRoot(new MultiFn("validate", moduleKw, defaultKw, globalHierarchyVar));
return var;
}

}
