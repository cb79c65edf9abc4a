/*
 * Gives keyword lookups of :schema a fast path on NamedSchema: the thunk keeps the class it was
 * made for, and get reads the schema field directly when the target has exactly that class,
 * otherwise returning the thunk itself, which the caller takes as a miss.
 */
package schema.core;

import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public final class SchemaLookupThunk implements ILookupThunk, IObj {
public static final Var IDENTICAL = RT.var("clojure.core","identical?");
public static final Var CLASS = RT.var("clojure.core","class");
final IPersistentMap __meta;
Object gclass;

public Object get(Object target){
	return (Util.identical(((IFn) CLASS.getRawRoot()).invoke(target), gclass)) ? ((NamedSchema) target).schema : this;
}

public SchemaLookupThunk(Object gclass0){
	this(null, gclass0);
}

public SchemaLookupThunk(IPersistentMap __meta0, Object gclass0){
	__meta = __meta0;
	gclass = gclass0;
}

public IPersistentMap meta(){
	return __meta;
}

public IObj withMeta(IPersistentMap map){
	return new SchemaLookupThunk(map, gclass);
}

}
