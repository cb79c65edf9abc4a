/*
 * Pairs a reflected method with an index and makes the method accessible when the key is built.
 * Methods with the same name and index give equal keys even if their parameter types or declaring
 * classes differ.
 */
package unnamed;

import java.lang.reflect.Method;

/* Key for a method, compared by method name and index. */
public final class ReflectMethodKey {
    public final int index;
    public final Method method;

    public ReflectMethodKey(Method method, int index) {
        this.index = index;
        this.method = method;
        method.setAccessible(true);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ReflectMethodKey) {
            ReflectMethodKey key = (ReflectMethodKey) obj;
            return this.index == key.index && this.method.getName().equals(key.method.getName());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash uses only the method name and the index, the same inputs as equals, so equal
        // keys always hash alike.
        return this.method.getName().hashCode() + (this.index * 31);
    }
}
