/*
 * Immutable Clojure record with three fixed fields, schema, optional? and name, plus an extension
 * map for any other keys, usable as both a persistent map and a read-only java.util.Map. Reads of
 * the fixed keys go through valAt's hash-bucket switch and identity check, and fall back to the
 * extension map. getLookupThunk gives keyword call sites the same split through the three thunk
 * classes. Every update returns a new One, except removing a fixed key, which yields a plain map.
 * Most map operations delegate to clojure.core functions reached through the vars held as static
 * fields.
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

public final class One implements IRecord, IHashEq, IObj, ILookup, IKeywordLookup, IPersistentMap, Map, Serializable {
    public final Object schema;
    public final Object optional_QMARK_;
    public final Object name;
    public final Object __meta;
    /**
     * Holds keys beyond the three fixed ones; create and without leave it null rather than empty
     * when there are none.
     */
    public final Object __extmap;
    public static final Keyword SCHEMA_KEY = RT.keyword(null, "schema");
    public static final Keyword NAME_KEY = RT.keyword(null, "name");
    public static final Keyword OPTIONAL_KEY = RT.keyword(null, "optional?");
    public static final AFn BASIS_VECTOR = ((AFn)RT.vector(new Object[]{RT.keyword(null, "schema"), RT.keyword(null, "optional?"), RT.keyword(null, "name")}));
    public static final AFn BASIS_KEYS = ((AFn)PersistentHashSet.create(new Object[]{(RT.keyword(null, "schema")), (RT.keyword(null, "name")), (RT.keyword(null, "optional?"))}));
    public static final Var SET_VAR = RT.var("clojure.core", "set");
    public static final Var VALS_VAR = RT.var("clojure.core", "vals");
    public static final Var KEYS_VAR = RT.var("clojure.core", "keys");
    public static final Var BOOLEAN_VAR = RT.var("clojure.core", "boolean");
    public static final Var SOME_VAR = RT.var("clojure.core", "some");
    public static final Var EQUALS_VAR = RT.var("clojure.core", "=");
    public static final Var IF_VAR = RT.var("schema.core", "if");
    public static final Var CONTAINS_VAR = RT.var("clojure.core", "contains?");
    public static final Var DISSOC_VAR = RT.var("clojure.core", "dissoc");
    public static final Var WITH_META_VAR = RT.var("clojure.core", "with-meta");
    public static final Var INTO_VAR = RT.var("clojure.core", "into");
    public static final Var NOT_EMPTY_VAR = RT.var("clojure.core", "not-empty");
    public static final Var IDENTICAL_VAR = RT.var("clojure.core", "identical?");
    public static final Var ASSOC_VAR = RT.var("clojure.core", "assoc");
    public static final Var SEQ_VAR = RT.var("clojure.core", "seq");
    public static final Var CONCAT_VAR = RT.var("clojure.core", "concat");
    public static final Var NOT_VAR = RT.var("clojure.core", "not");
    public static final Var CLASS_VAR = RT.var("clojure.core", "class");
    public static final Var IMAP_CONS_VAR = RT.var("clojure.core", "imap-cons");
    public static final Var STR_VAR = RT.var("clojure.core", "str");
    public static final Var PLUS_VAR = RT.var("clojure.core", "+");
    public static final Var COUNT_VAR = RT.var("clojure.core", "count");
    public static final Var GET_VAR = RT.var("clojure.core", "get");
    public static final Var BIT_XOR_VAR = RT.var("clojure.core", "bit-xor");
    /**
     * Fixed seed XORed into hasheq.
     */
    public static final Object hash_seed = 752172137;
	public static final Object ZERO = 0L;
	public static final Object THREE = 3;

    /**
     * Gives null for an absent key, so it can't tell absence from a null value; containsKey and
     * entryAt use the two-argument form instead.
     */
    public Object valAt(Object k) {
        return this.valAt(k, (Object)null);
    }

    public Object get(Object k) {
        return this.valAt(k);
    }

    /**
     * Fixed keys are matched by identity, which works because keywords are interned. A keyword in
     * a matching bucket that isn't identical, or any other key, falls through to the extension
     * map; bucket 1 holds no fixed key and goes straight there.
     */
    public Object valAt(Object k, Object notFound) {
        // basis keys are told apart by bits 4-5 of their hash
        int bucket = Util.hash(k) >> 4 & 3;
        switch(bucket) {
        case 0:
            if(k == NAME_KEY) {
                return this.name;
            }
            break;
        case 2:
            if(k == OPTIONAL_KEY) {
                return this.optional_QMARK_;
            }
            break;
        case 3:
            if(k == SCHEMA_KEY) {
                return this.schema;
            }
        }

        // On a null extension map RT.get returns notFound.
        return RT.get(this.__extmap, k, notFound);
    }

    public One(Object schema, Object optional_QMARK_, Object name, Object __meta, Object __extmap) {
        this.schema = schema;
        this.optional_QMARK_ = optional_QMARK_;
        this.name = name;
        this.__meta = __meta;
        this.__extmap = __extmap;
    }

    public One(Object schema, Object optional_QMARK_, Object name) {
        this(schema, optional_QMARK_, name, (Object)null, (Object)null);
    }

    /**
     * Takes the three fixed fields out of m, each null when absent, and keeps only the remaining
     * entries as the extension map. For example, {:schema s :foo 1} gives schema s, null optional?
     * and name, and extension {:foo 1}. Metadata of m is not carried over.
     */
    public static One create(IPersistentMap m) {
        Object schema = m.valAt(Keyword.intern("schema"), (Object)null);
        IPersistentMap m1 = m.without(Keyword.intern("schema"));
        Object optional_QMARK_ = m1.valAt(Keyword.intern("optional?"), (Object)null);
        IPersistentMap m2 = m1.without(Keyword.intern("optional?"));
        Object name = m2.valAt(Keyword.intern("name"), (Object)null);
        IPersistentMap m3 = m2.without(Keyword.intern("name"));
        return new One(schema, optional_QMARK_, name, (Object)null, RT.seqOrElse(m3));
    }

    /**
     * Fixed field names as symbols, in the same order as BASIS_VECTOR.
     */
    public static IPersistentVector getBasis() {
        return RT.vector(new Object[]{Symbol.intern((String)null, "schema"), Symbol.intern((String)null, "optional?"), Symbol.intern((String)null, "name")});
    }

    public void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * imap-cons accepts a map entry, a two-element vector or a map and assocs its entries one by
     * one.
     */
    public IPersistentCollection cons(Object entry) {
        return (IPersistentCollection)((IFn)IMAP_CONS_VAR.getRawRoot()).invoke(this, entry);
    }

    /**
     * Uses the record itself as a not-found sentinel, so a key mapped to null still counts as
     * present; the three fixed keys are always present, even when their fields are null.
     */
    public boolean containsKey(Object k) {
        return (Boolean)((IFn)NOT_VAR.getRawRoot()).invoke(Util.identical(this, this.valAt(k, this))?Boolean.TRUE:Boolean.FALSE);
    }

    /**
     * Same sentinel as containsKey: null only when the key is absent, not when its value is null.
     */
    public IMapEntry entryAt(Object k) {
        Object v = this.valAt(k, this);
        return (IMapEntry)(Util.identical(this, v)?null:new MapEntry(k, v));
    }

    /**
     * True only for another object of the very same class with equal fixed fields and extension
     * map; metadata is ignored. A differing class gives null, which booleanCast turns into false.
     */
    public boolean equiv(Object o) {
        Boolean result;
        if(Util.identical(this, o)) {
            result = Boolean.TRUE;
        } else if(!Util.identical((((IFn)CLASS_VAR.getRawRoot()).invoke(this)), (((IFn)CLASS_VAR.getRawRoot()).invoke(o)))) {
            result = null;
        } else {
            One other = (One)o;
            boolean same = Util.equiv(this.schema, other.schema)
                    && Util.equiv(this.optional_QMARK_, other.optional_QMARK_)
                    && Util.equiv(this.name, other.name)
                    && Util.equiv(this.__extmap, other.__extmap);
            result = same?Boolean.TRUE:Boolean.FALSE;
        }

        return RT.booleanCast(result);
    }

    /**
     * Always 3 plus the extension size, since the fixed keys count even when null; a null
     * extension map counts as 0.
     */
    public int count() {
        return RT.intCast(Numbers.add(3L, RT.count(this.__extmap)));
    }

    /**
     * The fixed keys always exist, so there is no empty record to return.
     */
    public IPersistentCollection empty() {
        throw new UnsupportedOperationException((String)((IFn)STR_VAR.getRawRoot()).invoke("Can\'t create empty: ", this.getClass().getName()));
    }

    /**
     * equals and hashCode follow the java.util.Map contract through APersistentMap, while equiv
     * and hasheq are the Clojure forms.
     */
    public boolean equals(Object o) {
        return APersistentMap.mapEquals(this, o);
    }

    /**
     * Collects values with vals and uses a one-element set as the predicate for some, so matching
     * follows Clojure equality.
     */
    public boolean containsValue(Object v) {
        Object mv = ((IFn)VALS_VAR.getRawRoot()).invoke(this);
        return RT.booleanCast(((IFn)SOME_VAR.getRawRoot()).invoke(RT.set(new Object[]{v}), mv));
    }

    /**
     * Returns a thunk only for the three fixed keywords, bound to this record's class; null tells
     * the caller to use ordinary lookup.
     */
    public ILookupThunk getLookupThunk(Keyword k) {
        Object gclass = ((IFn)CLASS_VAR.getRawRoot()).invoke(this);
        int bucket = Util.hash(k) >> 4 & 3;
        switch(bucket) {
        case 0:
            if(k == NAME_KEY) {
                return new NameThunk(null, gclass);
            }
            break;
        case 2:
            if(k == OPTIONAL_KEY) {
                return new OptionalThunk(null, gclass);
            }
            break;
        case 3:
            if(k == SCHEMA_KEY) {
                return new SchemaThunk(null, gclass);
            }
        }

        return null;
    }

    public int hashCode() {
        return APersistentMap.mapHash(this);
    }

    /**
     * XORs the map hash with the seed, so the record hashes differently from a plain map with the
     * same entries.
     */
    public int hasheq() {
        return RT.intCast((long)APersistentMap.mapHasheq(this) ^ 752172137L);
    }

    /**
     * Always false, because count is at least 3.
     */
    public boolean isEmpty() {
        return Util.equiv(ZERO, this.count());
    }

    /**
     * Yields the fixed keys in BASIS_VECTOR order, then the extension map's entries.
     */
    public Iterator iterator() {
        return new RecordIterator(this, (IPersistentVector)BASIS_VECTOR, RT.iter(this.__extmap));
    }

    public Set keySet() {
        Object keyfn = KEYS_VAR.getRawRoot();
        return (Set)((IFn)SET_VAR.getRawRoot()).invoke(((IFn)keyfn).invoke(this));
    }

    public Set entrySet() {
        return (Set)((IFn)SET_VAR.getRawRoot()).invoke(this);
    }

    public IPersistentMap meta() {
        return (IPersistentMap)this.__meta;
    }

    /**
     * The java.util.Map mutators all throw; updates go through assoc and without, which return new
     * maps.
     */
    public Object put(Object k, Object v) {
        throw new UnsupportedOperationException();
    }

    public void putAll(Map m) {
        throw new UnsupportedOperationException();
    }

    public Object remove(Object k) {
        throw new UnsupportedOperationException();
    }

    /**
     * Entries come out in the order schema, optional?, name, then the extension map; concat treats
     * a null extension map as empty.
     */
    public ISeq seq() {
        return (ISeq)((IFn)SEQ_VAR.getRawRoot()).invoke(((IFn)CONCAT_VAR.getRawRoot()).invoke(RT.vector(new Object[]{new MapEntry(SCHEMA_KEY, this.schema), new MapEntry(OPTIONAL_KEY, this.optional_QMARK_), new MapEntry(NAME_KEY, this.name)}), this.__extmap));
    }

    public int size() {
        return ((Integer)this.count()).intValue();
    }

    public Collection values() {
        Object valsfn = VALS_VAR.getRawRoot();
        return (Collection)((IFn)valsfn).invoke(this);
    }

    /**
     * Keeps every field and swaps only the metadata.
     */
    public IObj withMeta(IPersistentMap __meta) {
        return new One(this.schema, this.optional_QMARK_, this.name, __meta, this.__extmap);
    }

    /**
     * For a key outside the fixed three the record is kept and only the extension map changes.
     * not-empty turns an emptied extension map back into null; for example, removing :foo from
     * extension {:foo 1} leaves null.
     */
    public IPersistentMap without(Object k) {
        // The result of contains? is tested for truthiness, not compared to true.
        Object v = ((IFn)CONTAINS_VAR.getRawRoot()).invoke(BASIS_KEYS, k);
        // removing a basis key turns the record into a plain map
        return (IPersistentMap)(v != null && v != Boolean.FALSE
                ? ((IFn)DISSOC_VAR.getRawRoot()).invoke(((IFn)WITH_META_VAR.getRawRoot()).invoke(((IFn)INTO_VAR.getRawRoot()).invoke(PersistentArrayMap.EMPTY, this), this.__meta), k)
                : new One(this.schema, this.optional_QMARK_, this.name, this.__meta, ((IFn)NOT_EMPTY_VAR.getRawRoot()).invoke(((IFn)DISSOC_VAR.getRawRoot()).invoke(this.__extmap, k))));
    }

    /**
     * Setting a fixed key builds a new One with that field swapped, keeping metadata and the
     * extension map. Any other key goes into the extension map, which assoc creates when it is
     * null.
     */
    public IPersistentMap assoc(Object k, Object v) {
        IFn identicalFn = (IFn)IDENTICAL_VAR.getRawRoot();
        Object isSchema = identicalFn.invoke(SCHEMA_KEY, k);
        if(isSchema != null && isSchema != Boolean.FALSE) {
            return new One(v, this.optional_QMARK_, this.name, this.__meta, this.__extmap);
        } else {
            Object isOptional = identicalFn.invoke(OPTIONAL_KEY, k);
            if(isOptional != null && isOptional != Boolean.FALSE) {
                return new One(this.schema, v, this.name, this.__meta, this.__extmap);
            } else {
                Object isName = identicalFn.invoke(NAME_KEY, k);
                return (IPersistentMap)(isName != null && isName != Boolean.FALSE?new One(this.schema, this.optional_QMARK_, v, this.__meta, this.__extmap):new One(this.schema, this.optional_QMARK_, this.name, this.__meta, ((IFn)ASSOC_VAR.getRawRoot()).invoke(this.__extmap, k, v)));
            }
        }
    }


    /**
     * Adds a key that must not be present yet; a present key is an error, as for any persistent map.
     */
    public IPersistentMap assocEx(Object k, Object v) {
        // The fixed keys always count as present, so assocEx on :schema, :optional? or :name
        // always throws.
        if(containsKey(k))
            throw Util.runtimeException("Key already present");
        return assoc(k, v);
    }

}
