/*
 * Immutable record-style map that pairs a schema with a name: :schema and :name live in Java
 * fields, any other keys live in __extmap, and every map operation (lookup, seq, iteration, count,
 * assoc, without) joins the two. getLookupThunk also hands out class-checked thunks for direct
 * reads of the two fields. explain renders the value as a list of the symbol named, the wrapped
 * schema's explanation and the name. spec builds a variant spec whose errors are wrapped with the
 * name through NamedErrorFn. assoc, without and withMeta build new instances rather than changing
 * this one.
 */
package schema.core;

import clojure.lang.AFn;
import clojure.lang.APersistentMap;
import clojure.lang.IFn;
import clojure.lang.IHashEq;
import clojure.lang.IKeywordLookup;
import clojure.lang.ILookup;
import clojure.lang.ILookupThunk;
import clojure.lang.IMapEntry;
import clojure.lang.IObj;
import clojure.lang.IPersistentCollection;
import clojure.lang.IPersistentMap;
import clojure.lang.IPersistentVector;
import clojure.lang.IRecord;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.MapEntry;
import clojure.lang.Numbers;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentHashSet;
import clojure.lang.RT;
import clojure.lang.RecordIterator;
import clojure.lang.Symbol;
import clojure.lang.Util;
import clojure.lang.Var;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class NamedSchema implements  Schema, IRecord, IHashEq, IObj, ILookup, IKeywordLookup, IPersistentMap, Map, Serializable {
// last seen class of the wrapped schema that does not implement Schema
private static Class cachedClass;

public static final Var SET = RT.var("clojure.core","set");
public static final Var VALS = RT.var("clojure.core","vals");
public static final Var KEYS = RT.var("clojure.core","keys");
public static final Var BOOLEAN = RT.var("clojure.core","boolean");
public static final Var SOME = RT.var("clojure.core","some");
public static final Var EQUALS = RT.var("clojure.core","=");
public static final Object ZERO = 0L;
public static final Var CONTAINS = RT.var("clojure.core","contains?");
public static final Keyword SCHEMA_KEY = RT.keyword(null, "schema");
public static final Keyword NAME_KEY = RT.keyword(null, "name");
public static final AFn NAMED_KEYS = (AFn) PersistentHashSet.create(RT.keyword(null, "schema"), RT.keyword(null, "name"));
public static final Var DISSOC = RT.var("clojure.core","dissoc");
public static final Var WITH_META = RT.var("clojure.core","with-meta");
public static final Var INTO = RT.var("clojure.core","into");
public static final Var NOT_EMPTY = RT.var("clojure.core","not-empty");
public static final Var IDENTICAL = RT.var("clojure.core","identical?");
public static final Var ASSOC = RT.var("clojure.core","assoc");
public static final AFn FIELD_KEYS = (AFn) RT.vector(RT.keyword(null, "schema"), RT.keyword(null, "name"));
public static final Var SEQ = RT.var("clojure.core","seq");
public static final Var CONCAT = RT.var("clojure.core","concat");
public static final Var NOT = RT.var("clojure.core","not");
public static final Var CLASS = RT.var("clojure.core","class");
public static final Var IMAP_CONS = RT.var("clojure.core","imap-cons");
public static final Var STR = RT.var("clojure.core","str");
public static final Var PLUS = RT.var("clojure.core","+");
public static final Object TWO = 2;
public static final Var COUNT = RT.var("clojure.core","count");
public static final Var GET = RT.var("clojure.core","get");
public static final Var BIT_XOR = RT.var("clojure.core","bit-xor");
public static final Object HASH_SEED = -805585424;
public static final Var VARIANT_SPEC = RT.var("schema.spec.variant","variant-spec");
public static final Var NO_PRECONDITION = RT.var("schema.spec.core","+no-precondition+");
public static final Keyword WRAP_ERROR = RT.keyword(null, "wrap-error");
public static final Var LIST = RT.var("clojure.core","list");
public static final AFn NAMED_SYMBOL = (AFn) Symbol.intern(null, "named");
public static final Var EXPLAIN = RT.var("schema.core","explain");
final public Object schema;
final public Object name;
final public Object __meta;
/**
 * Keys other than :schema and :name; may be null, and create and without store null rather than an
 * empty map.
 */
final public Object __extmap;

public Object valAt(Object key){
	return valAt(key, null);
}

/**
 * Only the interned keyword objects match the two fields, compared by identity; a key whose hash
 * picks a branch but is not that keyword falls through to __extmap with notFound as the default.
 */
public Object valAt(Object key, Object notFound){
	// dispatch on one bit of the keyword hash, as the record field lookup does
	switch(Util.hash(key) >> 4 & 1){
	case 0:
		if(key == NAME_KEY)
			return name;
		break;
	case 1:
		if(key == SCHEMA_KEY)
			return schema;
		break;
	}
	return RT.get(__extmap, key, notFound);
}

public NamedSchema(Object schema0, Object name0){
	this(schema0, name0, null, null);
}

public NamedSchema(Object schema0, Object name0, Object __meta0, Object __extmap0){
	schema = schema0;
	name = name0;
	__meta = __meta0;
	__extmap = __extmap0;
}

/**
 * Pulls :schema and :name out of the map (nil when absent) and keeps the rest as the extension
 * map, which is null when nothing is left; for example {:schema s :name n :doc d} gives fields s
 * and n with extmap {:doc d}.
 */
public static NamedSchema create(IPersistentMap map){
	Object schema0 = map.valAt(Keyword.intern("schema"), null);
	map = map.without(Keyword.intern("schema"));
	Object name0 = map.valAt(Keyword.intern("name"), null);
	map = map.without(Keyword.intern("name"));
	return new NamedSchema(schema0, name0, null, RT.seqOrElse(map));
}

public static IPersistentVector getBasis(){
	return RT.vector(Symbol.intern(null, "schema"), Symbol.intern(null, "name"));
}

public void clear(){
	throw new UnsupportedOperationException();
}

public IPersistentCollection cons(Object obj){
	return (IPersistentCollection) IMAP_CONS.invoke(this, obj);
}

/**
 * Passes this as the notFound sentinel, so a field or extra key holding nil still counts as
 * present; only getting this back means absent.
 */
public boolean containsKey(Object key){
	return (Boolean) ((IFn) NOT.getRawRoot()).invoke(((Util.identical(this, valAt(key, this))) ? Boolean.TRUE : Boolean.FALSE));
}

public boolean containsValue(Object value){
	return RT.booleanCast(((IFn) SOME.getRawRoot()).invoke(RT.set(value), ((IFn) VALS.getRawRoot()).invoke(this)));
}

/**
 * The two fields always count, so a value with one extra key reports 3, and one with no extras
 * reports 2.
 */
public int count(){
	return RT.intCast(Numbers.add(2L, RT.count(__extmap)));
}

/**
 * There is no empty instance to return, because a record must keep its two fields.
 */
public IPersistentCollection empty(){
	throw new UnsupportedOperationException(((String) ((IFn) STR.getRawRoot()).invoke("Can't create empty: ", "schema.core.NamedSchema")));
}

/**
 * Uses the same this-sentinel as containsKey, so a nil value still yields an entry.
 */
public IMapEntry entryAt(Object key){
	Object val = valAt(key, this);
	return (Util.identical(this, val)) ? null : new MapEntry(key, val);
}

public Set entrySet(){
	return (Set) ((IFn) SET.getRawRoot()).invoke(this);
}

/**
 * Java equality is plain map equality, so any Map with the same entries is equal, unlike equiv,
 * which also requires the same class.
 */
public boolean equals(Object obj){
	return APersistentMap.mapEquals(this, obj);
}

/**
 * True only when o is identical, or when o has exactly this class and its schema, name and extra
 * keys are all equiv; a different class gives null, which the boolean cast turns into false.
 */
public boolean equiv(Object o){
	return RT.booleanCast((Util.identical(this, o)) ? ((Util.identical(this, o)) ? Boolean.TRUE : Boolean.FALSE) : ((Util.identical(((IFn) CLASS.getRawRoot()).invoke(this), ((IFn) CLASS.getRawRoot()).invoke(o))) ? ((Util.equiv(schema, ((NamedSchema) o).schema)) ? ((Util.equiv(name, ((NamedSchema) o).name)) ? ((Util.equiv(__extmap, ((NamedSchema) o).__extmap)) ? Boolean.TRUE : Boolean.FALSE) : Boolean.FALSE) : ((Util.equiv(schema, ((NamedSchema) o).schema)) ? Boolean.TRUE : Boolean.FALSE)) : null));
}

public Object explain(){
	Object namedSymbol = NAMED_SYMBOL;
	Object schemaValue = schema;
	Object explained;
	// Values implementing Schema are explained directly; any other value goes through
	// schema.core/explain, and its class is remembered so a later value of that same class skips
	// the instanceof test.
	if(Util.classOf(schemaValue) != cachedClass){
		if(schemaValue instanceof Schema)
			explained = ((Schema) schemaValue).explain();
		else {
			cachedClass = Util.classOf(schemaValue);
			explained = ((IFn) EXPLAIN.getRawRoot()).invoke(schemaValue);
		}
	} else
		explained = ((IFn) EXPLAIN.getRawRoot()).invoke(schemaValue);
	return ((IFn) LIST.getRawRoot()).invoke(namedSymbol, explained, name);
}

public Object get(Object key){
	return valAt(key);
}

/**
 * Returns a thunk only for :name and :schema, capturing this record's class; for any other keyword
 * it returns null, so the caller gets no fast path.
 */
public ILookupThunk getLookupThunk(Keyword key){
	Object gclass = ((IFn) CLASS.getRawRoot()).invoke(this);
	switch(Util.hash(key) >> 4 & 1){
	case 0:
		if(key == NAME_KEY)
			return new NameLookupThunk(gclass);
		break;
	case 1:
		if(key == SCHEMA_KEY)
			return new SchemaLookupThunk(gclass);
		break;
	}
	return null;
}

public int hashCode(){
	return APersistentMap.mapHash(this);
}

/**
 * Mixes the map hash with a fixed constant, so the hash differs from that of a plain map with the
 * same entries, matching equiv's rule that the class must match.
 */
public int hasheq(){
	return RT.intCast(APersistentMap.mapHasheq(this) ^ -805585424L);
}

/**
 * Always false, since count never drops below 2.
 */
public boolean isEmpty(){
	return Util.equiv(0L, count());
}

/**
 * Yields the :schema and :name entries first, in FIELD_KEYS order, then the extra entries, which
 * is the same order seq uses.
 */
public Iterator iterator(){
	return new RecordIterator(this, (IPersistentVector) FIELD_KEYS, RT.iter(__extmap));
}

public Set keySet(){
	return (Set) ((IFn) SET.getRawRoot()).invoke(((IFn) KEYS.getRawRoot()).invoke(this));
}

public IPersistentMap meta(){
	return (IPersistentMap) __meta;
}

/**
 * The java.util.Map mutators all throw, as instances never change.
 */
public Object put(Object key, Object obj){
	throw new UnsupportedOperationException();
}

public void putAll(Map map){
	throw new UnsupportedOperationException();
}

public Object remove(Object key){
	throw new UnsupportedOperationException();
}

/**
 * Concatenates the two field entries with the extra map's entries, so the seq is never empty.
 */
public ISeq seq(){
	return (ISeq) ((IFn) SEQ.getRawRoot()).invoke(((IFn) CONCAT.getRawRoot()).invoke(RT.vector(new MapEntry(SCHEMA_KEY, schema), new MapEntry(NAME_KEY, name)), __extmap));
}

public int size(){
	return count();
}

/**
 * Builds a variant spec with no precondition and a single option whose schema is the wrapped
 * schema and whose errors are wrapped with the name by NamedErrorFn.
 */
public Object spec(){
	return ((IFn) VARIANT_SPEC.getRawRoot()).invoke(NO_PRECONDITION.getRawRoot(), RT.vector(RT.mapUniqueKeys(SCHEMA_KEY, schema, WRAP_ERROR, new NamedErrorFn(name))));
}

public Collection values(){
	return (Collection) ((IFn) VALS.getRawRoot()).invoke(this);
}

/**
 * Keeps the fields and extra keys and swaps only the metadata.
 */
public IObj withMeta(IPersistentMap map){
	return new NamedSchema(schema, name, map, __extmap);
}

/**
 * Removing :schema or :name leaves something that is no longer this record, so the entries are
 * poured into a plain array map that keeps the metadata, and the key is then dissociated; for
 * example, dropping :name from {:schema s :name n} gives {:schema s}. Any other key is dissociated
 * from the extra map, and not-empty turns an emptied extra map into null.
 */
public IPersistentMap without(Object k){
	Object isField = ((IFn) CONTAINS.getRawRoot()).invoke(NAMED_KEYS, k);
	return ((isField != null && isField != Boolean.FALSE) ? (IPersistentMap) ((IFn) DISSOC.getRawRoot()).invoke(((IFn) WITH_META.getRawRoot()).invoke(((IFn) INTO.getRawRoot()).invoke(PersistentArrayMap.EMPTY, this), __meta), k) : (IPersistentMap) new NamedSchema(schema, name, __meta, ((IFn) NOT_EMPTY.getRawRoot()).invoke(((IFn) DISSOC.getRawRoot()).invoke(__extmap, k))));
}

/**
 * :schema and :name replace their field, and any other key goes into the extra map; the metadata
 * is kept in every case.
 */
public IPersistentMap assoc(Object k, Object v){
	Object isSchema = ((IFn) IDENTICAL.getRawRoot()).invoke(SCHEMA_KEY, k);
	if(isSchema != null && isSchema != Boolean.FALSE)
		return new NamedSchema(v, name, __meta, __extmap);
	Object isName = ((IFn) IDENTICAL.getRawRoot()).invoke(NAME_KEY, k);
	if(isName != null && isName != Boolean.FALSE)
		return new NamedSchema(schema, v, __meta, __extmap);
	else
		return new NamedSchema(schema, name, __meta, ((IFn) ASSOC.getRawRoot()).invoke(__extmap, k, v));
}

/**
 * Adds a key that must not be present yet; a present key is an error, as for any persistent map.
 */
public IPersistentMap assocEx(Object k, Object v){
	if(containsKey(k))
		throw Util.runtimeException("Key already present");
	return assoc(k, v);
}

}
