/*
 * Provides a java.io.Writer that can also be dereferenced, with each method routed through a map
 * from method name to Clojure function. A call looks up its own name, invokes the function with
 * this instance plus boxed arguments, and otherwise uses the Writer body or throws
 * UnsupportedOperationException where Writer has none. __initClojureFnMappings must run before
 * __updateClojureFnMappings, which extends the installed map.
 */
package clojure.pprint.proxy$java.io;

import clojure.lang.IDeref;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import java.io.IOException;
import java.io.Writer;

public class Writer$IDeref$e595a7c1 extends Writer implements IProxy, IDeref {
  /**
   * Shared by every method; volatile so replacements are visible across threads.
   */
  private volatile IPersistentMap __clojureFnMap;

  public Writer$IDeref$e595a7c1() {
  }

  public Writer append(char c) throws IOException {
    Object f = RT.get(this.__clojureFnMap, "append");
    return f != null?(Writer)((IFn)f).invoke(this, Character.valueOf(c)):super.append(c);
  }

  public void write(int c) throws IOException {
    Object f = RT.get(this.__clojureFnMap, "write");
    if(f != null) {
      ((IFn)f).invoke(this, Integer.valueOf(c));
    } else {
      super.write(c);
    }

  }

  public Writer$IDeref$e595a7c1(Object lock) {
    super(lock);
  }

  public Writer append(CharSequence csq) throws IOException {
    Object f = RT.get(this.__clojureFnMap, "append");
    return f != null?(Writer)((IFn)f).invoke(this, csq):super.append(csq);
  }

  /**
   * Without a function, Writer's write(String) forwards to write(String,int,int), then to
   * write(char[],int,int): "ab" becomes write(cbuf,0,2), which throws because no "write" entry
   * exists.
   */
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

  /**
   * Abstract in Writer, so there is no fallback.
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
    this.__clojureFnMap = m;
  }

  public void __updateClojureFnMappings(IPersistentMap m) {
    // Entries in m override keys already present; other keys are kept.
    this.__clojureFnMap = (IPersistentMap)this.__clojureFnMap.cons(m);
  }

  public Object clone() throws CloneNotSupportedException {
    Object f = RT.get(this.__clojureFnMap, "clone");
    // The fallback is Object.clone, which throws CloneNotSupportedException because this class
    // does not implement Cloneable.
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

  /**
   * IDeref supplies no default, so a missing "deref" entry throws.
   */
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
    // The mapped function must return a Number; its intValue is used.
    return f != null?((Number)((IFn)f).invoke(this)).intValue():super.hashCode();
  }

  public String toString() {
    Object f = RT.get(this.__clojureFnMap, "toString");
    return f != null?(String)((IFn)f).invoke(this):super.toString();
  }
}
