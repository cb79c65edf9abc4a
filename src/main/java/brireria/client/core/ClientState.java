/*
 * Holds one immutable client-state value as a Clojure record: 17 named fields plus an optional
 * extension map for any other keys, exposed both as a Clojure persistent map and as a read-only
 * java.util.Map. Lookups go through a switch on bits of the key's hash, and each switch case
 * checks the key by identity against an interned keyword constant. Unmatched keys fall through to
 * the extension map. assoc, without and withMeta never modify the instance; they return a fresh
 * ClientState or, when a declared field is removed, a plain map. The field order fixed by the
 * constructor is repeated in FIELD_KEY_ORDER, getBasis, seq and equiv.
 */
package brireria.client.core;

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

public final class ClientState implements IRecord, IHashEq, IObj, ILookup, IKeywordLookup, IPersistentMap, Map, Serializable{

/**
 * Handles to clojure.core functions are resolved once at class load. Calls use getRawRoot, which
 * reads each Var's root value and ignores any thread-local binding.
 */
public static final Var SET = RT.var("clojure.core", "set");
public static final Var VALS = RT.var("clojure.core", "vals");
public static final Var KEYS = RT.var("clojure.core", "keys");
public static final Var BOOLEAN = RT.var("clojure.core", "boolean");
public static final Var SOME = RT.var("clojure.core", "some");
public static final Var EQUAL = RT.var("clojure.core", "=");
public static final Object ZERO = (long) 0;
public static final Var CONTAINS = RT.var("clojure.core", "contains?");
public static final Keyword APP_VERSION_KEY = RT.keyword(null, "appVersion");
public static final Keyword NOW_KEY = RT.keyword(null, "now");
public static final Keyword PUT_FN_KEY = RT.keyword(null, "putFn");
public static final Keyword TIME_FN_KEY = RT.keyword(null, "timeFn");
public static final Keyword NAVIGATION_STACK_LIMIT_KEY = RT.keyword(null, "navigationStackLimit");
public static final Keyword EVENTS_KEY = RT.keyword(null, "events");
public static final Keyword DEFPROFILE_KEY = RT.keyword(null, "defprofile");
public static final Keyword PROTOCOL_VERSION_KEY = RT.keyword(null, "protocolVersion");
public static final Keyword KEEPALIVE_KEY = RT.keyword(null, "keepalive");
public static final Keyword TIMEINTERVALS_KEY = RT.keyword(null, "timeintervals");
public static final Keyword KEEPALIVESESSION_KEY = RT.keyword(null, "keepalivesession");
public static final Keyword DEVICE_KEY = RT.keyword(null, "device");
public static final Keyword LAST_KEY = RT.keyword(null, "last");
public static final Keyword KEEPALIVENAVIGATION_KEY = RT.keyword(null, "keepalivenavigation");
public static final Keyword LAST_SESSION_KEY = RT.keyword(null, "lastSession");
public static final Keyword PLAYBACK_KEY = RT.keyword(null, "playback");
public static final Keyword SESSION_KEY = RT.keyword(null, "session");
/**
 * Membership set of the 17 declared keys, used by without to decide whether removing a key must
 * drop the record type.
 */
public static final AFn FIELD_KEYS = PersistentHashSet.create(RT.keyword(null, "appVersion"), RT.keyword(null, "now"), RT.keyword(null, "putFn"), RT.keyword(null, "timeFn"), RT.keyword(null, "navigationStackLimit"), RT.keyword(null, "events"), RT.keyword(null, "defprofile"), RT.keyword(null, "protocolVersion"), RT.keyword(null, "keepalive"), RT.keyword(null, "timeintervals"), RT.keyword(null, "keepalivesession"), RT.keyword(null, "device"), RT.keyword(null, "last"), RT.keyword(null, "keepalivenavigation"), RT.keyword(null, "lastSession"), RT.keyword(null, "playback"), RT.keyword(null, "session"));
public static final Var DISSOC = RT.var("clojure.core", "dissoc");
public static final Var WITH_META = RT.var("clojure.core", "with-meta");
public static final Var INTO = RT.var("clojure.core", "into");
public static final Var NOT_EMPTY = RT.var("clojure.core", "not-empty");
public static final Var IDENTICAL = RT.var("clojure.core", "identical?");
public static final Var ASSOC = RT.var("clojure.core", "assoc");
/**
 * Iteration order of the declared keys, matching the constructor's parameter order; iterator walks
 * it before the extension map.
 */
public static final AFn FIELD_KEY_ORDER = (AFn) RT.vector(RT.keyword(null, "protocolVersion"), RT.keyword(null, "appVersion"), RT.keyword(null, "device"), RT.keyword(null, "putFn"), RT.keyword(null, "timeFn"), RT.keyword(null, "now"), RT.keyword(null, "last"), RT.keyword(null, "lastSession"), RT.keyword(null, "keepalive"), RT.keyword(null, "keepalivesession"), RT.keyword(null, "keepalivenavigation"), RT.keyword(null, "defprofile"), RT.keyword(null, "navigationStackLimit"), RT.keyword(null, "events"), RT.keyword(null, "timeintervals"), RT.keyword(null, "session"), RT.keyword(null, "playback"));
public static final Var SEQ = RT.var("clojure.core", "seq");
public static final Var CONCAT = RT.var("clojure.core", "concat");
public static final Var NOT = RT.var("clojure.core", "not");
public static final Var CLASS = RT.var("clojure.core", "class");
public static final Var IMAP_CONS = RT.var("clojure.core", "imap-cons");
public static final Var STR = RT.var("clojure.core", "str");
public static final Var PLUS = RT.var("clojure.core", "+");
/**
 * Number of declared fields; count() adds the same 17 to the size of the extension map.
 */
public static final Object FIELD_COUNT = 17;
public static final Var COUNT = RT.var("clojure.core", "count");
public static final Var GET = RT.var("clojure.core", "get");
public static final Var BIT_XOR = RT.var("clojure.core", "bit-xor");
public static final Object TYPE_HASH = 818792388;
public final Object protocolVersion;
public final Object appVersion;
public final Object device;
public final Object putFn;
public final Object timeFn;
public final Object now;
public final Object last;
public final Object lastSession;
public final Object keepalive;
public final Object keepalivesession;
public final Object keepalivenavigation;
public final Object defprofile;
public final Object navigationStackLimit;
public final Object events;
public final Object timeintervals;
public final Object session;
public final Object playback;
/**
 * Metadata map or null; meta() casts it, so it must be an IPersistentMap when set.
 */
public final Object __meta;
/**
 * Keys that are not declared fields live here. create, without and the 17-argument constructor
 * leave it null rather than an empty map.
 */
public final Object __extmap;

/**
 * Builds a record with no metadata and no extra keys by passing null for both to the full
 * constructor.
 */
public ClientState(Object protocolVersion, Object appVersion, Object device, Object putFn, Object timeFn, Object now, Object last, Object lastSession, Object keepalive, Object keepalivesession, Object keepalivenavigation, Object defprofile, Object navigationStackLimit, Object events, Object timeintervals, Object session, Object playback){
  this(protocolVersion, appVersion, device, putFn, timeFn, now, last, lastSession, keepalive, keepalivesession, keepalivenavigation, defprofile, navigationStackLimit, events, timeintervals, session, playback, null, null);
}

@Override
public Object valAt(Object k){
  // Passing null as notFound makes a missing key and a declared field holding nil both return nil;
  // use containsKey to tell them apart.
  return valAt(k, null);
}

/**
 * Stores every argument as given, with no copying or validation; meta and extmap may be null.
 */
public ClientState(Object protocolVersion, Object appVersion, Object device, Object putFn, Object timeFn, Object now, Object last, Object lastSession, Object keepalive, Object keepalivesession, Object keepalivenavigation, Object defprofile, Object navigationStackLimit, Object events, Object timeintervals, Object session, Object playback, Object meta, Object extmap){
  super();
  this.protocolVersion = protocolVersion;
  this.appVersion = appVersion;
  this.device = device;
  this.putFn = putFn;
  this.timeFn = timeFn;
  this.now = now;
  this.last = last;
  this.lastSession = lastSession;
  this.keepalive = keepalive;
  this.keepalivesession = keepalivesession;
  this.keepalivenavigation = keepalivenavigation;
  this.defprofile = defprofile;
  this.navigationStackLimit = navigationStackLimit;
  this.events = events;
  this.timeintervals = timeintervals;
  this.session = session;
  this.playback = playback;
  __meta = meta;
  __extmap = extmap;
}

@Override
public IPersistentMap assoc(Object k, Object v){
  // Each identical? test compares the key by reference, which works because keywords are interned,
  // so the chain checks declared keys one by one in FIELD_KEY_ORDER order. For example,
  // assoc(:now, t) fails the first five tests, matches at the now test, and returns a copy with
  // only now replaced and the same metadata and extension map.
  Object isProtocolVersion = ((IFn)IDENTICAL.getRawRoot()).invoke(PROTOCOL_VERSION_KEY, k);
  ClientState result;
  if(isProtocolVersion == null || isProtocolVersion == Boolean.FALSE)
    {
    Object isAppVersion = ((IFn)IDENTICAL.getRawRoot()).invoke(APP_VERSION_KEY, k);
    if(isAppVersion == null || isAppVersion == Boolean.FALSE)
      {
      Object isDevice = ((IFn)IDENTICAL.getRawRoot()).invoke(DEVICE_KEY, k);
      if(isDevice == null || isDevice == Boolean.FALSE)
        {
        Object isPutFn = ((IFn)IDENTICAL.getRawRoot()).invoke(PUT_FN_KEY, k);
        if(isPutFn == null || isPutFn == Boolean.FALSE)
          {
          Object isTimeFn = ((IFn)IDENTICAL.getRawRoot()).invoke(TIME_FN_KEY, k);
          if(isTimeFn == null || isTimeFn == Boolean.FALSE)
            {
            Object isNow = ((IFn)IDENTICAL.getRawRoot()).invoke(NOW_KEY, k);
            if(isNow == null || isNow == Boolean.FALSE)
              {
              Object isLast = ((IFn)IDENTICAL.getRawRoot()).invoke(LAST_KEY, k);
              if(isLast == null || isLast == Boolean.FALSE)
                {
                Object isLastSession = ((IFn)IDENTICAL.getRawRoot()).invoke(LAST_SESSION_KEY, k);
                if(isLastSession == null || isLastSession == Boolean.FALSE)
                  {
                  Object isKeepalive = ((IFn)IDENTICAL.getRawRoot()).invoke(KEEPALIVE_KEY, k);
                  if(isKeepalive == null || isKeepalive == Boolean.FALSE)
                    {
                    Object isKeepalivesession = ((IFn)IDENTICAL.getRawRoot()).invoke(KEEPALIVESESSION_KEY, k);
                    if(isKeepalivesession == null || isKeepalivesession == Boolean.FALSE)
                      {
                      Object isKeepalivenavigation = ((IFn)IDENTICAL.getRawRoot()).invoke(KEEPALIVENAVIGATION_KEY, k);
                      if(isKeepalivenavigation == null || isKeepalivenavigation == Boolean.FALSE)
                        {
                        Object isDefprofile = ((IFn)IDENTICAL.getRawRoot()).invoke(DEFPROFILE_KEY, k);
                        if(isDefprofile == null || isDefprofile == Boolean.FALSE)
                          {
                          Object isNavigationStackLimit = ((IFn)IDENTICAL.getRawRoot()).invoke(NAVIGATION_STACK_LIMIT_KEY, k);
                          if(isNavigationStackLimit == null || isNavigationStackLimit == Boolean.FALSE)
                            {
                            Object isEvents = ((IFn)IDENTICAL.getRawRoot()).invoke(EVENTS_KEY, k);
                            if(isEvents == null || isEvents == Boolean.FALSE)
                              {
                              Object isTimeintervals = ((IFn)IDENTICAL.getRawRoot()).invoke(TIMEINTERVALS_KEY, k);
                              if(isTimeintervals == null || isTimeintervals == Boolean.FALSE)
                                {
                                Object isSession = ((IFn)IDENTICAL.getRawRoot()).invoke(SESSION_KEY, k);
                                if(isSession == null || isSession == Boolean.FALSE)
                                  {
                                  Object isPlayback = ((IFn)IDENTICAL.getRawRoot()).invoke(PLAYBACK_KEY, k);
                                  // Last branch of the chain. If the key is not playback either,
                                  // it is no declared field, so it is assoc'ed into the extension
                                  // map; a null extension map becomes a one-entry map, so
                                  // assoc(:foo, 1) on a fresh record gives extension {:foo 1}.
                                  result = isPlayback == null || isPlayback == Boolean.FALSE?new ClientState(protocolVersion, appVersion, device, putFn, timeFn, now, last, lastSession, keepalive, keepalivesession, keepalivenavigation, defprofile, navigationStackLimit, events, timeintervals, session, playback, __meta, ((IFn)ASSOC.getRawRoot()).invoke(__extmap, k, v)):new ClientState(protocolVersion, appVersion, device, putFn, timeFn, now, last, lastSession, keepalive, keepalivesession, keepalivenavigation, defprofile, navigationStackLimit, events, timeintervals, session, v, __meta, __extmap);
                                  }
                                else
                                  result = new ClientState(protocolVersion, appVersion, device, putFn, timeFn, now, last, lastSession, keepalive, keepalivesession, keepalivenavigation, defprofile, navigationStackLimit, events, timeintervals, v, playback, __meta, __extmap);
                                }
                              else
                                result = new ClientState(protocolVersion, appVersion, device, putFn, timeFn, now, last, lastSession, keepalive, keepalivesession, keepalivenavigation, defprofile, navigationStackLimit, events, v, session, playback, __meta, __extmap);
                              }
                            else
                              result = new ClientState(protocolVersion, appVersion, device, putFn, timeFn, now, last, lastSession, keepalive, keepalivesession, keepalivenavigation, defprofile, navigationStackLimit, v, timeintervals, session, playback, __meta, __extmap);
                            }
                          else
                            result = new ClientState(protocolVersion, appVersion, device, putFn, timeFn, now, last, lastSession, keepalive, keepalivesession, keepalivenavigation, defprofile, v, events, timeintervals, session, playback, __meta, __extmap);
                          }
                        else
                          result = new ClientState(protocolVersion, appVersion, device, putFn, timeFn, now, last, lastSession, keepalive, keepalivesession, keepalivenavigation, v, navigationStackLimit, events, timeintervals, session, playback, __meta, __extmap);
                        }
                      else
                        result = new ClientState(protocolVersion, appVersion, device, putFn, timeFn, now, last, lastSession, keepalive, keepalivesession, v, defprofile, navigationStackLimit, events, timeintervals, session, playback, __meta, __extmap);
                      }
                    else
                      result = new ClientState(protocolVersion, appVersion, device, putFn, timeFn, now, last, lastSession, keepalive, v, keepalivenavigation, defprofile, navigationStackLimit, events, timeintervals, session, playback, __meta, __extmap);
                    }
                  else
                    result = new ClientState(protocolVersion, appVersion, device, putFn, timeFn, now, last, lastSession, v, keepalivesession, keepalivenavigation, defprofile, navigationStackLimit, events, timeintervals, session, playback, __meta, __extmap);
                  }
                else
                  result = new ClientState(protocolVersion, appVersion, device, putFn, timeFn, now, last, v, keepalive, keepalivesession, keepalivenavigation, defprofile, navigationStackLimit, events, timeintervals, session, playback, __meta, __extmap);
                }
              else
                result = new ClientState(protocolVersion, appVersion, device, putFn, timeFn, now, v, lastSession, keepalive, keepalivesession, keepalivenavigation, defprofile, navigationStackLimit, events, timeintervals, session, playback, __meta, __extmap);
              }
            else
              result = new ClientState(protocolVersion, appVersion, device, putFn, timeFn, v, last, lastSession, keepalive, keepalivesession, keepalivenavigation, defprofile, navigationStackLimit, events, timeintervals, session, playback, __meta, __extmap);
            }
          else
            result = new ClientState(protocolVersion, appVersion, device, putFn, v, now, last, lastSession, keepalive, keepalivesession, keepalivenavigation, defprofile, navigationStackLimit, events, timeintervals, session, playback, __meta, __extmap);
          }
        else
          result = new ClientState(protocolVersion, appVersion, device, v, timeFn, now, last, lastSession, keepalive, keepalivesession, keepalivenavigation, defprofile, navigationStackLimit, events, timeintervals, session, playback, __meta, __extmap);
        }
      else
        result = new ClientState(protocolVersion, appVersion, v, putFn, timeFn, now, last, lastSession, keepalive, keepalivesession, keepalivenavigation, defprofile, navigationStackLimit, events, timeintervals, session, playback, __meta, __extmap);
      }
    else
      result = new ClientState(protocolVersion, v, device, putFn, timeFn, now, last, lastSession, keepalive, keepalivesession, keepalivenavigation, defprofile, navigationStackLimit, events, timeintervals, session, playback, __meta, __extmap);
    }
  else
    result = new ClientState(v, appVersion, device, putFn, timeFn, now, last, lastSession, keepalive, keepalivesession, keepalivenavigation, defprofile, navigationStackLimit, events, timeintervals, session, playback, __meta, __extmap);
  return result;
}

// Declared fields are found by bits of the keyword's hash; other keys go to the extension map.
@Override
public Object valAt(Object k, Object notFound){
  // Shifts the hash right by 9 and keeps 6 bits, giving a bucket from 0 to 63. Each case then
  // confirms the exact keyword by identity, so a foreign key that happens to land in a used bucket
  // breaks out and reaches the extension-map lookup.
  switch(Util.hash(k) >> 9 & 63){
    case 10:
      if(k == KEEPALIVESESSION_KEY)
        return keepalivesession;
      break;
    case 33:
      if(k == DEVICE_KEY)
        return device;
      break;
    case 6:
      if(k == TIME_FN_KEY)
        return timeFn;
      break;
    case 57:
      if(k == KEEPALIVENAVIGATION_KEY)
        return keepalivenavigation;
      break;
    case 36:
      if(k == PROTOCOL_VERSION_KEY)
        return protocolVersion;
      break;
    case 16:
      if(k == TIMEINTERVALS_KEY)
        return timeintervals;
      break;
    case 14:
      if(k == PLAYBACK_KEY)
        return playback;
      break;
    case 39:
      if(k == NAVIGATION_STACK_LIMIT_KEY)
        return navigationStackLimit;
      break;
    case 27:
      if(k == SESSION_KEY)
        return session;
      break;
    case 45:
      if(k == PUT_FN_KEY)
        return putFn;
      break;
    case 5:
      if(k == KEEPALIVE_KEY)
        return keepalive;
      break;
    case 37:
      if(k == LAST_KEY)
        return last;
      break;
    case 53:
      if(k == DEFPROFILE_KEY)
        return defprofile;
      break;
    case 2:
      if(k == APP_VERSION_KEY)
        return appVersion;
      break;
    case 22:
      if(k == NOW_KEY)
        return now;
      break;
    case 41:
      if(k == EVENTS_KEY)
        return events;
      break;
    case 55:
      if(k == LAST_SESSION_KEY)
        return lastSession;
      break;
}
  // RT.get on a null extension map returns notFound, so records without extra keys answer notFound
  // for every undeclared key.
  return RT.get(__extmap, k, notFound);
}

public static ClientState create(IPersistentMap extmap){
  // Keyword.intern yields the same instance as the static key constants, so the values read here
  // are the ones valAt would find.
  Object protocolVersion = extmap.valAt(Keyword.intern("protocolVersion"), null);
  // Each declared key is removed right after being read, so the map left at the end holds only
  // undeclared keys. A declared key absent from the input leaves its field null. The argument must
  // not be null, because valAt is called on it directly.
  extmap = extmap.without(Keyword.intern("protocolVersion"));
  Object appVersion = extmap.valAt(Keyword.intern("appVersion"), null);
  extmap = extmap.without(Keyword.intern("appVersion"));
  Object device = extmap.valAt(Keyword.intern("device"), null);
  extmap = extmap.without(Keyword.intern("device"));
  Object putFn = extmap.valAt(Keyword.intern("putFn"), null);
  extmap = extmap.without(Keyword.intern("putFn"));
  Object timeFn = extmap.valAt(Keyword.intern("timeFn"), null);
  extmap = extmap.without(Keyword.intern("timeFn"));
  Object now = extmap.valAt(Keyword.intern("now"), null);
  extmap = extmap.without(Keyword.intern("now"));
  Object last = extmap.valAt(Keyword.intern("last"), null);
  extmap = extmap.without(Keyword.intern("last"));
  Object lastSession = extmap.valAt(Keyword.intern("lastSession"), null);
  extmap = extmap.without(Keyword.intern("lastSession"));
  Object keepalive = extmap.valAt(Keyword.intern("keepalive"), null);
  extmap = extmap.without(Keyword.intern("keepalive"));
  Object keepalivesession = extmap.valAt(Keyword.intern("keepalivesession"), null);
  extmap = extmap.without(Keyword.intern("keepalivesession"));
  Object keepalivenavigation = extmap.valAt(Keyword.intern("keepalivenavigation"), null);
  extmap = extmap.without(Keyword.intern("keepalivenavigation"));
  Object defprofileobj = extmap.valAt(Keyword.intern("defprofile"), null);
  extmap = extmap.without(Keyword.intern("defprofile"));
  Object navigationStackLimit = extmap.valAt(Keyword.intern("navigationStackLimit"), null);
  extmap = extmap.without(Keyword.intern("navigationStackLimit"));
  Object events = extmap.valAt(Keyword.intern("events"), null);
  extmap = extmap.without(Keyword.intern("events"));
  Object timeintervals = extmap.valAt(Keyword.intern("timeintervals"), null);
  extmap = extmap.without(Keyword.intern("timeintervals"));
  Object session = extmap.valAt(Keyword.intern("session"), null);
  extmap = extmap.without(Keyword.intern("session"));
  Object playback = extmap.valAt(Keyword.intern("playback"), null);
  extmap = extmap.without(Keyword.intern("playback"));
  // RT.seqOrElse turns an empty remainder into null. A map holding only declared keys therefore
  // yields a record with no extension map, and the input map's metadata is not carried over.
  return new ClientState(protocolVersion, appVersion, device, putFn, timeFn, now, last, lastSession, keepalive, keepalivesession, keepalivenavigation, defprofileobj, navigationStackLimit, events, timeintervals, session, playback, null, RT.seqOrElse(extmap));
}

public static IPersistentVector getBasis(){
  // Field names as symbols, in the same order as the constructor parameters.
  return RT.vector(Symbol.intern(null, "protocolVersion"), Symbol.intern(null, "appVersion"), Symbol.intern(null, "device"), Symbol.intern(null, "putFn"), Symbol.intern(null, "timeFn"), Symbol.intern(null, "now"), Symbol.intern(null, "last"), Symbol.intern(null, "lastSession"), Symbol.intern(null, "keepalive"), Symbol.intern(null, "keepalivesession"), Symbol.intern(null, "keepalivenavigation"), Symbol.intern(null, "defprofile"), Symbol.intern(null, "navigationStackLimit"), Symbol.intern(null, "events"), Symbol.intern(null, "timeintervals"), Symbol.intern(null, "session"), Symbol.intern(null, "playback"));
}

@Override
public void clear(){
  // As a java.util.Map the record is read-only, so every mutator throws.
  throw new UnsupportedOperationException();
}

@Override
public IPersistentCollection cons(Object entry){
  // imap-cons assocs the given entry, or each entry of a given map, onto this record, so declared
  // keys still land in their fields.
  return (IPersistentCollection)IMAP_CONS.invoke(this, entry);
}

@Override
public boolean containsKey(Object k){
  // The record itself serves as the notFound sentinel, so a key is present whenever valAt returns
  // anything else, including nil. As a result each of the 17 declared keys always counts as
  // contained, even when its field is null.
  return (boolean)((IFn)NOT.getRawRoot()).invoke(Util.identical(this, valAt(k, this))?Boolean.TRUE:Boolean.FALSE);
}

@Override
public boolean containsValue(Object v){
  // The one-element set acts as a predicate over all values, declared fields first and then the
  // extension map.
  return RT.booleanCast(((IFn)SOME.getRawRoot()).invoke(RT.set(v), ((IFn)VALS.getRawRoot()).invoke(this)));
}

@Override
public int count(){
  // Example: with two extra keys in the extension map the count is 17 + 2 = 19; a null extension
  // map counts as 0.
  return RT.intCast(Numbers.add(17L, RT.count(__extmap)));
}

@Override
public IPersistentCollection empty(){
  // A record cannot drop its declared fields, so it has no empty instance.
  throw new UnsupportedOperationException((String)((IFn)STR.getRawRoot()).invoke("Can't create empty: ", "brireria.client.core.ClientState"));
}

@Override
public IMapEntry entryAt(Object k){
  // Uses the same self-sentinel as containsKey, so a declared field holding nil still yields an
  // entry with a nil value.
  Object v = valAt(k, this);
  return Util.identical(this, v)?null:new MapEntry(k, v);
}

@Override
public Set entrySet(){
  // Built by clojure.core set over the record's entries, so the result is a Clojure persistent set
  // and does not write back to the record.
  return (Set)((IFn)SET.getRawRoot()).invoke(this);
}

@Override
public boolean equals(Object other){
  // Compares as a java.util.Map, entry by entry, so unlike equiv it does not require the other
  // object to be a ClientState.
  return APersistentMap.mapEquals(this, other);
}

@Override
public boolean equiv(Object other){
  // The reference check short-circuits comparison with itself before any field work.
  if(Util.identical(this, other))
    return true;
  // Requires exactly the same class, so a plain map with the same entries is not equiv to a
  // record.
  if(!Util.identical(((IFn)CLASS.getRawRoot()).invoke(this), ((IFn)CLASS.getRawRoot()).invoke(other)))
    return false;
  ClientState state = (ClientState)other;
  // Compares all 17 fields and the extension map with Clojure equivalence; metadata takes no part.
  return Util.equiv(protocolVersion, state.protocolVersion)
      && Util.equiv(appVersion, state.appVersion)
      && Util.equiv(device, state.device)
      && Util.equiv(putFn, state.putFn)
      && Util.equiv(timeFn, state.timeFn)
      && Util.equiv(now, state.now)
      && Util.equiv(last, state.last)
      && Util.equiv(lastSession, state.lastSession)
      && Util.equiv(keepalive, state.keepalive)
      && Util.equiv(keepalivesession, state.keepalivesession)
      && Util.equiv(keepalivenavigation, state.keepalivenavigation)
      && Util.equiv(defprofile, state.defprofile)
      && Util.equiv(navigationStackLimit, state.navigationStackLimit)
      && Util.equiv(events, state.events)
      && Util.equiv(timeintervals, state.timeintervals)
      && Util.equiv(session, state.session)
      && Util.equiv(playback, state.playback)
      && Util.equiv(__extmap, state.__extmap);
}

@Override
public Object get(Object k){
  return valAt(k);
}

@Override
public ILookupThunk getLookupThunk(Keyword k){
  // Each thunk is given the record's class, and only the 17 declared keys get one.
  Object gclass = ((IFn)CLASS.getRawRoot()).invoke(this);
  // Uses the same bucket scheme as valAt.
  switch(Util.hash(k) >> 9 & 63){
    case 10:
      if(k == KEEPALIVESESSION_KEY)
        return new ClientState$reify__2544(null, gclass);
      break;
    case 33:
      if(k == DEVICE_KEY)
        return new ClientState$reify__2554(null, gclass);
      break;
    case 6:
      if(k == TIME_FN_KEY)
        return new ClientState$reify__2542(null, gclass);
      break;
    case 57:
      if(k == KEEPALIVENAVIGATION_KEY)
        return new ClientState$reify__2570(null, gclass);
      break;
    case 36:
      if(k == PROTOCOL_VERSION_KEY)
        return new ClientState$reify__2556(null, gclass);
      break;
    case 16:
      if(k == TIMEINTERVALS_KEY)
        return new ClientState$reify__2548(null, gclass);
      break;
    case 14:
      if(k == PLAYBACK_KEY)
        return new ClientState$reify__2546(null, gclass);
      break;
    case 39:
      if(k == NAVIGATION_STACK_LIMIT_KEY)
        return new ClientState$reify__2560(null, gclass);
      break;
    case 27:
      if(k == SESSION_KEY)
        return new ClientState$reify__2552(null, gclass);
      break;
    case 45:
      if(k == PUT_FN_KEY)
        return new ClientState$reify__2564(null, gclass);
      break;
    case 5:
      if(k == KEEPALIVE_KEY)
        return new ClientState$reify__2540(null, gclass);
      break;
    case 37:
      if(k == LAST_KEY)
        return new ClientState$reify__2558(null, gclass);
      break;
    case 53:
      if(k == DEFPROFILE_KEY)
        return new ClientState$reify__2566(null, gclass);
      break;
    case 2:
      if(k == APP_VERSION_KEY)
        return new ClientState$reify__2538(null, gclass);
      break;
    case 22:
      if(k == NOW_KEY)
        return new ClientState$reify__2550(null, gclass);
      break;
    case 41:
      if(k == EVENTS_KEY)
        return new ClientState$reify__2562(null, gclass);
      break;
    case 55:
      if(k == LAST_SESSION_KEY)
        return new ClientState$reify__2568(null, gclass);
      break;
}
  // Keys outside the declared fields get no thunk.
  return null;
}

@Override
public int hashCode(){
  // Hashes like any java.util.Map with the same entries, consistent with equals.
  return APersistentMap.mapHash(this);
}

@Override
public int hasheq(){
  // XORs the map hash with a constant equal to TYPE_HASH, so a record and a plain map with the
  // same entries normally differ in hasheq, in line with equiv's class check.
  return RT.intCast(APersistentMap.mapHasheq(this) ^ 0x30cdc7c4L);
}

@Override
public boolean isEmpty(){
  // count() is at least 17, so this is always false.
  return Util.equiv(0L, count());
}

@Override
public Iterator iterator(){
  // Yields the declared fields in FIELD_KEY_ORDER, then the entries of the extension map.
  return new RecordIterator(this, (IPersistentVector)FIELD_KEY_ORDER, RT.iter(__extmap));
}

@Override
public Set keySet(){
  // Takes the keys through clojure.core keys, so all 17 declared keys appear whatever their
  // values.
  return (Set)((IFn)SET.getRawRoot()).invoke(((IFn)KEYS.getRawRoot()).invoke(this));
}

@Override
public IPersistentMap meta(){
  // The cast fails if a non-map was passed as meta to the constructor.
  return (IPersistentMap)__meta;
}

@Override
public Object put(Object k, Object v){
  throw new UnsupportedOperationException();
}

@Override
public void putAll(Map map){
  throw new UnsupportedOperationException();
}

@Override
public Object remove(Object k){
  throw new UnsupportedOperationException();
}

@Override
public ISeq seq(){
  // Builds 17 entries in constructor order and concatenates the extension map; concat treats a
  // null extension map as empty, and seq turns the joined sequence into the result.
  return (ISeq)((IFn)SEQ.getRawRoot()).invoke(((IFn)CONCAT.getRawRoot()).invoke(RT.vector(new Object[]{new MapEntry(PROTOCOL_VERSION_KEY, protocolVersion), new MapEntry(APP_VERSION_KEY, appVersion), new MapEntry(DEVICE_KEY, device), new MapEntry(PUT_FN_KEY, putFn), new MapEntry(TIME_FN_KEY, timeFn), new MapEntry(NOW_KEY, now), new MapEntry(LAST_KEY, last), new MapEntry(LAST_SESSION_KEY, lastSession), new MapEntry(KEEPALIVE_KEY, keepalive), new MapEntry(KEEPALIVESESSION_KEY, keepalivesession), new MapEntry(KEEPALIVENAVIGATION_KEY, keepalivenavigation), new MapEntry(DEFPROFILE_KEY, defprofile), new MapEntry(NAVIGATION_STACK_LIMIT_KEY, navigationStackLimit), new MapEntry(EVENTS_KEY, events), new MapEntry(TIMEINTERVALS_KEY, timeintervals), new MapEntry(SESSION_KEY, session), new MapEntry(PLAYBACK_KEY, playback)}), __extmap));
}

@Override
public int size(){
  return count();
}

@Override
public Collection values(){
  // Values follow seq order, declared fields first.
  return (Collection)((IFn)VALS.getRawRoot()).invoke(this);
}

@Override
public IObj withMeta(IPersistentMap meta){
  // Replaces only the metadata; field values and the extension map are shared with this record.
  return new ClientState(protocolVersion, appVersion, device, putFn, timeFn, now, last, lastSession, keepalive, keepalivesession, keepalivenavigation, defprofile, navigationStackLimit, events, timeintervals, session, playback, meta, __extmap);
}

// Removing a declared field turns the record into a plain map.
@Override
public IPersistentMap without(Object k){
  // contains? on FIELD_KEYS tells declared keys apart from extension keys.
  Object isField = ((IFn)CONTAINS.getRawRoot()).invoke(FIELD_KEYS, k);
  // For an undeclared key, dissoc runs on the extension map and not-empty turns an emptied map
  // into null. For a declared key, every entry is first copied into an array map carrying this
  // record's metadata, and the key is then dissoc'ed from that copy.
  return isField == null || isField == Boolean.FALSE?new ClientState(protocolVersion, appVersion, device, putFn, timeFn, now, last, lastSession, keepalive, keepalivesession, keepalivenavigation, defprofile, navigationStackLimit, events, timeintervals, session, playback, __meta, ((IFn)NOT_EMPTY.getRawRoot()).invoke(((IFn)DISSOC.getRawRoot()).invoke(__extmap, k))):(IPersistentMap)((IFn)DISSOC.getRawRoot()).invoke(((IFn)WITH_META.getRawRoot()).invoke(((IFn)INTO.getRawRoot()).invoke(PersistentArrayMap.EMPTY, this), __meta), k);
}

// Records provide no assocEx implementation.
@Override
public IPersistentMap assocEx(Object k, Object v){
  throw new UnsupportedOperationException();
}
}
