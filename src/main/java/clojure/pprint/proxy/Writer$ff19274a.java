/*
 * Defines a java.io.Writer whose behavior comes from Clojure functions looked up by method name in
 * a swappable persistent map. Each call passes this instance and its boxed arguments to the
 * function under its own name; absent that, it runs the Writer implementation, or throws
 * UnsupportedOperationException for write(char[],int,int), close and flush, which Writer leaves
 * abstract.
 */
package clojure.pprint.proxy$java.io;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import java.io.IOException;
import java.io.Writer;

public class Writer$ff19274a extends Writer implements IProxy {
  /**
   * Volatile because the mapping can be replaced while other threads call methods.
   */
  private volatile IPersistentMap __clojureFnMap;

  public Writer$ff19274a() {
  }

  public Writer append(char c) throws IOException {
    Object f = RT.get(this.__clojureFnMap, "append");
    return f != null?(Writer)((IFn)f).invoke(this, Character.valueOf(c)):super.append(c);
  }

  /**
   * The int is boxed as Integer, not converted to a char, before it reaches the function.
   */
  public void write(int c) throws IOException {
    Object f = RT.get(this.__clojureFnMap, "write");
    if(f != null) {
      ((IFn)f).invoke(this, Integer.valueOf(c));
    } else {
      super.write(c);
    }

  }

  public Writer$ff19274a(Object lock) {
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
    // The range arrives as two boxed Integers after csq, making this a four-argument call to the
    // same "append" function used by the other overloads.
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

  /**
   * Every inherited fallback path ends here, so without a "write" function all writes fail.
   */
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
    // Replaces the whole mapping; the map must be set here before any update call.
    this.__clojureFnMap = m;
  }

  public void __updateClojureFnMappings(IPersistentMap m) {
    // Merges m onto the current map, with keys from m winning.
    this.__clojureFnMap = (IPersistentMap)this.__clojureFnMap.cons(m);
  }

  public Object clone() throws CloneNotSupportedException {
    Object f = RT.get(this.__clojureFnMap, "clone");
    return f != null?((IFn)f).invoke(this):super.clone();
  }

  /**
   * There is no inherited close to fall back on, so an unmapped close throws.
   */
  public void close() {
    Object f = RT.get(this.__clojureFnMap, "close");
    if(f != null) {
      ((IFn)f).invoke(this);
    } else {
      throw new UnsupportedOperationException("close");
    }
  }

  public boolean equals(Object o) {
    Object f = RT.get(this.__clojureFnMap, "equals");
    // The result is cast to Boolean, so the function must return true or false.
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
    return f != null?((Number)((IFn)f).invoke(this)).intValue():super.hashCode();
  }

  public String toString() {
    Object f = RT.get(this.__clojureFnMap, "toString");
    // A non-String result fails the cast with ClassCastException.
    return f != null?(String)((IFn)f).invoke(this):super.toString();
  }
}
