/*
 * Gives fast lookup of :schema on a One record. One.getLookupThunk builds the thunk and records
 * the record's class. get returns the schema field only when the target has that same class;
 * otherwise it returns the thunk itself, which Clojure's keyword lookup treats as a miss.
 */
package schema.core;

import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;
import clojure.lang.Var;

public final class SchemaThunk implements ILookupThunk,IObj{


public Object get(Object target){
	return ((IFn)
         CLASS_VAR.getRawRoot()
       ).invoke(
         target
       )
  == gclass?((One)target).schema:this;
}



final IPersistentMap __meta;


		/**
		 * Class captured when the thunk was made; get compares it to the target's class by
		 * identity.
		 */
		Object gclass;


public SchemaThunk(Object gclass){
	this(null, gclass);
}

public SchemaThunk(IPersistentMap __meta, Object gclass){
	this.__meta=__meta;
	this.gclass=gclass;
}

/**
* schema.core/if
*/
public static final Var IF_VAR = 
    RT.var("schema.core","if");

/**
* clojure.core/identical?
*/
public static final Var IDENTICAL_VAR = 
    RT.var("clojure.core","identical?");

/**
* clojure.core/class
*/
public static final Var CLASS_VAR = 
    RT.var("clojure.core","class");

public IObj withMeta(IPersistentMap __meta){
	return new SchemaThunk(__meta,gclass);
}

public IPersistentMap meta(){
	return __meta;
}

}
