/*
 * Implements a java.io.Writer whose methods are supplied at run time by Clojure functions held in
 * a persistent map keyed by method name. Each override looks up its name and, if a function is
 * found, calls it with this instance followed by the boxed arguments. Otherwise it falls back to
 * Writer or, where no inherited body exists, throws UnsupportedOperationException. Every write
 * overload shares the key "write" and every append overload shares "append", so one function must
 * accept each arity it may receive.
 */
package clojure.pprint.proxy$java.io;

import clojure.lang.IDeref;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;
import clojure.pprint.PrettyFlush;

import java.io.IOException;
import java.io.Writer;

public class Writer$IDeref$PrettyFlush$4923d848 extends Writer implements IProxy, IDeref, PrettyFlush {
  /**
   * Volatile so that a map installed or replaced on one thread is seen by calls on others; the map
   * is swapped as a whole.
   */
  private volatile IPersistentMap __clojureFnMap;

  public Writer$IDeref$PrettyFlush$4923d848() {
  }

  public Writer append(char c) throws IOException {
    Object f = RT.get(this.__clojureFnMap, "append");
    // The function's result is cast to Writer, so it must return a Writer or nil.
    return f != null?(Writer)((IFn)f).invoke(this, Character.valueOf(c)):super.append(c);
  }

  /**
   * With no "write" entry, the inherited write(int) passes one char to write(char[],int,int)
   * below, which finds no entry either and throws UnsupportedOperationException.
   */
  public void write(int c) throws IOException {
    Object f = RT.get(this.__clojureFnMap, "write");
    if(f != null) {
      ((IFn)f).invoke(this, Integer.valueOf(c));
    } else {
      super.write(c);
    }

  }

  /**
   * The inherited Writer methods synchronize on lock instead of on this instance.
   */
  public Writer$IDeref$PrettyFlush$4923d848(Object lock) {
    super(lock);
  }

  public Writer append(CharSequence csq) throws IOException {
    Object f = RT.get(this.__clojureFnMap, "append");
    return f != null?(Writer)((IFn)f).invoke(this, csq):super.append(csq);
  }

  public void write(String str) throws IOException {
    Object f = RT.get(this.__clojureFnMap, "write");
    if(f != null) {
      ((IFn)f).invoke(this, str);
    } else {
      super.write(str);
    }

  }

  public Writer append(CharSequence csq, int start, int end) throws IOException {
    Object f = RT.get(this.__clojureFnMap, "append");
    return f != null?(Writer)((IFn)f).invoke(this, csq, Integer.valueOf(start), Integer.valueOf(end)):super.append(csq, start, end);
  }

  public void write(String str, int off, int len) throws IOException {
    Object f = RT.get(this.__clojureFnMap, "write");
    if(f != null) {
      ((IFn)f).invoke(this, str, Integer.valueOf(off), Integer.valueOf(len));
    } else {
      super.write(str, off, len);
    }

  }

  public void write(char[] cbuf) throws IOException {
    Object f = RT.get(this.__clojureFnMap, "write");
    if(f != null) {
      ((IFn)f).invoke(this, cbuf);
    } else {
      super.write(cbuf);
    }

  }

  public void write(char[] cbuf, int off, int len) {
    Object f = RT.get(this.__clojureFnMap, "write");
    if(f != null) {
      ((IFn)f).invoke(this, cbuf, Integer.valueOf(off), Integer.valueOf(len));
    } else {
      throw new UnsupportedOperationException("write");
    }
  }

  public IPersistentMap __getClojureFnMappings() {
    return this.__clojureFnMap;
  }

  public void __initClojureFnMappings(IPersistentMap m) {
    this.__clojureFnMap = m;
  }

  public void __updateClojureFnMappings(IPersistentMap m) {
    // Requires an installed map. cons merges the entries of m into the current map: {write f,
    // flush g} updated with {flush h} gives {write f, flush h}.
    this.__clojureFnMap = (IPersistentMap)this.__clojureFnMap.cons(m);
  }

  public Object clone() throws CloneNotSupportedException {
    Object f = RT.get(this.__clojureFnMap, "clone");
    return f != null?((IFn)f).invoke(this):super.clone();
  }

  public void close() {
    Object f = RT.get(this.__clojureFnMap, "close");
    if(f != null) {
      ((IFn)f).invoke(this);
    } else {
      throw new UnsupportedOperationException("close");
    }
  }

  public Object deref() {
    Object f = RT.get(this.__clojureFnMap, "deref");
    if(f != null) {
      return ((IFn)f).invoke(this);
    } else {
      throw new UnsupportedOperationException("deref");
    }
  }

  public boolean equals(Object o) {
    Object f = RT.get(this.__clojureFnMap, "equals");
    // The function must return a Boolean; nil fails on unboxing.
    return f != null?((Boolean)((IFn)f).invoke(this, o)).booleanValue():super.equals(o);
  }

  public void flush() {
    Object f = RT.get(this.__clojureFnMap, "flush");
    if(f != null) {
      ((IFn)f).invoke(this);
    } else {
      throw new UnsupportedOperationException("flush");
    }
  }

  public int hashCode() {
    Object f = RT.get(this.__clojureFnMap, "hashCode");
    // Any Number result is narrowed by intValue, so a Long 4294967297 yields 1.
    return f != null?((Number)((IFn)f).invoke(this)).intValue():super.hashCode();
  }

  /**
   * Writer supplies no body for ppflush, so a missing "ppflush" entry always throws.
   */
  public void ppflush() {
    Object f = RT.get(this.__clojureFnMap, "ppflush");
    if(f != null) {
      ((IFn)f).invoke(this);
    } else {
      throw new UnsupportedOperationException("ppflush");
    }
  }

  public String toString() {
    Object f = RT.get(this.__clojureFnMap, "toString");
    return f != null?(String)((IFn)f).invoke(this):super.toString();
  }
}
